/*
 * Completion action that closes the weakly held activity's progress dialog. When both a title and
 * content were given, it then shows an info dialog whose callback finishes the activity. With the
 * one-argument constructor both strings stay null, so only the dismissal happens.
 */
package com.telderen.rx.subscriber;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.ui.activity.AbstractActivity;
import com.telderen.utils.DialogUtils;

import io.reactivex.functions.Action;

import java.lang.ref.WeakReference;

public class SuccessProgressDialogAction implements Action {

    private final WeakReference<AbstractActivity> mActivityWeakReference;
    private String mTitle;
    private String mContent;

    public SuccessProgressDialogAction(AbstractActivity abstractActivity) {
        mActivityWeakReference =
                new WeakReference<AbstractActivity>(abstractActivity);
    }

    public SuccessProgressDialogAction(AbstractActivity abstractActivity, String title,
        String content) {
        mActivityWeakReference =
                new WeakReference<AbstractActivity>(abstractActivity);
        mTitle = title;
        mContent = content;
    }

    @Override
    public void run() throws Exception {
        if (mActivityWeakReference.get() != null) {
            mActivityWeakReference.get().dismissProgressDialogIfExist();
            // TextUtils.isEmpty treats null and an empty string alike, so a missing or empty title
            // or content suppresses the dialog and leaves the activity open.
            if (!TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(mContent)) {
                DialogUtils.showInfo(mActivityWeakReference.get(), mTitle, mContent,
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                @NonNull DialogAction which) {
                                // The activity is finished only when the info dialog invokes this
                                // callback, not when the action itself runs.
                                mActivityWeakReference.get().finish();
                            }
                        });
            }
        }
    }
}
