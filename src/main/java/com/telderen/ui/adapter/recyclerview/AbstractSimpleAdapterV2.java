/*
 * Adapter for a list of one data class registered under one view type. Holders come from
 * getNewViewHolder with click and long-click listeners attached, and each non-null item is bound
 * by handing it to its holder.
 */
package com.telderen.ui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.telderen.ui.holders.recyclerview.AbstractViewHolder;
import com.telderen.utils.CoreAppLog;

import java.util.List;

/**
 * Adapter which manages an usual Item List
 * - use a SIMPLE_DATA pattern (one type of object)
 */
public abstract class AbstractSimpleAdapterV2<SIMPLE_DATA, VIEW_HOLDER extends AbstractViewHolder<SIMPLE_DATA>>
        extends AbstractAdapterV2<SIMPLE_DATA, VIEW_HOLDER> {

    public AbstractSimpleAdapterV2(Context context, Class<SIMPLE_DATA> dataItemClass, int viewType) {
        // No initial list; null is passed to the base adapter.
        this(context, dataItemClass, viewType, null);
    }

    public AbstractSimpleAdapterV2(Context context, Class<SIMPLE_DATA> dataItemClass, int viewType, List<SIMPLE_DATA> dataItems) {
        super(context, dataItems);
        addViewType(dataItemClass, viewType);
    }

    protected abstract VIEW_HOLDER getNewViewHolder(ViewGroup parent, int viewType);

    @Override
    public VIEW_HOLDER onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is not checked here; every request goes to the factory.
        VIEW_HOLDER viewHolder = getNewViewHolder(parent, viewType);
        viewHolder.setViewListener(getListener());
        viewHolder.setViewLongListener(getLongListener());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final VIEW_HOLDER holder, final int position) {
        SIMPLE_DATA dataItem = getDataItem(position);
        // Null items are not bound, so the recycled holder keeps its previous content.
        if (dataItem != null) {
            bindViews(holder, position, dataItem);
        }
    }

    protected void bindViews(VIEW_HOLDER holder, int position, SIMPLE_DATA dataItem) {
        // Logs every bind with its position before binding.
        CoreAppLog.d(this, "bindViews " + position);
        holder.bind(dataItem);
    }

} // end class
