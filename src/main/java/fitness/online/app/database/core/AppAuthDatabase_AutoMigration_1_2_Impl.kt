/*
 * Upgrades the schema by appending one nullable text column to each of two completed-set tables.
 * Existing rows keep their data and read NULL in the new column.
 */
package fitness.online.app.database.core

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/**
 * Migration to add nullable string columns workout_uuid, set_workout_uuid to exercise_completed_sets, exercise_pending_completed_sets.
 */
class AppAuthDatabase_AutoMigration_1_2_Impl(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // ADD COLUMN lets SQLite append a nullable column in place, with no table rebuild or data
        // copy.
        connection.execSQL(
            "ALTER TABLE `exercise_completed_sets` ADD COLUMN `workout_uuid` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `set_workout_uuid` TEXT DEFAULT NULL"
        )
    }
}
