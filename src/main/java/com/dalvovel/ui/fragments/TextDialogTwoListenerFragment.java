/*
 * Shows a modal yes/no dialog with a title, an HTML-formatted message and two buttons, built from
 * the popup_text_two layout. The texts come in through a constructor, go into the saved state as
 * one array and are restored in onCreateDialog after recreation. Either button dismisses the
 * dialog and then calls the matching listener method. The dialog cannot be cancelled, so it closes
 * only through one of its two buttons.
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

public class TextDialogTwoListenerFragment extends DialogFragment {

    String mTitle, mMessage, mYes, mNo;
    OnTextDialogDoneListener mListener;
    Context mContext;

    /**
     * Used when the fragment is recreated; the fields are restored from the bundle in
     * onCreateDialog.
     */
    public TextDialogTwoListenerFragment() {

    }

    /**
     * All four texts stay null here, so both buttons receive null text and the layout's own title
     * and message remain.
     */
    public TextDialogTwoListenerFragment(Context context, OnTextDialogDoneListener listener) {
        mContext = context;
        mListener = listener;
    }

    public TextDialogTwoListenerFragment(Context context, String title, String message, String yes, String no, OnTextDialogDoneListener listener) {
        mContext = context;
        mTitle = title;
        mMessage = message;
        mYes = yes;
        mNo = no;
        mListener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as title, message, yes, no; onCreateDialog reads indices 0 to 3 in this same
        // order, so both sides must change together.
        outState.putStringArray("texts", new String[]{mTitle, mMessage, mYes, mNo});
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated through the empty constructor (after a rotation, say): the context is the
        // host's and the texts come back from the saved state. The listener can't be saved, so
        // both buttons then only close the dialog.
        if (savedInstanceState != null) {
            mContext = requireContext();
            String[] texts = savedInstanceState.getStringArray("texts");
            mTitle = texts[0];
            mMessage = texts[1];
            mYes = texts[2];
            mNo = texts[3];
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        // Set on the builder and on the fragment alike, so that back presses and outside taps are
        // ignored.
        setCancelable(false);
        // Get the layout inflater
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View rootView = inflater.inflate(R.layout.popup_text_two, null);
        Typeface boldTF = Typeface.createFromAsset(mContext.getAssets(),
                "OpenSans-Bold.ttf");
        Typeface regularTF = Typeface.createFromAsset(mContext.getAssets(),
                "OpenSans-Regular.ttf");
        Typeface lightTF = Typeface.createFromAsset(mContext.getAssets(),
                "OpenSans-Light.ttf");
        // With no title, the title view keeps whatever the layout defines, including its font.
        if (mTitle != null) {
            ((TextView) rootView.findViewById(R.id.titleTV)).setTypeface(boldTF);
            ((TextView) rootView.findViewById(R.id.titleTV)).setText(mTitle);
        }
        // Html.fromHtml turns markup in the message into styled text.
        if (mMessage != null) {
            ((TextView) rootView.findViewById(R.id.text)).setText(Html.fromHtml(mMessage));
        }
        ((TextView) rootView.findViewById(R.id.text)).setTypeface(regularTF);
        ((TextView) rootView.findViewById(R.id.yesB)).setTypeface(boldTF);
        ((TextView) rootView.findViewById(R.id.noB)).setTypeface(boldTF);
        ((Button) rootView.findViewById(R.id.yesB)).setText(mYes);
        ((Button) rootView.findViewById(R.id.noB)).setText(mNo);
        builder.setView(rootView);

        final AlertDialog dialog = builder.create();

        // Re-sets the view with zero spacing so the custom layout fills the dialog without the
        // default padding.
        dialog.setView(rootView, 0, 0, 0, 0);

        rootView.findViewById(R.id.yesB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog before notifying the listener, and a missing
                // listener makes the tap only close the dialog.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onYesDialogDone();
                }
            }
        });

        rootView.findViewById(R.id.noB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onNoDialogDone();
                }
            }
        });

        return dialog;
    }

    /**
     * Implemented by the host to react to the yes or no choice; neither method is called when the
     * dialog is recreated without a listener.
     */
    public interface OnTextDialogDoneListener {
        void onYesDialogDone();

        void onNoDialogDone();
    }
}
