/*
 * Base RecyclerView holder that subclasses fill through bind. The constructor binds views and
 * keeps the item view's Context for the string helpers. The click and long-click setters register
 * this holder on the item view, and the callbacks forward the live adapter position to the
 * adapter's listeners. Unlike the expandable holders, these setters accept null: the view still
 * gets a handler, but the click reaches no listener.
 */
package com.telderen.ui.holders.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telderen.ui.adapter.recyclerview.AbstractAdapterV2;
import com.telderen.utils.CoreAppLog;
import com.telderen.utils.StringUtilsAddons;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractViewHolder<DATA_ITEM> extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener {

    private final Context mContext;
    private AbstractAdapterV2.ItemClickListener mViewListener;
    private AbstractAdapterV2.ItemLongClickListener mViewLongListener;


    public abstract void bind(DATA_ITEM model);


    public AbstractViewHolder(View itemView) {
        super(itemView);

        // Logs once for each holder created, which helps show how often the RecyclerView inflates
        // rather than recycles.
        CoreAppLog.d(this, "new AbstractViewHolder created");

        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public void setViewListener(AbstractAdapterV2.ItemClickListener viewListener) {
        mViewListener = viewListener;
        // Registers the handler even when viewListener is null, which leaves the row clickable
        // with no effect.
        itemView.setOnClickListener(this);
    }

    public AbstractAdapterV2.ItemClickListener getViewListener() {
        return mViewListener;
    }

    public void setViewLongListener(AbstractAdapterV2.ItemLongClickListener viewLongListener) {
        mViewLongListener = viewLongListener;
        itemView.setOnLongClickListener(this);
    }

    public AbstractAdapterV2.ItemLongClickListener getViewLongListener() {
        return mViewLongListener;
    }

    /**
     * Each call returns a new empty list, and the holder keeps no reference to it.
     */
    public List<Disposable> addDisposable() {
        return new ArrayList<>();
    }

    public Context getContext() {
        return mContext;
    }

    public String getString(int formatResId, Object... formatArgs) {
        return mContext.getString(formatResId, formatArgs);
    }

    public String getQuantityString(int formatResId, int numberOfItems) {
        // Uses the count both to select the plural form and as its only format argument; for
        // example, 5 gives the "other" form showing 5.
        return getQuantityString(formatResId, numberOfItems, numberOfItems);
    }

    public String getQuantityString(int formatResId, int numberOfItems, Object... formatArgs) {
        return mContext.getResources().getQuantityString(formatResId, numberOfItems, formatArgs);
    }

    public String getLabelForCountOrNone(int labelResId, int count, int moreResId, int zeroResId) {
        // Delegates to StringUtilsAddons, which chooses between the count label and the zero
        // label.
        return StringUtilsAddons.getLabelForCountOrNone(mContext, labelResId, count, moreResId, zeroResId);
    }

    @Override
    public void onClick(View view) {
        if (mViewListener != null) {
            // The position is read when the click happens, so it stays correct after items shift.
            mViewListener.onItemClick(itemView, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The long press is consumed only when a listener exists; otherwise false lets it fall
        // through.
        boolean onLongClick = false;
        if (mViewLongListener != null) {
            mViewLongListener.onItemLongClick(itemView, getAdapterPosition());
            onLongClick = true;
        }
        return onLongClick;
    }
}
