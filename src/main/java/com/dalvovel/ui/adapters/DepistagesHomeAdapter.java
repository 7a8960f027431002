/*
 * Builds the home grid of screening tests (depistages) followed by procedures, both read from the
 * Entreprise. Positions below the depistage count are depistages, and the rest index the procedure
 * list after that count is subtracted. getItemCount adds the two sizes and counts a null list as
 * zero. A depistage cell shows its colour, icon and test-type label, and, when a current terminal
 * is set, the date of its latest session read from the default Realm. Taps report the item id with
 * kind 0 for a depistage and 1 for a procedure.
 */
package com.dalvovel.ui.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.Entreprise;
import com.dalvovel.data.database.model.Procedure;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.utils.FonctionClass;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

public class DepistagesHomeAdapter extends RecyclerView.Adapter<DepistagesHomeAdapter.DepistagesHomeHolder> {

    public AppCompatActivity activity;
    Entreprise entreprise;
    OnDepistageClickListener onDepistageClickListener;

    /**
     * The listener cb is passed to every holder and receives all cell taps.
     */
    public DepistagesHomeAdapter(AppCompatActivity activity, Entreprise entreprise, OnDepistageClickListener cb) {
        this.activity = activity;
        this.entreprise = entreprise;
        this.onDepistageClickListener = cb;
    }

    @Override
    public DepistagesHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_test, parent, false);
        return new DepistagesHomeHolder(view, activity, entreprise.getId(), onDepistageClickListener);
    }

    @Override
    public void onBindViewHolder(DepistagesHomeHolder holder, int position) {
        // Each list binds its own cells, and a null list counts as empty, as in getItemCount.
        if (entreprise.getDepistages() != null && position < entreprise.getDepistages().size()) {
            holder.bindCommentDepistage(entreprise.getDepistages().get(position));
        } else if (entreprise.getProcedures() != null) {
            // Procedures start right after the depistages: with 2 depistages, position 3 binds
            // procedure index 1.
            int depistagesCount = entreprise.getDepistages() != null ? entreprise.getDepistages().size() : 0;
            holder.bindCommentProcedure(entreprise.getProcedures().get(position-depistagesCount));
        }
    }

    @Override
    public int getItemCount() {
        // A null list adds nothing, so this count and onBindViewHolder's position split stay in
        // agreement.
        int size = 0;
        if (entreprise.getDepistages() != null) {
            size += entreprise.getDepistages().size();
        }
        if (entreprise.getProcedures() != null) {
            size += entreprise.getProcedures().size();
        }
        return size;
    }

    public interface OnDepistageClickListener {
        void OnClick(String id, int kind);   // kind : 0 => depistage   1 => procedure
    }

    /**
     * The realm, lastdep and lastdepsession fields only hold values during a bind; the Realm is
     * closed before bindCommentDepistage returns.
     */
    public  static  class DepistagesHomeHolder extends RecyclerView.ViewHolder{
        private String entrepriseId;
        private AppCompatActivity activity;
        private TextView titreDepistageTV, lastTextTV;
        private AutofitTextView testTypeTV;
        private RelativeLayout colorRL;
        private ImageView depistageIV;
        private OnDepistageClickListener listener;
        Realm realm ;
        Depistage lastdep;
        SessionDepistage lastdepsession;

        public DepistagesHomeHolder(View itemView, AppCompatActivity activity, String entrepriseId, OnDepistageClickListener listener) {
            super(itemView);
            this.entrepriseId = entrepriseId;
            this.activity = activity;
            this.listener = listener;

            // bind views
            this.titreDepistageTV = itemView.findViewById(R.id.titreDepistageTV);
            this.lastTextTV = itemView.findViewById(R.id.lastTextTV);
            this.testTypeTV = itemView.findViewById(R.id.testTypeTV);
            this.colorRL = itemView.findViewById(R.id.colorRL);
            this.depistageIV = itemView.findViewById(R.id.depistageIV);
            // Lets the test-type label shrink its text to fit the cell, which matters when it
            // holds two lines.
            AutofitHelper.create(testTypeTV);

            // set fonts
            Typeface bold = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-Bold.ttf");
            Typeface light = Typeface.createFromAsset(itemView.getContext().getAssets(), "OpenSans-LightItalic.ttf");
            titreDepistageTV.setTypeface(bold);
            lastTextTV.setTypeface(light);
            testTypeTV.setTypeface(light);
        }

        public void bindCommentDepistage(final Depistage depistage) {
            colorRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnClick(depistage.getId(), 0);
                }
            });
            // The stored colour is hex digits without the '#', which is added here;
            // Color.parseColor throws IllegalArgumentException on a value it cannot parse.
            colorRL.setBackgroundColor(Color.parseColor("#" + depistage.getCouleur_fond()));
            if (depistage.getNom() != null && depistage.getNom().length() > 0) {
                titreDepistageTV.setText(depistage.getNom());
            } else {
                titreDepistageTV.setText("");
            }

            // getIcone must not be null, since equals is called on it; only these three keys are
            // handled, and the rcf key clears the image.
            if (depistage.getIcone().equals("ico-home-btn-unique")) {
                depistageIV.setImageResource(R.drawable.ico_unique);
            } else if (depistage.getIcone().equals("ico-home-btn-rcf")) {
                depistageIV.setImageBitmap(null);
            } else if (depistage.getIcone().equals("ico-home-btn-multiple")) {
                depistageIV.setImageResource(R.drawable.ico_multiple);
            }
            // A Realm instance is opened for this bind and closed again once the last-session
            // query is done.
            realm=Realm.getDefaultInstance();
            lastdep = realm.where(Depistage.class).equalTo("id",depistage.getId()).findFirst();
            // Without a current terminal the last-test text is left as it was.
            if(AppPreferenceManager.getInstance().getCurrentTerminal()!=null) {
                try {
                    // Sessions of this depistage are sorted by ascending dateTs, so last() is the
                    // most recent; with no session the results are empty and the catch below shows
                    // "-".
                    lastdepsession = realm.where(SessionDepistage.class).equalTo("depistageId", depistage.getId()).sort("dateTs").findAll().last();
                    if (lastdepsession != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(lastdepsession.getDateTs());
                        // Prints day/month/year, then "à", then hours, a literal H and minutes
                        // with a closing dot; e.g. 14:07 prints as 14H07.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy '\u00e0' HH'H'mm.");
                        lastTextTV.setText(activity.getString(R.string.last_test) + " " + simpleDateFormat.format(cal.getTime()));
                    } else {
                        lastTextTV.setText(activity.getString(R.string.last_test) + "-");
                    }
                } catch (IndexOutOfBoundsException ex) {
                    lastTextTV.setText(activity.getString(R.string.last_test) + "-");
                }
            }
            realm.close();

            // Label rules: bactrack alone gives alcool; bactrack plus another test gives alcool, a
            // line break, then the other test's name, or drogue when that name is empty. Without
            // bactrack, the other test's name is shown if set, else drogue, which is also the
            // label when neither flag is set.
            if (depistage.isTest_bactrack()) {
                if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                    if(depistage.getDepistageAutres().getNom() != null && depistage.getDepistageAutres().getNom().length() > 0){
                        testTypeTV.setText(activity.getString(R.string.alcool) + "\n" + depistage.getDepistageAutres().getNom());
                    } else {
                        testTypeTV.setText(activity.getString(R.string.alcool) + "\n" + activity.getString(R.string.drogue));
                    }

                } else {
                    testTypeTV.setText(activity.getString(R.string.alcool));
                }
            } else {
                if (depistage.isTest_autre() && depistage.getDepistageAutres() != null) {
                    if(depistage.getDepistageAutres().getNom() != null && depistage.getDepistageAutres().getNom().length() > 0){
                        testTypeTV.setText(depistage.getDepistageAutres().getNom());
                    } else {
                        testTypeTV.setText(activity.getString(R.string.drogue));
                    }

                } else {
                    testTypeTV.setText(activity.getString(R.string.drogue));
                }
            }

            // Asks the autofit label to redraw with the new text.
            testTypeTV.invalidate();
        }

        /**
         * Procedure cells reuse the depistage layout with a fixed title, icon and background and
         * an empty last-test line; the procedure's intitule fills the type label.
         */
        public void bindCommentProcedure(final Procedure procedure) {
            FonctionClass.logDebug("bindCommentProcedure", procedure.getId());
            colorRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnClick(procedure.getId(), 1);
                }
            });
            colorRL.setBackgroundColor(FonctionClass.mGetColor(activity,R.color.bg_procedure));

            titreDepistageTV.setText(activity.getString(R.string.procedure));
            depistageIV.setImageResource(R.drawable.ico_process);
            lastTextTV.setText("");
            if (procedure.getIntitule() != null && procedure.getIntitule().length() > 0) {
                testTypeTV.setText(procedure.getIntitule());
            } else {
                testTypeTV.setText("");
            }

            testTypeTV.invalidate();
        }

    }
}
