/*
 * Image view whose height is forced to equal its measured width, so it is always square.
 */
package com.dalvovel.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView{

	public SquareImageView(Context context) {
		super(context);
	}
	public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The width from the normal measure pass is reused as the height, so a view 300 px wide is
		// measured 300 by 300.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
