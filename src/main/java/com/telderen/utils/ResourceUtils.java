/*
 * Resource helpers for tinting one layer of a layer-list drawable, reading float values, judging
 * whether a color is dark, and formatting a color resource as a hex string.
 */
package com.telderen.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class ResourceUtils {

    private ResourceUtils() {
    }

    public static Drawable tintDrawableLayer(Context context, int idDrawable, int idLayer, int color) {
        Drawable result = null;
        // The resource must be a layer-list; any other drawable type makes this cast throw.
        LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(context, idDrawable);
        if (drawable != null) {
            result = tintDrawableLayer(drawable, idLayer, color);
        }
        return result;
    }

    public static Drawable tintDrawableLayer(LayerDrawable drawable, int idLayer, int color) {
        Drawable shapeDrawable = drawable.findDrawableByLayerId(idLayer);
        // SRC_IN keeps the layer's shape and alpha but replaces its colors; the whole
        // LayerDrawable is returned, not only the tinted layer.
        shapeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static float getFloatResource(Context context, int resId) {
        TypedValue value = new TypedValue();
        // true resolves references, and getFloat is meaningful only for a value of float type.
        context.getResources().getValue(resId, value, true);
        return value.getFloat();
    }

    public static boolean isColorDark(int color) {
        // Weighted luminance from 0 to 255 is turned into darkness from 0 to 1: white gives 0
        // (light), black gives 1 (dark), and exactly 0.5 counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return !(darkness < 0.5); // A darkness below 0.5 is a light color
    }

    /**
     * Get the hexa string color as #aabbcc
     *
     * @param context context
     * @param colorId color id
     * @return color as string
     */
    public static String getHexaColorAsString(Context context, int colorId) {
        // Masking drops the alpha byte and %06X pads to six digits, so 0xFF00FF00 gives "#00FF00".
        int color = ContextCompat.getColor(context, colorId) & 0x00ffffff; // Remove transparency part
        return String.format("#%06X", color);
    }

}
