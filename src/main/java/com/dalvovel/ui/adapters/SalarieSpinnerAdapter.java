/*
 * Spinner adapter over Employe items that uses EmployeSpinnerItemViewHolder to show each employee
 * as a capitalised first name followed by the last name in upper case.
 */
package com.dalvovel.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telderen.ui.adapter.spinner.AbstractSpinnerAdapter;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.ui.holder.spinner.EmployeSpinnerItemViewHolder;

import org.apache.commons.lang3.StringUtils;

    public class SalarieSpinnerAdapter extends AbstractSpinnerAdapter<Employe, EmployeSpinnerItemViewHolder> {
    
        public SalarieSpinnerAdapter(@NonNull Context context) {
            super(context);
        }
    
        @Override
        public boolean compare(Employe item, String s) {
            return false;
        }
    
        @Override
        public String getStringResultLabel(Employe item) {
            return null;
        }
    
        @Override
        protected EmployeSpinnerItemViewHolder getNewViewHolder(ViewGroup parent, boolean isPopup) {
            // A new holder is made on each call, and isPopup is passed through so the holder can
            // tell dropdown rows from the selected view.
            return new EmployeSpinnerItemViewHolder(getContext(), getInflater(), parent, isPopup);
        }
    
        @Override
        protected void bindViews(EmployeSpinnerItemViewHolder holder, int position, Employe item) {
            // getNom must not be null, since toUpperCase is called on it; e.g. prenom "abc" and
            // nom "xyz" give "Abc XYZ".
            String fullName = StringUtils.capitalize(item.getPrenom()) + " " +
                    item.getNom().toUpperCase();
            holder.bind(fullName);
        }
    }
