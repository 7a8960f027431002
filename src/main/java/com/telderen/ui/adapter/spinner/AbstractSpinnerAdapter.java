package com.telderen.ui.adapter.spinner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.telderen.ui.holders.spinner.AbstractSpinnerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for spinner
 * @param <DATA_ITEM> the data managed by the adapter
 * @param <VIEW_HOLDER> the view holder
 */
public abstract class AbstractSpinnerAdapter<DATA_ITEM, VIEW_HOLDER extends AbstractSpinnerViewHolder> extends ArrayAdapter<DATA_ITEM> {

    /**
     * the mContext
     */
    private final Context mContext;
    /**
     * Layout inflater
     */
    private final LayoutInflater mInflater;
    /**
     * Data
     */
    private List<DATA_ITEM> mItems;
    /**
     * Temp data
     */
    private List<DATA_ITEM> mTempItems;
    /**
     * the suggestions
     */
    private List<DATA_ITEM> mSuggestions;
    /**
     * The text view which will be shown when there is no data with the filter
     */
    private TextView mNoFilterResult;

    /**
     * The default layout res id to use for closed view of the spinner
     */
    private final static int DEFAULT_LAYOUT_HINT_ITEM_RES_ID = android.R.layout.simple_spinner_item;
    /**
     * Filter
     */
    private final Filter mFilter;

    /**
     * Constructor
     *
     * @param context App  mContext
     */
    public AbstractSpinnerAdapter(final Context context) {
        this(context, DEFAULT_LAYOUT_HINT_ITEM_RES_ID, new ArrayList<DATA_ITEM>());
    }

    /**
     * Constructor
     *
     * @param context                App context
     * @param hintSpinnerViewResItem The layout resource id for the hint spinner item
     */
    public AbstractSpinnerAdapter(final Context context, final int hintSpinnerViewResItem) {
        this(context, hintSpinnerViewResItem, new ArrayList<DATA_ITEM>());
    }

    /**
     * Constructor
     *
     * @param context App context
     * @param data    Items to show in the spinner, my item in dropdown and close view
     */
    public AbstractSpinnerAdapter(final Context context, final List<DATA_ITEM> data) {
        this(context, DEFAULT_LAYOUT_HINT_ITEM_RES_ID, data);
    }

    /**
     * Constructor
     *
     * @param context                App context
     * @param hintSpinnerViewResItem The layout resource id for the hint spinner item
     * @param data                   Items to show in sp<inner, my item in dropdown and close view
     */
    public AbstractSpinnerAdapter(final Context context, final int hintSpinnerViewResItem, final List<DATA_ITEM> data) {
        // The super constructor refers mItems data to be shown in the drop down
        super(context, hintSpinnerViewResItem, data);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Private copy of the initial items. The filter searches mTempItems and never the list
        // handed to the super constructor.
        mItems = new ArrayList<>(data);
        mTempItems = new ArrayList<>(mItems);
        mSuggestions = new ArrayList<>();
        // Runs inside the constructor, so an override of getNewFilter must not rely on subclass
        // fields, which are not yet assigned at this point.
        mFilter = getNewFilter();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * @return the inflater
     */
    public LayoutInflater getInflater() {
        return mInflater;
    }

    public DATA_ITEM getDataItem(int position) {
        // Out-of-range positions, including -1 for no selection, give null instead of an
        // exception.
        return ((position >= 0) && (position < getCount())) ? getItem(position) : null;
    }

    /**
     * Update data and notify to update view
     *
     * @param data new mItems to set
     */
    public void updateDataAndNotify(final List<DATA_ITEM> data) {
        // Rebuilds the filter source too, so later filtering searches the new data and not the
        // old.
        mItems = new ArrayList<>(data);
        mTempItems = new ArrayList<>(mItems);
        mSuggestions = new ArrayList<>();
        this.clear();
        this.addAll(data);
        this.notifyDataSetChanged();
    }

    public void setNoFilterResult(TextView noFilterResult) {
        mNoFilterResult = noFilterResult;
    }

    /**
     * Method to bindViews data to Holder Views
     *
     * @param viewHolder instance of Item Holder
     * @param position   position of item in list view
     * @param dataItem   data object
     */
    protected void bindViews(final VIEW_HOLDER viewHolder, final int position, final DATA_ITEM dataItem) {
        viewHolder.bind(dataItem);
    }

    /**
     * Text the filter returns from convertResultToString for a chosen item.
     */
    public abstract String getStringResultLabel(DATA_ITEM dataItem);

    /**
     * The query arrives already trimmed and lower-cased, so implementations should lower-case
     * their own side before comparing.
     */
    public abstract boolean compare(DATA_ITEM dataItem, String query);

    /**
     * @return the filter
     */
    protected Filter getNewFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(final Object resultValue) {
                return getStringResultLabel((DATA_ITEM) resultValue);
            }

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, so publishResults keeps the shown items and
                // hides the no-result label.
                if (constraint != null) {
                    // Each run gets a fresh suggestions list. Filter calls performFiltering
                    // on a worker thread.
                    mSuggestions = new ArrayList<>();
                    for (DATA_ITEM item : mTempItems) {
                        String query = constraint.toString().trim().toLowerCase();
                        if (compare(item, query)) {
                            mSuggestions.add(item);
                        }
                    }
                    filterResults.values = mSuggestions;
                    filterResults.count = mSuggestions.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                // True when there is NO match. An empty result leaves the current items displayed
                // and only invalidates.
                final boolean noResult = (results == null) || (results.count == 0);
                if (noResult) {
                    notifyDataSetInvalidated();
                } else {
                    AbstractSpinnerAdapter.this.clear();
                    // The cast holds because values is always mSuggestions, an ArrayList.
                    List<DATA_ITEM> filterList = (ArrayList<DATA_ITEM>) results.values;
                    AbstractSpinnerAdapter.this.addAll(filterList);
                    notifyDataSetChanged();
                }
                // The no-result label appears only for an empty result with a non-empty
                // constraint. For example, "ab" with no match shows it, and "" never does.
                updateResultLabelVisibility(constraint, noResult);
            }
        };
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // The closed spinner view asks for the hint holder. The dropdown rows pass false.
        return getView(position, convertView, parent, true);
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return getView(position, convertView, parent, false);
    }

    private View getView(int position, View convertView, ViewGroup parent, final boolean isHintItem) {
        // Check if an existing view is being reused, otherwise inflate the view
        VIEW_HOLDER viewHolder;
        if (convertView == null) {
            viewHolder = getNewViewHolder(parent, isHintItem);
        } else {
            // Reuse depends on getNewViewHolder having stored the holder as the tag of its view.
            viewHolder = (VIEW_HOLDER) convertView.getTag();
        }
        final DATA_ITEM item = getItem(position);
        // A null item is not bound, so a recycled view keeps its previous content.
        if (item != null) {
            bindViews(viewHolder, position, item);
        }
        return viewHolder.getView();
    }

    /**
     * Must set the holder as the tag of its root view. isHintItem is true for the closed view.
     */
    protected abstract VIEW_HOLDER getNewViewHolder(ViewGroup parent, boolean isHintItem);

    protected void updateResultLabelVisibility(final CharSequence constraint, final boolean noResult) {
        if (mNoFilterResult != null) {
            boolean isTextFilled = ((constraint != null) && !TextUtils.isEmpty(constraint));
            if (noResult && isTextFilled) {
                mNoFilterResult.setVisibility(View.VISIBLE);
            } else {
                mNoFilterResult.setVisibility(View.GONE);
            }
        }
    }
}
