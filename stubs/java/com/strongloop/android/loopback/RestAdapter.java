// Stand-in for the LoopBack Android SDK (loopback-sdk-android), which is not served:
// the remoting adapter plus the access token the app sets after login.
package com.strongloop.android.loopback;

import android.content.Context;

public class RestAdapter extends com.strongloop.android.remoting.adapters.RestAdapter {

    public RestAdapter(Context context, String url) {
        super(context, url);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
