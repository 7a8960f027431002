package com.telderen.ui.listener.common;

import android.content.Intent;

/**
 * Listener. Implements this interface for giving a specific intent to an activity depending
 * of the origin parent activity
 */
public interface IUpParentIntentAction {

    /**
     * The implemented method will receive the specific parent intent and has to feed this
     * intent with the correct data from the actual activity
     *
     * @param parentIntent
     */
    void setParentIntentParams(Intent parentIntent);
}
