/*
 * After Room's automatic migration applies its schema changes, deletes every row of
 * training_day_exercises, leaving that table empty.
 */
package fitness.online.app.database.core.migrations

import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

class AppAuthDatabaseMigration3To4 : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM training_day_exercises")
    }
}
