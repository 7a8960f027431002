/*
 * Shows a finished test of one employee, as stored in the default Realm. onCreate looks up the
 * Salarie by the id from the intent, then its SessionDepistage. It fills three views: a block with
 * the name and alcohol result, a text with the test time, location, session fields and custom
 * answers, and the test photo. The Realm opened in onCreate stays open while the screen lives and
 * is closed in onDestroy.
 */
package com.dalvovel.ui.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovel.R;
import com.dalvovel.application.SessionHelper;
import com.dalvovel.data.database.model.Champs;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.utils.ExifUtil;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Recap of one tested employee, opened from a row of HistoryActivity with the extra "salarieId"
 * (the local Salarie id). It shows what RecapActivity showed for that person, read-only, with the
 * time of the test instead of the time the screen opens.
 */
public class RecapHistoryActivity extends BaseActivity {

    private static final String EXTRA_SALARIE_ID = "salarieId";

    String mSalarieId;
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recap_history);
        mSalarieId = getIntent().getStringExtra(EXTRA_SALARIE_ID);

        TextView employeTV = findViewById(R.id.employeTV);
        TextView recapTV = findViewById(R.id.recapTV);
        ImageView employeIV = findViewById(R.id.employeIV);
        employeTV.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf"));
        recapTV.setTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf"));

        realm = Realm.getDefaultInstance();
        // A Salarie with this id, and a SessionDepistage for it, must exist: both query results
        // are used without a null check.
        Salarie salarie = realm.where(Salarie.class).equalTo("id", mSalarieId).findFirst();
        SessionDepistage sessionDepistage = realm.where(SessionDepistage.class)
                .equalTo("id", salarie.getSessionDepistageId())
                .findFirst();

        StringBuilder mainText = new StringBuilder();
        // A name that is empty, or that contains "null" in any letter case, is left out of the
        // block.
        if (salarie.getFullName() != null && salarie.getFullName().length() > 0
                && !salarie.getFullName().toLowerCase().contains("null")) {
            mainText.append(salarie.getFullName()).append("\n\n");
        }
        if (salarie.getResultat() != null && salarie.getResultat().getValeur_alcool() != null) {
            // A comma decimal is read as a point, so "0,25" gives 0.25. Text that is not a number
            // makes Float.valueOf throw.
            float result = Float.valueOf(salarie.getResultat().getValeur_alcool().replace(",", "."));
            mainText.append(getString(R.string.texte_recap_TAUX) + "\n");
            // At or below the terminal's current threshold the measured value is shown, for
            // example 0.10 against 0.25 gives "0.10 MG/L". Above it, only the positive label is
            // shown.
            if (result <= SessionHelper.getCurrentMinSeuilAlcoholTerminal(realm)) {
                mainText.append(salarie.getResultat().getValeur_alcool().replace(",", ".")).append(" MG/L\n\n");
            } else {
                mainText.append(getString(R.string.positif).toUpperCase()).append("\n\n");
            }
        }
        mainText.append(getString(R.string.texte_recap_autres_donnees).toUpperCase());
        // The whole block is uppercased. The span then covers as many trailing characters as the
        // label has, so only the label is drawn at 80% size.
        Spannable spannable = new SpannableStringBuilder(mainText.toString().toUpperCase());
        spannable.setSpan(new RelativeSizeSpan(.8f),
                spannable.length() - getString(R.string.texte_recap_autres_donnees).length(),
                spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        employeTV.setText(spannable);

        Calendar date = Calendar.getInstance();
        // The session date is in epoch milliseconds and is formatted in the default locale.
        date.setTimeInMillis(salarie.getSessionDate());
        // The label is quoted in the pattern so its letters are not read as date fields. The
        // result is "HH:mm <label> dd MMMM yyyy.".
        SimpleDateFormat sdfl = new SimpleDateFormat("HH:mm '" + getString(R.string.texte_recap_le) + "' dd MMMM yyyy.");
        StringBuilder builder = new StringBuilder(getString(R.string.texte_recap_testdate))
                .append(" ").append(sdfl.format(date.getTime())).append("\n ");
        // When present, the location is shown as latitude;longitude.
        if (sessionDepistage.getLieu() != null) {
            builder.append(getString(R.string.texte_recap_lieu)).append(" : ")
                    .append(sessionDepistage.getLieu().getLat()).append(";")
                    .append(sessionDepistage.getLieu().getLng()).append(".\n");
        }
        appendLine(builder, R.string.texte_recap_responsabletest, sessionDepistage.getResponsable_test());
        appendLine(builder, R.string.texte_recap_responsablesite, sessionDepistage.getResponsable_site());
        appendLine(builder, R.string.texte_recap_depistage_alcool, sessionDepistage.getDespitage_alcool());
        appendLine(builder, R.string.drogue, sessionDepistage.getDespitage_drogue());
        // Each answer is labelled with the text of its Champs. An answer whose Champs is not in
        // Realm is skipped.
        for (SessionChampReponse reponse : salarie.getSessionChampReponses()) {
            Champs champs = realm.where(Champs.class).equalTo("id", reponse.getChampId()).findFirst();
            if (champs != null) {
                builder.append(champs.getTexte()).append(" : ").append(reponse.getValue()).append("\n");
            }
        }
        recapTV.setText(builder.toString());

        // The alcohol test photo wins over the other photo. With neither, the image view keeps
        // what the layout gives it.
        if (salarie.getImageDepistageBactrack() != null) {
            employeIV.setImageBitmap(ExifUtil.decodeBitmapWithRotation(salarie.getImageDepistageBactrack()));
        } else if (salarie.getImageDepistageAutre() != null) {
            employeIV.setImageBitmap(ExifUtil.decodeBitmapWithRotation(salarie.getImageDepistageAutre()));
        }
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate stopped before the Realm was opened.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Adds "label : value." on its own line, and nothing when the value is null or empty.
     */
    private void appendLine(StringBuilder builder, int label, String value) {
        if (value != null && value.length() > 0) {
            builder.append(getString(label)).append(" : ").append(value).append(".\n");
        }
    }
}
