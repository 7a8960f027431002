package com.telderen.ui.listener.common;

import android.widget.EditText;

import io.reactivex.Flowable;

/**
 * Interface for views handling a text search
 */
public interface TextSearchableView extends SearchableView {

    EditText getSearchEditText();

    String getSearch();

    /**
     * Emits the search text as it changes, as a backpressure-aware RxJava Flowable.
     */
    Flowable<String> getSearchChangesFlowable();

}
