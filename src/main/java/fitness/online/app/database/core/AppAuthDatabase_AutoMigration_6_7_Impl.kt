/*
 * Adds the tables and indexes for fit points, trainer specializations, community trainers, trainer
 * recalls, stats and services, photo uploads, feed order, payment methods and billing data. Each
 * statement is CREATE ... IF NOT EXISTS, so running it over a database that already has some of
 * these objects skips them instead of failing. Nothing already there is altered or dropped.
 */
package fitness.online.app.database.core

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class AppAuthDatabase_AutoMigration_6_7_Impl : Migration {
    /**
     * Room compares startVersion and endVersion with the stored schema version to decide when
     * migrate runs.
     */
    public constructor(startVersion: Int, endVersion: Int) : super(startVersion, endVersion)

    override fun migrate(connection: SQLiteConnection) {
        // AUTOINCREMENT lets SQLite assign ids that are never reused, even after rows are deleted.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `training_fit_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `calories` INTEGER NOT NULL)",
        )
        // The time index supports reading points that are filtered or ordered by time.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_training_fit_points_time` ON `training_fit_points` (`time`)",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `trainer_specializations` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `community_trainers` (`id` INTEGER NOT NULL, `full_name` TEXT NOT NULL, `avatar_url` TEXT, `achievement` TEXT, `rating_average` REAL NOT NULL, `rating_total` INTEGER NOT NULL, `service_name` TEXT, `service_price` TEXT, `service_currency` TEXT, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `trainer_recalls` (`id` INTEGER NOT NULL, `trainer_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `text` TEXT, `rating` INTEGER NOT NULL, `number` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        )
        // The trainer_id index serves loading the recalls of one trainer.
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_trainer_recalls_trainer_id` ON `trainer_recalls` (`trainer_id`)",
        )
        // trainer_stats is keyed by trainer_id, so it holds at most one stats row per trainer.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `trainer_stats` (`trainer_id` INTEGER NOT NULL, `average` REAL NOT NULL, `total_recalls` INTEGER NOT NULL, `rating_one` REAL NOT NULL, `rating_two` REAL NOT NULL, `rating_three` REAL NOT NULL, `rating_four` REAL NOT NULL, `rating_five` REAL NOT NULL, PRIMARY KEY(`trainer_id`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `trainer_services` (`id` INTEGER NOT NULL, `owner_user_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `price` TEXT, `enabled` INTEGER NOT NULL, `service_name` TEXT, `service_type` TEXT, `currency` TEXT, `comment` TEXT, `status` TEXT, `general` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`))",
        )
        connection.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_trainer_services_owner_user_id` ON `trainer_services` (`owner_user_id`)",
        )
        // photo_uploads rows get ids assigned by SQLite, and guid, path and status must all be
        // set.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `photo_uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `path` TEXT NOT NULL, `status` TEXT NOT NULL)",
        )
        // Keyed by position, the feed order holds one user_id per slot. The same user may appear
        // at several positions because user_id is not unique.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `community_feed_order` (`position` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`position`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `payment_methods` (`id` INTEGER NOT NULL, `title` TEXT, `details` TEXT, `user_id` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `billing_products` (`product_id` TEXT NOT NULL, `description` TEXT, `price` TEXT, `price_float` REAL, `price_currency_code` TEXT, `title` TEXT, `type` TEXT, `original_json` TEXT, PRIMARY KEY(`product_id`))",
        )
        // With product_id as the primary key, at most one purchase row is kept per product.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `billing_purchases` (`product_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `original_json` TEXT NOT NULL, `expire_time` INTEGER, `is_auto_renewing` INTEGER NOT NULL, PRIMARY KEY(`product_id`))",
        )
    }
}
