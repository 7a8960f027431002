/*
 * Applies the app locale through LocaleUtils at construction, before any subclass lifecycle
 * callback runs.
 */
package com.dalvovel.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.utils.LocaleUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity(){
        LocaleUtils.updateConfig(this);
    }
}
