/*
 * Shows a modal message dialog with a title, an HTML-formatted message, one confirm button and an
 * optional close icon, built from the popup_text layout. The texts arrive through a constructor,
 * are written to the saved state in onSaveInstanceState and are read back in onCreateDialog when
 * the fragment is recreated. Tapping the confirm button dismisses the dialog and then notifies the
 * listener. The close icon only dismisses the dialog, and it is hidden when the dialog is not
 * closable.
 */
package com.dalvovel.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalvovel.R;

public class TextDialogListenerFragment extends DialogFragment {

    String mTitle, mMessage, mOk;
    OnTextDialogDoneListener mListener;
    Context mContext;
    /**
     * Defaults to true, so the constructors without the flag keep the close icon visible and
     * working.
     */
    boolean isClosable = true;

    /**
     * Used when the fragment is recreated; the fields stay null until onCreateDialog fills them
     * from the saved bundle.
     */
    public TextDialogListenerFragment() {

    }


    /**
     * Leaves the three texts null, so the layout keeps its own title and message and the button is
     * given a null text.
     */
    public TextDialogListenerFragment(Context context,  OnTextDialogDoneListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TextDialogListenerFragment(Context context, String title, String message, String ok, OnTextDialogDoneListener listener) {
        mContext = context;
        mTitle = title;
        mMessage = message;
        mOk = ok;
        mListener = listener;
    }

    public TextDialogListenerFragment(Context context, String title, String message, String ok, boolean isClosable, OnTextDialogDoneListener listener) {
        mContext = context;
        mTitle = title;
        mMessage = message;
        mOk = ok;
        mListener = listener;
        this.isClosable = isClosable;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order title, message, ok must match the indices 0, 1 and 2 read back in
        // onCreateDialog.
        outState.putStringArray("texts", new String[]{mTitle, mMessage, mOk});
        outState.putBoolean("isClosable", isClosable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated through the empty constructor (after a rotation, say): the context is the
        // host's and the texts come back from the saved state. The listener can't be saved, so
        // the confirm button then only closes the dialog.
        if (savedInstanceState != null) {
            mContext = requireContext();
            String[] texts = savedInstanceState.getStringArray("texts");
            mTitle = texts[0];
            mMessage = texts[1];
            mOk = texts[2];
            isClosable = savedInstanceState.getBoolean("isClosable");
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        // Cancelling is disabled on both the builder and the fragment, so back presses and outside
        // taps don't close the dialog; only the buttons do.
        setCancelable(false);
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View rootView = inflater.inflate(R.layout.popup_text, null);
        Typeface boldTF = Typeface.createFromAsset(mContext.getAssets(),
                "OpenSans-Bold.ttf");
        Typeface regularTF = Typeface.createFromAsset(mContext.getAssets(),
                "OpenSans-Regular.ttf");
        Typeface lightTF = Typeface.createFromAsset(mContext.getAssets(),
                "OpenSans-Light.ttf");
        if (mTitle != null) {
            ((TextView) rootView.findViewById(R.id.titleTV)).setTypeface(boldTF);
            ((TextView) rootView.findViewById(R.id.titleTV)).setText(mTitle);
        }
        // The message is parsed as HTML, so markup such as bold tags becomes styling; the regular
        // font below is applied even when no message was set.
        if (mMessage != null) {
            ((TextView) rootView.findViewById(R.id.text)).setText(Html.fromHtml(mMessage));
        }
        ((TextView) rootView.findViewById(R.id.text)).setTypeface(regularTF);
        ((TextView) rootView.findViewById(R.id.validerB)).setTypeface(boldTF);
        ((Button) rootView.findViewById(R.id.validerB)).setText(mOk);
        builder.setView(rootView);

        final AlertDialog dialog = builder.create();

        // Sets the same view again with zero spacing on every side, removing the default padding
        // around the custom layout.
        dialog.setView(rootView, 0, 0, 0, 0);

        rootView.findViewById(R.id.validerB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener runs while the dialog is already closing.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onTextDialogDone();
                }
            }
        });

        if (isClosable) {
            rootView.findViewById(R.id.closeIV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // Since the dialog is not cancelable, hiding the icon leaves the confirm button as the
            // only way to close it.
            rootView.findViewById(R.id.closeIV).setVisibility(View.GONE);
        }

        return dialog;
    }

    public interface OnTextDialogDoneListener {
        void onTextDialogDone();
    }
}
