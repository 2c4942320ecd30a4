/*
 * Moves the schema up one version in a single ordered pass. It appends nullable columns to
 * existing tables, creates new analytics, statistics and measurement tables, and rebuilds
 * exercise_completed_sets so that it gains a foreign key. The rebuild follows SQLite's
 * create-copy-drop-rename sequence, so those steps must keep their order and the indexes must be
 * recreated afterwards. The pass ends with a foreign-key check on the rebuilt table, so a
 * completed set whose exercise no longer exists makes the upgrade throw.
 */
package fitness.online.app.database.core

import androidx.room.migration.Migration
import androidx.room.util.foreignKeyCheck
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/**
 * Migration from 2 version to 3
 */
class AppAuthDatabase_AutoMigration_2_3_Impl(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        // Each ADD COLUMN appends a nullable column that defaults to NULL, so old rows keep their
        // values and read NULL for the new field. SQLite rejects adding a column that already
        // exists, so this pass cannot be replayed on a table that already has these columns.
        connection.execSQL(
            "ALTER TABLE `users_common_details` ADD COLUMN `active_vacation` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `users_client_data` ADD COLUMN `client_personal_messages_enabled` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `training_course` ADD COLUMN `cyclic_schedule_start_on` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `training_course` ADD COLUMN `cyclic_schedule_workout_days` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `training_course` ADD COLUMN `cyclic_schedule_rest_days` INTEGER DEFAULT NULL"
        )
        // These ten old_set_ columns repeat, one for one, the columns that exercise_completed_sets
        // has after the rebuild below. A pending row can therefore hold a copy of every field of
        // such a row, and rows without one keep NULL in all ten.
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_uuid` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_id` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_course_id` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_exercise_id` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_post_exercise_id` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_executed_at` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_repeats` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_value` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_comment` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `exercise_pending_completed_sets` ADD COLUMN `old_set_workout_uuid` TEXT DEFAULT NULL"
        )
        // all_repeats is INTEGER while the seconds and minutes totals are REAL.
        // pending_workout_results gets the same three columns under a pending_ prefix.
        connection.execSQL(
            "ALTER TABLE `workout_results` ADD COLUMN `all_repeats` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `workout_results` ADD COLUMN `all_seconds` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `workout_results` ADD COLUMN `all_minutes` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `pending_workout_results` ADD COLUMN `pending_all_repeats` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `pending_workout_results` ADD COLUMN `pending_all_seconds` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `pending_workout_results` ADD COLUMN `pending_all_minutes` REAL DEFAULT NULL"
        )
        // IF NOT EXISTS makes each CREATE a no-op when the table is already there. It does not
        // compare columns, though, so an existing table with a different shape is left as it is.
        // The composite key allows one percentage per keyHash, metricType and muscleId.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `muscles_analytics_group` (`keyHash` TEXT NOT NULL, `metricType` TEXT NOT NULL, `muscleId` INTEGER NOT NULL, `percentage` REAL NOT NULL, PRIMARY KEY(`keyHash`, `metricType`, `muscleId`))"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_muscles_analytics_group_keyHash_metricType` ON `muscles_analytics_group` (`keyHash`, `metricType`)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `user_workout_statistics` (`userId` INTEGER NOT NULL, `groupType` TEXT NOT NULL, `periodType` TEXT NOT NULL, `name` TEXT NOT NULL, `percent` REAL NOT NULL, PRIMARY KEY(`userId`, `groupType`, `periodType`, `name`))"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `measurements` (`measurement_id` INTEGER NOT NULL, `measured_at` INTEGER NOT NULL, `mission` TEXT, `trainer_fullname` TEXT, `assets_json` TEXT NOT NULL, PRIMARY KEY(`measurement_id`))"
        )
        // With SQLite foreign-key enforcement on, deleting a measurements row also removes its
        // values. The key on measurement_id and measurement_type allows at most one value of each
        // type per measurement.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `measurement_value` (`measurement_id` INTEGER NOT NULL, `measurement_type` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`measurement_id`, `measurement_type`), FOREIGN KEY(`measurement_id`) REFERENCES `measurements`(`measurement_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // This table holds only ids and has no foreign key to measurements, so deleting a
        // measurement does not remove its row here.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `measurement_list_session_items` (`measurement_id` INTEGER NOT NULL, PRIMARY KEY(`measurement_id`))"
        )
        // SQLite cannot add a foreign key to an existing table, so a copy with the new FOREIGN KEY
        // to training_day_exercises is created first. The rows are copied into it, the old table
        // is dropped, and the copy takes the old name.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_exercise_completed_sets` (`uuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `exercise_id` INTEGER NOT NULL, `post_exercise_id` INTEGER NOT NULL, `executed_at` INTEGER NOT NULL, `repeats` INTEGER NOT NULL, `value` TEXT, `comment` TEXT, `workout_uuid` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`exercise_id`) REFERENCES `training_day_exercises`(`training_day_exercise_id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
        )
        // Columns are named on both sides so that each value lands in its matching column.
        // workout_uuid can be read here because the 1-to-2 step added it. A NULL in any column
        // that is NOT NULL in the copy makes the insert fail and stops the migration.
        connection.execSQL(
            "INSERT INTO `_new_exercise_completed_sets` (`uuid`,`id`,`course_id`,`exercise_id`,`post_exercise_id`,`executed_at`,`repeats`,`value`,`comment`,`workout_uuid`) SELECT `uuid`,`id`,`course_id`,`exercise_id`,`post_exercise_id`,`executed_at`,`repeats`,`value`,`comment`,`workout_uuid` FROM `exercise_completed_sets`"
        )
        // Dropping the old table also drops its indexes, which is why the three indexes are
        // created again after the rename.
        connection.execSQL("DROP TABLE `exercise_completed_sets`")
        connection.execSQL(
            "ALTER TABLE `_new_exercise_completed_sets` RENAME TO `exercise_completed_sets`"
        )
        // The names follow Room's index_<table>_<columns> pattern, which Room compares against its
        // expected schema when validating the upgraded database.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_exercise_completed_sets_exercise_id` ON `exercise_completed_sets` (`exercise_id`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_exercise_completed_sets_post_exercise_id` ON `exercise_completed_sets` (`post_exercise_id`)"
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_exercise_completed_sets_post_exercise_id_executed_at` ON `exercise_completed_sets` (`post_exercise_id`, `executed_at`)"
        )
        // Runs SQLite's foreign-key check on the rebuilt table. It throws if any copied set points
        // to an exercise id missing from training_day_exercises, which stops the upgrade rather
        // than keeping orphan rows.
        foreignKeyCheck(connection, "exercise_completed_sets")
    }
}
