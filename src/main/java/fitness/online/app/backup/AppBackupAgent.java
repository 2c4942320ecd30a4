package fitness.online.app.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

/**
 * Enable Android Backup Service backups for the app.
 */

public class AppBackupAgent extends BackupAgentHelper {

    // names of the shared preferences files that are backed up
    static final String PREFS = "fitness.online.app.backup_prefs";
    /**
     * Both KEY and PREFS are passed as preference file names, so both files are backed up.
     */
    static final String KEY = "Token";

    @Override
    public final void onCreate() {
        SharedPreferencesBackupHelper prefs_helper =
                new SharedPreferencesBackupHelper(this, KEY, PREFS);

        // The "prefs" key names this helper's data in the backup, so changing it splits old and
        // new backup data.
        addHelper("prefs", prefs_helper);
    }
}
