// Stand-in for simplecropview (com.isseiaoki:simplecropview), which is not served: an ImageView
// whose getCroppedBitmap gives the largest centered part of the bitmap with the mode's ratio
// (no crop frame to drag).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** Width:height of the crop; 0:0 keeps the whole image. */
    public enum CropMode {
        FIT_IMAGE(0, 0),
        FREE(0, 0),
        SQUARE(1, 1),
        RATIO_4_3(4, 3),
        RATIO_3_4(3, 4),
        RATIO_16_9(16, 9),
        RATIO_9_16(9, 16);

        private final int ratioX;
        private final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FIT_IMAGE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode == null ? CropMode.FIT_IMAGE : mode;
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (cropMode.ratioX == 0 || cropMode.ratioY == 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * cropMode.ratioY / cropMode.ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * cropMode.ratioX / cropMode.ratioY);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }
}
