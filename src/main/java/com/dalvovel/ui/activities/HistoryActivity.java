/*
 * Lists the current terminal's company employees whose test is done, sorted by session date, and
 * lets the user search the list, open one record, email a JSON export and send unsaved sessions to
 * SaveSessionService. A search is passed through AppPreferenceManager: pressing done stores the
 * text and restarts the activity, and onCreate hands it to the adapter and then clears it. Realm
 * is opened in onCreate and closed in onDestroy. A broadcast receiver, registered between onResume
 * and onPause, refreshes the list and hides the progress overlay when the service reports
 * completion.
 */
package com.dalvovel.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvovel.R;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Entreprise;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.data.database.model.Terminal;
import com.dalvovel.ui.adapters.HistoryDepistagesAdapter;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.utils.FonctionClass;
import com.dalvovel.utils.GenericFileProvider;
import com.dalvovel.utils.SaveSessionService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity show the history of the test, click on a line will show the details of the session
 * depistage
 */
public class HistoryActivity extends BaseActivity {
    @BindView(R.id.syncTV)
    TextView syncTV;
    @BindView(R.id.saveDepistageTV)
    TextView saveDepistageTV;
    @BindView(R.id.progressSyncTV)
    TextView progressSyncTV;
    @BindView(R.id.syncIV)
    ImageView syncIV;
    @BindView(R.id.historyTV)
    TextView historyTV;
    @BindView(R.id.dateHeureTitleTV)
    TextView dateHeureTitleTV;
    @BindView(R.id.tauxTitleTV)
    TextView tauxTitleTV;
    @BindView(R.id.searchBarHistoryET)
    EditText searchBarHistoryET;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressFL)
    FrameLayout progressFL;
    /**
     * goal is the number of session ids sent to the service. The overlay hides on the service's
     * broadcast, which it sends once at the end of its run.
     */
    HistoryDepistagesAdapter adapter;
    Realm realm;
    RealmResults<Entreprise> ents;
    RealmResults<Salarie> salaries;
    Terminal terminal;
    int goal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface typeface_regular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface typeface_light = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        historyTV.setTypeface(typeface);
        dateHeureTitleTV.setTypeface(typeface);
        tauxTitleTV.setTypeface(typeface);
        syncTV.setTypeface(typeface);
        progressSyncTV.setTypeface(typeface);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        searchBarHistoryET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action applies the search. The text is stored, then the activity
                // finishes and relaunches with its own intent, so onCreate rebuilds the adapter
                // with the query. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppPreferenceManager.getInstance().setCurrentSearch(searchBarHistoryET.getText().toString());
                    finish();
                    startActivity(getIntent());
                }
                return false;
            }
        });
        realm = Realm.getDefaultInstance();
        String currentSearch = AppPreferenceManager.getInstance().getCurrentSearch();
        String id_terminal = AppPreferenceManager.getInstance().getCurrentTerminal();
        // If there is no terminal id, no matching terminal or no company, the adapter is never
        // created and the list stays empty; the stored search is not cleared in that case.
        if (id_terminal != null) {
            terminal = realm.where(Terminal.class).equalTo("id", id_terminal).findFirst();
            if (terminal != null && terminal.getEntreprise() != null) {
                ents = realm.where(Entreprise.class).equalTo("id", terminal.getEntreprise().getId()).findAll();
                // ents.first() needs at least one company row with this id; an empty result makes
                // it throw.
                Entreprise ent = ents.first();
                salaries = realm.where(Salarie.class).equalTo("entrepriseId", terminal.getEntreprise().getId()).equalTo("isTestDone", true).sort("sessionDate").findAll();
                // The adapter receives the row click listener, the positive-history threshold, the
                // pending search and the company's retention period. A click passes the row's id
                // on to RecapHistoryActivity under the "salarieId" extra.
                adapter = new HistoryDepistagesAdapter(this, salaries, Float.valueOf(terminal.getSeuil_historique_positif()), new HistoryDepistagesAdapter.OnDepistageClickListener() {
                    @Override
                    public void OnClick(String id) {
                        FonctionClass.logDebug("onClick", id);
                        Intent intent = new Intent(HistoryActivity.this, RecapHistoryActivity.class);
                        intent.putExtra("salarieId", id);
                        startActivity(intent);
                    }
                }, currentSearch, ent.getDuree_conservation());
                recyclerView.setAdapter(adapter);
                // The stored search is cleared after the adapter has received it, so a search such
                // as "DUP" affects only the restarted screen and a later plain launch starts
                // unfiltered.
                if (currentSearch != null) {
                    AppPreferenceManager.getInstance().setCurrentSearch(null);
                }
            }
        }
    }

    @OnClick(R.id.btnSearchBar)
    public void onClickSearchBtn() {
        // This only reveals the field; the query takes effect when done is pressed in the editor.
        searchBarHistoryET.setVisibility(View.VISIBLE);
    }


    /**
     * The result is an empty string when no employee list is available.
     */
    private String generateContentJson() {
        // The terminal, ents and salaries fields are re-read with the same queries as onCreate, so
        // the export reflects current data. If the lookup fails, salaries keeps whatever onCreate
        // loaded, and stays null if onCreate found nothing, which gives an empty string.
        String content = "";

        String id_terminal = AppPreferenceManager.getInstance().getCurrentTerminal();
        if (id_terminal != null) {
            terminal = realm.where(Terminal.class).equalTo("id", id_terminal).findFirst();
            if (terminal != null && terminal.getEntreprise() != null) {
                ents = realm.where(Entreprise.class).equalTo("id", terminal.getEntreprise().getId()).findAll();
                Entreprise ent = ents.first();
                salaries = realm.where(Salarie.class).equalTo("entrepriseId", terminal.getEntreprise().getId()).equalTo("isTestDone", true).sort("sessionDate").findAll();
            }
        }
        if (salaries != null) {
            // copyFromRealm detaches the objects so Gson serializes plain field values rather than
            // Realm-managed instances.
            List<Salarie> list = realm.copyFromRealm(salaries);
            content = new Gson().toJson(list);
        }
        return content;
    }

    //share a file exportation to email
    @OnClick(R.id.btnShareHistory)
    public void onClickShareBtn() {

        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"data@exportdesk.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Depistix // Export base de données depuis l'application");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Voici un export de la base de données depuis l'application Depistix Android.");

        //insert all data in the content
        String content = generateContentJson();

        // FileWriter without an append flag truncates, so each share replaces the previous
        // export.json in the app's external files directory. A write failure abandons the share
        // with no message to the user.
        File export = new File(this.getApplicationContext().getExternalFilesDir(null), "export.json");
        try (FileWriter fileWriter = new FileWriter(export)) {
            fileWriter.append(content);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // A FileProvider content URI lets the receiving mail app read the file. The authority
        // string has to match the provider's declared authority.
        Uri uri = GenericFileProvider.getUriForFile(this.getApplicationContext(), "com.dalvovel.file_provider_authority", export);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The type set earlier as text/plain is replaced with message/rfc822, the usual email
        // type, so the chooser favours mail apps.
        emailIntent.setType("message/rfc822");
        try {
            startActivity(Intent.createChooser(emailIntent, "Envoyer l'email avec..."));
        } catch (ActivityNotFoundException ex) {
            // This toast is shown only when no app at all can handle the send intent.
            Toast.makeText(this, "Pas de clients mail installés.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.syncIV)
    public void onClick() {
        // terminal is set only when onCreate found it, so without a terminal or company the sync
        // button does nothing.
        if (terminal == null || terminal.getEntreprise() == null) {
            return;
        }
        // The query selects this company's sessions that are finished but not yet saved.
        RealmResults<SessionDepistage> sessions = realm.where(SessionDepistage.class).equalTo("entrepriseId", terminal.getEntreprise().getId()).equalTo("isSaved", false).equalTo("isTestDone", true).findAll();
        // Connectivity is checked before the pending sessions, so when offline the internet error
        // appears even if nothing is waiting to sync.
        if (!FonctionClass.isNetworkAvailable(this)) {

            TextDialogListenerFragment frag = new TextDialogListenerFragment(this, getString(R.string.error), getString(R.string.error_internet), getString(R.string.ok), null);
            frag.show(getSupportFragmentManager(), "text");
            return;
        }

        if (sessions == null || sessions.size() <= 0) {
            TextDialogListenerFragment frag = new TextDialogListenerFragment(this, getString(R.string.information), getString(R.string.already_sync), getString(R.string.ok), null);
            frag.show(getSupportFragmentManager(), "text");
            return;
        }
        // Only the session ids go into the intent, as a string list under "sessions".
        ArrayList<String> sessionArray = new ArrayList<>();
        for (int i = 0; i < sessions.size(); i++) {
            sessionArray.add(sessions.get(i).getId());
        }
        goal = sessions.size();
        Intent myService = new Intent(this, SaveSessionService.class);
        myService.putStringArrayListExtra("sessions", sessionArray);
        startService(myService);

        // goal picks the wording: for example, 3 pending sessions give the plural history text,
        // and 1 gives the singular one.
        if (goal > 1) {
            saveDepistageTV.setText(R.string.save_depistage_history);
        } else {
            saveDepistageTV.setText(R.string.save_depistage);
        }
        // The overlay is shown right after the service starts; only the receiver hides it.
        progressFL.setVisibility(View.VISIBLE);

    }

    private BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the string the service broadcasts exactly, and it must match
            // the filter registered in onResume.
            if (intent.getAction() != null && intent.getAction().equals("SaveSessionServive")) {
                // Once the service reports completion, the list is re-queried and the rows
                // redrawn, because the sync may have changed the records the adapter displays.
                salaries =  realm.where(Salarie.class).equalTo("entrepriseId", terminal.getEntreprise().getId()).equalTo("isTestDone", true).sort("sessionDate").findAll();
                adapter.notifyDataSetChanged();
                progressFL.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the activity is in the foreground, so a completion
        // broadcast sent while paused is not received and the overlay stays visible.
        registerReceiver(activityReceiver, new IntentFilter("SaveSessionServive"));
    }

    @Override
    protected void onPause() {
        // This unregisters the receiver registered in onResume, so registration stays balanced
        // across each pause and resume.
        unregisterReceiver(activityReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closing Realm ends the live results used by the adapter, so nothing may query or display
        // them after this.
        realm.close();
        super.onDestroy();
    }


}
