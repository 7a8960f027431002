/*
 * Draws a progress ring: a grey oval as the track, then a green arc from twelve o'clock,
 * clockwise, whose sweep follows the progress that setProgress clamps and redraws. Both paints
 * share one density-scaled stroke width, which onDraw uses to inset the bounds.
 */
package com.dalvovel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring of the alcohol test screen (heating, breath and analysis): a grey circle, and an
 * arc from the top, clockwise, over the part done.
 */
public class LoadingCircle extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    /**
     * Stays within 0 to 100 through setProgress; at 0 only the track is drawn.
     */
    private int mProgress;

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        // Six density-independent pixels in pixels, for example 18 at density 3.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.rgb(46, 125, 50));
    }

    /**
     * The part done, from 0 to 100.
     */
    public void setProgress(int progress) {
        // Clamps out-of-range values: 150 becomes 100, -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the padding instead of clipped at the edges.
        float inset = mTrackPaint.getStrokeWidth() / 2;
        mBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(mBounds, mTrackPaint);
        // -90 degrees is the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees, ending at three
        // o'clock.
        canvas.drawArc(mBounds, -90, 360f * mProgress / 100, false, mProgressPaint);
    }
}
