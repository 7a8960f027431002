// Stand-in for the LoopBack Android SDK (strong-remoting-android), which is not served:
// one route of a REST contract (URL pattern and HTTP verb).
package com.strongloop.android.remoting.adapters;

public class RestContractItem {

    private final String pattern;
    private final String verb;

    public RestContractItem(String pattern, String verb) {
        this.pattern = pattern;
        this.verb = verb;
    }

    public String getPattern() {
        return pattern;
    }

    public String getVerb() {
        return verb;
    }
}
