package com.telderen.ui.listener.fragment_attacher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telderen.ui.activity.AbstractActivity;
import com.telderen.utils.CoreAppLog;

/**
 * Fragment for attaching up to 1 {@link AbstractActivity} or 1 {@link Fragment} ui components
 */
public class Attached1ListenerFragment<LISTENER1> extends AbstractAttachedListenerFragment {

    private LISTENER1 mListener1;
    /**
     * The listener's type, kept because the generic cast is erased: the cast below checks
     * against it, so a parent that does not implement the listener is not taken.
     */
    private final Class<LISTENER1> mListener1Class;

    public Attached1ListenerFragment(Class<LISTENER1> listener1Class) {
        mListener1Class = listener1Class;
    }

    /**
     * super.onAttach must run first, because attachListener1 reads the references it stores.
     */
    @Override
    public void onAttach(@NonNull final AbstractActivity activity,
                         @Nullable final Fragment fragment) {
        super.onAttach(activity, fragment);
        attachListener1();
    }

    @Override
    public void onDetach() {
        // After detach, getListener1 returns null until the next onAttach.
        super.onDetach();
        mListener1 = null;
    }

    public LISTENER1 getListener1() {
        return mListener1;
    }

    /**
     * Resolution order: the activity first, then the fragment's parent fragment, which overwrites
     * it when present. The method ends with IllegalStateException if neither supplied a listener.
     */
    private void attachListener1() {
        if (!Void.class.equals(mListener1Class)) {
            // if target is an activity
            if (getActivity() != null) {
                try {
                    mListener1 = mListener1Class.cast(getActivity());
                } catch (ClassCastException e) {
                    CoreAppLog.d(this, e.getMessage(), e);
                }
            }

            // a parent fragment, if any, takes precedence over the activity
            if (getFragment() != null && getFragment().getParentFragment() != null) {
                try {
                    mListener1 = mListener1Class.cast(getFragment().getParentFragment());
                } catch (ClassCastException e) {
                    CoreAppLog.d(this, e.getMessage(), e);
                }
            }

            throwListenerImplementExceptionIfNeeded(mListener1);
        }
    }
}
