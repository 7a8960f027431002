/*
 * Adds a Flowable cache source, which FlowableRefreshableBehavior subscribes to in order to feed
 * each cached item into the UI.
 */
package com.telderen.ui.behavior.refreshable.configuration.impl;

import com.telderen.ui.behavior.refreshable.configuration.AbstractRefreshableBehaviorConfiguration;

import io.reactivex.Flowable;

public interface FlowableRefreshableBehaviorConfiguration<DATA> extends AbstractRefreshableBehaviorConfiguration<DATA> {

    Flowable<DATA> getFlowableCache();
}
