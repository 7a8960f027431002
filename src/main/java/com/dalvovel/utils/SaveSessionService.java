/*
 * Started service that uploads locally stored screening sessions to the server and then marks them
 * saved in the local database. onStartCommand reads the local session ids from the "sessions"
 * extra and passes them to saveData. saveData loads each session and chains sendSessionDepistage,
 * which sends the session and its two signature images, with sendSalarieList, which sends each
 * person's data and images. The shared mDatabaseContext, set on each start command, is used by
 * every request and database write. Whatever the outcome, broadcastEndIntent announces the end and
 * stops the service.
 */
package com.dalvovel.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.telderen.realm.DatabaseContext;
import com.telderen.realm.DatabaseWriteUtils;
import com.telderen.rx.subscriber.ErrorLoggerConsumer;
import com.dalvovel.data.database.factory.SalarieFactory;
import com.dalvovel.data.database.factory.SessionDepistageFactory;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.data.database.query.SessionDepistageQuery;
import com.dalvovel.network.api.request.anonymous.impl.PostResultatRequest;
import com.dalvovel.network.api.request.anonymous.impl.PostSalarieImageAndSetUrlRequest;
import com.dalvovel.network.api.request.anonymous.impl.PostSalarieRequest;
import com.dalvovel.network.api.request.anonymous.impl.PostSalarieSessionChampReponseRequest;
import com.dalvovel.network.api.request.anonymous.impl.PostSessionDepistageImageAndSetUrlRequest;
import com.dalvovel.network.api.request.anonymous.impl.PostSessionDepistageRequest;
import com.dalvovel.realm.DatabaseManager;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class SaveSessionService extends Service {

    /**
     * Set in onStartCommand before any upload starts; every later method relies on it being
     * non-null.
     */
    private DatabaseContext mDatabaseContext;

    @Override
    public IBinder onBind(Intent intent) {
        AppLog.d(this, "onBind");
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.d(this, "onStartCommand");

        mDatabaseContext = new DatabaseContext(SaveSessionService.this);

        ArrayList<String> sessionDepistageIds = intent.getStringArrayListExtra("sessions");

        // With nothing to send, the end broadcast is still sent, so listeners waiting on it get
        // their signal, and the service stops itself.
        if(sessionDepistageIds == null || sessionDepistageIds.isEmpty()) {
            broadcastEndIntent();
            return START_NOT_STICKY;
        }
        saveData(sessionDepistageIds);
        // With START_NOT_STICKY, the system does not restart the service if the process is killed
        // mid-upload, and the unsent ids are not redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        FonctionClass.logDebug("SaveSessionService", "onDestroy");
        super.onDestroy();
    }

    private void saveData(ArrayList<String> sessionDepistageIds) {
        AppLog.d(this, "saveData \tsessionDepistageIds = " + sessionDepistageIds);

        // Each id becomes a one-item stream from the database query, and the streams are merged
        // with flatMap, so sessions are not processed in id order or one at a time. A session's
        // people are sent only after its own post, images and saved-state write complete. The
        // first error from any session ends the whole chain. Both completion and error end with
        // broadcastEndIntent.
        Flowable.fromIterable(sessionDepistageIds)
                .flatMap(new Function<String, Flowable<SessionDepistage>>() {
                    @Override
                    public Flowable<SessionDepistage> apply(String localSessionId) throws Exception {
                        AppLog.d(SaveSessionService.this, "SessionDepistage \tsessionDepistageIds = " + sessionDepistageIds + "\tlocalSessionId = " + localSessionId);
                        return SessionDepistageQuery.getSessionDepistageSingle(mDatabaseContext, localSessionId).toFlowable();
                    }
                })
                .flatMapCompletable(sessionDepistage -> sendSessionDepistage(sessionDepistage)
                        .flatMapCompletable(sessionDepistageResult -> sendSalarieList(sessionDepistageResult))
                )
            .subscribe(new Action() {
                @Override
                public void run() throws Exception {
                    broadcastEndIntent();
                }
            }, new ErrorLoggerConsumer() {
                @Override
                public void consume(Throwable throwable) throws Exception {
                    broadcastEndIntent();
                }
            });
    }

    private Single<SessionDepistage> sendSessionDepistage(SessionDepistage sessionDepistage) {
        AppLog.d(this, "sendSessionDepistage \tlocalId=" + sessionDepistage.getId() + "\tserverId=" + sessionDepistage.getLoopbackId());

        // The session returned by the post request is used from here on; its getLoopbackId value
        // goes into the image file names and the later person requests.
        return (new PostSessionDepistageRequest(getApplicationContext(), mDatabaseContext, sessionDepistage))
                .getSingle()
                .flatMap(sessionDepistageResult -> {
                    // The steps are chained with andThen, so they run one after another: the
                    // responsible signature, then the witness signature, then the saved-state
                    // write, and finally the session is emitted. A failed upload errors the
                    // Single, so the session is not marked saved and its people are not sent. With
                    // loopback id 42, for example, the first image is named
                    // signature_responsable_42.jpg.
                    Completable completable = Completable.complete();
                    AppLog.d(SaveSessionService.this, "SessionDepistage Elements" + "\tlocalId=" + sessionDepistageResult.getId() + "\tserverId=" + sessionDepistageResult.getLoopbackId());
                    if(sessionDepistageResult.getImageSignatureResponsable() != null) {
                        AppLog.d(SaveSessionService.this, "send ImageSignatureResponsable");
                        completable = completable.andThen(sendSessionDepistageImageElement(sessionDepistageResult.getImageSignatureResponsable(), "signature_responsable_" + sessionDepistageResult.getLoopbackId()+ ".jpg", PostSessionDepistageImageAndSetUrlRequest.TYPE_SIGN_RESP, sessionDepistageResult,
                                realm -> SessionDepistageFactory.setSavedImageSignatureResponsable(realm, sessionDepistageResult.getId())));
                    }

                    if(sessionDepistageResult.getImageSignatureTemoin() != null) {
                        AppLog.d(SaveSessionService.this, "send ImageSignatureTemoin");
                        completable = completable.andThen(sendSessionDepistageImageElement(sessionDepistageResult.getImageSignatureTemoin(), "signature_temoin_" + sessionDepistageResult.getLoopbackId() + ".jpg", PostSessionDepistageImageAndSetUrlRequest.TYPE_SIGN_TEMOIN, sessionDepistageResult,
                                realm -> SessionDepistageFactory.setSavedImageSignatureTemoin(realm, sessionDepistageResult.getId())));
                    }

                    return completable.andThen(DatabaseWriteUtils.writeOnBackground(mDatabaseContext, DatabaseManager.getInstance().getDatabaseInstanceConfiguration(), realm -> SessionDepistageFactory.updateToSavedState(realm, sessionDepistageResult.getId())))
                            .andThen(Single.just(sessionDepistageResult));
                });
    }

    /**
     * The database write that marks an image as saved runs only after the upload completes without
     * error.
     */
    private Completable sendSessionDepistageImageElement(final byte[] file, String filename, int type, SessionDepistage sessionDepistage, final DatabaseWriteUtils.IWrite writeOperation) {
        return (new PostSessionDepistageImageAndSetUrlRequest(getApplicationContext(), file, filename, type, sessionDepistage)).getCompletable()
                .andThen(DatabaseWriteUtils.writeOnBackground(mDatabaseContext, DatabaseManager.getInstance().getDatabaseInstanceConfiguration(), writeOperation));
    }

    private Completable sendSalarieList(SessionDepistage sessionDepistage) {
        // A null list completes at once. Otherwise each person's chain is subscribed through
        // flatMapCompletable without waiting for the previous one. The list completes when all of
        // them do, or fails on the first error.
        if(sessionDepistage.getSalaries() != null) {
            return Flowable.fromIterable(sessionDepistage.getSalaries())
                    .flatMapCompletable(salarie -> sendSalarie(sessionDepistage, salarie)
                    );
        }
        return Completable.complete();
    }

    private Completable sendSalarie(SessionDepistage sessionDepistage, Salarie salarie) {
        Completable completable = Completable.complete();
        if(salarie != null) {
            AppLog.d(this, "sendSalarie \tlocalId=" + salarie.getId() + "\tserverId=" + salarie.getLoopbackId());

            // A person with an empty loopback id is first posted and the returned person is used.
            // One that already has an id skips that post and reuses the local object.
            completable = (TextUtils.isEmpty(salarie.getLoopbackId())
                    ? (new PostSalarieRequest(getApplicationContext(), mDatabaseContext, salarie, sessionDepistage.getLoopbackId())).getSingle()
                    : Single.just(salarie)
            )
                    .flatMapCompletable(new Function<Salarie, CompletableSource>() {
                        @Override
                        public CompletableSource apply(Salarie salarieResult) throws Exception {
                            AppLog.d(SaveSessionService.this, "sendSalarie Resultat \tlocalId=" + salarieResult.getId() + "\tserverId=" + salarieResult.getLoopbackId());

                            Completable completable = Completable.complete();

                            if(salarieResult.getResultat() != null) {
                                completable = completable.andThen((new PostResultatRequest(getApplicationContext(), mDatabaseContext, salarieResult, sessionDepistage.getLoopbackId(), salarieResult.getLoopbackId())).getCompletable());
                            }

                            if(salarieResult.getSessionChampReponses() != null) {
                                // The result post above must finish before the responses are
                                // emitted. The responses are then posted through
                                // flatMapCompletable without waiting on each other, and the images
                                // below are appended after all of them complete.
                                completable = completable.andThen(Flowable.fromIterable(salarieResult.getSessionChampReponses()))
                                        .flatMapCompletable(new Function<SessionChampReponse, CompletableSource>() {
                                            @Override
                                            public CompletableSource apply(SessionChampReponse sessionChampReponse) throws Exception {
                                                AppLog.d(SaveSessionService.this, "sendSalarie SessionChampReponse \tlocalId=" + salarieResult.getId() + "\tserverId=" + salarieResult.getLoopbackId() + "\tChampReponses : " + sessionChampReponse.getChampId() + " = " + sessionChampReponse.getValue());
                                                return (new PostSalarieSessionChampReponseRequest(getApplicationContext(), mDatabaseContext, salarieResult.getLoopbackId(), sessionChampReponse)).getCompletable();
                                            }
                                        });
                            }

                            if(salarieResult.getSignature() != null) {
                                AppLog.d(SaveSessionService.this, "send Signature");
                                // The signature, then the Bactrack image, then the Autre image are
                                // uploaded in that order, each only when present, after the
                                // earlier steps.
                                completable = completable.andThen((new PostSalarieImageAndSetUrlRequest(getApplicationContext(), salarieResult.getSignature(), "signature_salarie_" + salarieResult.getLoopbackId() + ".jpg", PostSessionDepistageImageAndSetUrlRequest.TYPE_SIGN_OWN, sessionDepistage, salarieResult.getLoopbackId())).getCompletable());
                            }

                            if(salarieResult.getImageDepistageBactrack() != null) {
                                AppLog.d(SaveSessionService.this, "send ImageDepistageBactrack");
                                completable = completable.andThen((new PostSalarieImageAndSetUrlRequest(getApplicationContext(), salarieResult.getImageDepistageBactrack(), "depistage_bactrack_salarie_" + salarieResult.getLoopbackId() + ".jpg", PostSessionDepistageImageAndSetUrlRequest.TYPE_IMAGE_ALCOOL, sessionDepistage, salarieResult.getLoopbackId())).getCompletable());
                            }

                            if(salarieResult.getImageDepistageAutre() != null) {
                                AppLog.d(SaveSessionService.this, "send ImageDepistageAutre");
                                completable = completable.andThen((new PostSalarieImageAndSetUrlRequest(getApplicationContext(), salarieResult.getImageDepistageAutre(), "depistage_autre_salarie_" + salarieResult.getLoopbackId() + ".jpg", PostSessionDepistageImageAndSetUrlRequest.TYPE_IMAGE_DROGUE, sessionDepistage, salarieResult.getLoopbackId())).getCompletable());
                            }

                            return completable;
                        }
                    })
                    .andThen(DatabaseWriteUtils.writeOnBackground(mDatabaseContext, DatabaseManager.getInstance().getDatabaseInstanceConfiguration(), realm -> SalarieFactory.updateSalarieToSavedState(realm, salarie.getId())));
        }
        // A null person yields an already completed Completable.
        return completable;
    }

    private void broadcastEndIntent() {
        Intent intent = new Intent();
        // Receivers must listen for this exact action string, spelled as it is here. stopSelf
        // follows, so every path that ends the work also stops the service.
        intent.setAction("SaveSessionServive");
        sendBroadcast(intent);
        stopSelf();
    }
}
