/*
 * Decodes images into bitmaps, scaling them to fit given bounds and turning them upright from EXIF
 * data. getOptimizedBitmap first reads only the dimensions and picks a power-of-two sample size
 * with calculateInSampleSize. It then decodes at that size and scales to the bounds with
 * getResizedBitmap. getBitmapFromPath uses the screen size as bounds, with PictureFileUtils doing
 * the decoding and rotation.
 */
package com.telderen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public final class ImageUtils {

    private static final String LOG_TAG = ImageUtils.class.getSimpleName();

    /**
     * Passing 0 as width or height turns off both sampling and resizing.
     */
    public static final int NO_SIZE_COMPRESSION = 0;

    private ImageUtils() {
    }

    public static Bitmap getBitmapFromPath(AppCompatActivity activity, String path, boolean removeExif) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        Bitmap bitmap = PictureFileUtils.getOptimizedBitmap(path, screenWidth, screenHeight, removeExif);
        // Rotation follows the EXIF orientation read from the same path.
        bitmap = getRotatedBitmap(path, bitmap);
        return bitmap;
    }

    public static Bitmap getBitmapFromByteArray(byte[] imageInByteArray) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 uses four bytes per pixel for full color and alpha.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPreferQualityOverSpeed = true;
        return BitmapFactory.decodeByteArray(imageInByteArray, 0, imageInByteArray.length, options);
    }

    public static Bitmap getOptimizedBitmap(String path, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            if (width != NO_SIZE_COMPRESSION && height != NO_SIZE_COMPRESSION) {
                // This bounds-only pass fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                sampleSize = calculateInSampleSize(options, width, height);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            Bitmap img = BitmapFactory.decodeFile(path, options);
            if (width != NO_SIZE_COMPRESSION && height != NO_SIZE_COMPRESSION) {
                img = getResizedBitmap(img, width, height);
            }
            return img;
        } catch (Exception | OutOfMemoryError e) {
            // Decoding errors and out-of-memory are logged, and the method returns null.
            CoreAppLog.e(LOG_TAG, e.getMessage(), e);
            return null;
        }
    }

    public static Bitmap getResizedBitmap(Bitmap image, float maxWidth, float maxHeight) {
        float width = image.getWidth();
        float height = image.getHeight();
        // Landscape images are bounded by width, and square or portrait ones by height. For
        // example, 2000x1500 with bounds 1000x700 becomes 1000x750, since only width is checked.
        // An image already within bounds is recreated at its own size.
        if (width > maxWidth && width > height) {
            float ratio = maxWidth / width;
            width = maxWidth;
            height = ratio * height;
        } else if (height > maxHeight && height >= width) {
            float ratio = maxHeight / height;
            width = ratio * width;
            height = maxHeight;
        }
        return Bitmap.createScaledBitmap(image, (int) width, (int) height, true);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Example: 4000x3000 with bounds 1000x700 gives halves of 2000x1500. At sample 2 those
            // become 1000x750, and 1000 is not above 1000, so the loop stops at 2 and decoding
            // yields 2000x1500.
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest sample size that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap getRotatedBitmap(String path, Bitmap bitmap) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            String orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
            // no orientation tag: keep the bitmap as it is
            if (orientation == null) {
                return bitmap;
            }
            // The tag is compared as text against the EXIF constants. Normal or mirrored
            // orientations leave the bitmap unchanged.
            if (orientation.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_90))) {
                bitmap = PictureFileUtils.getRotatedBitmap(bitmap, 90);
            } else if (orientation.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_180))) {
                bitmap = PictureFileUtils.getRotatedBitmap(bitmap, 180);
            } else if (orientation.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_270))) {
                bitmap = PictureFileUtils.getRotatedBitmap(bitmap, 270);
            }
        } catch (IOException io) {
            // An unreadable EXIF block is logged, and the unrotated bitmap is returned.
            CoreAppLog.e(LOG_TAG, io.getMessage(), io);
        }
        return bitmap;
    }
}
