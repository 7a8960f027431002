package com.telderen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.jni.bitmap_operations.JniBitmapHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureFileUtils {

    /**
     * A value of 0 for either required dimension turns off resizing entirely.
     */
    public static final int NO_COMPRESSION = 0;

    private static final String LOG_TAG = PictureFileUtils.class.getSimpleName();
    private static final int IMAGE_REQUIRED_SIZE = 500;

    private PictureFileUtils() {
    }

    /**
     * Load a picture from the file provided and resize it if needed.
     *
     * @param imagePath      the absolute location of the image to load
     * @param requiredWidth  the width request for the image
     * @param requiredHeight the height request for the image
     * @param setExactDimen  Verify if the dimensions are exact (some image can loose quality comparing to the original) or not
     * @return The image resized, or null on error
     */
    public static Bitmap getOptimizedBitmap(String imagePath, int requiredWidth, int requiredHeight, boolean setExactDimen) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int scaleFactor = 1;

            // Check if we need to resize the picture
            boolean noSizeRequest = requiredWidth == PictureFileUtils.NO_COMPRESSION || requiredHeight == PictureFileUtils.NO_COMPRESSION;
            if (!noSizeRequest) {
                // Read image information
                options.inJustDecodeBounds = true;
                // The bounds-only pass fills outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeFile(imagePath, options);

                scaleFactor = calculateInSampleSize(options, requiredWidth, requiredHeight);
                // For 4000x3000 requested at 500x500, the sample size is 4 and gives a 1000x750
                // decode, which the resize brings to 500x375. When the size is not exact, it
                // becomes 8 and decodes directly to 500x375, which is kept.
                if (!setExactDimen) {
                    // Get a scale factor of 2 by default
                    scaleFactor *= 2;
                }
            }
            // Decode the image file
            options.inJustDecodeBounds = false;
            options.inSampleSize = scaleFactor;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            // An undecodable file returns null here. The resize then throws NullPointerException,
            // which is caught below and yields null.
            bitmap = BitmapFactory.decodeFile(imagePath, options);

            if (!noSizeRequest) {
                // Scale the picture to the request dimensions
                bitmap = getResizedBitmap(bitmap, requiredWidth, requiredHeight);
            }
        } catch (Exception | OutOfMemoryError e) {
            // OutOfMemoryError is caught as well, so an oversized image yields null instead of
            // crashing.
            CoreAppLog.e(LOG_TAG, e.getMessage(), e);
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Keeps the aspect ratio and never enlarges. Only the longer side is fitted to its limit: for
     * example, 800x600 into 400x400 gives 400x300. A square image is fitted by height.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, float requiredWidth, float requiredHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float scaleWidth = requiredWidth;
        float scaleHeight = requiredHeight;

        if (width > requiredWidth && width > height) {
            // Width long wide image
            scaleHeight = (requiredWidth / width) * height;
        } else if (height > requiredHeight && height >= width) {
            // Height long wide image
            scaleWidth = (requiredHeight / height) * width;
        } else {
            // The picture is smaller than the required size
            scaleWidth = width;
            scaleHeight = height;
        }
        // Sizes are truncated by the int cast. true turns on bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, (int) scaleWidth, (int) scaleHeight, true);
    }

    public static boolean saveBitmapToFile(File destinationFile, Bitmap src) {
        FileOutputStream outputStream = null;
        boolean success = true;
        try {
            outputStream = new FileOutputStream(destinationFile);
            // PNG is lossless, so the quality value 80 is ignored.
            success = src.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
        } catch (Exception e) {
            CoreAppLog.e(LOG_TAG, e.getMessage(), e);
            success = false;
        } finally {
            if (outputStream != null) {
                try {
                    // A failure while closing is only logged and does not change the result.
                    outputStream.close();
                } catch (IOException e) {
                    CoreAppLog.e(LOG_TAG, e.getMessage(), e);
                }
            }
        }
        return success;
    }

    @Nullable
    public static String convertImageFileToBase64(String imagePath, int compressionQuality, boolean applyRotation) {
        // Get a smaller image to process it
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file cannot be read, the sizes stay at -1, the sample size stays 1, decoding
        // returns null and the method returns null.
        BitmapFactory.decodeFile(imagePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, IMAGE_REQUIRED_SIZE, IMAGE_REQUIRED_SIZE);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap != null) {

                // Rotate the pictures correctly
                if (applyRotation) {
                    bitmap = getRotatedBitmap(imagePath, bitmap);
                }
                // Compress the picture to base64
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // compressionQuality is a JPEG quality from 0 to 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output.
                return Base64.encodeToString(byteArray, Base64.DEFAULT);
            }
        } catch (OutOfMemoryError e) {
            CoreAppLog.e(LOG_TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns a power of two that keeps both decoded sides at least the requested size. For
     * example, 4000x3000 at 500x500 gives 4, because 8 would leave a height of 375.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > requiredHeight || width > requiredWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= requiredHeight
                    && (halfWidth / inSampleSize) >= requiredWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @Nullable
    public static Bitmap getRotatedBitmap(String imagePath, Bitmap bitmap) throws OutOfMemoryError {
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            String orientationString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            // Only the three plain rotations turn the bitmap. A missing tag or a mirrored
            // orientation returns the input bitmap.
            if (orientationString != null) {
                if (orientationString.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_90))) {
                    return getRotatedBitmap(bitmap, 90);
                } else if (orientationString.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_180))) {
                    return getRotatedBitmap(bitmap, 180);
                } else if (orientationString.equalsIgnoreCase(String.valueOf(ExifInterface.ORIENTATION_ROTATE_270))) {
                    return getRotatedBitmap(bitmap, 270);
                }
            }
        } catch (IOException e) {
            // A read failure is logged and the bitmap is returned unrotated.
            CoreAppLog.e(LOG_TAG, e.getMessage(), e);
        }

        return bitmap;
    }

    @Nullable
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int rotationAngle) throws OutOfMemoryError {
        // Rotate through the JNI bitmap holder for right angles
        JniBitmapHolder jniBitmapHolder;
        Bitmap rotatedBitmap = null;

        jniBitmapHolder = new JniBitmapHolder();
        if (rotationAngle == 90 || rotationAngle == 180 || rotationAngle == 270) {
            jniBitmapHolder.storeBitmap(bitmap);
        }

        // Right angles go through the JNI holder. Any other angle, 0 included, uses a Matrix
        // rotation.
        switch (rotationAngle) {
            case 90:
                jniBitmapHolder.rotateBitmapCw90();
                rotatedBitmap = jniBitmapHolder.getBitmapAndFree();
                break;
            case 180:
                jniBitmapHolder.rotateBitmap180();
                rotatedBitmap = jniBitmapHolder.getBitmapAndFree();
                break;
            case 270:
                jniBitmapHolder.rotateBitmapCcw90();
                rotatedBitmap = jniBitmapHolder.getBitmapAndFree();
                break;
            default:
                rotatedBitmap = getDefaultRotate(bitmap, rotationAngle);
        }

        return rotatedBitmap;
    }

    /**
     * Returns null if createBitmap fails.
     */
    private static Bitmap getDefaultRotate(Bitmap bitmap, int rotationAngle) {
        final Matrix mtx = new Matrix();
        mtx.postRotate(rotationAngle);
        Bitmap rotatedBmp = null;
        try {
            rotatedBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
        } catch (Exception | OutOfMemoryError e) {
            CoreAppLog.e(LOG_TAG, e.getMessage(), e);
        }
        return rotatedBmp;
    }
}
