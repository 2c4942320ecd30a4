/*
 * Opens the fit.realm database holding TrainingFitPoint rows, at schema version 1, with UI-thread
 * reads and writes allowed. Each call returns a new Realm instance that the caller must close.
 */
package fitness.online.app.fit.data.realm;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public class RealmFit {

    /**
     * Synchronized on the class so that concurrent callers do not open and delete the file at the
     * same time.
     */
    public static synchronized Realm openRealm() {
        final RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("fit.realm")
                .schemaVersion(1L)
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .modules(new RealmFitModule())
                .migration(new RealmFitMigration())
                .build();
        Realm realm;
        try {
            realm = Realm.getInstance(configuration);
        } catch (Throwable error) {
            Timber.e(error);
            try {
                // When the first open fails, the file is deleted and opened again, which drops
                // every stored point.
                Realm.deleteRealm(configuration);
                realm = Realm.getInstance(configuration);
            } catch (Throwable schemaError) {
                Timber.e(schemaError);
                // The third attempt is not caught, so a failure here propagates to the caller.
                realm = Realm.getInstance(configuration);
            }
        }
        return realm;
    }
}
