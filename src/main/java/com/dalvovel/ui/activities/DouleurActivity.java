/*
 * Records pain per body region on a front and back body outline and stores it as one text answer
 * in Realm. Taps on touchBodyV are turned into percentage coordinates and matched against
 * hard-coded rectangles to get a drawable resource id. That id is the key in painList, the tag of
 * the overlay ImageView and the image drawn by that overlay, and the seek bar and spinner edit the
 * Pain of the selected overlay. Before another part is selected, the side is switched or the form
 * is validated, a part with a score but no evolution text blocks the action with an error dialog.
 * On open, an earlier answer for the same field is parsed back into overlays; on validation,
 * painList is written out as labelled entries, saved and returned to the caller with the field id.
 */
package com.dalvovel.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovel.R;
import com.dalvovel.data.database.factory.SessionChampReponseFactory;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.NDSpinner;

import io.realm.Realm;

import java.util.HashMap;

public class DouleurActivity extends BaseActivity {

    public static final int DOULEUR_REQUEST_CODE = 42;

    /**
     * Body-part keys for the front view. Each pair is a plain overlay drawable and its highlighted
     * _SELECT variant, and the plain resource id is the part's identity in painList, in the
     * overlay tag and in the label mapping. Each _G constant here refers to a drawable whose name
     * ends in droit or droite, and each _D constant to one ending in gauche. getServerValue and
     * getAppValue follow the constant names, not the drawable names.
     */
    public final static int FACE_AVANTBRAS_G = R.drawable.bg_face_avantbras_droit, FACE_AVANTBRAS_G_SELECT = R.drawable.bg_face_avantbras_droit_select,
            FACE_AVANTBRAS_D = R.drawable.bg_face_avantbras_gauche, FACE_AVANTBRAS_D_SELECT = R.drawable.bg_face_avantbras_gauche_select,
            FACE_BASSIN = R.drawable.bg_face_bassin, FACE_BASSIN_SELECT = R.drawable.bg_face_bassin_select,
            FACE_CHEVILLE_G = R.drawable.bg_face_cheville_droit, FACE_CHEVILLE_G_SELECT = R.drawable.bg_face_cheville_droit_select,
            FACE_CHEVILLE_D = R.drawable.bg_face_cheville_gauche, FACE_CHEVILLE_D_SELECT = R.drawable.bg_face_cheville_gauche_select,
            FACE_EPAULE_G = R.drawable.bg_face_epaule_droite, FACE_EPAULE_G_SELECT = R.drawable.bg_face_epaule_droite_select,
            FACE_EPAULE_D = R.drawable.bg_face_epaule_gauche, FACE_EPAULE_D_SELECT = R.drawable.bg_face_epaule_gauche_select,
            FACE_GENOU_G = R.drawable.bg_face_genou_droit, FACE_GENOU_G_SELECT = R.drawable.bg_face_genou_droit_select,
            FACE_GENOU_D = R.drawable.bg_face_genou_gauche, FACE_GENOU_D_SELECT = R.drawable.bg_face_genou_gauche_select,
            FACE_MAIN_G = R.drawable.bg_face_main_droite, FACE_MAIN_G_SELECT = R.drawable.bg_face_main_droite_select,
            FACE_MAIN_D = R.drawable.bg_face_main_gauche, FACE_MAIN_D_SELECT = R.drawable.bg_face_main_gauche_select,
            FACE_PIED_G = R.drawable.bg_face_pied_droit, FACE_PIED_G_SELECT = R.drawable.bg_face_pied_droit_select,
            FACE_PIED_D = R.drawable.bg_face_pied_gauche, FACE_PIED_D_SELECT = R.drawable.bg_face_pied_gauche_select,
            FACE_POIGNET_G = R.drawable.bg_face_poignet_droit, FACE_POIGNET_G_SELECT = R.drawable.bg_face_poignet_droit_select,
            FACE_POIGNET_D = R.drawable.bg_face_poignet_gauche, FACE_POIGNET_D_SELECT = R.drawable.bg_face_poignet_gauche_select,
            FACE_TETE = R.drawable.bg_face_tete, FACE_TETE_SELECT = R.drawable.bg_face_tete_select,
            FACE_TIBIA_G = R.drawable.bg_face_tibia_droit, FACE_TIBIA_G_SELECT = R.drawable.bg_face_tibia_droit_select,
            FACE_TIBIA_D = R.drawable.bg_face_tibia_gauche, FACE_TIBIA_D_SELECT = R.drawable.bg_face_tibia_gauche_select,
            FACE_TRONC = R.drawable.bg_face_tronc, FACE_TRONC_SELECT = R.drawable.bg_face_tronc_select;

    /**
     * Body-part keys for the back view, used the same way as the front ones; here the _G and _D
     * constants refer to drawables ending in gauche and droit or droite respectively. The
     * DOS_*_SELECT ids are put into selectIV by getBackBodyPart directly, without going through
     * selectBodyPart.
     */
    public final static int DOS_BASSIN = R.drawable.bg_dos_bassin, DOS_BASSIN_SELECT = R.drawable.bg_dos_bassin_select,
            DOS_COUDE_G = R.drawable.bg_dos_coude_gauche, DOS_COUDE_G_SELECT = R.drawable.bg_dos_coude_gauche_select,
            DOS_COUDE_D = R.drawable.bg_dos_coude_droit, DOS_COUDE_D_SELECT = R.drawable.bg_dos_coude_droit_select,
            DOS_CUISSE_D = R.drawable.bg_dos_cuisse_droite, DOS_CUISSE_D_SELECT = R.drawable.bg_dos_cuisse_droite_select,
            DOS_CUISSE_G = R.drawable.bg_dos_cuisse_gauche, DOS_CUISSE_G_SELECT = R.drawable.bg_dos_cuisse_gauche_select,
            DOS_DOS = R.drawable.bg_dos_dos, DOS_DOS_SELECT = R.drawable.bg_dos_dos_select,
            DOS_EPAULE_G = R.drawable.bg_dos_epaule_gauche, DOS_EPAULE_G_SELECT = R.drawable.bg_dos_epaule_gauche_select,
            DOS_EPAULE_D = R.drawable.bg_dos_epaule_droite, DOS_EPAULE_D_SELECT = R.drawable.bg_dos_epaule_droite_select,
            DOS_MAIN_D = R.drawable.bg_dos_main_droite, DOS_MAIN_D_SELECT = R.drawable.bg_dos_main_droite_select,
            DOS_MAIN_G = R.drawable.bg_dos_main_gauche, DOS_MAIN_G_SELECT = R.drawable.bg_dos_main_gauche_select,
            DOS_MOLLET_D = R.drawable.bg_dos_mollet_droit, DOS_MOLLET_D_SELECT = R.drawable.bg_dos_mollet_droit_select,
            DOS_MOLLET_G = R.drawable.bg_dos_mollet_gauche, DOS_MOLLET_G_SELECT = R.drawable.bg_dos_mollet_gauche_select,
            DOS_NUQUE = R.drawable.bg_dos_nuque, DOS_NUQUE_SELECT = R.drawable.bg_dos_nuque_select,
            DOS_POIGNET_D = R.drawable.bg_dos_poignet_droit, DOS_POIGNET_D_SELECT = R.drawable.bg_dos_poignet_droit_select,
            DOS_POIGNET_G = R.drawable.bg_dos_poignet_gauche, DOS_POIGNET_G_SELECT = R.drawable.bg_dos_poignet_gauche_select,
            DOS_TALON_G = R.drawable.bg_dos_talon_gauche, DOS_TALON_G_SELECT = R.drawable.bg_dos_talon_gauche_select,
            DOS_TALON_D = R.drawable.bg_dos_talon_droit, DOS_TALON_D_SELECT = R.drawable.bg_dos_talon_droit_select,
            DOS_TETE = R.drawable.bg_dos_tete, DOS_TETE_SELECT = R.drawable.bg_dos_tete_select;

    @BindView(R.id.mainBodyIV)
    ImageView mainBodyIV;

    /**
     * Highlight layer that receives the _SELECT drawable of the last zone hit by a tap; switchBody
     * clears it.
     */
    @BindView(R.id.selectIV)
    ImageView selectIV;

    /**
     * Tapping this miniature outline runs the switch branch of onClick; switchBody keeps it
     * showing the side that is not displayed.
     */
    @BindView(R.id.switchBodyIV)
    ImageView switchBodyIV;

    /**
     * Container for the front-side overlay ImageViews, one per front part in painList; visible
     * only while isFaceBody is true.
     */
    @BindView(R.id.faceFL)
    FrameLayout faceFL;

    /**
     * Back-side counterpart of faceFL, holding one overlay per back part in painList and visible
     * only while isFaceBody is false.
     */
    @BindView(R.id.backFL)
    FrameLayout backFL;

    /**
     * Hit area whose touch listener turns taps into zone lookups; the percentages used by the zone
     * tables are relative to this view's width and height.
     */
    @BindView(R.id.touchBodyV)
    View touchBodyV;

    /**
     * Score control: its progress is written into the selected part's Pain and drawn as a number
     * on its thumb by setThumb.
     */
    @BindView(R.id.douleurSB)
    SeekBar douleurSB;

    @BindView(R.id.douleurTV)
    TextView douleurTV;

    /**
     * Evolution picker filled from R.array.evolution; the code opens it from fieldET clicks and
     * from the error dialog's callback.
     */
    @BindView(R.id.evolutionSP)
    NDSpinner evolutionSP;

    /**
     * Evolution text of the selected part. It is filled only from the spinner or from painList,
     * and whether it is empty decides if a scored part may be left.
     */
    @BindView(R.id.fieldET)
    TextView fieldET;

    @BindView(R.id.validB)
    Button validB;

    @BindView(R.id.fieldLL)
    LinearLayout fieldLL;

    @BindView(R.id.fieldTV)
    TextView fieldTV;

    /**
     * Kept as a field because setThumb draws the score digits with this bold font on each progress
     * change.
     */
    Typeface typeBold;

    /**
     * True while the front view is shown; it decides which zone table a tap uses and which frame
     * receives new overlays. The activity starts on the front.
     */
    boolean isFaceBody = true;

    /**
     * Receives every touch on touchBodyV; with SingleTapConfirm it reports true for a completed
     * single tap.
     */
    private GestureDetector gestureDetector;

    /**
     * The tap refused because the selected part had a score but no evolution; it is reset to null
     * at the start of each touch.
     */
    MotionEvent nextMotion;

    /**
     * Keeps the information dialog to one showing per activity instance. It is also set when an
     * earlier answer is restored, so editing a saved answer skips that dialog.
     */
    boolean isDocPopupShowed = false;

    /**
     * Score and evolution per marked part, keyed by the part's drawable resource id. An entry is
     * added as soon as a part is first tapped, with score 0 and empty evolution, and only entries
     * with a positive score and non-empty evolution are serialised.
     */
    HashMap<Integer, Pain> painList;

    /**
     * Overlay being edited; its Integer tag is its painList key. Null means no part is selected,
     * and then the seek bar and spinner only update their own display.
     */
    ImageView selectedBodyPart;

    /**
     * Mutable record for one part: the seek bar listener writes painScale, and painEvolution is
     * copied from fieldET when the user leaves the part or validates.
     */
    private class Pain {
        private int painScale = 0;
        private String painEvolution;
        public Pain(int painScale, String painEvolution) {
            this.painScale = painScale;
            this.painEvolution = painEvolution;
        }

        public int getPainScale() {
            return painScale;
        }

        public void setPainScale(int painScale) {
            this.painScale = painScale;
        }

        public String getPainEvolution() {
            return painEvolution;
        }

        public void setPainEvolution(String painEvolution) {
            this.painEvolution = painEvolution;
        }
    }

    /**
     * Builds the UI and wires the tap, seek bar, spinner and text handlers. It then rebuilds
     * overlays from any answer already stored for this field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_douleur);
        // Must run right after setContentView, since every @BindView field used below is null
        // before it.
        ButterKnife.bind(this);

        //Fonts
        typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface typeRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface typeLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        //Init fonts
        validB.setTypeface(typeBold);
        fieldTV.setTypeface(typeRegular);
        fieldET.setTypeface(typeRegular);

        // Created before the listeners are registered; parts restored from a stored answer are
        // added to it further down.
        painList = new HashMap<>();

        gestureDetector = new GestureDetector(this, new SingleTapConfirm());



        // Handles all touches on the body area. On a confirmed tap it first settles the selected
        // part, then maps the tap to a zone of the visible side and selects or creates that zone's
        // overlay.
        touchBodyV.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, final MotionEvent  event) {
                nextMotion = null;
                FonctionClass.logDebug("OnTouch", "OnTouch");
                // Only a completed single tap passes; drags and lone down events leave the
                // selection unchanged.
                if (gestureDetector.onTouchEvent(event)) {

                    boolean containDouleur = false;

                    // The current part is settled before a new one is chosen, so its evolution
                    // text goes into its own Pain entry and not the next part's.
                    if (selectedBodyPart != null) {

                        // A scored part without evolution blocks the tap: containDouleur stays
                        // true so no new zone is selected, and closing the error dialog opens the
                        // spinner for the missing value.
                        if (douleurSB.getProgress() > 0 && fieldET.getText().length() == 0) {
                            containDouleur = true;
                            nextMotion = event;
                            new TextDialogListenerFragment(DouleurActivity.this, getString(R.string.error), getString(R.string.error_pain), getString(R.string.ok), new TextDialogListenerFragment.OnTextDialogDoneListener() {
                                @Override
                                public void onTextDialogDone() {
                                    evolutionSP.performClick();
                                }
                            }).show(getSupportFragmentManager(), "pain");

                        }
                        else if (douleurSB.getProgress() > 0 && fieldET.getText().length() > 0 && !isDocPopupShowed) {
                            // First time a complete part is left: store its evolution and show the
                            // one-time information dialog, then carry on below with selecting the
                            // tapped zone.
                            isDocPopupShowed = true;
                            painList.get(selectedBodyPart.getTag()).setPainEvolution(fieldET.getText().toString());
                            new TextDialogListenerFragment(DouleurActivity.this, DouleurActivity.this.getString(R.string.informations), DouleurActivity.this.getString(R.string.info_pain), DouleurActivity.this.getString(R.string.ok), null).show(DouleurActivity.this.getSupportFragmentManager(), "doc");

                        }
                        else {
                            // Covers a score of 0 and the case where the dialog was already shown;
                            // the text is stored even when empty. The lookup by tag works because
                            // the tag is the same boxed Integer that was used as the key.
                            painList.get(selectedBodyPart.getTag()).setPainEvolution(fieldET.getText().toString());

                        }
                    }
                    if (!containDouleur) {
                        // Taps are converted to percentages of touchBodyV, so the zone tables do
                        // not depend on screen size. A tap at 540 px on a 1080 px wide view gives
                        // x = 50.
                        FonctionClass.logDebug("BodyTap", "X:" + ((event.getX() / v.getWidth()) * 100) + " - Y:" + ((event.getY() / v.getHeight()) * 100));
                        if (isFaceBody) {
                            int bodyPart = getFaceBodyPart(((event.getX() / v.getWidth()) * 100), ((event.getY() / v.getHeight()) * 100));

                            // -1 means the tap hit no zone; the previous selection, score and text
                            // then stay as they were.
                            if (bodyPart != -1) {

                                // Cleared first so a new part starts with no evolution; for a
                                // known part it is refilled from painList below.
                                fieldET.setText("");
                                if (painList.containsKey(bodyPart)) {
                                    // Finds the existing overlay by its tag. selectedBodyPart is
                                    // set before setProgress, so the seek bar listener writes the
                                    // stored score back into this part and not into the previous
                                    // one.
                                    for (int i = 0; i < faceFL.getChildCount(); ++i) {
                                        View view = faceFL.getChildAt(i);
                                        if ((int)view.getTag() == bodyPart) {

                                            selectedBodyPart = (ImageView) faceFL.getChildAt(i);
                                            // The animated setProgress overload exists only from
                                            // API 24; older devices set the value without
                                            // animation.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                douleurSB.setProgress(painList.get(bodyPart).getPainScale(), true);
                                            } else {
                                                douleurSB.setProgress(painList.get(bodyPart).getPainScale());
                                            }
                                            fieldET.setText(painList.get(bodyPart).getPainEvolution());
                                            break;
                                        }
                                    }
                                }
                                else {
                                    // First tap on this zone: a wrap-content overlay centred
                                    // horizontally is added to the front frame, using the resource
                                    // id as both its image and its tag.
                                    selectedBodyPart = new ImageView(DouleurActivity.this);
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    params.gravity = Gravity.CENTER_HORIZONTAL;
                                    selectedBodyPart.setAdjustViewBounds(true);
                                    selectedBodyPart.setLayoutParams(params);
                                    selectedBodyPart.setTag(bodyPart);
                                    selectedBodyPart.setImageResource(bodyPart);
                                    faceFL.addView(selectedBodyPart);
                                    // Registered with score 0 and empty evolution. It stays in
                                    // painList even if never scored, but serialisation skips it.
                                    painList.put(bodyPart, new Pain(0, ""));
                                    // Reset after selectedBodyPart points at the new overlay, so
                                    // the listener stores 0 for it and tints it white.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        douleurSB.setProgress(0, true);
                                    } else {
                                        douleurSB.setProgress(0);
                                    }
                                }

                            }
                        }
                        else {
                            // Back view: same flow as the front branch, using getBackBodyPart and
                            // backFL.
                            int bodyPart = getBackBodyPart(((event.getX() / v.getWidth()) * 100), ((event.getY() / v.getHeight()) * 100));

                            if (bodyPart != -1) {
                                fieldET.setText("");
                                if (painList.containsKey(bodyPart)) {
                                    for (int i = 0; i < backFL.getChildCount(); ++i) {
                                        View view = backFL.getChildAt(i);
                                        if ((int)view.getTag() == bodyPart) {

                                            selectedBodyPart = (ImageView) backFL.getChildAt(i);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                douleurSB.setProgress(painList.get(bodyPart).getPainScale(), true);
                                            } else {
                                                douleurSB.setProgress(painList.get(bodyPart).getPainScale());
                                            }
                                            fieldET.setText(painList.get(bodyPart).getPainEvolution());
                                            break;
                                        }
                                    }
                                }
                                else {
                                    selectedBodyPart = new ImageView(DouleurActivity.this);
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    params.gravity = Gravity.CENTER_HORIZONTAL;
                                    selectedBodyPart.setAdjustViewBounds(true);
                                    selectedBodyPart.setLayoutParams(params);
                                    selectedBodyPart.setTag(bodyPart);
                                    selectedBodyPart.setImageResource(bodyPart);
                                    backFL.addView(selectedBodyPart);
                                    painList.put(bodyPart, new Pain(0, ""));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        douleurSB.setProgress(0, true);
                                    } else {
                                        douleurSB.setProgress(0);
                                    }
                                }

                            }
                        }
                    }
                }
                // Consumes every event, including the initial down, so the gesture detector
                // receives the whole sequence it needs to recognise a tap.
                return true;
            }
        });

        // Draws the initial thumb labelled 0 before any progress change.
        setThumb(0, douleurSB);
        douleurSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no selected part, a seek bar move only updates the thumb label.
                if (selectedBodyPart != null) {
                    // Tints the overlay with the score colour; a score of 0 gives white.
                    int color = getPainColor(progress);
                    selectedBodyPart.setColorFilter(color);
                    // The score is stored right away, so leaving the part needs no separate save
                    // of the scale.
                    painList.get(selectedBodyPart.getTag()).setPainScale(progress);
                }

                setThumb(progress, seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });





        // The same string array feeds the spinner, the text copied into fieldET and the matching
        // used when restoring a stored answer, so a changed entry may no longer match saved text.
        String[] evolutionTab = getResources().getStringArray(R.array.evolution);
        evolutionSP.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, evolutionTab));

        evolutionSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen label only while a part is selected; it reaches painList only
                // when the part is left or the form is validated.
                if (selectedBodyPart != null) {
                    fieldET.setText(getResources().getStringArray(R.array.evolution)[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (selectedBodyPart != null) {
                    fieldET.setText(getResources().getStringArray(R.array.evolution)[evolutionSP.getSelectedItemPosition()]);
                }
            }
        });

        // fieldET acts as a button: tapping it opens the spinner, but only while a part is
        // selected.
        fieldET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View item) {
                if (selectedBodyPart != null) {
                    evolutionSP.performClick();
                }
            }
        });

        fieldET.setText("");

        // Restores a saved answer. The session id and field id come from the launching Intent, and
        // the answer is searched on the last salarie of that session.
        Realm realm = Realm.getDefaultInstance();
        SessionDepistage depistageSession = realm.where(SessionDepistage.class).equalTo("id", getIntent().getStringExtra("sessionDepistageId")).findFirst();
        Salarie salarie = depistageSession.getSalaries().last();

        // champReponse is null when this field has no answer yet; the view then opens with no
        // marked parts.
        SessionChampReponse champReponse = salarie.getSessionChampReponses().where().equalTo("champId", getIntent().getStringExtra("champId")).findFirst();
        if (champReponse != null) {
            if (champReponse.getValue() != null) {
                if (champReponse.getValue().length() > 0) {

                    // Stored text is made of 'PART - score - evolution' entries joined with ' | ',
                    // as built in onClick. Splitting on the bar leaves a leading space on every
                    // part after the first and a trailing space on every part but the last.
                    String[] reponseParts = champReponse.getValue().split("\\|");

                    if (reponseParts != null) {
                        FonctionClass.logDebug("test", "text[" + reponseParts.length + "]");
                    }
                    // A stored answer counts as already acknowledged, so the information dialog is
                    // not shown during this edit.
                    isDocPopupShowed = true;

                    for (int i = 0; i < reponseParts.length; ++i) {

                        String part = reponseParts[i];

                        FonctionClass.logDebug("part", reponseParts[i]);
                        // getAppValue finds the part by substring, so the score and evolution
                        // after the label do not affect the match.
                        int bodyPart = getAppValue(reponseParts[i]);
                        String part2;

                        // Skips the part label and the ' - ' separator (3 characters) to land on
                        // the score; later parts also carry the leading space left by the split,
                        // hence 4. For a first part 'TETE --- DOS - 5 - ...', the label has 12
                        // characters, so part2 starts at index 15, the '5'.
                        if (i == 0) {
                            part2 = part.substring(getServerValue(bodyPart).length()+3);
                        }
                        else {
                            part2 = part.substring(getServerValue(bodyPart).length()+4);
                        }
                        evolutionTab = getResources().getStringArray(R.array.evolution);
                        int douleurScale;

                        // A one-digit score is followed by a space and a two-digit score is not.
                        // For '5 - ...' the second character is a space and the score is 5; for
                        // '10 - ...' it is '0' and the score is 10.
                        if (part2.substring(1, 2).equals(" ")) {
                            douleurScale = Integer.valueOf(part2.substring(0, 1));
                        }
                        else {
                            douleurScale = Integer.valueOf(part2.substring(0, 2));
                        }

                        FonctionClass.logDebug("part2", part2);
                        String douleurEvolution = "";
                        // The evolution is the first array entry contained in the rest of the
                        // text; if none matches, it stays empty.
                        for (int j = 0; j < evolutionTab.length; ++j) {
                            if (part2.contains(evolutionTab[j])) {
                                FonctionClass.logDebug("part3", "contains " + evolutionTab[j]);
                                douleurEvolution = evolutionTab[j];
                                break;
                            }
                        }

                        // If a part appears twice in the stored text, the later entry replaces the
                        // earlier one in painList.
                        Pain pain = new Pain(douleurScale, douleurEvolution);
                        painList.put(bodyPart, pain);
                        // Parts not in the front list, including -1, are treated as back parts.
                        if (isBodyPartFromFace(bodyPart)) {
                            selectedBodyPart = new ImageView(DouleurActivity.this);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            selectedBodyPart.setAdjustViewBounds(true);
                            selectedBodyPart.setLayoutParams(params);
                            selectedBodyPart.setTag(bodyPart);
                            selectedBodyPart.setImageResource(bodyPart);
                            faceFL.addView(selectedBodyPart);
                            selectedBodyPart.setColorFilter(getPainColor(douleurScale));
                        }
                        else {
                            // Keeps the back frame hidden, since the activity opens on the front
                            // view.
                            backFL.setVisibility(View.INVISIBLE);
                            selectedBodyPart = new ImageView(DouleurActivity.this);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.gravity = Gravity.CENTER_HORIZONTAL;
                            selectedBodyPart.setAdjustViewBounds(true);
                            selectedBodyPart.setLayoutParams(params);
                            selectedBodyPart.setTag(bodyPart);
                            selectedBodyPart.setImageResource(bodyPart);
                            backFL.addView(selectedBodyPart);
                            selectedBodyPart.setColorFilter(getPainColor(douleurScale));
                        }
                        // Cleared so no part is selected when the screen opens and a first seek
                        // bar move does not change a restored part.
                        selectedBodyPart = null;
                    }

                }
            }
        }
        // Closed once the stored answer has been copied into painList and the overlays.
        realm.close();

    }

    /**
     * Maps a score to its tint: 1 to 10 use the douleur1 to douleur10 colour resources, while 0
     * and any other value give white.
     */
    private int getPainColor(int douleurScale) {
        switch (douleurScale) {
            case 0:
                return Color.WHITE;
            case 1:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur1);
            case 2:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur2);
            case 3:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur3);
            case 4:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur4);
            case 5:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur5);
            case 6:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur6);
            case 7:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur7);
            case 8:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur8);
            case 9:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur9);
            case 10:
                return FonctionClass.mGetColor(DouleurActivity.this,R.color.douleur10);
            default:
                return Color.WHITE;
        }
    }

    /**
     * Rebuilds the seek bar thumb as a bitmap showing the current score. The thumb layer drawable
     * is rasterised into a 30 dp square, and the number is drawn on top in bold white text.
     */
    private void setThumb(int progress, SeekBar seekBar) {
        // Both sizes are converted from dp, so the thumb and its text keep the same physical size
        // across screen densities.
        int length = FonctionClass.dpToPx(DouleurActivity.this, 30);
        int fontSize = FonctionClass.dpToPx(DouleurActivity.this, 14);

        //On récupère le drawable qui contient notre cercle avec du texte
        LayerDrawable layerDrawable = ((LayerDrawable) FonctionClass.mGetDrawable(this, R.drawable.thumb));
        //On crée un bitmap pour pouvoir dessiner texte sur notre Drawable
        Bitmap thumbBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888);
        // Bounds must be set before draw; without them the layer drawable has no area to paint
        // into the bitmap.
        layerDrawable.setBounds(0, 0, length, length);
        layerDrawable.draw(new Canvas(thumbBitmap));

        //On créé notre label avec la taille souhaité
        Paint progressThumbPaint = new Paint();
        progressThumbPaint.setStyle(Paint.Style.FILL);
        progressThumbPaint.setColor(Color.WHITE);
        progressThumbPaint.setTextSize(fontSize);
        progressThumbPaint.setTextAlign(Paint.Align.CENTER);

        // Uses the bold font loaded in onCreate, so this method must not run before typeBold is
        // set.
        progressThumbPaint.setTypeface(typeBold);

        // Vertical centring follows: ascent is negative, so subtracting half of descent plus
        // ascent moves the baseline down. With ascent -30 and descent 8 on a 90 px bitmap, yPos =
        // 45 + 11 = 56.
        Canvas canvas = new Canvas(thumbBitmap);
        // On centre le label
        int yPos = (int) ((canvas.getHeight() / 2) - ((progressThumbPaint.descent() + progressThumbPaint.ascent()) / 2)) ;

        // On dessine le texte
        canvas.drawText("" + progress, thumbBitmap.getWidth() / 2, yPos, progressThumbPaint);
        //On applique notre bitmap en tant que thumb
        seekBar.setThumb(new BitmapDrawable(getResources(), thumbBitmap));
        // Requests a redraw so the new thumb bitmap appears at once.
        seekBar.invalidate();
    }

    /**
     * Shared click handler for the side switch and the validate button; both run the same check on
     * the selected part before acting.
     */
    @OnClick({R.id.switchBodyIV, R.id.validB})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchBodyIV:
                // If a part is selected, it is settled before switching, the same way a tap on
                // another zone settles it.
                if (selectedBodyPart != null) {

                    // A scored part without evolution blocks the switch; the dialog's callback
                    // opens the spinner.
                    if (douleurSB.getProgress() > 0 && fieldET.getText().length() == 0) {
                        new TextDialogListenerFragment(this, getString(R.string.error), getString(R.string.error_pain), getString(R.string.ok), new TextDialogListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onTextDialogDone() {
                                evolutionSP.performClick();
                            }
                        }).show(getSupportFragmentManager(), "pain");

                    }
                    else if (douleurSB.getProgress() > 0 && fieldET.getText().length() > 0 && !isDocPopupShowed) {
                        // First complete part: show the one-time information dialog, store the
                        // evolution and switch at once, without waiting for the dialog to close.
                        isDocPopupShowed = true;
                        new TextDialogListenerFragment(this, getString(R.string.informations), getString(R.string.info_pain), getString(R.string.ok), null).show(getSupportFragmentManager(), "doc");
                        painList.get(selectedBodyPart.getTag()).setPainEvolution(fieldET.getText().toString());
                        switchBody();
                    }
                    else {
                        // Score 0 or dialog already shown: store whatever text is present and
                        // switch.
                        painList.get(selectedBodyPart.getTag()).setPainEvolution(fieldET.getText().toString());
                        switchBody();
                    }


                }
                else {
                    // No selected part, so there is nothing to settle and the side switches
                    // directly.
                    switchBody();
                }
                break;
            case R.id.validB:
                // Validation with a selected part: the same three-way check as above, then
                // painList is serialised, saved and returned to the caller.
                if (selectedBodyPart != null) {
                    if (douleurSB.getProgress() > 0 && fieldET.getText().length() == 0) {
                        new TextDialogListenerFragment(this, getString(R.string.error), getString(R.string.error_pain), getString(R.string.ok), new TextDialogListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onTextDialogDone() {
                                evolutionSP.performClick();
                            }
                        }).show(getSupportFragmentManager(), "pain");

                    }
                    else if (douleurSB.getProgress() > 0 && fieldET.getText().length() > 0 && !isDocPopupShowed) {
                        // First complete part: saving waits in the dialog's callback, so the
                        // screen closes only after the user confirms the information dialog.
                        isDocPopupShowed = true;
                        new TextDialogListenerFragment(this, getString(R.string.informations), getString(R.string.info_pain), getString(R.string.ok), new TextDialogListenerFragment.OnTextDialogDoneListener() {
                            @Override
                            public void onTextDialogDone() {
                                // The selected part's evolution is copied only when it has a
                                // score, since a part with score 0 is not serialised.
                                if (douleurSB.getProgress() > 0 && fieldET.getText().length() > 0) {
                                    painList.get(selectedBodyPart.getTag()).setPainEvolution(fieldET.getText().toString());
                                }

                                Realm realm = Realm.getDefaultInstance();
                                SessionDepistage depistageSession = realm.where(SessionDepistage.class).equalTo("id", getIntent().getStringExtra("sessionDepistageId")).findFirst();



                                String text = "";
                                boolean havepainList = false;
                                // Serialises each part whose score is positive and whose evolution
                                // is non-empty as 'PART - score - evolution', joining entries with
                                // ' | '. Entries follow HashMap iteration order, not selection
                                // order, and getAppValue turns each PART label back into a key
                                // when the screen is reopened.
                                for (int i = 0; i < painList.size(); ++i) {
                                    Pain pain = painList.get(painList.keySet().toArray()[i]);
                                    if (pain.getPainScale() > 0 && pain.getPainEvolution().length() > 0) {
                                        if (text.length() > 0) {
                                            text += " | " + getServerValue(((int)(painList.keySet().toArray()[i]))) + " - " + pain.getPainScale() + " - " + pain.getPainEvolution();
                                        }
                                        else {
                                            text += getServerValue(((int)(painList.keySet().toArray()[i]))) + " - " + pain.getPainScale() + " - " + pain.getPainEvolution();
                                        }

                                        havepainList = true;
                                    }

                                }

                                if (havepainList) {
                                    // Starts a transaction only if none is open on this Realm
                                    // instance; it is committed below.
                                    if (!realm.isInTransaction()) {
                                        realm.beginTransaction();
                                    }

                                    // Creates a new answer object for the field and attaches it to
                                    // the last salarie of the session.
                                    SessionChampReponse reponse = SessionChampReponseFactory.createNew(realm, text, getIntent().getStringExtra("champId"));
                                    Salarie salarie = depistageSession.getSalaries().last();
                                    salarie.getSessionChampReponses().add(reponse);
                                    realm.insertOrUpdate(depistageSession);
                                    realm.commitTransaction();
                                    // Returns the serialised text and the field id to the caller
                                    // with RESULT_OK.
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("pain", text);
                                    intentResult.putExtra("champId", getIntent().getStringExtra("champId"));
                                    setResult(RESULT_OK, intentResult);
                                    finish();
                                }
                                else {
                                    // No complete part: nothing is written to Realm, but RESULT_OK
                                    // is still returned, with an empty text.
                                    Intent intentResult = new Intent();
                                    intentResult.putExtra("pain", text);
                                    intentResult.putExtra("champId", getIntent().getStringExtra("champId"));
                                    setResult(RESULT_OK, intentResult);
                                    finish();
                                }
                                // finish() only schedules the activity to close, so this close
                                // still runs.
                                realm.close();

                            }
                        }).show(getSupportFragmentManager(), "doc");
                    }
                    else {
                        // Same save as in the dialog callback, done at once here because the score
                        // is 0 or the information dialog was already shown.
                        if (douleurSB.getProgress() > 0 && fieldET.getText().length() > 0) {
                            painList.get(selectedBodyPart.getTag()).setPainEvolution(fieldET.getText().toString());
                        }

                        Realm realm = Realm.getDefaultInstance();
                        SessionDepistage depistageSession = realm.where(SessionDepistage.class).equalTo("id", getIntent().getStringExtra("sessionDepistageId")).findFirst();


                        String text = "";
                        boolean havepainList = false;
                        for (int i = 0; i < painList.size(); ++i) {
                            Pain pain = painList.get(painList.keySet().toArray()[i]);
                            if (pain.getPainScale() > 0 && pain.getPainEvolution().length() > 0) {
                                if (text.length() > 0) {
                                    text += " | " + getServerValue(((int)(painList.keySet().toArray()[i]))) + " - " + pain.getPainScale() + " - " + pain.getPainEvolution();
                                }
                                else {
                                    text += getServerValue(((int)(painList.keySet().toArray()[i]))) + " - " + pain.getPainScale() + " - " + pain.getPainEvolution();
                                }
                                havepainList = true;
                            }

                        }

                        if (havepainList) {
                            if (!realm.isInTransaction()) {
                                realm.beginTransaction();
                            }

                            // This path saves through createNewOrUpdate with the session. The
                            // other two validation paths call createNew and add the result to the
                            // last salarie themselves.
                            SessionChampReponseFactory.createNewOrUpdate(realm, text, getIntent().getStringExtra("champId"), depistageSession);
                            realm.insertOrUpdate(depistageSession);
                            realm.commitTransaction();
                            Intent intentResult = new Intent();
                            intentResult.putExtra("pain", text);
                            intentResult.putExtra("champId", getIntent().getStringExtra("champId"));
                            setResult(RESULT_OK, intentResult);
                            finish();
                        }
                        else {
                            // As in the dialog path, an answer with no complete part returns
                            // RESULT_OK with empty text and writes nothing.
                            Intent intentResult = new Intent();
                            intentResult.putExtra("pain", text);
                            intentResult.putExtra("champId", getIntent().getStringExtra("champId"));
                            setResult(RESULT_OK, intentResult);
                            finish();
                        }
                        realm.close();

                    }

                }
                else {

                    // No selected part: validation acts only if at least one part was ever tapped.
                    // With an empty painList the click has no effect and the screen stays open.
                    if (painList.size() > 0) {

                        Realm realm = Realm.getDefaultInstance();
                        SessionDepistage depistageSession = realm.where(SessionDepistage.class).equalTo("id", getIntent().getStringExtra("sessionDepistageId")).findFirst();


                        String text = "";
                        boolean havepainList = false;
                        for (int i = 0; i < painList.size(); ++i) {
                            Pain pain = painList.get(painList.keySet().toArray()[i]);
                            if (pain.getPainScale() > 0 && pain.getPainEvolution().length() > 0) {
                                if (text.length() > 0) {
                                    text += " | " + getServerValue(((int)(painList.keySet().toArray()[i]))) + " - " + pain.getPainScale() + " - " + pain.getPainEvolution();
                                }
                                else {
                                    text += getServerValue(((int)(painList.keySet().toArray()[i]))) + " - " + pain.getPainScale() + " - " + pain.getPainEvolution();
                                }

                                havepainList = true;
                            }

                        }

                        if (havepainList) {
                            if (!realm.isInTransaction()) {
                                realm.beginTransaction();
                            }

                            // Same save as the dialog path: a new answer object is added to the
                            // last salarie before the session is written.
                            SessionChampReponse reponse = SessionChampReponseFactory.createNew(realm, text, getIntent().getStringExtra("champId"));
                            Salarie salarie = depistageSession.getSalaries().last();
                            salarie.getSessionChampReponses().add(reponse);
                            realm.insertOrUpdate(depistageSession);
                            realm.commitTransaction();
                            Intent intentResult = new Intent();
                            intentResult.putExtra("pain", text);
                            intentResult.putExtra("champId", getIntent().getStringExtra("champId"));
                            setResult(RESULT_OK, intentResult);
                            finish();
                        }
                        else {
                            Intent intentResult = new Intent();
                            intentResult.putExtra("pain", text);
                            intentResult.putExtra("champId", getIntent().getStringExtra("champId"));
                            setResult(RESULT_OK, intentResult);
                            finish();
                        }
                        realm.close();

                    }
                }
                break;
        }


    }

    /**
     * Shows the other side of the body. The selection and text are cleared before the seek bar is
     * reset, so the listener sees no selected part and the previous part keeps its score.
     */
    void switchBody() {
        fieldET.setText("");
        selectedBodyPart = null;

        douleurSB.setProgress(0);

        if (isFaceBody) {
            mainBodyIV.setImageResource(R.drawable.bg_dos_contours);
            switchBodyIV.setImageResource(R.drawable.bg_face_contours);
            isFaceBody = false;
            // Removes the highlight of the last zone; overlays already added stay in their frame
            // and reappear when that side is shown again.
            selectIV.setImageBitmap(null);
            backFL.setVisibility(View.VISIBLE);
            faceFL.setVisibility(View.INVISIBLE);
        }
        else {
            mainBodyIV.setImageResource(R.drawable.bg_face_contours);
            switchBodyIV.setImageResource(R.drawable.bg_dos_contours);
            isFaceBody = true;
            selectIV.setImageBitmap(null);
            backFL.setVisibility(View.INVISIBLE);
            faceFL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a tap, in percent of the view, to a back zone and puts that zone's highlight into
     * selectIV. Rectangles are tested in order with strict bounds, so the first match wins and a
     * point on a shared edge can match none. For example, x = 40.49 and y = 25 misses both
     * shoulders and the middle back and returns -1.
     */
    int getBackBodyPart(float x, float y) {

        /* TETE */
        if (x > 33.12 && x < 59.27 && y > 0 && y < 13.4) {
            selectIV.setImageResource(DOS_TETE_SELECT);
            return DOS_TETE;
        }
        /* NUQUE */
        else if (x > 33.79 && x < 56.58 && y > 13.39 && y < 19.64) {
            selectIV.setImageResource(DOS_NUQUE_SELECT);
            return DOS_NUQUE;
        }
        /* EPAULE GAUCHE */
        else if (x > 12.34 && x < 40.49 && y > 19.64 && y < 33.33) {
            selectIV.setImageResource(DOS_EPAULE_G_SELECT);
            return DOS_EPAULE_G;
        }
        /* EPAULE DROITE */
        else if (x > 49.21 && x < 76.70 && y > 19.64 && y < 32.44) {
            selectIV.setImageResource(DOS_EPAULE_D_SELECT);
            return DOS_EPAULE_D;
        }
        /* DOS (milieu) */
        else if (x > 40.49 && x < 49.21 && y > 21.72 && y < 33.33) {
            selectIV.setImageResource(DOS_DOS_SELECT);
            return DOS_DOS;
        }
        /* DOS (bas) */
        else if (x > 27.08 && x < 63.96 && y > 33.33 && y < 48.80) {
            // Second rectangle for the back, covering a wider band below the shoulders; it returns
            // the same key and highlight as the middle strip.
            selectIV.setImageResource(DOS_DOS_SELECT);
            return DOS_DOS;
        }
        /* COUDE GAUCHE */
        else if (x > 9.65 && x < 27.08 && y > 33.33 && y < 46.13) {
            selectIV.setImageResource(DOS_COUDE_G_SELECT);
            return DOS_COUDE_G;
        }
        /* COUDE DROITE */
        else if (x > 63.96 && x < 82.73 && y > 32.44 && y < 45.83) {
            selectIV.setImageResource(DOS_COUDE_D_SELECT);
            return DOS_COUDE_D;
        }

        /* POIGNET GAUCHE */
        else if (x > 8.98 && x < 15.68 && y > 46.13 && y < 52.08) {
            selectIV.setImageResource(DOS_POIGNET_G_SELECT);
            return DOS_POIGNET_G;
        }

        /* POIGNET DROIT */
        else if (x > 69.99 && x < 84.74 && y > 45.83 && y < 52.08) {
            selectIV.setImageResource(DOS_POIGNET_D_SELECT);
            return DOS_POIGNET_D;
        }

        /* MAIN GAUCHE */
        else if (x > 6.3 && x < 23.73 && y > 52.08 && y < 63.99) {
            selectIV.setImageResource(DOS_MAIN_G_SELECT);
            return DOS_MAIN_G;
        }

        /* MAIN DROITE */
        else if (x > 74.02 && x < 87.42 && y > 52.08 && y < 61.61) {
            selectIV.setImageResource(DOS_MAIN_D_SELECT);
            return DOS_MAIN_D;
        }
        /* BASSIN */
        else if (x > 23.73 && x < 68.65 && y > 48.81 && y < 62.80) {
            selectIV.setImageResource(DOS_BASSIN_SELECT);
            return DOS_BASSIN;
        }
        /* CUISSE GAUCHE */
        else if (x > 23.73 && x < 44.52 && y > 62.80 && y < 81.55) {
            selectIV.setImageResource(DOS_CUISSE_G_SELECT);
            return DOS_CUISSE_G;
        }
        /* CUISSE DROITE */
        else if (x > 47.87 && x < 72.00 && y > 62.80 && y < 81.85) {
            selectIV.setImageResource(DOS_CUISSE_D_SELECT);
            return DOS_CUISSE_D;
        }
        /* MOLLET GAUCHE */
        else if (x > 23.73 && x < 41.83 && y > 81.55 && y < 93.75) {
            selectIV.setImageResource(DOS_MOLLET_G_SELECT);
            return DOS_MOLLET_G;
        }
        /* MOLLET DROIT */
        else if (x > 55.91 && x < 76.70 && y > 82.44 && y < 93.75) {
            selectIV.setImageResource(DOS_MOLLET_D_SELECT);
            return DOS_MOLLET_D;
        }
        /* TALON GAUCHE */
        else if (x > 25.74 && x < 40.49 && y > 93.75 && y < 100) {
            selectIV.setImageResource(DOS_TALON_G_SELECT);
            return DOS_TALON_G;
        }
        /* TALON DROITE */
        else if (x > 63.29 && x < 78.04 && y > 93.45 && y < 100) {
            selectIV.setImageResource(DOS_TALON_D_SELECT);
            return DOS_TALON_D;
        }
        else {
            // A miss leaves selectIV unchanged, and the caller keeps its current selection.
            return -1;
        }

    }

    /**
     * Front counterpart of getBackBodyPart, tested from the feet upward, with the highlight set
     * through selectBodyPart. The right ankle and the trunk are each covered by more than one
     * rectangle. Overlapping ranges resolve to the first match: x = 31.105, y = 95 fits both the
     * left foot and left ankle rectangles and returns FACE_PIED_G.
     */
    int getFaceBodyPart(float x, float y) {
        /* PIED GAUCHE */
        if (x > 12.34 && x < 31.11 && y > 90.77 && y < 100) {
            selectBodyPart(FACE_PIED_G);
            return FACE_PIED_G;
        }
        /* CHEVILLE GAUCHE */
        else if (x > 31.1 && x < 45.86 && y > 88.99 && y < 96.73) {
            selectBodyPart(FACE_CHEVILLE_G);
            return FACE_CHEVILLE_G;
        }
        /* TIBIA GAUCHE */
        else if (x > 29.77 && x < 48.54 && y > 77.08 && y < 88.99) {
            selectBodyPart(FACE_TIBIA_G);
            return FACE_TIBIA_G;
        }
        /* GENOU GAUCHE */
        else if (x > 28.43 && x < 48.54 && y > 65.78 && y < 77.38) {
            selectBodyPart(FACE_GENOU_G);
            return FACE_GENOU_G;
        }
        /* PIED DROITE */
        else if (x > 77.69 && x < 96.81 && y > 93.75 && y < 100) {
            selectBodyPart(FACE_PIED_D);
            return FACE_PIED_D;
        }
        /* CHEVILLE DROITE*/
        else if (x > 65.97 && x < 78.71 && y > 88.69 && y < 93.75) {
            selectBodyPart(FACE_CHEVILLE_D);
            return FACE_CHEVILLE_D;
        }
        else if (x > 65.97 && x < 74.69 && y > 93.75 && y < 96.43) {
            // Extra rectangle below the first ankle rectangle, returning the same key.
            selectBodyPart(FACE_CHEVILLE_D);
            return FACE_CHEVILLE_D;
        }
        /* TIBIA DROITE */
        else if (x > 56.58 && x < 77.37 && y > 76.78 && y < 88.69) {
            selectBodyPart(FACE_TIBIA_D);
            return FACE_TIBIA_D;
        }
        /* GENOU DROITE */
        else if (x > 53.23 && x < 74.01 && y > 65.77 && y < 76.79) {
            selectBodyPart(FACE_GENOU_D);
            return FACE_GENOU_D;
        }
        /* BASSIN */
        else if (x > 26.42 && x < 67.31 && y > 45.24 && y < 65.77) {
            selectBodyPart(FACE_BASSIN);
            return FACE_BASSIN;
        }
        /* MAIN GAUCHE */
        else if (x > 0 && x < 20.38 && y > 50.00 && y < 61.31) {
            selectBodyPart(FACE_MAIN_G);
            return FACE_MAIN_G;
        }
        /* MAIN DROITE */
        else if (x > 67.31 && x < 88.09 && y > 50.59 && y < 62.20) {
            selectBodyPart(FACE_MAIN_D);
            return FACE_MAIN_D;
        }
        /* POIGNET GAUCHE */
        else if (x > 4.29 && x < 21.72 && y > 44.05 && y < 50.00) {
            selectBodyPart(FACE_POIGNET_G);
            return FACE_POIGNET_G;
        }
        /* POIGNET DROITE */
        else if (x > 67.31 && x < 79.38 && y > 44.05 && y < 50.59) {
            selectBodyPart(FACE_POIGNET_D);
            return FACE_POIGNET_D;
        }
        /* AVANT BRAS GAUCHE */
        else if (x > 5.63 && x < 27.75 && y > 33.63 && y < 44.04) {
            selectBodyPart(FACE_AVANTBRAS_G);
            return FACE_AVANTBRAS_G;
        }
        /* AVANT BRAS DROITE */
        else if (x > 62.62 && x < 78.71 && y > 33.03 && y < 44.04) {
            selectBodyPart(FACE_AVANTBRAS_D);
            return FACE_AVANTBRAS_D;
        }
        /* TETE */
        else if (x > 32.45 && x < 65.30 && y > 0 && y < 14.58) {
            selectBodyPart(FACE_TETE);
            return FACE_TETE;
        }
        /* EPAULE GAUCHE */
        else if (x > 13.00 && x < 41.16 && y > 18.45 && y < 33.63) {
            selectBodyPart(FACE_EPAULE_G);
            return FACE_EPAULE_G;
        }
        /* EPAULE DROITE */
        else if (x > 49.88 && x < 76.70 && y > 19.05 && y < 33.04) {
            selectBodyPart(FACE_EPAULE_D);
            return FACE_EPAULE_D;
        }
        /* TRONC */
        else if (x > 29.10 && x < 62.62 && y > 33.63 && y < 45.24) {
            selectBodyPart(FACE_TRONC);
            return FACE_TRONC;
        }
        else if (x > 41.16 && x < 49.88 && y > 18.45 && y < 32.63) {
            // Two further trunk rectangles follow: a strip between the shoulders and a band under
            // the head.
            selectBodyPart(FACE_TRONC);
            return FACE_TRONC;
        }
        else if (x > 32.45 && x < 60.61 && y > 14.58 && y < 18.45) {
            selectBodyPart(FACE_TRONC);
            return FACE_TRONC;
        }
        else {
            // A miss does not call selectBodyPart, so the previous highlight stays visible.
            return -1;
        }

    }

    /**
     * Shows the highlighted variant of a front part in selectIV; a value with no case, such as a
     * back constant, leaves selectIV unchanged.
     */
    void selectBodyPart(int part) {
        //Select bodypart in switch
        switch (part) {
            case FACE_AVANTBRAS_D:
                selectIV.setImageResource(FACE_AVANTBRAS_D_SELECT);
                break;
            case FACE_AVANTBRAS_G:
                selectIV.setImageResource(FACE_AVANTBRAS_G_SELECT);
                break;
            case FACE_BASSIN:
                selectIV.setImageResource(FACE_BASSIN_SELECT);
                break;
            case FACE_CHEVILLE_D:
                selectIV.setImageResource(FACE_CHEVILLE_D_SELECT);
                break;
            case FACE_CHEVILLE_G:
                selectIV.setImageResource(FACE_CHEVILLE_G_SELECT);
                break;
            case FACE_EPAULE_D:
                selectIV.setImageResource(FACE_EPAULE_D_SELECT);
                break;
            case FACE_EPAULE_G:
                selectIV.setImageResource(FACE_EPAULE_G_SELECT);
                break;
            case FACE_GENOU_D:
                selectIV.setImageResource(FACE_GENOU_D_SELECT);
                break;
            case FACE_GENOU_G:
                selectIV.setImageResource(FACE_GENOU_G_SELECT);
                break;
            case FACE_MAIN_D:
                selectIV.setImageResource(FACE_MAIN_D_SELECT);
                break;
            case FACE_MAIN_G:
                selectIV.setImageResource(FACE_MAIN_G_SELECT);
                break;
            case FACE_PIED_D:
                selectIV.setImageResource(FACE_PIED_D_SELECT);
                break;
            case FACE_PIED_G:
                selectIV.setImageResource(FACE_PIED_G_SELECT);
                break;
            case FACE_POIGNET_D:
                selectIV.setImageResource(FACE_POIGNET_D_SELECT);
                break;
            case FACE_POIGNET_G:
                selectIV.setImageResource(FACE_POIGNET_G_SELECT);
                break;
            case FACE_TETE:
                selectIV.setImageResource(FACE_TETE_SELECT);
                break;
            case FACE_TIBIA_D:
                selectIV.setImageResource(FACE_TIBIA_D_SELECT);
                break;
            case FACE_TIBIA_G:
                selectIV.setImageResource(FACE_TIBIA_G_SELECT);
                break;
            case FACE_TRONC:
                selectIV.setImageResource(FACE_TRONC_SELECT);
                break;
        }
    }

    /**
     * Turns a stored entry back into a key: returns the constant whose label is contained in the
     * text, or -1. Labels must match getServerValue character for character, and the first
     * contained label in this order wins.
     */
    int getAppValue(String serverValue) {
        if (serverValue.contains("TETE --- DOS")) {
            return DOS_TETE;
        }
        else if (serverValue.contains("NUQUE --- DOS")) {
            return DOS_NUQUE;
        }
        else if (serverValue.contains("EPAULE --- GAUCHE --- DOS")) {
            return DOS_EPAULE_G;
        }
        else if (serverValue.contains("EPAULE --- DROITE --- DOS")) {
            return DOS_EPAULE_D;
        }
        else if (serverValue.contains("DOS --- DOS")) {
            return DOS_DOS;
        }
        else if (serverValue.contains("COUDE --- GAUCHE --- DOS")) {
            return DOS_COUDE_G;
        }
        else if (serverValue.contains("COUDE --- DROITE --- DOS")) {
            return DOS_COUDE_D;
        }
        else if (serverValue.contains("POIGNET --- GAUCHE --- DOS")) {
            return DOS_POIGNET_G;
        }
        else if (serverValue.contains("POIGNET --- DROITE  --- DOS")) {
            // This label has two spaces before its last separator, the same as getServerValue
            // writes for this part.
            return DOS_POIGNET_D;
        }
        else if (serverValue.contains("MAIN --- GAUCHE --- DOS")) {
            return DOS_MAIN_G;
        }
        else if (serverValue.contains("MAIN --- DROITE  --- DOS")) {
            // Also written with two spaces, matching getServerValue for this part.
            return DOS_MAIN_D;
        }
        else if (serverValue.contains("BASSIN --- DOS")) {
            return DOS_BASSIN;
        }
        else if (serverValue.contains("CUISSE --- GAUCHE --- DOS")) {
            return DOS_CUISSE_G;
        }
        else if (serverValue.contains("CUISSE --- DROITE --- DOS")) {
            return DOS_CUISSE_D;
        }
        else if (serverValue.contains("MOLLET --- GAUCHE --- DOS")) {
            return DOS_MOLLET_G;
        }
        else if (serverValue.contains("MOLLET --- DROITE --- DOS")) {
            return DOS_MOLLET_D;
        }
        else if (serverValue.contains("TALON --- GAUCHE --- DOS")) {
            return DOS_TALON_G;
        }
        else if (serverValue.contains("TALON --- DROITE --- DOS")) {
            return DOS_TALON_D;
        }
        else if (serverValue.contains("PIED --- DROITE --- FACE")) {
            return FACE_PIED_D;
        }
        else if (serverValue.contains("PIED --- GAUCHE --- FACE")) {
            return FACE_PIED_G;
        }
        else if (serverValue.contains("CHEVILLE --- DROITE --- FACE")) {
            return FACE_CHEVILLE_D;
        }
        else if (serverValue.contains("CHEVILLE --- GAUCHE --- FACE")) {
            return FACE_CHEVILLE_G;
        }
        else if (serverValue.contains("TIBIA --- DROITE --- FACE")) {
            return FACE_TIBIA_D;
        }
        else if (serverValue.contains("TIBIA --- GAUCHE --- FACE")) {
            return FACE_TIBIA_G;
        }
        else if (serverValue.contains("GENOU --- DROITE --- FACE")) {
            return FACE_GENOU_D;
        }
        else if (serverValue.contains("GENOU --- GAUCHE --- FACE")) {
            return FACE_GENOU_G;
        }
        else if (serverValue.contains("BASSIN --- FACE")) {
            return FACE_BASSIN;
        }
        else if (serverValue.contains("MAIN --- DROITE --- FACE")) {
            return FACE_MAIN_D;
        }
        else if (serverValue.contains("MAIN --- GAUCHE --- FACE")) {
            return FACE_MAIN_G;
        }
        else if (serverValue.contains("POIGNET --- DROITE --- FACE")) {
            return FACE_POIGNET_D;
        }
        else if (serverValue.contains("POIGNET --- GAUCHE --- FACE")) {
            return FACE_POIGNET_G;
        }
        else if (serverValue.contains("AVANT BRAS --- DROITE --- FACE")) {
            return FACE_AVANTBRAS_D;
        }
        else if (serverValue.contains("AVANT BRAS --- GAUCHE --- FACE")) {
            return FACE_AVANTBRAS_G;
        }
        else if (serverValue.contains("TRONC --- FACE")) {
            return FACE_TRONC;
        }
        else if (serverValue.contains("TETE --- FACE")) {
            return FACE_TETE;
        }
        else if (serverValue.contains("EPAULE --- DROITE --- FACE")) {
            return FACE_EPAULE_D;
        }
        else if (serverValue.contains("EPAULE --- GAUCHE --- FACE")) {
            return FACE_EPAULE_G;
        }

        // With -1, getServerValue returns an empty label, so the restore offset then skips only
        // the separator.
        return -1;
    }

    /**
     * Sorts restored parts by side so each overlay goes into faceFL or backFL; every value not
     * listed here counts as a back part.
     */
    private boolean isBodyPartFromFace(int bodypart) {
        return bodypart == FACE_PIED_D ||
                bodypart == FACE_PIED_G ||
                bodypart == FACE_CHEVILLE_D ||
                bodypart == FACE_CHEVILLE_G ||
                bodypart == FACE_TIBIA_D ||
                bodypart == FACE_TIBIA_G ||
                bodypart == FACE_GENOU_D ||
                bodypart == FACE_GENOU_G ||
                bodypart == FACE_BASSIN ||
                bodypart == FACE_MAIN_D ||
                bodypart == FACE_MAIN_G ||
                bodypart == FACE_POIGNET_D ||
                bodypart == FACE_POIGNET_G ||
                bodypart == FACE_AVANTBRAS_D ||
                bodypart == FACE_AVANTBRAS_G ||
                bodypart == FACE_TRONC ||
                bodypart == FACE_TETE ||
                bodypart == FACE_EPAULE_D ||
                bodypart == FACE_EPAULE_G;
    }


    /**
     * Converts a part key into the label written into the stored answer: part name, then side for
     * paired parts, then DOS or FACE. The label's length also sets where the score starts when
     * onCreate parses a stored entry.
     */
    String getServerValue(int bodypart) {
        if (bodypart == DOS_TETE) {
            return "TETE --- DOS";
        }
        else if (bodypart == DOS_NUQUE) {
            return "NUQUE --- DOS";
        }
        else if (bodypart == DOS_EPAULE_G) {
            return "EPAULE --- GAUCHE --- DOS";
        }
        else if (bodypart == DOS_EPAULE_D) {
            return "EPAULE --- DROITE --- DOS";
        }
        else if (bodypart == DOS_DOS) {
            return "DOS --- DOS";
        }
        else if (bodypart == DOS_COUDE_G) {
            return "COUDE --- GAUCHE --- DOS";
        }
        else if (bodypart == DOS_COUDE_D) {
            return "COUDE --- DROITE --- DOS";
        }
        else if (bodypart == DOS_POIGNET_G) {
            return "POIGNET --- GAUCHE --- DOS";
        }
        else if (bodypart == DOS_POIGNET_D) {
            // Two spaces before the last separator; getAppValue looks for the same spacing.
            return "POIGNET --- DROITE  --- DOS";
        }
        else if (bodypart == DOS_MAIN_G) {
            return "MAIN --- GAUCHE --- DOS";
        }
        else if (bodypart == DOS_MAIN_D) {
            return "MAIN --- DROITE  --- DOS";
        }
        else if (bodypart == DOS_BASSIN) {
            return "BASSIN --- DOS";
        }
        else if (bodypart == DOS_CUISSE_G) {
            return "CUISSE --- GAUCHE --- DOS";
        }
        else if (bodypart == DOS_CUISSE_D) {
            return "CUISSE --- DROITE --- DOS";
        }
        else if (bodypart == DOS_MOLLET_G) {
            return "MOLLET --- GAUCHE --- DOS";
        }
        else if (bodypart == DOS_MOLLET_D) {
            return "MOLLET --- DROITE --- DOS";
        }
        else if (bodypart == DOS_TALON_G) {
            return "TALON --- GAUCHE --- DOS";
        }
        else if (bodypart == DOS_TALON_D) {
            return "TALON --- DROITE --- DOS";
        }
        else if (bodypart == FACE_PIED_D) {
            return "PIED --- DROITE --- FACE";
        }
        else if (bodypart == FACE_PIED_G) {
            return "PIED --- GAUCHE --- FACE";
        }
        else if (bodypart == FACE_CHEVILLE_D) {
            return "CHEVILLE --- DROITE --- FACE";
        }
        else if (bodypart == FACE_CHEVILLE_G) {
            return "CHEVILLE --- GAUCHE --- FACE";
        }
        else if (bodypart == FACE_TIBIA_D) {
            return "TIBIA --- DROITE --- FACE";
        }
        else if (bodypart == FACE_TIBIA_G) {
            return "TIBIA --- GAUCHE --- FACE";
        }
        else if (bodypart == FACE_GENOU_D) {
            return "GENOU --- DROITE --- FACE";
        }
        else if (bodypart == FACE_GENOU_G) {
            return "GENOU --- GAUCHE --- FACE";
        }
        else if (bodypart == FACE_BASSIN) {
            return "BASSIN --- FACE";
        }
        else if (bodypart == FACE_MAIN_D) {
            return "MAIN --- DROITE --- FACE";
        }
        else if (bodypart == FACE_MAIN_G) {
            return "MAIN --- GAUCHE --- FACE";
        }
        else if (bodypart == FACE_POIGNET_D) {
            return "POIGNET --- DROITE --- FACE";
        }
        else if (bodypart == FACE_POIGNET_G) {
            return "POIGNET --- GAUCHE --- FACE";
        }
        else if (bodypart == FACE_AVANTBRAS_D) {
            return "AVANT BRAS --- DROITE --- FACE";
        }
        else if (bodypart == FACE_AVANTBRAS_G) {
            return "AVANT BRAS --- GAUCHE --- FACE";
        }
        else if (bodypart == FACE_TRONC) {
            return "TRONC --- FACE";
        }
        else if (bodypart == FACE_TETE) {
            return "TETE --- FACE";
        }
        else if (bodypart == FACE_EPAULE_D) {
            return "EPAULE --- DROITE --- FACE";
        }
        else if (bodypart == FACE_EPAULE_G) {
            return "EPAULE --- GAUCHE --- FACE";
        }

        // Unknown keys, including -1, give an empty label.
        return "";
    }



    /**
     * Gesture listener that reports a finger lifted after a single tap, which is the only case the
     * touch listener acts on.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

}
