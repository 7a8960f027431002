/*
 * Shows a title and an HTML-formatted body, both received as intent extras, with two icons that
 * shrink or enlarge the body text one dp per tap and an accept button that moves on to
 * MainChoiceActivity. start() writes the extras under the same keys the generated injector reads.
 * onCreate binds views and injects extras before it uses either, because both text fields and both
 * strings must be set before setText runs. The static dp/px helpers convert through the scale
 * factor from FonctionClass and are used for the text-size steps.
 */
package com.dalvovel.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.dalvovel.R;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.utils.FonctionClass;

import io.realm.Realm;

public class InformationProcedureActivity extends BaseActivity
{
    /**
     * These keys must match the literal keys in the generated extra injector, or injection throws
     * for a missing extra.
     */
    private static final String BUNDLE_IN_TITRE       = "InformationProcedureActivity_BUNDLE_IN_TITRE";
    private static final String BUNDLE_IN_TEXTE        = "InformationProcedureActivity_BUNDLE_IN_TEXTE";

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.informationsTextTV)
    TextView informationsTextTV;

    @BindView(R.id.acceptB)
    Button acceptB;

    Realm realm;
    SessionDepistage sessionDepistage;
    Depistage depistage;


    @InjectExtra(BUNDLE_IN_TITRE)
    String mTitre;

    @InjectExtra(BUNDLE_IN_TEXTE)
    String mTexte;

    /**
     * Both strings are required by the injector, so passing null for either makes the new activity
     * throw in onCreate.
     */
    public static void start(AppCompatActivity activity, String titre,String texte)
    {
        Intent intent = new Intent(activity, InformationProcedureActivity.class);
        intent.putExtra(BUNDLE_IN_TITRE, titre);
        intent.putExtra(BUNDLE_IN_TEXTE, texte);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informationprocedure);

        // Views must be bound before the typeface and text calls below, which dereference the
        // bound fields.
        ButterKnife.bind(this);

        // Fills mTitre and mTexte from the intent; it must precede the setText calls that read
        // them.
        Dart.inject(this);

        Typeface font_bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface font_regular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface font_light = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        titleTV.setTypeface(font_bold);
        informationsTextTV.setTypeface(font_regular);
        acceptB.setTypeface(font_bold);




        // initialisation
        titleTV.setText(mTitre);
        // The body is parsed as HTML, so markup tags in the extra are rendered as formatting
        // rather than shown literally.
        informationsTextTV.setText(Html.fromHtml(mTexte));



        ((ImageView)findViewById(R.id.icoFontMini)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTextSize returns pixels, so the size goes to dp, loses one and comes back to
                // pixels; with a scale factor of 2, 32 px becomes 16 dp, then 15 dp, then 30 px.
                // There is no lower bound on repeated taps.
                informationsTextTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        InformationProcedureActivity.dpToPx(InformationProcedureActivity.this,
                                pxToDp(InformationProcedureActivity.this,(int)informationsTextTV.getTextSize())-1));
            }
        });

        ((ImageView)findViewById(R.id.icoFontBig)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same round trip plus one dp; with a factor of 2, 32 px gives 16 dp, 17 dp and
                // then 34 px.
                informationsTextTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        InformationProcedureActivity.dpToPx(InformationProcedureActivity.this,
                                pxToDp(InformationProcedureActivity.this,(int)informationsTextTV.getTextSize())+1));
            }
        });
    }

    /**
     * Accepting opens the main choice screen with null arguments and finishes this one, so Back
     * does not return here.
     */
    @OnClick(R.id.acceptB)
    public void onClick(View view)
    {

        MainChoiceActivity.start(this, null,null,false);
        this.finish();

    }


    /**
     * Multiplies by the scale factor and rounds to the nearest pixel; 15 dp at a factor of 1.5
     * gives 22.5, which rounds to 23 px.
     */
    public static int dpToPx(Context context, int dp)
    {
        context.getResources();
        return Math.round(dp * FonctionClass.getPixelScaleFactor(context));
    }

    /**
     * Divides and rounds, so the round trip through dpToPx can drift by a pixel; 23 px at 1.5
     * gives 15.33, which rounds to 15 dp.
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / FonctionClass.getPixelScaleFactor(context));
    }
}
