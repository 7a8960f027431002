/*
 * A base RecyclerView adapter that keeps a list of data items, maps each item's class to a
 * registered view type, tracks one optional selected position and stores click listeners. Items
 * change either at once through add, update, remove and clear, each followed by its notify call,
 * or through Completables that snapshot the lists, build the new list on a computation thread,
 * then swap it into mDataItems and notify on the main thread. Subclasses must register each item
 * class with addViewType, since getItemViewType throws for any class not registered. Disposables
 * handed in gather in one CompositeDisposable that disposeCompositeDisposable ends.
 */
package com.telderen.ui.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telderen.ui.holders.recyclerview.AbstractViewHolder;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.javatuples.Pair;

/**
 * ABSTRACT ADAPTER FOR RECYCLERVIEW USAGE
 * <p>
 * CAN ADD OR MODIFY ITEMS ON ADAPTER
 * <p>
 * CAN ADD VIEW TYPE Easily
 * <p>
 * CLICK LISTENER POSSIBLE
 */
public abstract class AbstractAdapterV2<DATA_ITEM, VIEW_HOLDER extends AbstractViewHolder>
        extends RecyclerView.Adapter<VIEW_HOLDER> {


    private static final String LOG_TAG = AbstractAdapterV2.class.getSimpleName();

    private final Context mContext;

    private final LayoutInflater mInflater;

    private AbstractAdapterV2.ItemClickListener mListener;

    private AbstractAdapterV2.ItemLongClickListener mLongListener;

    /**
     * Keyed by an item's exact runtime class, since lookups use getClass(); an instance of a
     * subclass of a registered class is not found.
     */
    private final Map<Class, Integer> mViewTypeMap = new HashMap<>();

    /**
     * Every registered view type number, so addViewType can reject a number given twice and
     * isTypeManaged can answer without scanning the map.
     */
    private final List<Integer> mViewTypeList = new ArrayList<>();

    /**
     * Null means no selection; otherwise it holds an adapter position.
     */
    protected Integer mSelectedPosition;

    /**
     * Never null: the constructor only replaces it with a non-null list, and the Completable
     * methods only with lists they built.
     */
    private List<DATA_ITEM> mDataItems = new ArrayList<>();

    /**
     * RxJava
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * BUILDER
     *
     * @param context   the context
     * @param dataItems item list effective(can be null)
     */
    public AbstractAdapterV2(Context context, List<DATA_ITEM> dataItems) {

        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

        //init data
        if (dataItems != null) {
            // The caller's list is kept itself, not copied, so later add and remove calls change
            // that same list.
            mDataItems = dataItems;
        }

        //rx
        mCompositeDisposable = new CompositeDisposable();

    }

    /**
     * BUILDER
     *
     * @param context the context
     */
    public AbstractAdapterV2(Context context) {
        this(context, null);
    }


    public Integer getSelectedPosition() {
        return mSelectedPosition;
    }

    public boolean isSelectedPosition(int position) {
        return mSelectedPosition != null && mSelectedPosition == position;
    }

    /**
     * The old row is refreshed before the new position is stored, so both the previously and the
     * newly selected rows rebind; selecting the same position again notifies it twice.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (mSelectedPosition != null) {
            notifyItemChanged(mSelectedPosition);
            mSelectedPosition = null;
        }

        mSelectedPosition = selectedPosition;
        notifyItemChanged(mSelectedPosition);
    }

    /**
     * Reset the selected position and refresh the previously selected item
     */
    public void resetSelectedPosition() {
        CoreAppLog.d(LOG_TAG, "resetSelectedPosition mSelectedPosition = " + mSelectedPosition);
        // The field is cleared before the notify call so a rebind of that row sees no selection.
        final Integer holdSelectedPosition = mSelectedPosition;
        mSelectedPosition = null;
        CoreAppLog.d(LOG_TAG, "resetSelectedPosition holdSelectedPosition = " + holdSelectedPosition);
        if (holdSelectedPosition != null) {
            notifyItemChanged(holdSelectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        return mDataItems != null ? mDataItems.size() : 0;
    }

    @Nullable
    public DATA_ITEM getSelectedDataItem() {
        final Integer position = getSelectedPosition();
        return position != null ? getDataItem(position) : null;
    }

    @Nullable
    public DATA_ITEM getDataItem(int position) {
        // Any out-of-range position, such as -1 (RecyclerView.NO_POSITION) or size, gives null
        // instead of throwing.
        return mDataItems != null && position >= 0 && position < mDataItems.size() ?
                mDataItems.get(position) : null;
    }

    /**
     * Add an item on dataitems with notification
     *
     * @param dataItem data to insert
     * @return TRUE if inserted, FALSE otherwise
     */
    public boolean add(DATA_ITEM dataItem) {
        final boolean result = mDataItems.add(dataItem);
        if (result) {
            // The item was appended, so its position is the new count minus one; with 3 items
            // before, the new row is position 3.
            notifyItemInserted(getItemCount() - 1);

        }
        return result;
    }

    /**
     * Add an item on dataitems with notification
     *
     * @param dataItem      data to insert
     * @param atPosition    index to insert data
     */
    public void add(int atPosition, DATA_ITEM dataItem) {
        // A position outside 0..size throws IndexOutOfBoundsException before any notify; on
        // success the whole list is refreshed rather than one inserted row.
        mDataItems.add(atPosition, dataItem);
        notifyDataSetChanged();
    }

    /**
     * Update an item on dataitems with notification
     *
     * @param dataItem   data to update
     * @param atPosition index to update data
     */
    public void update(int atPosition,  DATA_ITEM dataItem) {
        // Removing and re-adding at the same index replaces the element in place, so the size
        // stays the same and one changed row is reported; atPosition must be within 0..size-1.
        mDataItems.remove(atPosition);
        mDataItems.add(atPosition, dataItem);
        notifyItemChanged(atPosition);
    }

    /**
     * Removes positions start..start+count-1 from the highest down, so earlier removals don't
     * shift indexes still to be removed; for start 2 and count 3 it removes 4, 3, then 2.
     * Positions equal to NO_POSITION or at or past the end are skipped, and result turns false
     * only when a removed element was null. With result true the whole requested range is reported
     * removed; otherwise a full refresh happens only if the list ended empty.
     */
    public boolean remove(int start, int count) {
        final int end = start + count - 1;
        boolean result = true;
        for (int position = end; position >= start; position--) {
            if (position != RecyclerView.NO_POSITION && position < mDataItems.size()) {
                result &= (mDataItems.remove(position) != null);
            }
        }
        if (result) {
            notifyItemRangeRemoved(start, count);
        } else if (isEmpty()) {
            notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Positions equal to NO_POSITION or past the end change nothing and return false; whenever the
     * list is left empty, a full refresh follows, even when nothing was removed here.
     */
    public boolean remove(int position) {

        boolean result = false;

        if (position != RecyclerView.NO_POSITION
                && position < mDataItems.size()) {
            result = mDataItems.remove(position) != null;
            if (result) {
                notifyItemRemoved(position);
            }
        }

        if (isEmpty()) {
            notifyDataSetChanged();
        }

        return result;
    }

    public void clear() {
        mDataItems.clear();
        notifyDataSetChanged();
    }

    /**
     * @return items list(can be empty)
     */
    public List<DATA_ITEM> getDataItems() {
        // The live list is returned, so changes made through it bypass every notify call.
        return mDataItems;
    }

    /**
     * DATA
     */
    public synchronized Completable getUpdateDataCompletable(final List<DATA_ITEM> dataItems) {

        // Selection is cleared now, when the Completable is built, not when it runs.
        mSelectedPosition = null;
        // Both lists are copied here, at call time, so edits to either afterwards are not seen on
        // subscribe; a null dataItems throws at this point.
        return Single.just(new Pair<>(new ArrayList<>(mDataItems), new ArrayList<>(dataItems)))
                .subscribeOn(Schedulers.computation())
                .map(new Function<Pair<ArrayList<DATA_ITEM>, ArrayList<DATA_ITEM>>,
                        ArrayList<DATA_ITEM>>() {
                    @Override
                    public ArrayList<DATA_ITEM> apply(Pair<ArrayList<DATA_ITEM>,
                                                              ArrayList<DATA_ITEM>> dataItemsPair)
                            throws Exception {
                        CoreAppLog.d(this, "UPDATE WITH : " + dataItems.size());
                        final ArrayList<DATA_ITEM> previousDataItems = dataItemsPair.getValue0();
                        final ArrayList<DATA_ITEM> dataItems = dataItemsPair.getValue1();

                        final int previousSize = previousDataItems.size();
                        // The old-list copy is cleared and refilled, so the result holds exactly
                        // the new items in their order; previousSize only feeds the log.
                        previousDataItems.clear();
                        previousDataItems.addAll(dataItems);
                        CoreAppLog.d(this,
                                "UPDATE : " + previousSize + " => " + previousDataItems.size()
                                        + "(for " + dataItems.size() + " input)");
                        return previousDataItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<ArrayList<DATA_ITEM>>() {
                    @Override
                    public void accept(final ArrayList<DATA_ITEM> dataItems)
                            throws Exception {
                        // The swap and notify run on the main thread, as RecyclerView requires for
                        // adapter changes; the chain then moves back to a computation thread for
                        // downstream work.
                        mDataItems = dataItems;
                        CoreAppLog.d(this, "notifyDataSetChanged");
                        notifyDataSetChanged();
                    }
                })
                .observeOn(Schedulers.computation())
                .toCompletable();
    }


    /**
     * Appends at the end, the same as passing a null insertBeforePosition.
     */
    public synchronized Completable addDataCompletable(final List<DATA_ITEM> dataItems) {
        return addDataCompletable(dataItems, null);
    }


    public synchronized Completable addDataCompletable(final List<DATA_ITEM> dataItems,
                                                       final Integer insertBeforePosition) {
        // Copies are taken when the Completable is built; the list merged from this snapshot later
        // replaces mDataItems as a whole.
        final List<DATA_ITEM> currentDataItems = new ArrayList<>(mDataItems);
        final List<DATA_ITEM> newDataItems = new ArrayList<>(dataItems);

        return Single.just(new Pair<>(currentDataItems, newDataItems))
                .subscribeOn(Schedulers.computation())
                .map(new Function<Pair<List<DATA_ITEM>, List<DATA_ITEM>>, Pair<List<DATA_ITEM>,
                        Integer>>() {
                    @Override
                    public Pair<List<DATA_ITEM>, Integer> apply(Pair<List<DATA_ITEM>,
                                                                        List<DATA_ITEM>> itemsPair)
                            throws Exception {
                        CoreAppLog.d(this, "ADD : " + dataItems.size()
                                + "\tinsertBeforePosition : " + String.valueOf(insertBeforePosition));
                        final List<DATA_ITEM> previousDataItems = itemsPair.getValue0();
                        final List<DATA_ITEM> dataItems = itemsPair.getValue1();


                        final int previousSize = previousDataItems.size();
                        if (insertBeforePosition != null) {
                            // Items go in one after another from insertBeforePosition, keeping
                            // their order: inserting [x, y] before 1 into [a, b] gives [a, x, y,
                            // b]. A position outside 0..size throws inside map, so the Completable
                            // fails.
                            int insertPosition = insertBeforePosition;
                            for (DATA_ITEM data : dataItems) {
                                previousDataItems.add(insertPosition, data);
                                insertPosition++;
                            }
                        } else {
                            previousDataItems.addAll(dataItems);
                        }

                        CoreAppLog.d(this,
                                "ADD RESULT : " + previousSize + " => " + previousDataItems.size()
                                        + "(for " + dataItems.size() + " input)");

                        return new Pair<>(previousDataItems, insertBeforePosition);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<Pair<List<DATA_ITEM>, Integer>>() {
                    @Override
                    public void accept(final Pair<List<DATA_ITEM>, Integer> items)
                            throws Exception {

                        // previousSize is read from the list still in place, so an append reports
                        // the range starting there: 5 old items plus 3 new gives
                        // notifyItemRangeInserted(5, 3). An insert inside the list refreshes
                        // everything instead.
                        final int previousSize = mDataItems.size();
                        mDataItems = items.getValue0();
                        if (insertBeforePosition == null) {
                            CoreAppLog.d(this, "notifyItemRangeInserted");
                            // items were appended after the previous content
                            notifyItemRangeInserted(previousSize,
                                    mDataItems.size() - previousSize);
                        } else {
                            CoreAppLog.d(this, "notifyDataSetChanged");
                            notifyDataSetChanged();
                        }

                    }
                })
                .observeOn(Schedulers.computation())
                .toCompletable();
    }

    public boolean isEmpty() {
        return getDataItems().isEmpty();
    }

    @Override
    public int getItemViewType(int position) {

        // An out-of-range position, a null item or a class never passed to addViewType all end in
        // IllegalStateException.
        final DATA_ITEM item = getDataItem(position);
        if (item == null) {
            throw new IllegalStateException("Data is null for position : " + String.valueOf(position));
        }

        final int result;
        if (mViewTypeMap.containsKey(item.getClass())){
            result = mViewTypeMap.get(item.getClass());
        }else{
            result = RecyclerView.INVALID_TYPE;
        }
        if (result == RecyclerView.INVALID_TYPE) {
            throw new IllegalStateException("View type not found for "
                    + String.valueOf(item.getClass()) + ", add it with 'addViewType()' method");
        }

        return result;
    }

    public final Context getContext() {
        return mContext;
    }

    public final String getString(int stringId) {
        return mContext.getString(stringId);
    }

    public final String getString(int stringId, Object... objects) {
        return mContext.getString(stringId, objects);
    }


    public LayoutInflater getInflater() {
        return mInflater;
    }

    public ItemClickListener getListener() {
        return mListener;
    }

    public ItemLongClickListener getLongListener() {
        return mLongListener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener longListener) {
        this.mLongListener = longListener;
    }

    public boolean isFirst(int position) {
        // True for position 0 even when the list is empty.
        return mDataItems != null && position == 0;
    }

    public boolean isLast(int position) {
        // On an empty list this matches only -1, the value of RecyclerView.NO_POSITION.
        return mDataItems != null && position == (mDataItems.size() - 1);
    }

    /**
     * RecyclerView throws IllegalStateException when notified while computing a layout or
     * scrolling; here that exception is only logged and the refresh is skipped.
     */
    public void secureNotifyDataSetChanged() {
        try {
            notifyDataSetChanged();
        } catch (IllegalStateException exc) {
            CoreAppLog.d(this, "ADAPTER Exception", exc);
        }
    }

    /**
     * The composite is never recreated, so disposables added after disposeCompositeDisposable are
     * disposed at once by CompositeDisposable.
     */
    public void addDisposableToComposite(List<Disposable> disposables) {
        for (Disposable disposable : disposables) {
            mCompositeDisposable.add(disposable);
        }
    }

    public void disposeCompositeDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Unlike setSelectedPosition, no row is refreshed and the old selection is not notified.
     */
    protected void initSelectedPositionData(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    /**
     * Add item for view type
     *
     * @param viewType view type
     * @param itemClass class corresponding of all items
     */
    protected void addViewType(@NonNull final Class itemClass,
                               final int viewType) {
        // Each view type number may be registered only once; registering the same class again with
        // a new number overwrites its map entry, while the old number stays in the list.
        if (mViewTypeList.contains(viewType)) {
            throw new IllegalStateException("ViewType : " + viewType + " already registered");
        }
        mViewTypeList.add(viewType);
        mViewTypeMap.put(itemClass, viewType);

    }

    /**
     * Get view type for data item
     * @param dataItem data item
     * @return view type(can't be null)
     */
    protected int getItemViewType(@NonNull final DATA_ITEM dataItem) {
        // Same lookup as getItemViewType(int) but for an item already at hand; throws when its
        // exact class has no registered type.
        final int viewType = getItemViewTypeForClass(dataItem.getClass());
        if (viewType == RecyclerView.INVALID_TYPE) {
            throw new IllegalStateException("View type not found for "
                    + String.valueOf(dataItem.getClass()) + ", add it with 'addViewType()' method");
        }
        return viewType;
    }

    /**
     * This method's own DATA_ITEM type parameter hides the class one, so any Class is accepted; an
     * unregistered class gives RecyclerView.INVALID_TYPE.
     */
    protected <DATA_ITEM> int getItemViewTypeForClass(@NonNull Class<DATA_ITEM> itemClass){
        final Integer viewType = mViewTypeMap.get(itemClass);
        return viewType != null ? viewType : RecyclerView.INVALID_TYPE;
    }

    protected boolean isTypeManaged(int viewType) {
        return mViewTypeList.contains(viewType);
    }

    /**
     * The click callback receives the clicked view and a position; the long-click callback returns
     * a boolean.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {

        boolean onItemLongClick(View view, int position);
    }
}
