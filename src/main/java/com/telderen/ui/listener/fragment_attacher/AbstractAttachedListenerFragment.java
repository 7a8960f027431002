/*
 * Holds weak references to an activity and an optional fragment, set by onAttach and cleared by
 * onDetach, so subclasses can find their listener parents without keeping them alive. The getters
 * return null once detached or once the referent has been garbage-collected.
 */
package com.telderen.ui.listener.fragment_attacher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telderen.ui.activity.AbstractActivity;

import java.lang.ref.WeakReference;

/**
 * Fragment that handles Activity and Fragment as their Listener parents
 *
 */
public abstract class AbstractAttachedListenerFragment {

    private WeakReference<AbstractActivity> mActivity; // prevent from memory leak possibility

    private WeakReference<Fragment> mFragment; // prevent from memory leak possibility

    public void onAttach(@NonNull final AbstractActivity activity,
                         @Nullable final Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        // A null fragment leaves any earlier fragment reference in place, because only onDetach
        // clears it.
        if (fragment != null) {
            mFragment = new WeakReference<>(fragment);
        }
    }

    public void onDetach() {
        mActivity = null;
        mFragment = null;
    }

    protected AbstractActivity getActivity() {
        return mActivity != null && mActivity.get() != null ? mActivity.get() : null;
    }

    protected Fragment getFragment() {
        return mFragment != null && mFragment.get() != null ? mFragment.get() : null;
    }

    protected void throwListenerImplementExceptionIfNeeded(Object listener) {
        // Subclasses call this after trying each cast; null means that no parent matched.
        if (listener == null) {
            throw new IllegalStateException("Parent class (activity or fragment) must implements listener (class param)");
        }
    }
}
