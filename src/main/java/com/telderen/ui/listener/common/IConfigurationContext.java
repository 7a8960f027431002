package com.telderen.ui.listener.common;

import androidx.annotation.LayoutRes;

import butterknife.Unbinder;

/**
 * Configuration IConfigurationContext with Butterknife and layout stuff
 */
public interface IConfigurationContext {

    /**
     * Values returned by getRegisterEventMode. This interface only declares them; nothing in it
     * acts on the chosen mode.
     */
    enum RegistrationEventMode {
        NONE, NEEDS_REGISTER, NEEDS_REGISTER_AND_KEEP_ON_PAUSE
    }

    /**
     * @return The Unbinder about butterknife library
     */
    Unbinder getUnbinder();

    /**
     * @return the layout associated to this view
     */
    @LayoutRes
    int getContentViewLayoutResId();

    /**
     * @return the title of this page
     */
    String getTitleString();

    /**
     * @return the event registering mode of the view
     */
    RegistrationEventMode getRegisterEventMode();

    /**
     * @return true if the view needs to inject itself with butterknife library. Otherwise return false
     */
    boolean needsBindUI();

    /**
     * @return true if the view needs to inject data. Otherwise return false
     */
    boolean needsInjectData();

}
