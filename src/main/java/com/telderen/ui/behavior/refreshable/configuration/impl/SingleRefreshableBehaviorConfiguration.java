/*
 * Adds a Single cache source, which SingleRefreshableBehavior reads on first load and again after
 * every API reload.
 */
package com.telderen.ui.behavior.refreshable.configuration.impl;

import com.telderen.ui.behavior.refreshable.configuration.AbstractRefreshableBehaviorConfiguration;

import io.reactivex.Single;

public interface SingleRefreshableBehaviorConfiguration<DATA> extends AbstractRefreshableBehaviorConfiguration<DATA> {

    Single<DATA> getSingleCache();
}
