package com.telderen.ui.listener.common;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * This Listener provides the needed snackbar referenced informations for going to display a snackbar
 * <p>
 * Activities/Fragments should implements this listener in order to let snackbars be displayed
 * </p>
 */
public interface ISnackbarViewProvider {

    /**
     * @return a view to display the snackbar
     */
    View getViewToDisplaySnackbar();

    /**
     * Dismiss a snackbar if it exists
     */
    void hideCurrentSnackbarIfNeeded();

    /**
     * Save the current value snackbar
     *
     * @param snackbar
     */
    void setCurrentSnackBar(final Snackbar snackbar);
}
