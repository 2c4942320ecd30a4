/*
 * Adds four tables and one index to the auth database. It only creates objects and never alters or
 * drops anything, so rows already stored are kept.
 */
package fitness.online.app.database.core

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppAuthDatabase_AutoMigration_5_6_Impl : Migration {
    public constructor(startVersion: Int, endVersion: Int) : super(startVersion, endVersion)

    override fun migrate(connection: SQLiteConnection) {
        // The composite primary key allows one row per post, reaction kind and user. IF NOT EXISTS
        // makes a rerun skip a table that is already present.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `post_reaction_user` (`post_id` INTEGER NOT NULL, `kind` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `avatar_url` TEXT, PRIMARY KEY(`post_id`, `kind`, `user_id`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `countries` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iso` TEXT, `weight` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `country_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
        // Indexes cities by country_id so that listing the cities of one country does not scan the
        // whole table.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_cities_country_id` ON `cities` (`country_id`)",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `issue_categories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
