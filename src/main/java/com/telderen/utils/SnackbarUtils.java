/*
 * Shows Material snackbars on the view that an ISnackbarViewProvider supplies, in two styles.
 * Plain messages from resources, strings or errors go through showOptimizedDurationSnackbar, which
 * sets the display time from the text length. Action snackbars (undo, retry, custom) and the
 * indefinite one are handed to the provider through setCurrentSnackBar before being shown. Every
 * path shows nothing when the provider returns no view.
 */
package com.telderen.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telderen.R;
import com.telderen.application.AbstractErrorManager;
import com.telderen.ui.listener.common.ISnackbarViewProvider;
import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.TimeUnit;

public final class SnackbarUtils {

    /**
     * Sentinel for actionTextColorId: when passed, showActionSnackbar skips setActionTextColor, so
     * the snackbar keeps its default action color.
     */
    public static final int NO_DIFFERENT_ACTION_TEXT_COLOR = -1;
    /**
     * Eight seconds in milliseconds for undo and generic action snackbars; retry snackbars use
     * LENGTH_INDEFINITE instead.
     */
    private static final int SNACKBAR_WITH_ACTION_DURATION = (int) TimeUnit.SECONDS.toMillis(8L);

    /**
     * Bounds and per-character rate for showOptimizedDurationSnackbar, in milliseconds: the time
     * is length times 50, clamped to between three and eight seconds.
     */
    private static final int MIN_SNACKBAR_DURATION = (int) TimeUnit.SECONDS.toMillis(3L);
    private static final int MAX_SNACKBAR_DURATION = (int) TimeUnit.SECONDS.toMillis(8L);
    private static final int DURATION_PER_LETTER = 50;


    private SnackbarUtils() {
        // Default constructor
    }

    public static void showNotImplemented(ISnackbarViewProvider snackbarViewProvider) {
        showOptimizedDurationSnackbar(snackbarViewProvider, "Non implémenté");
    }

    public static void show(ISnackbarViewProvider snackbarViewProvider, int textId) {
        // The provider's view is the only source of Resources here, so the string is resolved only
        // when a view exists.
        if (snackbarViewProvider.getViewToDisplaySnackbar() != null) {
            Resources res = snackbarViewProvider.getViewToDisplaySnackbar().getResources();
            CharSequence message = res.getText(textId);
            showOptimizedDurationSnackbar(snackbarViewProvider, message);
        }
    }

    public static void showIndefinite(ISnackbarViewProvider snackbarViewProvider, int textId) {
        if (snackbarViewProvider.getViewToDisplaySnackbar() != null) {
            // This snackbar stays until dismissed and, like the action snackbars, is registered
            // with the provider before being shown.
            Snackbar snackbar = Snackbar.make(snackbarViewProvider.getViewToDisplaySnackbar(), textId, Snackbar.LENGTH_INDEFINITE);
            snackbarViewProvider.setCurrentSnackBar(snackbar);
            snackbar.show();
        }
    }

    public static void show(ISnackbarViewProvider snackbarViewProvider, String messageToDisplay) {
        showOptimizedDurationSnackbar(snackbarViewProvider, messageToDisplay);
    }

    public static void showError(AbstractErrorManager errorManager, ISnackbarViewProvider snackbarViewProvider, Throwable t) {
        // Logs the full throwable before the error manager maps it to the text shown to the user.
        CoreAppLog.e("ERROR", "Error: ", t);
        CharSequence message = errorManager.getErrorLabel(t);
        showOptimizedDurationSnackbar(snackbarViewProvider, message);
    }

    public static void showActionSnackbar(ISnackbarViewProvider snackbarViewProvider, Context context, String message, String actionName, View.OnClickListener onClickListener) {
        showActionSnackbar(snackbarViewProvider, context, message, actionName, SNACKBAR_WITH_ACTION_DURATION, NO_DIFFERENT_ACTION_TEXT_COLOR, onClickListener);
    }

    public static void showUndoSnackbar(ISnackbarViewProvider snackbarViewProvider, Context context, String message, View.OnClickListener onClickListener) {
        showUndoSnackbar(snackbarViewProvider, context, message, onClickListener, NO_DIFFERENT_ACTION_TEXT_COLOR);
    }

    public static void showUndoSnackbar(ISnackbarViewProvider snackbarViewProvider, Context context, String message, View.OnClickListener onClickListener, int actionTextColorResource) {
        // Uses the shared cancel label and the eight-second duration; actionTextColorResource is a
        // color resource id or the sentinel.
        showActionSnackbar(snackbarViewProvider, context, message, context.getString(R.string.common_actionCancel), SNACKBAR_WITH_ACTION_DURATION, actionTextColorResource, onClickListener);
    }

    public static void showRetrySnackbar(ISnackbarViewProvider snackbarViewProvider, Context context, String message, View.OnClickListener onClickListener) {
        showRetrySnackbar(snackbarViewProvider, context, message, onClickListener, NO_DIFFERENT_ACTION_TEXT_COLOR);
    }

    public static void showRetrySnackbar(ISnackbarViewProvider snackbarViewProvider, Context context, String message, View.OnClickListener onClickListener, int actionTextColorResource) {
        // LENGTH_INDEFINITE keeps this snackbar up until it is dismissed or its action is tapped.
        showActionSnackbar(snackbarViewProvider, context, message, context.getString(R.string.common_actionRetry), Snackbar.LENGTH_INDEFINITE, actionTextColorResource, onClickListener);
    }

    /**
     * context is used only to resolve actionTextColorId. duration is either milliseconds or a
     * Snackbar LENGTH_ constant and goes straight to Snackbar.make.
     */
    public static void showActionSnackbar(ISnackbarViewProvider snackbarViewProvider, Context context, String message, String actionName, int duration, int actionTextColorId, View.OnClickListener onClickListener) {
        if (snackbarViewProvider.getViewToDisplaySnackbar() != null) {
            Snackbar snackbar = Snackbar
                    .make(snackbarViewProvider.getViewToDisplaySnackbar(), message, duration)
                    .setAction(actionName, onClickListener);
            if (actionTextColorId != NO_DIFFERENT_ACTION_TEXT_COLOR) {
                snackbar.setActionTextColor(ContextCompat.getColor(context, actionTextColorId));
            }
            snackbarViewProvider.setCurrentSnackBar(snackbar);
            snackbar.show();
        }
    }

    private static void showOptimizedDurationSnackbar(ISnackbarViewProvider snackbarViewProvider, CharSequence message) {
        if (snackbarViewProvider != null) {
            int textLength = message != null ? message.length() : 0;
            // Example: a 40-character message gives 2000 ms, raised to 3000; 100 characters give
            // 5000; 200 characters give 10000, capped at 8000. A null message counts as length
            // zero and gets 3000.
            int duration = Math.min(Math.max(MIN_SNACKBAR_DURATION, textLength * DURATION_PER_LETTER), MAX_SNACKBAR_DURATION);
            CoreAppLog.d("Snackbar", "Snackbar will be displayed during " + duration + "ms");
            // The duration is computed and logged even for a null or empty message, but nothing is
            // shown for it, and these snackbars are never passed to the provider.
            if (message != null && !TextUtils.isEmpty(message)) {
                if (snackbarViewProvider.getViewToDisplaySnackbar() != null) {
                    Snackbar.make(snackbarViewProvider.getViewToDisplaySnackbar(), message, duration).show();
                }
            }
        }
    }
}
