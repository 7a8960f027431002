/*
 * Base for modal activities that hand a Parcelable back to their caller: setResult puts it under
 * the subclass's getBundleResultKey, reports RESULT_OK and finishes the activity.
 */
package com.telderen.ui.activity;

import android.content.Intent;
import android.os.Parcelable;

public abstract class AbstractResultActivity<RESULT_DATA extends Parcelable> extends AbstractActivity {
    @Override
    protected NavigationMode getNavigationMode() {
        return NavigationMode.NAVIGATION_MODAL;
    }

    abstract protected String getBundleResultKey();

    protected void setResult(RESULT_DATA result) {
        Intent intent = new Intent();
        intent.putExtra(getBundleResultKey(), result);

        setResult(RESULT_OK, intent);
        finish();
    }
}
