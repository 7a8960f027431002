/*
 * Screen that asks for an administrator code and, when it equals the code stored on the current
 * terminal record, opens HistoryActivity and closes itself. The terminal id comes from
 * AppPreferenceManager and the record from the default Realm. That Realm is opened in onCreate and
 * closed in onDestroy, so onClick relies on onCreate having run. A missing terminal, a mismatch or
 * unparsable input all show the same error dialog.
 */
package com.dalvovel.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Terminal;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;

import io.realm.Realm;

import me.grantland.widget.AutofitTextView;

public class AdminCodeActivity extends BaseActivity {


    Realm realm;

    @BindView(R.id.titleTV)
    AutofitTextView titleTV;

    @BindView(R.id.adminTV)
    TextView adminTV;

    @BindView(R.id.adminET)
    EditText adminET;

    @BindView(R.id.adminLL)
    LinearLayout adminLL;


    @BindView(R.id.validB)
    Button validB;

    @OnClick(R.id.validB)
    public void onClick()
    {

        String currentTerminal = AppPreferenceManager.getInstance().getCurrentTerminal();
        if(currentTerminal != null) {
            Terminal terminal = realm.where(Terminal.class).equalTo("id", currentTerminal).findFirst();
            // A stored code of -1 never grants access, and an empty field is rejected before any
            // parsing is tried.
            if(terminal != null && terminal.getCode_administrateur() != -1 && adminET.getText().length() > 0 && codeMatches(terminal.getCode_administrateur(), adminET.getText().toString()))
            {
                startActivity(new Intent(this, HistoryActivity.class));
                // Finishing removes the code prompt from the back stack, so leaving the history
                // screen does not return here.
                finish();
            }
            else
                new TextDialogListenerFragment(this,getString(R.string.error),getString(R.string.unknown_code),getString(R.string.ok), null).show(getSupportFragmentManager(), "attention");
        }
        else
            new TextDialogListenerFragment(this,getString(R.string.error),getString(R.string.unknown_code),getString(R.string.ok), null).show(getSupportFragmentManager(), "attention");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_code);
        ButterKnife.bind(this); //binding de la vue

        realm = Realm.getDefaultInstance();
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        titleTV.setTypeface(tfBold);
        validB.setTypeface(tfBold);
        adminTV.setTypeface(tfRegular);
        adminET.setTypeface(tfRegular);

        // Pressing Done on the keyboard goes through the button's click listener, so both paths
        // end in onClick. Returning false leaves the keyboard's own Done handling in place.
        adminET.setOnEditorActionListener(new TextView.OnEditorActionListener()  {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validB.performClick();
                }
                return false;
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    private boolean codeMatches(int code, String text) {
        try {
            // Integer.decode also accepts a sign and hex or octal prefixes, so "0x1F" compares as
            // 31 and "010" as 8. Non-numeric text or a value outside int range throws, which
            // counts as no match.
            return code == Integer.decode(text);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
