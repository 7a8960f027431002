package com.dalvovel.ui.activities;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.telderen.ui.activity.AbstractActivity;
import com.dalvovel.utils.LocaleUtils;

public abstract class AbstractAppActivity extends AbstractActivity{

	/**
	 * The app language, applied before onCreate as BaseActivity does.
	 */
	public AbstractAppActivity() {
		LocaleUtils.updateConfig(this);
	}

	/**
	 * Android calls this two-argument overload only for activities declared with persistableMode
	 * persistAcrossReboots; others get the locale update from the constructor.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
		LocaleUtils.updateConfig(this);
	}
}
