// Stand-in for the LoopBack Android SDK (strong-remoting-android), which is not served:
// maps a method name to its route.
package com.strongloop.android.remoting.adapters;

import java.util.HashMap;
import java.util.Map;

public class RestContract {

    private final Map<String, RestContractItem> items = new HashMap<>();

    public void addItem(RestContractItem item, String method) {
        items.put(method, item);
    }

    /** The route registered for method, or null. */
    public RestContractItem getItem(String method) {
        return items.get(method);
    }
}
