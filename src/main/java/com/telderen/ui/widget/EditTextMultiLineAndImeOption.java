/*
 * An AppCompatEditText that lets the keyboard show its configured action key in multiline mode,
 * where the no-enter-action flag would otherwise hide it, by editing the EditorInfo handed to the
 * input method.
 */
package com.telderen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edittext providing multiline and imeOptionFlagNoEnterAction functionnalities
 */
public class EditTextMultiLineAndImeOption extends AppCompatEditText {

    public EditTextMultiLineAndImeOption(Context context) {
        super(context);
    }

    public EditTextMultiLineAndImeOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextMultiLineAndImeOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        // clear the no-enter-action flag so the ime action stays available in multiline mode
        final int restActionNoEnterMask = EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        // The flag is cleared after super has filled outAttrs, since TextView sets it for
        // multiline fields; for example, imeOptions holding the flag and IME_ACTION_SEARCH keep
        // only the search action.
        if ((outAttrs.imeOptions & restActionNoEnterMask) != 0) {
            outAttrs.imeOptions &= ~restActionNoEnterMask;
        }
        return ic;
    }

}
