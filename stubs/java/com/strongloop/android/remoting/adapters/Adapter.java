// Stand-in for the LoopBack Android SDK (strong-remoting-android), which is not served:
// only the members the app calls, written from its callers.
package com.strongloop.android.remoting.adapters;

import java.util.Map;

public abstract class Adapter {

    /** Receives the answer of a remote call, on the main thread. */
    public interface Callback {
        void onSuccess(String response);

        void onError(Throwable t);
    }

    public abstract void invokeStaticMethod(String method, Map<String, ? extends Object> parameters, Callback callback);
}
