/*
 * Search behavior for text data that plugs a TextFilter into the generic searchable base class
 * through its getNewFilter hook.
 */
package com.telderen.ui.behavior;

import android.content.Context;

import com.telderen.ui.behavior.searchable.AbstractSearchableBehavior;
import com.telderen.ui.behavior.searchable.configuration.SearchableBehaviorConfiguration;
import com.telderen.ui.behavior.searchable.filter.impl.TextFilter;

public class TextSearchableBehavior<DATA> extends
        AbstractSearchableBehavior<DATA, TextFilter, SearchableBehaviorConfiguration<DATA, TextFilter>> {

    public TextSearchableBehavior(final Context context, final SearchableBehaviorConfiguration<DATA, TextFilter> configuration) {
        super(context, configuration);
    }

    /**
     * Each call builds a new TextFilter rather than returning a shared instance.
     */
    @Override
    protected TextFilter getNewFilter() {
        return new TextFilter();
    }
}
