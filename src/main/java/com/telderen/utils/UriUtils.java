package com.telderen.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;

/**
 * Lecture des informations d'un contenu désigné par une Uri (content:// ou file://).
 */
public class UriUtils {

    private static final String LOG_TAG = UriUtils.class.getSimpleName();

    private UriUtils() {
    }

    /**
     * Uri file:// of the file behind a content Uri when the provider gives its path (MediaStore
     * "_data" column) and the file exists; otherwise the Uri itself.
     */
    public static Uri getLocalUriFromUri(Context context, Uri uri) {
        String path = queryString(context, uri, MediaStore.MediaColumns.DATA);
        if (path != null && new File(path).exists()) {
            return Uri.fromFile(new File(path));
        }
        return uri;
    }

    /**
     * Display name given by the provider, or else the last segment of the Uri path.
     */
    public static String getFilenameFromUri(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        return name != null ? name : uri.getLastPathSegment();
    }

    private static String queryString(Context context, Uri uri, String column) {
        String value = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) {
                    value = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider without this column throws (IllegalArgumentException): no value.
            CoreAppLog.d(LOG_TAG, e.getMessage(), e);
        }
        return value;
    }
}
