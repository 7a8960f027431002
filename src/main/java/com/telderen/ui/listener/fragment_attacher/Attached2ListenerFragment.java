/*
 * Extends the one-listener attacher with a second listener type, resolved after the first on each
 * onAttach and cleared on onDetach. Because super.onAttach runs first, the weak references are set
 * before attachListener2 reads them, and a missing first listener throws before the second is
 * tried.
 */
package com.telderen.ui.listener.fragment_attacher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telderen.ui.activity.AbstractActivity;
import com.telderen.utils.CoreAppLog;

/**
 * Fragment for attaching up to 2 {@link AbstractActivity} or 2 {@link Fragment} ui components
 */
public class Attached2ListenerFragment<LISTENER1, LISTENER2> extends Attached1ListenerFragment<LISTENER1> {

    private LISTENER2 mListener2;
    /** The listener's type, for a cast that checks, as in Attached1ListenerFragment. */
    private final Class<LISTENER2> mListener2Class;

    /**
     * Passing Void.class for either type skips resolving that listener, so its getter stays null.
     */
    public Attached2ListenerFragment(Class<LISTENER1> listener1Class, Class<LISTENER2> listener2Class) {
        super(listener1Class);
        mListener2Class = listener2Class;
    }

    @Override
    public void onAttach(@NonNull final AbstractActivity activity,
                         @Nullable final Fragment fragment) {
        super.onAttach(activity, fragment);
        attachListener2();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener2 = null;
    }

    public LISTENER2 getListener2() {
        return mListener2;
    }

    private void attachListener2() {
        // The activity is tried first, then the parent fragment; a failed cast is only logged, so
        // the final null check decides whether to throw.
        if (!Void.class.equals(mListener2Class)) {
            // if target is an activity
            if (getActivity() != null) {
                try {
                    // For example, an activity implementing LISTENER2 whose fragment has no parent
                    // fragment gives mListener2 the activity.
                    mListener2 = mListener2Class.cast(getActivity());
                } catch (ClassCastException e) {
                    CoreAppLog.d(this, e.getMessage(), e);
                }
            }

            // a parent fragment, if any, takes precedence over the activity
            if (getFragment() != null && getFragment().getParentFragment() != null) {
                try {
                    mListener2 = mListener2Class.cast(getFragment().getParentFragment());
                } catch (ClassCastException e) {
                    CoreAppLog.d(this, e.getMessage(), e);
                }
            }

            throwListenerImplementExceptionIfNeeded(mListener2);
        }
    }
}
