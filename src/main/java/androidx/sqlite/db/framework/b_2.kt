package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * [DatabaseErrorHandler] implementation that forwards the corruption event to the given
 * [SupportSQLiteOpenHelper.Callback].
 *
 * @param a Another [SupportSQLiteOpenHelper.Callback] to which the corruption event is forwarded.
 * @param b Reference holder to pass the corrupted db to the callback.
 *
 * @see DBRefHolder
 */
internal class b_2(
    private val a: SupportSQLiteOpenHelper.Callback,
    private val b: FrameworkSQLiteOpenHelper.DBRefHolder
) : DatabaseErrorHandler {
    /**
     * The callback takes a SupportSQLiteDatabase, so the corrupted framework database is wrapped
     * through the holder before the event is forwarded.
     */
    override fun onCorruption(database: SQLiteDatabase) {
        val wrappedDb = FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb(b, database)
        a.onCorruption(wrappedDb)
    }
}
