package com.dalvovel.realm.database_instance;

import com.telderen.realm.AbstractDatabaseInstanceConfiguration;
import com.dalvovel.data.database.model.Boitier;
import com.dalvovel.data.database.model.ChampMultipleValues;
import com.dalvovel.data.database.model.Champs;
import com.dalvovel.data.database.model.Depistage;
import com.dalvovel.data.database.model.DepistageAutre;
import com.dalvovel.data.database.model.DepistagesIcone;
import com.dalvovel.data.database.model.Employe;
import com.dalvovel.data.database.model.Entreprise;
import com.dalvovel.data.database.model.Fichier;
import com.dalvovel.data.database.model.Geopoint;
import com.dalvovel.data.database.model.Icone;
import com.dalvovel.data.database.model.LicenceExtranet;
import com.dalvovel.data.database.model.Logs;
import com.dalvovel.data.database.model.Mailing;
import com.dalvovel.data.database.model.NotifLog;
import com.dalvovel.data.database.model.NotifsPush;
import com.dalvovel.data.database.model.Poste;
import com.dalvovel.data.database.model.Procedure;
import com.dalvovel.data.database.model.Resultat;
import com.dalvovel.data.database.model.Salarie;
import com.dalvovel.data.database.model.SessionChampReponse;
import com.dalvovel.data.database.model.SessionDepistage;
import com.dalvovel.data.database.model.Terminal;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.annotations.RealmModule;

/**
 * Describes the single Realm file "database.realm": its model classes, schema version and
 * migration policy. Every model stored in the file must be listed in DatabaseInstanceModule; a
 * class left out is not part of this schema.
 */
public class DatabaseInstanceConfiguration
		extends AbstractDatabaseInstanceConfiguration
{

	/**
	 * Le projet doit implementer une class module pour sa database
	 */
	@RealmModule(classes = {Boitier.class

			, ChampMultipleValues.class

			, Champs.class

			, Depistage.class

			, DepistageAutre.class

			, DepistagesIcone.class

			, SessionChampReponse.class

			, SessionDepistage.class

			, Employe.class

			, Entreprise.class

			, Fichier.class

			, Icone.class

			, LicenceExtranet.class

			, Logs.class

			, Mailing.class

			, NotifLog.class

			, NotifsPush.class

			, Poste.class

			, Procedure.class

			, Resultat.class

			, Salarie.class

			, Terminal.class

			, Geopoint.class
	}) public class DatabaseInstanceModule
	{
	}


	/**
	 * Customiser la creation et migration des donnees
	 */
	public static class DatabaseInstanceMigration
			implements RealmMigration
	{
		/**
		 * Empty, so no data is carried from one schema version to the next by this class.
		 */
		@Override
		public void migrate(DynamicRealm realm,
		                    long oldVersion,
		                    long newVersion)
		{

		}
	}

	/**
	 * Erreur dans la migration si la version est differente si deleteDatabaseIfMigrationNeeded = false
	 */
	@Override
	public boolean deleteDatabaseIfMigrationNeeded()
	{
		// Per the note above, true means a version change deletes the stored data instead of
		// failing. With the empty migration, raising the version wipes all records.
		return true;
	}

	/**
	 * Return the name of our database file
	 */
	@Override
	public String getDatabaseName()
	{
		return DATABASE_NAME;
	}

	/**
	 * Proposer une solution de migration de la database
	 *
	 * @see AbstractDatabaseInstanceConfiguration
	 */
	@Override
	public RealmMigration getNewMigration()
	{
		return new DatabaseInstanceMigration();
	}

	/**
	 * Fournir le module de la database
	 *
	 * @see AbstractDatabaseInstanceConfiguration
	 */
	@Override
	protected Object getNewDatabaseModule()
	{
		return new DatabaseInstanceModule();
	}

	/**
	 * Return the version of our database instance depending of our actual implementation
	 */
	@Override
	public int getDatabaseSchemaVersion()
	{
		// Raise this number whenever a listed model's fields or the module's class list change;
		// the stored file's version is compared against it.
		return 2;
	}

	private static final String DATABASE_NAME = "database.realm";
}
