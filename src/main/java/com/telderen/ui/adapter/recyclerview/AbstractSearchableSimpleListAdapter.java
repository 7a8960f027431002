/*
 * Filters a single-type list in memory. The first search copies the current adapter data as the
 * original list, and every later search filters that copy rather than what is displayed. Results
 * replace the adapter data through getUpdateDataCompletable, and a reset restores the copy.
 */
package com.telderen.ui.adapter.recyclerview;

import android.content.Context;

import com.telderen.ui.holders.recyclerview.AbstractViewHolder;
import com.telderen.utils.CoreAppLog;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter which manages a Simple Item List
 * - with Search support
 * - use a SIMPLE_DATA pattern (one type of object)
 */
public abstract class AbstractSearchableSimpleListAdapter<SIMPLE_DATA, VIEW_HOLDER extends AbstractViewHolder<SIMPLE_DATA>>
        extends AbstractSimpleAdapterV2<SIMPLE_DATA, VIEW_HOLDER> {

    /**
     * Snapshot that searches run against. Null means the next search takes a new snapshot from the
     * current data.
     */
    protected List<SIMPLE_DATA> mOriginalDataContainers;

    public AbstractSearchableSimpleListAdapter(Context context, Class<SIMPLE_DATA> dataItemClass, int viewType) {
        super(context, dataItemClass, viewType);
    }

    // -----------------------------------------------------------------------------
    // SEARCH
    // -----------------------------------------------------------------------------
    /**
     * Logic filter to apply
     * @param dataItem the item to test
     * @return true if the item match this filter, false otherwise
     */
    protected abstract Boolean getFilter(final SIMPLE_DATA dataItem);

    /**
     * Restores the snapshot but keeps it, so later searches still start from it. With no snapshot
     * yet, it completes without changing the data.
     */
    public Completable getResetSearchCompletable() {
        if (mOriginalDataContainers != null) {
            CoreAppLog.d(this, "RESET SEARCH ITEMS : " + mOriginalDataContainers.size());
            return getUpdateDataCompletable(mOriginalDataContainers);
        } else {
            return Completable.complete();
        }
    }

    /**
     * Clearing the snapshot makes the next search copy the data shown at that moment instead of
     * the earlier list.
     */
    public void resetOriginalList() {
        mOriginalDataContainers = null;
    }

    protected Flowable<Integer> getSearchObservableResult() {
        // The snapshot is taken when this method is called, not when the Flowable is subscribed.
        if (mOriginalDataContainers == null) {
            CoreAppLog.d(this, "INIT WITH ORIGINAL LIST : " + getDataItems().size());
            mOriginalDataContainers = new ArrayList<>(getDataItems());
        }

        // For 10 original items where 3 pass getFilter, the adapter shows those 3 and the Flowable
        // emits 3. A following search again starts from all 10. Filtering runs on the computation
        // scheduler, so getFilter is called off the main thread.
        return Flowable.fromIterable(mOriginalDataContainers)
                .subscribeOn(Schedulers.computation())
                .filter(new Predicate<SIMPLE_DATA>() {
                    @Override
                    public boolean test(SIMPLE_DATA simpleDataContainer) {
                        return getFilter(simpleDataContainer);
                    }
                })
                .toList()
                .flatMapPublisher(new Function<List<SIMPLE_DATA>, Flowable<Integer>>() {
                    @Override
                    public Flowable<Integer> apply(List<SIMPLE_DATA> result) throws Exception {
                        // The count is emitted only after the update completes, and on a
                        // computation thread.
                        return getUpdateDataCompletable(result)
                                .observeOn(Schedulers.computation())
                                .andThen(Single.just(result.size()))
                                .toFlowable();
                    }
                });
    }

} // end class
