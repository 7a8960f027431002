package com.telderen.rx.function;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Rx function that switches to another source
 * when the emitted list is empty
 */

public class SwitchIfEmptyList<DATA_ITEM> implements
        Function<List<DATA_ITEM>, SingleSource<List<DATA_ITEM>>> {

    private final SingleSource<List<DATA_ITEM>> mSourceToSwitchIfEmpty;

    public SwitchIfEmptyList(SingleSource<List<DATA_ITEM>> sourceToSwitchIfEmpty) {
        this.mSourceToSwitchIfEmpty = sourceToSwitchIfEmpty;
    }

    /**
     * The same source is returned for every empty list, so each empty emission subscribes to it
     * again. A null list throws NullPointerException.
     */
    @Override
    public SingleSource<List<DATA_ITEM>> apply(List<DATA_ITEM> dataItems)
            throws Exception {
        //switch only if the list is empty
        return dataItems.isEmpty() ? mSourceToSwitchIfEmpty :  Single.just(dataItems);
    }

}
