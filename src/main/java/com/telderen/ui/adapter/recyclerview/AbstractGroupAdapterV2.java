/*
 * Displays one flat list that mixes header objects and item objects, and tells them apart only by
 * the view type registered for each class. Position checks built on that test, isHeader and
 * isLastItemOfGroup, drive both view holder creation and the divider callbacks. Inner items get a
 * margined item divider, and the last item of each group gets a group-sized one. Each data update
 * first collects the headers in list order, then hands the whole list to the base update.
 */
package com.telderen.ui.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telderen.ui.holders.recyclerview.AbstractViewHolder;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

/**
 * Adapter which manages an ItemList + HeaderSectioning
 * - Automatically generates Sectioning on each data update
 *
 * You need to provide a List<Object> :
 *   - Object can be Header or Item (with a test)
 *   - List<Object> order will be conserved and used to generate headers
 */
public abstract class AbstractGroupAdapterV2<HEADER_DATA, ITEM_DATA, HEADER_VIEW_HOLDER extends AbstractViewHolder<HEADER_DATA>, ITEM_VIEW_HOLDER extends AbstractViewHolder<ITEM_DATA>>
        extends AbstractAdapterV2<Object, AbstractViewHolder> implements FlexibleDividerDecoration.SizeProvider, HorizontalDividerItemDecoration.MarginProvider {

    /**
     * Headers of the latest update, in list order. It is reassigned on every subscription to
     * getUpdateDataCompletable, before the base update runs.
     */
    private List<HEADER_DATA> mSections;
    private final int mHeaderViewType;
    private final int mMarginDividerSize;
    private final int mDividerHeightSize;
    private final int mGroupDividerSize;

    public AbstractGroupAdapterV2(Context context, Class<HEADER_DATA> headerDataClass, int headerViewType,
                                  Class<ITEM_DATA> itemDataClass, int itemViewType) {
        super(context);
        addViewType(headerDataClass, headerViewType);
        addViewType(itemDataClass, itemViewType);
        mHeaderViewType = headerViewType;

        // Divider sizes are read once, during construction, so these getters run before any
        // subclass field is assigned and cannot depend on one.
        mMarginDividerSize = getMarginDividerSize();
        mDividerHeightSize = getDividerHeightSize();
        mGroupDividerSize = getGroupDividerSize();
    }

    protected abstract int getMarginDividerSize();

    protected abstract int getDividerHeightSize();

    protected abstract int getGroupDividerSize();

    protected abstract HEADER_VIEW_HOLDER getNewHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract ITEM_VIEW_HOLDER getNewItemViewHolder(ViewGroup parent, int viewType);

    /**
     * True for the final position, or when the next position holds a header. For [H1, a, b, H2,
     * c], position 2 (b) is last of its group because position 3 is H2. A header directly followed
     * by another header also counts as last.
     */
    public boolean isLastItemOfGroup(int position) {
        boolean isLastItemGroup = isLast(position);
        // if the next element is a header, it means this current item is the last of the current group
        if (!isLastItemGroup && (position + 1 < getItemCount())) {
            isLastItemGroup = isHeader(position + 1);
        }
        return isLastItemGroup;
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == mHeaderViewType;
    }

    public boolean isHeader(Object dataItem) {
        return getItemViewType(dataItem) == mHeaderViewType;
    }

    public HEADER_DATA getGroupHeaderData(int position) {
        // An item position throws here instead of returning a value of the wrong type.
        if (!isHeader(position)) {
            throw new IllegalArgumentException("No HEADER at this position, it's a item. Call isHeader(position) before");
        }

        return (HEADER_DATA)getDataItem(position);
    }

    public ITEM_DATA getGroupItemData(int position) {
        if (isHeader(position)) {
            throw new IllegalArgumentException("No ITEM at this position, it's a header. Call isHeader(position) before");
        }

        return (ITEM_DATA)getDataItem(position);
    }

    public int getHeaderViewType() {
        return mHeaderViewType;
    }

    protected void bindHeaderViews(HEADER_VIEW_HOLDER holder, HEADER_DATA headerContainer) {
        holder.bind(headerContainer);
    }

    protected void bindItemViews(ITEM_VIEW_HOLDER holder, ITEM_DATA dataItem) {
        holder.bind(dataItem);
    }

    /**
     * Subscribing filters the list down to headers and stores them in mSections. Only then does
     * the base update run, so mSections already matches the new data when it starts. An empty list
     * stores an empty header list.
     */
    @Override
    public Completable getUpdateDataCompletable(final List dataItems) {
        return Flowable.fromIterable(dataItems)
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object dataItem) throws Exception {
                        return isHeader(dataItem);
                    }
                })
                .map(new Function<Object, HEADER_DATA>() {
                    @Override
                    public HEADER_DATA apply(Object itemData) throws Exception {
                        return (HEADER_DATA)itemData;
                    }
                })
                .toList()
                .doOnSuccess(new Consumer<List<HEADER_DATA>>() {
                    @Override
                    public void accept(List<HEADER_DATA> headersContainer) throws Exception {
                        mSections = headersContainer;
                    }})
                .toCompletable()
                .andThen(super.getUpdateDataCompletable(dataItems));
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header type goes to the header factory. Every other view type, registered or
        // not, is built as an item holder.
        if (viewType == mHeaderViewType) {
            return getNewHeaderViewHolder(parent, viewType);
        } else {
            return getNewItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final AbstractViewHolder holder, final int position) {
        Object data = getDataItem(position);
        // The branch follows the data object's registered type, not the holder's, so the holder
        // cast holds only if both come from the same registration.
        if (isHeader(data)) {
            bindHeaderViews((HEADER_VIEW_HOLDER) holder, (HEADER_DATA)data);
        } else {
            bindItemViews((ITEM_VIEW_HOLDER) holder, (ITEM_DATA)data);
        }
    }

    @Override
    public int dividerSize(int position, RecyclerView parent) {
        // Headers and negative positions keep the plain item height. For [H1, a, b, H2, c], a gets
        // the item height, b gets the group size because H2 follows it, and H1 and H2 get the item
        // height.
        int dividerSize = mDividerHeightSize;
        if (position >= 0) {
            if (needsToDrawItemDivider(position)) {
                dividerSize = mDividerHeightSize;
            } else if (needsDrawGroupDivider(position)) {
                dividerSize = mGroupDividerSize;
            }
        }
        return dividerSize;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Margins apply only where an inner item divider is drawn. Headers and group-ending items
        // get zero margins.
        return (position >= 0 && needsToDrawItemDivider(position)) ? mMarginDividerSize : 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return (position >= 0 && needsToDrawItemDivider(position)) ? mMarginDividerSize : 0;
    }

    /**
     * Inner items only: not a header and followed by another item.
     */
    private boolean needsToDrawItemDivider(int position) {
        return (position >= 0 && !isHeader(position) && !isLastItemOfGroup(position));
    }

    /**
     * Also true for a header followed directly by another header, since isLastItemOfGroup does not
     * exclude headers.
     */
    private boolean needsDrawGroupDivider(int position) {
        return (position >= 0 && isLastItemOfGroup(position));
    }
}
