/*
 * Signs a terminal in to the server through the /Terminals/connectTerminal endpoint, either
 * automatically at startup with the credentials of the terminal saved in Realm, or manually from
 * the login form. A successful response upserts the Terminal into Realm, stores its id in
 * preferences and its access token on the REST adapter, and starts a background download of
 * employee face images. The isLogging flag is shared by the form button, the keyboard action and
 * autologin so that at most one request is in flight. Manual login continues to MainChoiceActivity
 * only once coarse location permission is granted. Autologin continues there whatever the outcome.
 */
package com.dalvovel.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.telderen.application.ContentDownloadManager;
import com.telderen.rx.subscriber.EmptyErrorLoggerConsumer;
import com.telderen.utils.FileUtils;
import com.dalvovel.R;
import com.dalvovel.application.AppApplication;
import com.dalvovel.application.AppPreferenceManager;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.data.database.model.Logs;
import com.dalvovel.data.database.model.Terminal;
import com.dalvovel.ui.fragments.TextDialogListenerFragment;
import com.dalvovel.utils.FonctionClass;
import com.strongloop.android.remoting.adapters.Adapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class LoginActivity extends BaseActivity
{

    /**
     * Request code for the location permission request; onRequestPermissionsResult matches on it.
     */
    final int PERMISSION_ALL = 1;

    // UI references.
    private EditText mEmailView;
    private EditText mPasswordView;
    private View mProgressView;

    /**
     * Opened in onCreate and used by both request callbacks and by the face-model subscriber.
     */
    Realm realm;

    /**
     * Set before a request starts and cleared when its callback finishes; it gates new login
     * attempts from the button and the keyboard.
     */
    boolean isLogging=false;

    public static void start(AppCompatActivity activity)
    {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Set up the login form.
        mEmailView = (EditText) findViewById(R.id.emailET);
        mPasswordView = (EditText) findViewById(R.id.passwordET);

        // Must be opened before the stored-terminal lookup below.
        realm = Realm.getDefaultInstance();

        Typeface font_bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        Typeface font_regular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        Typeface font_light = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");


        ((TextView)findViewById(R.id.loginTV)).setTypeface(font_bold);
        mEmailView.setTypeface(font_bold);
        mPasswordView.setTypeface(font_bold);

        ((TextView)findViewById(R.id.login2TV)).setTypeface(font_regular);
        ((TextView)findViewById(R.id.passwordTV)).setTypeface(font_regular);
        ((Button)findViewById(R.id.validB)).setTypeface(font_bold);


        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
            {
                // Only the Done action triggers login, and only when no attempt is running;
                // returning false leaves other actions to default handling.
                if (id == EditorInfo.IME_ACTION_DONE && !isLogging)
                {
                    isLogging=true;
                    login();
                    return true;
                }
                return false;
            }
        });


        // A stored terminal id from an earlier successful login allows a silent login with that
        // terminal's saved credentials.
        String terminalId=AppPreferenceManager.getInstance().getCurrentTerminal();
        if(terminalId!=null)
        {
            Terminal currentTerminal = realm.where(Terminal.class).equalTo("id", terminalId).findFirst();
            if(currentTerminal!=null && !isLogging)
            {
                isLogging=true;
                autologin(currentTerminal);
            }

        }
        // The splash image stays visible only while autologin runs; otherwise the form is
        // revealed.
        if(!isLogging)findViewById(R.id.splashIV).setVisibility(View.GONE);

        Button validB = (Button) findViewById(R.id.validB);
        mProgressView = findViewById(R.id.login_progress);

        validB.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Ignores clicks while a login request is already running.
                if(!isLogging)
                {
                    isLogging=true;
                    login();
                }
            }
        });


    }

    /**
     * Sends the typed login and password; every callback path clears isLogging so the user can try
     * again.
     */
    private void login()
    {
        ((TextView)findViewById(R.id.TVProgressBar)).setText("Chargement...");
        findViewById(R.id.progressFL).setVisibility(View.VISIBLE);


        Map<String, Object> map = new HashMap<>();
        map.put("login", mEmailView.getText().toString());
        map.put("password", mPasswordView.getText().toString());

        // The response must carry a "terminal" object and an "accessToken" string; otherwise it is
        // treated as an error body.
        FonctionClass.loopbackRequest(((AppApplication) getApplication()).getmRestAdapter(), "/Terminals/connectTerminal","connectTerminal","POST", map, new Adapter.Callback()
        {
            @Override
            public void onSuccess(String response) {
                findViewById(R.id.progressFL).setVisibility(View.GONE);
                FonctionClass.logDebug("connectTerminal","response:" + response);



                try
                {
                    // Joins a transaction left open elsewhere instead of nesting, which Realm does
                    // not allow.
                    if(!realm.isInTransaction()) realm.beginTransaction();
                    // Upserts by the terminal's primary key; a missing "terminal" key throws
                    // JSONException before anything is committed, and the catch below cancels it.
                    Terminal terminal=realm.createOrUpdateObjectFromJson(Terminal.class,new JSONObject(response).getJSONObject("terminal"));

                    // créer un log
                    Logs log=realm.createObject(Logs.class);
                    // The log entry is written in the same transaction as the terminal, so both
                    // commit or neither does.
                    log.setLog("manual login "+mEmailView.getText().toString(),false, Calendar.getInstance().getTimeInMillis());
                    realm.insertOrUpdate(log);
                    realm.commitTransaction();

                    // Face models download in the background, and the terminal id is saved so the
                    // next launch can autologin.
                    if(terminal!=null)
                    {
                        // récupérer les modèles de visage des employés de l'entreprise pour ce terminal
                        loadEmployesModelFiles(terminal);
                        AppPreferenceManager.getInstance().setCurrentTerminal(terminal.getId());
                    }

                    ((AppApplication)getApplication()).getmRestAdapter().setAccessToken(new JSONObject(response).getString("accessToken"));

                    // Without coarse location the flow pauses here and resumes in
                    // onRequestPermissionsResult.
                    if (ActivityCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(LoginActivity.this,
                                new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                                PERMISSION_ALL);
                    } else {
                        FonctionClass.setLocaleFromPrefOrDefault();
                        MainChoiceActivity.start(LoginActivity.this, null, null, false);
                        LoginActivity.this.finish();
                    }




                }
                catch (JSONException e)
                {
                    // the transaction may already be committed when the access token is missing
                    if(realm.isInTransaction()) realm.cancelTransaction();
                    e.printStackTrace();
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        // A body that parses as JSON but lacks an "error" key shows nothing.
                        if(jsonObject.has("error") && jsonObject.getString("error")!=null)
                        {
                            TextDialogListenerFragment dialogFragmentConfirm=new TextDialogListenerFragment(LoginActivity.this,getString(R.string.error),jsonObject.getString("error"),getString(R.string.ok),null);
                            dialogFragmentConfirm.show(getSupportFragmentManager(), "error");
                        }
                    } catch (JSONException e1)
                    {
                        e1.printStackTrace();
                        // Reached only when the response is not JSON at all, so a generic
                        // connection error is shown.
                        TextDialogListenerFragment dialogFragmentConfirm=new TextDialogListenerFragment(LoginActivity.this,getString(R.string.error),getString(R.string.error_connection),getString(R.string.ok),null);
                        dialogFragmentConfirm.show(getSupportFragmentManager(), "error");
                    }

                } catch (IllegalArgumentException e)
                {
                    // These handlers cancel the open transaction so the terminal and log changes
                    // are discarded.
                    realm.cancelTransaction();
                    e.printStackTrace();
                }
                catch (RealmException e)
                {
                    realm.cancelTransaction();
                    e.printStackTrace();
                }

                // Cleared after every outcome of a successful HTTP call, including errors in the
                // body.
                isLogging=false;
            }

            @Override
            public void onError(Throwable t) {
                findViewById(R.id.progressFL).setVisibility(View.GONE);
                FonctionClass.logError("connectTerminal","response:" + t.getMessage());
                isLogging=false;

                // A transport failure, unlike a bad body, always shows the generic connection
                // error.
                TextDialogListenerFragment dialogFragmentConfirm=new TextDialogListenerFragment(LoginActivity.this,getString(R.string.error),getString(R.string.error_connection),getString(R.string.ok),null);
                dialogFragmentConfirm.show(getSupportFragmentManager(), "error");
            }
        });
    }

    /**
     * Uses the login and password stored on the Terminal record, logs the attempt, and then moves
     * on to the main screen whether or not the server accepts it.
     */
    private void autologin(Terminal terminal)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("login", terminal.getLogin());
        map.put("password", terminal.getPassword());

        // créer un log
        if(!realm.isInTransaction()) realm.beginTransaction();
        Logs log=realm.createObject(Logs.class);
        log.setLog("auto login "+terminal.getLogin(),false, Calendar.getInstance().getTimeInMillis());
        realm.insertOrUpdate(log);
        realm.commitTransaction();

        FonctionClass.loopbackRequest(((AppApplication) getApplication()).getmRestAdapter(), "/Terminals/connectTerminal","connectTerminal","POST", map, new Adapter.Callback()
        {
            @Override
            public void onSuccess(String response) {
                FonctionClass.logDebug("connectTerminalauto","response:" + response);
                try
                {
                    if(!realm.isInTransaction()) realm.beginTransaction();
                    // Unlike manual login, no log is created in this transaction because one was
                    // written before the request.
                    Terminal terminal=realm.createOrUpdateObjectFromJson(Terminal.class,new JSONObject(response).getJSONObject("terminal"));
                    realm.commitTransaction();

                    if(terminal!=null)
                    {
                        loadEmployesModelFiles(terminal);
                        AppPreferenceManager.getInstance().setCurrentTerminal(terminal.getId());
                    }

                    ((AppApplication)getApplication()).getmRestAdapter().setAccessToken(new JSONObject(response).getString("accessToken"));


                } catch (IllegalArgumentException e)
                {
                    realm.cancelTransaction();
                    e.printStackTrace();
                }
                catch (RealmException e)
                {
                    realm.cancelTransaction();
                    e.printStackTrace();
                } catch (JSONException e)
                {
                    // the transaction may already be committed when the access token is missing
                    if(realm.isInTransaction()) realm.cancelTransaction();
                    e.printStackTrace();
                    try
                    {
                        JSONObject jsonObject = new JSONObject(response);
                        if(jsonObject.has("error") && jsonObject.getString("error")!=null)
                        {
                            TextDialogListenerFragment dialogFragmentConfirm=new TextDialogListenerFragment(LoginActivity.this,getString(R.string.error),jsonObject.getString("error"),getString(R.string.ok),null);
                            dialogFragmentConfirm.show(getSupportFragmentManager(), "error");
                        }
                    } catch (JSONException e1)
                    {
                        e1.printStackTrace();
                    }

                }
                // All catch branches fall through to here, so a rejected autologin still opens the
                // main screen.
                FonctionClass.setLocaleFromPrefOrDefault();
                MainChoiceActivity.start(LoginActivity.this, null,null,false);
                LoginActivity.this.finish();
                isLogging=false;
            }

            // Network failure also proceeds to the main screen and keeps the stored terminal id
            // for the next launch.
            @Override
            public void onError(Throwable t) {
                FonctionClass.logError("connectTerminalautoerr","response:" + t.getMessage());
                isLogging=false;
                FonctionClass.setLocaleFromPrefOrDefault();
                MainChoiceActivity.start(LoginActivity.this, null,null,false);
                LoginActivity.this.finish();
            }
        });
    }

    /**
     * Handles the location request made by manual login; a grant continues to the main screen and
     * a refusal closes this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case PERMISSION_ALL:
            {
                // if request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // The first result is checked because only one permission is requested.
                    FonctionClass.setLocaleFromPrefOrDefault();
                    MainChoiceActivity.start(LoginActivity.this, null, null, false);
                    LoginActivity.this.finish();

                } else
                {
                    // permission refusée : fermeture de l'écran
                    finish();
                }
                // Other request codes are passed to the superclass only.
                return;
            }
        }
    }


    /**
     * Builds a grayscale image file for each employee of the terminal's company under the
     * employe_faces folder, then records the file paths on the Realm employees. Download and image
     * work run on an I/O thread, and the Realm writes run on the main thread.
     */
    private void loadEmployesModelFiles(Terminal terminal)
    {
        File baseSystemFile = FileUtils.getBaseSystemFile(getApplicationContext(), FileUtils.BaseSystemFileDirectoryType.PUBLIC);
        File employesDir=new File(baseSystemFile, "employe_faces");
        // Creates the folder and any missing parents; an existing folder is left as is.
        employesDir.mkdirs();

        // copyFromRealm gives unmanaged copies that can be read on the I/O thread; Realm objects
        // are tied to the thread that loaded them.
        Flowable.fromIterable(realm.copyFromRealm(terminal.getEntreprise().getEmployes()))
                .subscribeOn(Schedulers.io())
                .filter(employe -> resolveInDirectory(employesDir, employe.getPhoto_path()) != null)
                .map(employe -> {

                    // Employees with a null or escaping photo path were already removed by the
                    // filter above.
                    String faceModelLocalFilePath=null;

                    // An existing model file is reused, so it is only downloaded again after the
                    // file is deleted.
                    if(employe.getFaceModelLocalFilePath()!=null && new File(employe.getFaceModelLocalFilePath()).exists()) faceModelLocalFilePath=employe.getFaceModelLocalFilePath();
                    else {

                        Bitmap bmp;
                        try {
                            // The photo is fetched from the remote photo service using the
                            // employee's photo path.
                            bmp = BitmapFactory.decodeStream(ContentDownloadManager.getInstance().downloadFileContent("https://photos-api.example:444/api/containerPhotos/photos/download/" + employe.getPhoto_path()));
                        } catch (IOException e) {
                            // RxJava 2 does not allow null items, so an empty string marks a
                            // failed download and keeps the stream going.
                            return "";
                        }
                        if (bmp == null) return "";


                        // Makes a mutable ARGB_8888 copy, the pixel format bitmapToMat accepts.
                        bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
                        org.opencv.android.OpenCVLoader.initDebug();
                        Mat src = new Mat();
                        org.opencv.android.Utils.bitmapToMat(bmp, src);
                        // Scales every photo to 480 wide by 640 high, whatever its original size
                        // or aspect ratio.
                        Imgproc.resize(src, src, new org.opencv.core.Size(480, 640));


                        // conversion en niveaux de gris, 1 canal 8 bits
                        Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2GRAY);
                        // After conversion the image has one 8-bit channel.
                        src.convertTo(src,  CvType.CV_8UC1);

                       // Cannot be null here because the filter already resolved this same path.
                       File bitmapFile = resolveInDirectory(employesDir, employe.getPhoto_path());

                        faceModelLocalFilePath = bitmapFile.getAbsolutePath();
                        // The file is named after the photo path inside the employe_faces folder,
                        // and the format is chosen from its extension.
                        Imgcodecs.imwrite(bitmapFile.getPath(), src);
                    }
                    // The returned paths are discarded by toCompletable; only completion matters.
                    return faceModelLocalFilePath;
                })
                .toList()
                .toCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {

                    // The main-thread realm instance does the write, using managed employees from
                    // terminal rather than the copies.
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    for(Employe employe: terminal.getEntreprise().getEmployes())
                    {
                        // Any employee whose file exists gets its path, including files written by
                        // earlier runs.
                        File bitmapFile = resolveInDirectory(employesDir, employe.getPhoto_path());
                        if(bitmapFile != null && bitmapFile.exists())
                        {
                            employe.setFaceModelLocalFilePath(bitmapFile.getAbsolutePath());
                        }


                    }
                    // An error anywhere in the stream skips this commit and is only logged by
                    // EmptyErrorLoggerConsumer.
                    realm.commitTransaction();

                }, new EmptyErrorLoggerConsumer());
    }

    /**
     * Returns the file for name under baseDir, or null when the name is null, cannot be resolved,
     * or resolves outside baseDir.
     */
    private static File resolveInDirectory(File baseDir, String name)
    {
        if (name == null) return null;
        try
        {
            // Canonical paths resolve ".." segments and links before the prefix test; for example,
            // "../x.jpg" escapes the folder and gives null.
            String basePath = baseDir.getCanonicalPath();
            String filePath = new File(baseDir, name).getCanonicalPath();
            // Appending the separator keeps a sibling such as employe_faces2 from passing the
            // prefix test.
            if (!filePath.startsWith(basePath + File.separator)) return null;
        }
        catch (IOException e)
        {
            return null;
        }
        // The returned file keeps the relative form and is not the canonical path that was
        // checked.
        return new File(baseDir, name);
    }


}
