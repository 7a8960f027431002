package com.telderen.realm;

import android.os.HandlerThread;
import android.os.Process;

import io.realm.Realm;

class RealmThread extends HandlerThread {

    //region STATIC FIELDS
    private static final String REALM_THREAD_NAME = "REALM_THREAD_NAME";
    //endregion

    //region MEMBER FIELDS
    private final String mCalledtag;
    private final AbstractDatabaseInstanceConfiguration mDatabaseInstanceConfiguration;

    private Realm mRealm;
    //endregion

    //region CONSTRUCTORS
    RealmThread(String calledtag, final AbstractDatabaseInstanceConfiguration databaseInstanceConfiguration) {
        // The caller tag makes each thread's name distinct: a tag "x" gives "REALM_THREAD_NAME-x".
        super(REALM_THREAD_NAME +"-"+calledtag, Process.THREAD_PRIORITY_FOREGROUND);
        mCalledtag = calledtag;
        mDatabaseInstanceConfiguration = databaseInstanceConfiguration;
    }
    //endregion

    //region HANDLER THREAD OVERRIDE

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // Opening the realm once the looper is ready binds it to this thread. getRealm returns
        // null until then.
        mRealm = Realm.getInstance(mDatabaseInstanceConfiguration.getRealmConfiguration());
    }

    @Override
    public void run() {
        super.run();
        // The looper has quit; close the realm on the thread that opened it.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    //endregion

    //region GETTERS

    public Realm getRealm() {
        return mRealm;
    }
    //endregion
}
