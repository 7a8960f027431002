package com.dalvovel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an array of values as a line across the view, from the first value on the left to the
 * last on the right; the smallest value is at the bottom, the largest at the top.
 */
public class GraphView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mGraphArray;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setGraphArray(int[] values) {
        mGraphArray = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line needs at least two points.
        if (mGraphArray == null || mGraphArray.length < 2) {
            return;
        }
        int min = mGraphArray[0];
        int max = mGraphArray[0];
        for (int value : mGraphArray) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float stepX = width / (mGraphArray.length - 1);

        Path path = new Path();
        for (int i = 0; i < mGraphArray.length; i++) {
            float x = left + i * stepX;
            // Equal values give a flat line across the middle.
            float y = max == min ? top + height / 2 : top + height - (mGraphArray[i] - min) * height / (max - min);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, mPaint);
    }
}
