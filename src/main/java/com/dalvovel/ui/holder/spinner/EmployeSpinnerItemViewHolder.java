/*
 * Spinner row holder that shows a string in a single label. The two overrides give the base class
 * the layouts for the selected header view and for the drop-down rows. The label field is set by
 * the matching ViewBinding class.
 */
package com.dalvovel.ui.holder.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.telderen.ui.holders.spinner.AbstractSpinnerViewHolder;
import com.dalvovel.R;

public class EmployeSpinnerItemViewHolder extends AbstractSpinnerViewHolder<String> {
    @BindView(R.id.salarieSpinnerItemViewHolder_labelTextView)
    TextView mLabelTextView;

    public EmployeSpinnerItemViewHolder(Context context, LayoutInflater layoutInflater, ViewGroup parent, boolean isDropDownItem) {
        super(context, layoutInflater, parent, isDropDownItem);
    }

    /**
     * Requires mLabelTextView to be bound first; a null value shows an empty label.
     */
    @Override
    public void bind(final String value) {
        mLabelTextView.setText(value);
    }

    @Override
    protected int getHeaderSelectedItemResId() {
        return R.layout.salarie_spinner_item_hint_view_holder;
    }

    @Override
    protected int getDropDownItemResId() {
        return R.layout.salarie_spinner_dropdown_view_holder;
    }
}
