/*
 * Base holder for child rows of an expandable RecyclerView. bind stores the parent and child
 * positions, and the click and long-click callbacks report those stored positions to the adapter's
 * listeners. Each setter installs this holder as the view's handler only for a non-null listener.
 * The string helpers format resources with the Context taken from the item view.
 */
package com.telderen.ui.holders.recyclerview;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.telderen.ui.adapter.recyclerview.AbstractExpandableAdapter;
import com.telderen.utils.StringUtilsAddons;
import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

public abstract class AbstractChildViewHolder<C> extends ChildViewHolder<C> implements View.OnClickListener,
        View.OnLongClickListener {

    private final Context mContext;
    private AbstractExpandableAdapter.OnChildItemClickListener mExpandableViewListener;
    private AbstractExpandableAdapter.OnChildItemLongClickListener mExpandableViewLongListener;
    /**
     * Both positions are 0 until bind is first called.
     */
    private int mParentPosition, mChildPosition;


    public AbstractChildViewHolder(View view) {
        super(view);
        // Binds the annotated views first, so subclasses can use them as soon as this constructor
        // returns.
        ButterKnife.bind(this, view);
        mContext = view.getContext();
    }

    public AbstractExpandableAdapter.OnChildItemClickListener getExpandableViewListener() {
        return mExpandableViewListener;
    }

    public void setExpandableViewListener(AbstractExpandableAdapter.OnChildItemClickListener expandableViewListener) {
        // A null listener is ignored, so an installed listener cannot be cleared through this
        // setter.
        if (expandableViewListener != null) {
            mExpandableViewListener = expandableViewListener;
            itemView.setOnClickListener(this);
        }
    }

    public AbstractExpandableAdapter.OnChildItemLongClickListener getExpandableViewLongListener() {
        return mExpandableViewLongListener;
    }

    public void setExpandableViewLongListener(AbstractExpandableAdapter.OnChildItemLongClickListener expandableViewLongListener) {
        if (expandableViewLongListener != null) {
            mExpandableViewLongListener = expandableViewLongListener;
            itemView.setOnLongClickListener(this);
        }
    }

    /**
     * These are the positions later passed to the listeners. Subclasses that override bind must
     * still store them here, or clicks report stale positions.
     */
    public void bind(C model, int parentPosition, int childPosition) {
        mParentPosition = parentPosition;
        mChildPosition = childPosition;
    }

    public Context getContext() {
        return mContext;
    }

    public String getString(int resId, Object... formatArgs) {
        return mContext.getString(resId, formatArgs);
    }

    /**
     * The count selects the plural form and is also the only format argument. For example, count 3
     * gives the "other" form with 3 filled into %d.
     */
    public String getQuantityString(int resId, int count) {
        return getQuantityString(resId, count, count);
    }

    public String getQuantityString(int resId, int count, Object... formatArgs) {
        return mContext.getResources().getQuantityString(resId, count, formatArgs);
    }

    /**
     * Delegates the choice between the count label and the zero label to StringUtilsAddons.
     */
    public String getLabelForCount(int labelId, int count, int resIdWithCount, int resIdForZero) {
        return StringUtilsAddons.getLabelForCountOrNone(mContext, labelId, count, resIdWithCount, resIdForZero);
    }

    @Override
    public void onClick(View view) {
        if (mExpandableViewListener != null) {
            // Reports the positions saved at bind time, not a live adapter position.
            mExpandableViewListener.onItemClick(itemView, mParentPosition, mChildPosition);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mExpandableViewLongListener != null) {
            mExpandableViewLongListener.onItemLongClick(itemView, mParentPosition, mChildPosition);
            // Returning true consumes the long press, so no click follows it; without a listener
            // the press falls through.
            return true;
        }
        return false;
    }

}
