/*
 * Base holder for parent rows of an expandable RecyclerView. bind is abstract, and clicks report
 * the holder's live adapter position rather than a stored one. Each listener setter installs this
 * holder as the view's handler only when the listener is non-null. The string and plural helpers
 * resolve resources through the item view's Context.
 */
package com.telderen.ui.holders.recyclerview;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.telderen.ui.adapter.recyclerview.AbstractAdapterV2;
import com.telderen.utils.StringUtilsAddons;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.Parent;

public abstract class AbstractParentViewHolder<P extends Parent<C>, C> extends
		ParentViewHolder<P, C> implements View.OnClickListener, View.OnLongClickListener {
	
	private final Context mContext;
	private AbstractAdapterV2.ItemClickListener mViewListener;
	private AbstractAdapterV2.ItemLongClickListener mViewLongListener;


	public AbstractParentViewHolder(View view) {
		super(view);
		// Binds the annotated views before subclass constructors run their own code.
		ButterKnife.bind(this, view);
		mContext = view.getContext();
	}

	public void setViewListener(AbstractAdapterV2.ItemClickListener viewListener) {
		// A null argument is ignored, so a listener that was already set stays in place.
		if (viewListener != null) {
			mViewListener = viewListener;
			itemView.setOnClickListener(this);
        }
	}

	public AbstractAdapterV2.ItemClickListener getViewListener() {
		return mViewListener;
	}

	public void setViewLongListener(AbstractAdapterV2.ItemLongClickListener viewLongListener) {
		if (viewLongListener != null) {
			mViewLongListener = viewLongListener;
			itemView.setOnLongClickListener(this);
        }
	}

	public AbstractAdapterV2.ItemLongClickListener getViewLongListener() {
		return mViewLongListener;
	}

	public abstract void bind(P parentModel);

	public Context getContext() {
		return mContext;
	}
	
	public String getString(int formatResId, Object... formatArgs) {
		return mContext.getString(formatResId, formatArgs);
	}

	public String getPlural(int formatResId, int numberOfPrefixes) {
		// The count picks the plural form and also fills the single format argument; for example,
		// 1 selects the "one" form with 1 inserted.
		return getPlural(formatResId, numberOfPrefixes, numberOfPrefixes);
	}

	public String getPlural(int formatResId, int numberOfPrefixes, Object... formatArgs) {
		return mContext.getResources().getQuantityString(formatResId, numberOfPrefixes, formatArgs);
	}

    public String getLabelForCount(int labelResId, int count, int moreResId, int zeroResId) {
		return StringUtilsAddons.getLabelForCountOrNone(mContext, labelResId, count, moreResId, zeroResId);
	}

    @Override
    public void onClick(View view) {
        if (mViewListener != null) {
            // getAdapterPosition is read at click time, so the position reflects any items
            // inserted or removed since bind.
            mViewListener.onItemClick(itemView, getAdapterPosition());
        }
    }

	@Override
	public boolean onLongClick(View view) {
        // True consumes the long press, so no click fires afterward; without a listener it returns
        // false and the press falls through.
        boolean onLongClick = false;
        if (mViewLongListener != null) {
			mViewLongListener.onItemLongClick(itemView, getAdapterPosition());
			onLongClick = true;
        }
        return onLongClick;
	}

}
