/*
 * Spinner adapter over strings that draws the selected item from field_spinner in OpenSans
 * Regular, while dropdown rows keep ArrayAdapter's default look. The constructor copies the array
 * and loads the typeface once for every later getView call.
 */
package com.dalvovel.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvovel.R;

public class SpinnerAdapter extends ArrayAdapter<String> {

	Context mContext;
	LayoutInflater inflater;
	String[] texts;
	Typeface typeRegular;

	public SpinnerAdapter(@NonNull Context context, int resource, @NonNull String[] objects) {
		super(context, resource, objects);
		
		this.mContext = context;
		// getView reads this copy, so later changes to the caller's array elements are not seen
		// here.
		this.texts = objects.clone();

		inflater = LayoutInflater.from(mContext);
		// Loaded once per adapter rather than on each getView.
		typeRegular = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");
	}

	@NonNull
	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

		// A fresh view is inflated on each call and convertView is ignored; the cast needs
		// field_spinner's root to be a TextView.
		TextView view = (TextView) inflater.inflate(R.layout.field_spinner, null, false);

		view.setTypeface(typeRegular);
		view.setText(texts[position]);
		
		return view;
	}

	@Override
	public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		// Delegates to ArrayAdapter, which builds dropdown rows from its own items and the
		// resource given to the constructor, without the custom typeface.
		return super.getDropDownView(position, convertView, parent);
	}
}
