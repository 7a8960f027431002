package com.dalvovel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring of the alcohol test screen (heating, breath and analysis).
 */
public class LoadingCircle extends View {

    public LoadingCircle(Context context) {
        super(context);
    }

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
