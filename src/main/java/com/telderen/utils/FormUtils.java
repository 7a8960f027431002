/*
 * Validation and filling helpers for EditText fields in forms.
 */
package com.telderen.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.telderen.R;

public class FormUtils {

	private FormUtils() {

	}

	public static Boolean isInputNotNull(Context context, EditText input) {
		Boolean result;
		// Empty text puts the mandatory-field error on the input and returns false. Any non-empty
		// text, even spaces, clears the error and returns true.
		if (TextUtils.isEmpty(input.getText())) {
			input.setError(context.getString(R.string.common_error_inputMandatory));
			result = false;
		} else {
			input.setError(null);
			result = true;
		}
		return result;
	}

	public static void setEditTextIfNotNull(EditText editText, String value) {
		if (!TextUtils.isEmpty(value)) {
			editText.setText(value);
		}
	}
}
