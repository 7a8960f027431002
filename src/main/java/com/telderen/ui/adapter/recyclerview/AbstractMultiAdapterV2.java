/*
 * Adapter for lists holding several registered data classes, each with its own view type. Holders
 * are created through one factory method, and binding passes the raw object to the holder. The
 * typed getDataItem checks that a position holds the requested class before casting.
 */
package com.telderen.ui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.telderen.ui.holders.recyclerview.AbstractViewHolder;

import java.util.List;

public abstract class AbstractMultiAdapterV2 extends AbstractAdapterV2<Object, AbstractViewHolder<?>> {

    public AbstractMultiAdapterV2(Context context) {
        // Starts with a null data list passed to the base adapter.
        this(context, null);
    }

    public AbstractMultiAdapterV2(Context context, List<Object> dataItems) {
        super(context, dataItems);
    }

    protected abstract AbstractViewHolder<?> getNewViewHolder(ViewGroup parent, int viewType);

    @Override
    public AbstractViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unregistered view types and a null holder from the factory both throw, so a holder is
        // returned only with both listeners attached.
        if (isTypeManaged(viewType)) {
            AbstractViewHolder<?> viewHolder = getNewViewHolder(parent, viewType);
            if (viewHolder != null) {
                viewHolder.setViewListener(getListener());
                viewHolder.setViewLongListener(getLongListener());
            } else {
                throw new IllegalStateException("View holder can't be null'" + viewType + "' ! ");
            }
            return viewHolder;
        } else {
            throw new IllegalStateException("View type unknown '" + viewType + "' ! ");
        }
    }

    @Override
    public void onBindViewHolder(final AbstractViewHolder<?> holder, final int position) {
        Object dataItem = getDataItem(position);
        // Null entries are not bound, so the recycled holder keeps showing its previous content.
        if (dataItem != null) {
            bindViews(holder, position, dataItem);
        }
    }

    protected void bindViews(AbstractViewHolder holder, int position, Object dataItem) {
        holder.bind(dataItem);
    }

    /**
     * Marked deprecated; it returns the untyped item exactly as the base method does.
     */
    @Override
    @Deprecated
    public Object getDataItem(int position) {
        return super.getDataItem(position);
    }

    /**
     * Compares the view type at the position with the one registered for the class, and a mismatch
     * throws. A matching type with an out-of-range position or a null list returns null.
     */
    public <DATA_ITEM> DATA_ITEM getDataItem(int position, Class<DATA_ITEM> dataItemClass) {
        int viewType = getItemViewType(position);
        int itemViewTypeForClass = getItemViewTypeForClass(dataItemClass);

        if (itemViewTypeForClass == viewType) {
            return (getDataItems() != null && position >= 0 && position < getDataItems().size()) ? (DATA_ITEM) getDataItems().get(position) : null;
        } else {
            throw new IllegalArgumentException("ViewType (" + viewType + ") for position " + position + " not equal to dataItem class " + dataItemClass + " ViewType (" + itemViewTypeForClass + ")");
        }
    }
}
