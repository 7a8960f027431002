package com.telderen.ui.listener.common;

import android.os.Bundle;

/**
 * Interface for fragments to manage the saved instance and restore state
 */
public interface IRestorableFragment {

    /**
     * Init the UI in Fragment.onSavedInstance existing case
     * After initSavedInstancesUI(), {@link #onRestoreStateAfterInitData(Bundle)} will be called
     *
     */
    void initSavedInstancesUI();

    /**
     * Restore the data (including cache) of this component from the bundle
     * If the view is restoring from create (recreate), this method will be called before onResume()
     *
     */
    void onRestoreStateAfterInitData(final Bundle savedInstanceState);

    /**
     * Counterpart of onRestoreStateAfterInitData: whatever is written to the bundle here is all
     * that method can read back.
     */
    void onSaveState(final Bundle savedInstanceState);

}
