/*
 * Upgrades the schema from version 3 to version 4, which are fixed in the superclass call. It
 * appends two nullable integer columns to training_day_exercises and creates the trainer client
 * filter mapping and remote key tables. Last, it passes the same connection to the helper's
 * onPostMigrate.
 */
package fitness.online.app.database.core

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.core.migrations.AppAuthDatabaseMigration3To4

/**
 * Migration from 3 version to 4
 */
class AppAuthDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {

    /**
     * Held as a field so that migrate can call its onPostMigrate on the connection it was given.
     */
    val migration3To4: AppAuthDatabaseMigration3To4 = AppAuthDatabaseMigration3To4()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            "ALTER TABLE `training_day_exercises` ADD COLUMN `created_at` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `training_day_exercises` ADD COLUMN `deleted_at` INTEGER DEFAULT NULL"
        )
        // The key allows one row per filter_key and course_id, and the unique index below rejects
        // a second row with the same position under one filter_key. Both foreign keys cascade, so
        // deleting a course or an invoice removes its mapping rows.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `trainer_client_filter_mapping` (`filter_key` TEXT NOT NULL, `course_id` INTEGER NOT NULL, `invoice_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `inserted_at` INTEGER NOT NULL, PRIMARY KEY(`filter_key`, `course_id`), FOREIGN KEY(`course_id`) REFERENCES `training_course`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`invoice_id`) REFERENCES `service_invoices`(`invoice_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        connection.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_trainer_client_filter_mapping_filter_key_position` ON `trainer_client_filter_mapping` (`filter_key`, `position`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_trainer_client_filter_mapping_course_id` ON `trainer_client_filter_mapping` (`course_id`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_trainer_client_filter_mapping_invoice_id` ON `trainer_client_filter_mapping` (`invoice_id`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `trainer_client_remote_key` (`filter_key` TEXT NOT NULL, `next_before_id` INTEGER, `end_reached` INTEGER NOT NULL, `last_synced_at` INTEGER NOT NULL, PRIMARY KEY(`filter_key`))"
        )
        // Called only after every table and index above exists, so the helper sees the version 4
        // schema.
        this.migration3To4.onPostMigrate(connection)
    }
}
