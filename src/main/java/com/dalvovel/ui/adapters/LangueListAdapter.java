/*
 * Shows each Langue as a row with a flag image and a country name, reusing convertView when one is
 * given and inflating row_langue otherwise; a null item leaves the row as it is.
 */
package com.dalvovel.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvovel.R;
import com.dalvovel.data.common.Langue;

import java.util.List;

    public class LangueListAdapter extends ArrayAdapter<Langue> {
		
		public LangueListAdapter(@NonNull Context context, int resource) {
			super(context, resource);
		}
		
		public LangueListAdapter(@NonNull Context context, int resource, @NonNull List<Langue> objects) {
			super(context, resource, objects);
		}
		
		@NonNull
		@Override
		public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
			View view;
			
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(getContext());
				// Inflated without a parent, so the layout attributes on the row's root in XML are
				// not applied.
				view = inflater.inflate(R.layout.row_langue, null);
			} else {
				view = convertView;
			}
			
			// Only the country image resource and name are read from the item.
			Langue Langue = getItem(position);
			
			if (Langue != null) {
				TextView countryTV = view.findViewById(R.id.countryTV);
				ImageView countryIV = view.findViewById(R.id.countryIV);
				
				countryIV.setImageResource(Langue.getCountryRes());
				countryTV.setText(Langue.getCountryName());
			}
			
			return view;
		}
	}
