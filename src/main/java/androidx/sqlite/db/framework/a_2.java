/*
 * Builds the SQLiteOpenHelper for a FrameworkSQLiteOpenHelper: when the owner has a name b and
 * flag d is set, the path is resolved under the no-backup files directory, otherwise the name goes
 * through unchanged; write-ahead logging then follows flag g.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteCompat$Api21Impl;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {

    public final FrameworkSQLiteOpenHelper a;

    public a_2(FrameworkSQLiteOpenHelper owner) {
        this.a = owner;
    }

    @Override
    public final Object invoke() {
        SQLiteOpenHelper openHelper;
        if (this.a.b != null && this.a.d) {
            // Places the database file in the no-backup directory
            File file = new File(SupportSQLiteCompat$Api21Impl.getNoBackupFilesDir(this.a.a), this.a.b);
            // Each call makes a new OpenHelper with its own empty DBRefHolder.
            openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(this.a.a, file.getAbsolutePath(), new FrameworkSQLiteOpenHelper.DBRefHolder(null), this.a.c, this.a.e);
        } else {
            // A null name here gives an in-memory database, as SQLiteOpenHelper defines.
            openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(this.a.a, this.a.b, new FrameworkSQLiteOpenHelper.DBRefHolder(null), this.a.c, this.a.e);
        }
        openHelper.setWriteAheadLoggingEnabled(this.a.g);
        return openHelper;
    }

}
