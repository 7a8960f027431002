package com.dalvovel.utils;

import android.content.Context;

import com.strongloop.android.loopback.RestAdapter;

/**
 * LoopBack adapter of the application, built once by AppApplication.getmRestAdapter with the
 * BuildConfig base URL. LoginActivity sets the access token returned by connectTerminal.
 */
public class CustomRestAdapter extends RestAdapter {

	public CustomRestAdapter(Context context, String url) {
		super(context, url);
	}
}
