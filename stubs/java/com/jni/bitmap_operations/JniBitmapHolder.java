// Stand-in for the JNI bitmap helper (com.jni.bitmap_operations), a native library that is not
// served: the same right-angle rotations done in plain Java on the bitmap's pixel array (which
// also works with Robolectric's legacy graphics, where a Matrix-drawn bitmap stays empty).
package com.jni.bitmap_operations;

import android.graphics.Bitmap;

public class JniBitmapHolder {

    private Bitmap bitmap;

    public JniBitmapHolder() {
    }

    public void storeBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void rotateBitmapCw90() {
        rotate(90);
    }

    public void rotateBitmapCcw90() {
        rotate(270);
    }

    public void rotateBitmap180() {
        rotate(180);
    }

    /** The stored bitmap; the holder keeps no reference to it afterwards. */
    public Bitmap getBitmapAndFree() {
        Bitmap result = bitmap;
        bitmap = null;
        return result;
    }

    private void rotate(int degrees) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] source = new int[width * height];
        bitmap.getPixels(source, 0, width, 0, 0, width, height);
        boolean quarter = degrees != 180;
        int newWidth = quarter ? height : width;
        int newHeight = quarter ? width : height;
        int[] target = new int[source.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int nx;
                int ny;
                if (degrees == 90) {
                    nx = height - 1 - y;
                    ny = x;
                } else if (degrees == 270) {
                    nx = y;
                    ny = width - 1 - x;
                } else {
                    nx = width - 1 - x;
                    ny = height - 1 - y;
                }
                target[ny * newWidth + nx] = source[y * width + x];
            }
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap rotated = Bitmap.createBitmap(newWidth, newHeight, config);
        rotated.setPixels(target, 0, newWidth, 0, 0, newWidth, newHeight);
        bitmap = rotated;
    }
}
