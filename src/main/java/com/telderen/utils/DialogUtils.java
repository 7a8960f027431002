/*
 * Builds MaterialDialogs dialogs with a shared look and shows them at once. Every show method
 * starts from getBase, which colors the positive button with the theme accent and the negative one
 * with a fixed gray. getBase takes the background from a color resource or else from the theme.
 * The show methods then add title, content, buttons, callbacks, input or list items, and return
 * the dialog already shown so callers can dismiss it later. The shorter showDialog overloads fill
 * in submit and cancel labels from string resources and delegate to the full one.
 */
package com.telderen.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telderen.R;

import java.util.List;

public class DialogUtils {

    private DialogUtils() {
    }

    public static MaterialDialog.Builder getBase(AppCompatActivity activity) {
        // -1 is the marker for no color resource, so the theme's default background is used.
        return getBase(activity, -1);
    }

    public static MaterialDialog.Builder getBase(AppCompatActivity activity, int backgroundResColor) {
        // Both colors are resolved from attributes of the activity's theme, so they follow
        // whichever theme the activity uses.
        int colorAccent = LibraryResourceUtils.getColorFromLibrary(activity.getTheme(), R.attr.colorAccent);
        // Default background color from Theme
        int colorBackgroundColor = LibraryResourceUtils.getColorFromLibrary(activity.getTheme(), R.attr.defaultBackground);
        // Any value other than -1 is taken as a color resource id and converted through the
        // application context. For example, R.color.palette_grayF5 gives that gray, while -1 keeps
        // the theme color.
        return new MaterialDialog.Builder(activity)
                .backgroundColor((backgroundResColor != -1) ? ContextCompat.getColor(activity.getApplicationContext(), backgroundResColor) : colorBackgroundColor)
                .positiveColor(colorAccent)
                .negativeColorRes(R.color.palette_gray8F);
    }

    public static MaterialDialog showProgress(AppCompatActivity activity, @Nullable String message, boolean cancelable) {
        // A null or empty message falls back to the loading string resource.
        String messageText = (TextUtils.isEmpty(message)) ? activity.getString(R.string.common_loadingInProgress) : message;
        // progress(true, 0) makes the progress indeterminate, so no percentage is shown.
        return getBase(activity, R.color.palette_grayF5)
                .content(messageText)
                .cancelable(cancelable)
                .progress(true, 0)
                .show();
    }

    public static MaterialDialog showDialog(AppCompatActivity activity, String dialogTitle, String dialogContent,
                                            String positiveButtonText, String negativeButtonText,
                                            MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
        // Both callbacks are passed on unchanged. A null callback means that button does nothing
        // beyond the library's own handling.
        return getBase(activity, R.color.palette_grayF5)
                .title(dialogTitle)
                .content(dialogContent)
                .positiveText(positiveButtonText)
                .negativeText(negativeButtonText)
                .onPositive(positiveCallback)
                .onNegative(negativeCallback).show();
    }

    public static MaterialDialog showDialog(AppCompatActivity activity, String dialogTitle, String dialogContent,
                                            MaterialDialog.SingleButtonCallback positiveCallback, MaterialDialog.SingleButtonCallback negativeCallback) {
        // Labels come from the submit and cancel string resources.
        String positiveButtonText = activity.getString(R.string.common_actionSubmit);
        String negativeButtonText = activity.getString(R.string.common_actionCancel);
        return showDialog(activity, dialogTitle, dialogContent, positiveButtonText, negativeButtonText, positiveCallback, negativeCallback);
    }

    public static MaterialDialog showDialog(AppCompatActivity activity, String dialogTitle, String dialogContent,
                                            MaterialDialog.SingleButtonCallback positiveCallback) {
        String positiveButtonText = activity.getString(R.string.common_actionSubmit);
        String negativeButtonText = activity.getString(R.string.common_actionCancel);
        // The negative callback is null, so the cancel button runs no code of the caller.
        return showDialog(activity, dialogTitle, dialogContent, positiveButtonText, negativeButtonText, positiveCallback, null);
    }

    public static MaterialDialog showInfo(AppCompatActivity activity,
                                          int dialogTitle, int dialogContent) {
        // android.R.string.ok is the platform's localized OK label, and cancelable(true) lets the
        // user dismiss without pressing it.
        return getBase(activity, R.color.palette_grayF5)
                .title(dialogTitle)
                .content(dialogContent)
                .positiveText(android.R.string.ok)
                .cancelable(true)
                .show();
    }

    public static MaterialDialog showInfo(AppCompatActivity activity,
                                          String dialogTitle, String dialogContent) {
        return getBase(activity, R.color.palette_grayF5)
                .title(dialogTitle)
                .content(dialogContent)
                .positiveText(android.R.string.ok)
                .cancelable(true)
                .show();
    }

    public static MaterialDialog showInfo(AppCompatActivity activity,
                                          String dialogTitle, String dialogContent, MaterialDialog.SingleButtonCallback positiveCallback) {
        return getBase(activity, R.color.palette_grayF5)
                .title(dialogTitle)
                .content(dialogContent)
                .positiveText(android.R.string.ok)
                .onPositive(positiveCallback)
                .cancelable(true)
                .show();
    }

    public static MaterialDialog showInput(AppCompatActivity activity,
                                           String dialogTitle, String dialogContent,
                                           String inputHint, String inputPreFill, String positiveButtonText, MaterialDialog.InputCallback inputCallback) {
        // Not cancelable, so the user must press a button. The true argument to input allows
        // submitting an empty field, and autoDismiss closes the dialog after either button.
        return getBase(activity, R.color.palette_grayF5)
                .title(dialogTitle)
                .content(dialogContent)
                .negativeText(R.string.common_actionCancel)
                .positiveText(positiveButtonText)
                .input(inputHint, inputPreFill, true, inputCallback)
                .cancelable(false)
                .autoDismiss(true)
                .show();
    }

    public static MaterialDialog showSelection(AppCompatActivity activity, String dialogTitle, List<String> items, int selectedIndex, MaterialDialog.ListCallbackSingleChoice listAdapterSingleCallback) {
        // selectedIndex marks the preselected item, and the chosen index is reported through the
        // single-choice callback.
        return getBase(activity, R.color.palette_grayF5)
                .title(dialogTitle)
                .negativeText(R.string.common_actionCancel)
                .positiveText(R.string.common_actionSubmit)
                .items(items)
                .itemsCallbackSingleChoice(selectedIndex, listAdapterSingleCallback)
                .cancelable(true)
                .show();
    }
}
