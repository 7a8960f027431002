package com.telderen.ui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.telderen.ui.holders.recyclerview.AbstractActionViewHolder;

/**
 * Adapter which manages an usual Item List with actions
 * - use a SIMPLE_DATA pattern (one type of object)
 * - creates the viewHolder and sets the item action listener on it
 *
 * The ViewHolder must inherit from AbstractActionViewHolder<SIMPLE_DATA>
 */
public abstract class AbstractSimpleListAndActionAdapter<SIMPLE_DATA, VIEW_HOLDER extends AbstractActionViewHolder<SIMPLE_DATA>>
        extends AbstractSimpleAdapterV2<SIMPLE_DATA, VIEW_HOLDER> {

    /**
     * Fixed at construction. This class does not use it to decide whether the action listener is
     * set.
     */
    private final boolean mIsActionEnabled;
    private AbstractActionViewHolder.IItemActionListener mActionListener;

    public AbstractSimpleListAndActionAdapter(Context context, Class<SIMPLE_DATA> dataItemClass, int viewType, boolean actionEnabledOnItem) {
        super(context, dataItemClass, viewType);
        mIsActionEnabled = actionEnabledOnItem;
    }

    /**
     * Creates the viewHolder and sets the item action listener on it
     */
    @Override
    public final VIEW_HOLDER onCreateViewHolder(ViewGroup parent, int viewType) {
        // The final override keeps subclasses from skipping this step. The listener is read at
        // creation, so calling setActionListener later does not reach holders that already exist.
        VIEW_HOLDER actionViewHolder = super.onCreateViewHolder(parent, viewType);
        actionViewHolder.setItemActionListener(getActionListener());
        return actionViewHolder;
    }

    public void setActionListener(AbstractActionViewHolder.IItemActionListener actionListener) {
        mActionListener = actionListener;
    }

    public AbstractActionViewHolder.IItemActionListener getActionListener() {
        return mActionListener;
    }

    public boolean isActionEnabled() {
        return mIsActionEnabled;
    }

} // end class
