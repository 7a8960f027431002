package com.dalvovel.realm;

import android.content.Context;

import com.telderen.realm.AbstractDatabaseManager;
import com.dalvovel.realm.database_instance.DatabaseInstanceConfiguration;
import com.dalvovel.utils.AppLog;

/**
 * Holds the single DatabaseManager and the configuration of its one database file.
 */
public class DatabaseManager extends AbstractDatabaseManager{


	@Override
	protected Throwable getThrowableIfDatabaseError()
	{
		return null;
	}


	/**
	 * Instance unique (accès via getInstance())
	 */
	private static volatile DatabaseManager sInstance;

	/**
	 * Retourner l'instance unique de la classe DatabaseManager si elle existe ou la construit sinon
	 *
	 * @return l'instance unique de la classe DatabaseManager
	 */
	public static DatabaseManager getInstance()
	{
		// Unlocked check first, so later calls skip synchronization and only the first calls reach
		// getInstanceSync.
		if (sInstance == null)
		{
			sInstance = getInstanceSync();
		}
		return sInstance;
	}

	/**
	 * Synchronisé retourner l'instance unique de la classe DatabaseManager si elle existe ou la construit sinon
	 *
	 * @return l'instance unique de la classe DatabaseManager
	 */
	private static synchronized DatabaseManager getInstanceSync()
	{
		// Checked again under the class lock, so two threads that both saw null above still create
		// only one instance.
		if (sInstance == null)
		{
			sInstance = new DatabaseManager();
		}
		return sInstance;
	}

	private DatabaseInstanceConfiguration mDatabaseInstance;

	public DatabaseInstanceConfiguration getDatabaseInstanceConfiguration()
	{
		return mDatabaseInstance;
	}

	/**
	 * Constructeur par défaut : crée la configuration de la database
	 */
	private DatabaseManager()
	{
		AppLog.d(this, "DatabaseManager CONSTRUCTOR");
		// Built once per manager, so the getter below returns the same configuration for the
		// singleton's whole life and never null.
		mDatabaseInstance = new DatabaseInstanceConfiguration();
	}


	public void logDatabasesPaths()
	{
		AppLog.d(this, "Database : " + mDatabaseInstance.getRealmConfiguration().getPath());
	}


	public void deleteDatabase(Context context)
	{
		AppLog.d(this, "DeleteOutdatedDataVersion");
		mDatabaseInstance.delete(context);
	}

}
