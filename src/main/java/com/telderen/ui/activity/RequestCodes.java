/*
 * Integer request codes shared by activities that are launched for a result.
 */
package com.telderen.ui.activity;

public class RequestCodes
{
    public static final int REQUEST_CODE_IGNORED    = -1;
    public static final int REQUEST_CODE_CROP_PHOTO = 1;

    protected RequestCodes()
    {
    }

}
