/*
 * Adds a third listener type on top of the two-listener attacher, resolved last in the onAttach
 * chain and cleared in onDetach. Listeners 1, 2 and 3 are resolved in that order, so the first
 * listener that no parent implements throws IllegalStateException and leaves the later ones
 * unresolved.
 */
package com.telderen.ui.listener.fragment_attacher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telderen.ui.activity.AbstractActivity;
import com.telderen.utils.CoreAppLog;

/**
 * Fragment for attaching up to 3 {@link AbstractActivity} or 3 {@link Fragment} ui components
 */
public class Attached3ListenerFragment<LISTENER1, LISTENER2, LISTENER3>
        extends Attached2ListenerFragment<LISTENER1, LISTENER2> {

    private LISTENER3 mListener3;
    /** The listener's type, for a cast that checks, as in Attached1ListenerFragment. */
    private final Class<LISTENER3> mListener3Class;

    /**
     * Each class argument may be Void.class to leave that slot unused without throwing.
     */
    public Attached3ListenerFragment(Class<LISTENER1> listener1Class, Class<LISTENER2> listener2Class,
                                     Class<LISTENER3> listener3Class) {
        super(listener1Class, listener2Class);
        mListener3Class = listener3Class;
    }

    @Override
    public void onAttach(@NonNull final AbstractActivity activity,
                         @Nullable final Fragment fragment) {
        super.onAttach(activity, fragment);
        attachListener3();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing after super.onDetach leaves all three listeners and both weak references null.
        mListener3 = null;
    }

    public LISTENER3 getListener3() {
        return mListener3;
    }

    private void attachListener3() {
        // With a parent fragment that implements LISTENER3 and an activity that does not, the
        // activity cast is logged and the fragment cast succeeds, so no exception follows.
        if (!Void.class.equals(mListener3Class)) {
            // if target is an activity
            if (getActivity() != null) {
                try {
                    mListener3 = mListener3Class.cast(getActivity());
                } catch (ClassCastException e) {
                    CoreAppLog.d(this, e.getMessage(), e);
                }
            }

            // a parent fragment, if any, takes precedence over the activity
            if (getFragment() != null && getFragment().getParentFragment() != null) {
                try {
                    mListener3 = mListener3Class.cast(getFragment().getParentFragment());
                } catch (ClassCastException e) {
                    CoreAppLog.d(this, e.getMessage(), e);
                }
            }

            throwListenerImplementExceptionIfNeeded(mListener3);
        }
    }
}
