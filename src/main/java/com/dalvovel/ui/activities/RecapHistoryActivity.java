package com.dalvovel.ui.activities;

import android.os.Bundle;

import com.dalvovel.R;

/**
 * Recap of one tested employee, opened from a row of HistoryActivity with the extra "salarieId"
 * (the local Salarie id). For now it only shows the recap layout.
 */
public class RecapHistoryActivity extends BaseActivity {

    private static final String EXTRA_SALARIE_ID = "salarieId";

    String mSalarieId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recap);
        mSalarieId = getIntent().getStringExtra(EXTRA_SALARIE_ID);
    }
}
