package com.telderen.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.util.Log;
import android.util.TypedValue;

/**
 * Utility to use inner library resources
 */
public class LibraryResourceUtils {

    private static final String LOG_TAG = LibraryResourceUtils.class.getSimpleName();

    private LibraryResourceUtils() {
    }

    /**
     * Get a color value from its attribute declared in the theme
     *
     * @param theme         custom theme to load
     * @param colorResource color attribute to load
     * @return color resource
     */
    public static int getColorFromLibrary(Resources.Theme theme, int colorResource) {
        final TypedValue typedValue = new TypedValue();
        // resolveRefs true follows references down to the final color. If the attribute is
        // missing, data stays 0, which is transparent black.
        theme.resolveAttribute(colorResource, typedValue, true);
        return typedValue.data;
    }

    /**
     * Get a dimension value from its attribute declared in the theme
     *
     * @param context       context
     * @param theme         custom theme to load
     * @param dimensionName dimension name attribute to load
     * @return dimension value in pixels
     */
    public static int getDimensFromLibrary(Context context, Resources.Theme theme, int dimensionName) {
        TypedValue typedValue = new TypedValue();
        // Only resourceId is used, so the attribute must reference a dimen resource. If it
        // resolves to nothing, resourceId stays 0 and getDimensionPixelSize throws
        // NotFoundException.
        theme.resolveAttribute(dimensionName, typedValue, true);
        return context.getResources().getDimensionPixelSize(typedValue.resourceId);
    }

    /**
     * Get a drawable from its attribute declared in the context theme
     *
     * @param context      context
     * @param theme        unused, the context theme is used
     * @param drawableName drawable attribute to load
     * @return drawable
     */
    public static Drawable getDrawableFromLibrary(Context context, Resources.Theme theme, int drawableName) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(drawableName, typedValue, true);
        int id = typedValue.resourceId;
        Drawable drawable = null;
        try {
            // A missing resource is logged and returns null instead of throwing.
            drawable = context.getResources().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            Log.d(LOG_TAG, "Not found drawable resource by id: " + id);
        }
        return drawable;
    }

    /**
     * Get a rotate drawable from its attribute declared in the context theme
     *
     * @param context      context
     * @param theme        unused, the context theme is used
     * @param drawableName drawable attribute to load
     * @return drawable
     */
    public static RotateDrawable getRotateDrawableFromLibrary(Context context, Resources.Theme theme, int drawableName) {
        // A drawable of another type throws ClassCastException. A null result passes through as
        // null.
        return (RotateDrawable) getDrawableFromLibrary(context, theme, drawableName);
    }
}
