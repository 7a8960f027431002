/*
 * A RecyclerView holder with an optional action view chosen by the subclass. When enabled at
 * construction, the view is shown and its clicks report the current adapter position to a listener
 * that can be set later; when disabled, it is hidden.
 */
package com.telderen.ui.holders.recyclerview;

import android.view.View;

public abstract class AbstractActionViewHolder<DATA_ITEM> extends AbstractViewHolder<DATA_ITEM> {

    public interface IItemActionListener {

        void onAction(int position);
    }

    private IItemActionListener mItemActionListener;


    public AbstractActionViewHolder(View itemView, boolean enabled) {
        super(itemView);

        if (enabled) {
            // getActionView runs inside this constructor, before the subclass's own field
            // initializers, but after the views bound by the superclass.
            getActionView().setVisibility(View.VISIBLE);
            getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that arrive before setItemActionListener has been called are dropped.
                    if (mItemActionListener != null) {
                        mItemActionListener.onAction(getAdapterPosition());
                    }
                }
            });
        } else {
            getActionView().setVisibility(View.GONE);
        }
    }

    protected abstract View getActionView();

    public void setItemActionListener(IItemActionListener itemActionListener) {
        mItemActionListener = itemActionListener;
    }


}
