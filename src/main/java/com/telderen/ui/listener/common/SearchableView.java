/*
 * Lets a view enter and leave a loading state and report it.
 */
package com.telderen.ui.listener.common;

public interface SearchableView {

    void toLoadingInProgress();

    void toLoadingIsFinished();

    boolean isInProgress();
}
