package com.dalvovel.utils;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import com.telderen.utils.ImageUtils;
import com.telderen.utils.PictureFileUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Decodes JPEG bytes (camera photos stored in Realm) upright, following their EXIF orientation.
 */
public class ExifUtil {

    private ExifUtil() {
        // This is a utility class
    }

    /**
     * A photo without EXIF orientation, or whose EXIF block cannot be read, is returned as
     * decoded.
     */
    public static Bitmap decodeBitmapWithRotation(byte[] jpeg) {
        Bitmap bitmap = ImageUtils.getBitmapFromByteArray(jpeg);
        int rotation = 0;
        try {
            rotation = new ExifInterface(new ByteArrayInputStream(jpeg)).getRotationDegrees();
        } catch (IOException e) {
            FonctionClass.logError("ExifUtil", e.getMessage());
        }
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        return PictureFileUtils.getRotatedBitmap(bitmap, rotation);
    }
}
