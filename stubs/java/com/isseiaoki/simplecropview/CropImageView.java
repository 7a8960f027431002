// Stand-in for simplecropview (com.isseiaoki:simplecropview), which is not served: an ImageView
// whose getCroppedBitmap gives the whole bitmap (no crop frame to drag; the app names no crop mode).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** The shape of the crop. The app names none, so the stand-in has none. */
    public enum CropMode {
    }

    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** Without a mode there is nothing to change. */
    public void setCropMode(CropMode mode) {
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
