/*
 * Shows the activity_conducteur_add layout only. It extends AppCompatActivity directly, so
 * BaseActivity's locale update is skipped.
 */
package com.dalvovel.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovel.R;

public class ConducteurAddActivity extends AppCompatActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conducteur_add);

	}
}
