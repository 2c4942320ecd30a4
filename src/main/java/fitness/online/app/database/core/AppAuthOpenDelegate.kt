/*
 * Defines and checks the SQLite schema behind AppAuthDatabase_Impl by overriding the
 * RoomOpenDelegate hooks that Room calls while it opens a connection. createAllTables issues the
 * CREATE TABLE and CREATE INDEX statements for a fresh database and records the identity hash in
 * room_master_table. dropAllTables removes the same data tables. onValidateSchema rebuilds the
 * expected shape of each table as TableInfo values and compares it with what TableInfo.read finds
 * on the connection. onOpen turns on foreign-key enforcement and hands the connection to the
 * database's invalidation tracker, and onPreMigrate clears FTS sync triggers before migrations
 * run. The DDL strings, the TableInfo descriptions and the hashes passed to the constructor
 * describe one schema, so they change together.
 */
package fitness.online.app.database.core

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/**
 * Takes the concrete database so that onOpen can attach each newly opened connection to its
 * invalidation tracker. The superclass arguments are, in RoomOpenDelegate's order, the schema
 * version 7, the identity hash and the legacy identity hash. The first hash is the exact string
 * that createAllTables stores in room_master_table. When Room opens an existing file whose stored
 * hash matches neither of the two, it refuses the file as not matching this schema. The version,
 * the hashes and every table description below therefore travel together.
 */
internal class AppAuthOpenDelegate(
  private val database: AppAuthDatabase_Impl,
) : RoomOpenDelegate(
        7,
        "d08b05a951dcfbef997e3b0685f1a42a",
        "d2c4b4521c376bb9c1fdc21be9d2cbce",
    ) {
  /**
   * Builds the full schema on an empty database by running each statement in turn on the supplied
   * connection. Nothing is returned, and an SQL error surfaces as an exception from execSQL.
   * Statements that ran before the error stay applied unless the caller opened a transaction,
   * because none is opened here. Every statement uses IF NOT EXISTS, so on a file where some of
   * these tables already exist the matching statements are skipped without checking that the
   * existing columns agree. That kind of drift only shows up later, in onValidateSchema.
   */
  public override fun createAllTables(connection: SQLiteConnection) {
    // Posts are keyed on id alone, so writing a post whose id is already stored needs a replace or
    // an update; a plain insert fails on the primary key. The NOT NULL counters and flags sit
    // beside the nullable body, last_activity_at, first_liked_id and first_disliked_id.
    // onValidateSchema expects exactly this nullability, so changing NOT NULL on one column here
    // without changing its TableInfo.Column breaks validation. post is the parent table for
    // post_media_cross_ref.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `post` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `body` TEXT, `likes_count` INTEGER NOT NULL, `dislikes_count` INTEGER NOT NULL, `comments_count` INTEGER NOT NULL, `status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `last_activity_at` INTEGER, `is_favorite` INTEGER NOT NULL, `has_like` INTEGER NOT NULL, `has_dislike` INTEGER NOT NULL, `is_abuse_reported` INTEGER NOT NULL, `is_allowed_to_dislike` INTEGER NOT NULL, `is_allowed_to_comment` INTEGER NOT NULL, `first_liked_id` INTEGER, `first_disliked_id` INTEGER, PRIMARY KEY(`id`))")
    // Each reaction row is identified by the triple (post_id, kind, user_id). For example, user 7
    // with kind 'A' on post 3 and user 7 with kind 'B' on post 3 are two separate rows, while a
    // second kind 'A' row for the same user and post collides with the first. There is no foreign
    // key to post, so deleting a post leaves its reaction rows in place. The name and avatar
    // columns are all nullable.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `post_reaction_user` (`post_id` INTEGER NOT NULL, `kind` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `first_name` TEXT, `last_name` TEXT, `avatar_url` TEXT, PRIMARY KEY(`post_id`, `kind`, `user_id`))")
    // Comments are keyed on guid, not on id. id is NOT NULL but carries no uniqueness, so two rows
    // may hold the same id with different guids, and an upsert keyed on guid replaces only the row
    // for that guid. post_id has neither an index nor a foreign key: deleting a post does not
    // remove its comments, and a lookup by post_id has no index to seek on.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `post_id` INTEGER NOT NULL, `update_time_stamp` INTEGER, `user_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `body` TEXT, PRIMARY KEY(`guid`))")
    // Holds one has_new_comments flag per post_id, because post_id is the whole primary key.
    // Writing the flag again for the same post has to replace or update the existing row. No
    // foreign key links this table to post.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `post_new_comments` (`post_id` INTEGER NOT NULL, `has_new_comments` INTEGER NOT NULL, PRIMARY KEY(`post_id`))")
    // chat_id is an INTEGER PRIMARY KEY with AUTOINCREMENT. When an insert omits chat_id, SQLite
    // assigns a value larger than any chat_id this table has ever held, even one that was later
    // deleted, and records that high-water mark in sqlite_sequence. is_deleted is a NOT NULL
    // column of the row itself, while local_read_external_id and peer_displayed_external_id stay
    // nullable.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_list` (`chat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `create_status` TEXT NOT NULL, `local_read_external_id` INTEGER, `peer_displayed_external_id` INTEGER, `is_deleted` INTEGER NOT NULL)")
    // The unique index allows at most one chat_list row per user_id. With user 5 already present,
    // a second insert for user 5 fails with a constraint error. If the insert uses a REPLACE
    // conflict strategy instead, the earlier row is deleted, and the new row gets a fresh chat_id
    // when it omits one. onValidateSchema describes this index as unique, so both places change
    // together.
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_list_user_id` ON `chat_list` (`user_id`)")
    // Server-side chat counters are keyed by user_id, the same value chat_list holds unique. The
    // two tables share only that value: no foreign key ties them, so either table may have rows
    // the other lacks. Besides the key, server_unread_count is the only NOT NULL column.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_list_server_state` (`user_id` INTEGER NOT NULL, `last_read_external_id` INTEGER, `peer_displayed_external_id` INTEGER, `server_last_message_external_id` INTEGER, `first_unread_external_id` INTEGER, `server_unread_count` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
    // Messages are keyed on the text message_id, while external_id is a separate nullable integer,
    // so a row can exist with no external_id at all. chat_id has no foreign key to chat_list, so
    // removing a chat does not remove its messages. Through message_id, this table is the parent
    // of chat_message_media_cross_ref.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`message_id` TEXT NOT NULL, `external_id` INTEGER, `chat_id` INTEGER NOT NULL, `user_from_id` INTEGER NOT NULL, `user_to_id` INTEGER NOT NULL, `body_text` TEXT, `create_time` INTEGER NOT NULL, `message_status` TEXT NOT NULL, `message_type` TEXT NOT NULL, PRIMARY KEY(`message_id`))")
    // Serves queries that filter on chat_id and message_type and then range over or sort by
    // external_id. SQLite can use the leading columns of a composite index, so this index also
    // serves lookups on chat_id alone, or on chat_id together with message_type.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_chat_id_message_type_external_id` ON `chat_message` (`chat_id`, `message_type`, `external_id`)")
    // Places external_id directly after chat_id. This serves queries that filter by chat and order
    // or range on external_id without fixing message_type. The index above cannot provide that
    // ordering, because message_type sits between the two columns there.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_chat_id_external_id` ON `chat_message` (`chat_id`, `external_id`)")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_media_cross_ref` (`chat_message_id` TEXT NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`chat_message_id`, `media_id`), FOREIGN KEY(`chat_message_id`) REFERENCES `chat_message`(`message_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`media_id`) REFERENCES `media_asset`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Indexes the child column of the message foreign key. When a chat_message row is deleted,
    // SQLite looks up child rows by this column, and without an index each cascade would scan this
    // table. The primary key already begins with chat_message_id, but onValidateSchema expects
    // this named index, so removing it only here would fail validation.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_media_cross_ref_chat_message_id` ON `chat_message_media_cross_ref` (`chat_message_id`)")
    // media_id is the second column of the primary key, so the key cannot serve lookups by
    // media_id. Without this index, a delete from media_asset would scan the whole link table to
    // find the rows to cascade.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_media_cross_ref_media_id` ON `chat_message_media_cross_ref` (`media_id`)")
    // Media rows are keyed on id, and both link tables point at them. Deleting one media_asset row
    // cascades into chat_message_media_cross_ref and post_media_cross_ref alike. Deleting a post
    // or a message removes only its links, never the media_asset row itself. width, height,
    // sequence and url are all nullable.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `media_asset` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `width` INTEGER, `height` INTEGER, `sequence` INTEGER, `url` TEXT, PRIMARY KEY(`id`))")
    // Links posts to media with the same shape and cascade rules as the chat link table: a
    // (post_id, media_id) pair appears at most once, and deleting either parent removes the link.
    // For example, deleting post 10 removes its rows here, while the media rows it pointed to stay
    // in media_asset.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `post_media_cross_ref` (`post_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`post_id`, `media_id`), FOREIGN KEY(`post_id`) REFERENCES `post`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`media_id`) REFERENCES `media_asset`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Lets the cascade from post and lookups by post_id find link rows through an index. It
    // repeats the leading column of the primary key, and onValidateSchema lists it, so it has to
    // exist on both sides.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_post_media_cross_ref_post_id` ON `post_media_cross_ref` (`post_id`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_post_media_cross_ref_media_id` ON `post_media_cross_ref` (`media_id`)")
    // Holds one row per blacklisted_user_id, which is the whole key; record_id is a separate NOT
    // NULL value with no uniqueness. The five block_* columns are NOT NULL and have no DEFAULT, so
    // an insert that leaves any of them out fails.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `blacklist_users` (`blacklisted_user_id` INTEGER NOT NULL, `record_id` INTEGER NOT NULL, `block_full` INTEGER NOT NULL, `block_posts` INTEGER NOT NULL, `block_personal_messages` INTEGER NOT NULL, `block_any_comments` INTEGER NOT NULL, `block_my_posts_comments` INTEGER NOT NULL, PRIMARY KEY(`blacklisted_user_id`))")
    // Countries are keyed on id. weight and position are NOT NULL integers, and iso is the only
    // nullable column.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iso` TEXT, `weight` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // Cities carry country_id without a foreign key. A city can therefore name a country id that
    // countries lacks, and deleting a country leaves its cities in place.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `country_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // Supports lookups of cities by country_id. The index is non-unique, since many cities share
    // one country.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_cities_country_id` ON `cities` (`country_id`)")
    // users_core is the parent of the four per-user detail tables below, each of which references
    // user_id with ON DELETE CASCADE. With foreign keys enabled, deleting one users_core row also
    // removes that user's common details, client data, trainer data and subscription details.
    // email, type, gender, status and is_online are NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `users_core` (`user_id` INTEGER NOT NULL, `email` TEXT NOT NULL, `type` TEXT NOT NULL, `gender` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `birthday` TEXT, `location` TEXT, `status` TEXT NOT NULL, `about` TEXT, `avatar_url` TEXT, `is_online` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
    // Uses user_id as both the primary key and the foreign key. That allows at most one detail row
    // per user and requires the users_core row to exist first: with foreign keys on, inserting
    // details for user 9 before users_core holds user 9 fails with a constraint error.
    // body_parameters, location and media_json are NOT NULL text.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `users_common_details` (`user_id` INTEGER NOT NULL, `user_uuid` TEXT, `is_guest_profile` INTEGER NOT NULL, `body_parameters` TEXT NOT NULL, `force_update_body_params` INTEGER NOT NULL, `location` TEXT NOT NULL, `media_json` TEXT NOT NULL, `mobile_widgets` TEXT, `active_vacation` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users_core`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Has the same one-to-one shape as the common details table: at most one client-data row per
    // user, removed when the users_core row is deleted. active_course_id is a plain nullable
    // integer with no foreign key to training_course. client_personal_messages_enabled is
    // nullable, while the other two client flags are NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `users_client_data` (`user_id` INTEGER NOT NULL, `active_course_id` INTEGER, `client_achievement` TEXT, `client_fitness_club` TEXT, `client_training_since` TEXT, `client_occupation` TEXT, `client_measurements_visible` INTEGER NOT NULL, `client_workout_review_enabled` INTEGER NOT NULL, `client_personal_messages_enabled` INTEGER, `client_achievement_photos` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users_core`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Keyed and cascaded like the other users_* detail tables. Every column other than user_id and
    // trainer_specialization is nullable.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `users_trainer_data` (`user_id` INTEGER NOT NULL, `trainer_since` TEXT, `trainer_achievements` TEXT, `trainer_experience` TEXT, `trainer_education` TEXT, `trainer_certificates` TEXT, `trainer_additional_info` TEXT, `trainer_specialization` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users_core`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Holds one subscription row per user, cascaded from users_core. Its column names are
    // camelCase (subscriptionUntil, subscriptionLeftDays, subscriptionSource, productId,
    // expiresAt), while the other tables use snake_case. onValidateSchema keys its map by these
    // exact names, so a rename has to be made in both places.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `users_subscription_details` (`user_id` INTEGER NOT NULL, `subscriptionUntil` TEXT NOT NULL, `subscriptionLeftDays` INTEGER NOT NULL, `subscriptionSource` TEXT, `productId` TEXT, `expiresAt` TEXT, PRIMARY KEY(`user_id`), FOREIGN KEY(`user_id`) REFERENCES `users_core`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Courses are keyed on id and are the parent of trainer_client_filter_mapping through
    // course_id. Other tables that hold a course_id, such as training_days, training_advice, diet,
    // course_pharmacy and exercise_completed_sets, have no foreign key to this table. Deleting a
    // course therefore cascades only into the filter mapping. template_id, invoice_id, active_to
    // and the cyclic_schedule_* columns are nullable.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `training_course` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mission` TEXT, `template_id` INTEGER, `course_status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_pharmacy_available` INTEGER NOT NULL, `is_sport_food_available` INTEGER NOT NULL, `is_training_days_available` INTEGER NOT NULL, `is_diet_available` INTEGER NOT NULL, `executed_exercises` INTEGER NOT NULL, `invoice_id` INTEGER, `length` INTEGER NOT NULL, `progress_reset_at` INTEGER, `schedule` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `active_to` INTEGER, `cyclic_schedule_start_on` INTEGER, `cyclic_schedule_workout_days` INTEGER, `cyclic_schedule_rest_days` INTEGER, `internal_sync_id` INTEGER, PRIMARY KEY(`id`))")
    // Templates are keyed on template_id. categories and contents are NOT NULL text, and
    // next_level_id is a nullable integer with no foreign key.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `training_template` (`template_id` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `length` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `type` TEXT NOT NULL, `training_location` TEXT NOT NULL, `gp_inapp_id` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER, `photo` TEXT, `author` TEXT, `level` TEXT NOT NULL, `next_level_id` INTEGER, `gender` TEXT NOT NULL, `with_equipment` INTEGER NOT NULL, `frequency` TEXT, `categories` TEXT NOT NULL, `contents` TEXT NOT NULL, PRIMARY KEY(`template_id`))")
    // Training days are keyed on day_id. course_id has no foreign key and no index, so a query by
    // course has no index to seek on. is_locked, ready_to_unlock, percentage, position,
    // estimated_duration and skip_possibility are NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `training_days` (`day_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `title` TEXT, `is_locked` INTEGER NOT NULL, `ready_to_unlock` INTEGER NOT NULL, `percentage` INTEGER NOT NULL, `unlocked_at` INTEGER, `position` INTEGER NOT NULL, `estimated_duration` INTEGER NOT NULL, `skip_possibility` TEXT NOT NULL, `skip_unlocked_at` INTEGER, `progress_reset_at` INTEGER, PRIMARY KEY(`day_id`))")
    // Advice rows are keyed on advice_id. type is stored as INTEGER, unlike the TEXT type columns
    // of other tables, and its TableInfo entry expects INTEGER as well.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `training_advice` (`advice_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `type` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`advice_id`))")
    // Exercises within a day are keyed on training_day_exercise_id. That column is the parent for
    // both exercise_completed_sets and exercise_alt_recommendations_cross_ref, so deleting an
    // exercise row cascades to its completed sets and its recommendation links.
    // main_recommended_pyramid is NOT NULL, while the other main_recommended_* columns are
    // nullable.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `training_day_exercises` (`training_day_exercise_id` INTEGER NOT NULL, `training_day_id` INTEGER NOT NULL, `handbook_exercise_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `created_at` INTEGER, `deleted_at` INTEGER, `status` TEXT NOT NULL, `superset_id` INTEGER, `comment` TEXT NOT NULL, `set_type` TEXT NOT NULL, `weight_type` TEXT NOT NULL, `sets` INTEGER NOT NULL, `rest_time_sec` INTEGER NOT NULL, `handbook_exercise_type` TEXT NOT NULL, `main_recommended_repeats` INTEGER, `main_recommended_weight` REAL, `main_recommended_max_weight_percent` REAL, `main_recommended_sets` INTEGER, `main_recommended_pyramid` TEXT NOT NULL, PRIMARY KEY(`training_day_exercise_id`))")
    // Alternative recommendations are keyed on a text id and are the parent side of
    // exercise_alt_recommendations_cross_ref. Deleting a recommendation removes its links but
    // leaves the exercises alone.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `training_day_exercises_alt_recommendations` (`alternative_recommendations_id` TEXT NOT NULL, `alternative_exercise_id` INTEGER NOT NULL, `alt_weight` REAL, `alt_repeats` INTEGER, `alt_pyramid` TEXT, PRIMARY KEY(`alternative_recommendations_id`))")
    // Joins exercises to alternative recommendations, one row per (exercise_day_id,
    // alt_recommendations_id) pair, with cascade from both parents. Deleting an exercise removes
    // its links here but keeps the recommendation rows, which stay in their table whether or not
    // anything still links to them.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `exercise_alt_recommendations_cross_ref` (`exercise_day_id` INTEGER NOT NULL, `alt_recommendations_id` TEXT NOT NULL, PRIMARY KEY(`exercise_day_id`, `alt_recommendations_id`), FOREIGN KEY(`exercise_day_id`) REFERENCES `training_day_exercises`(`training_day_exercise_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`alt_recommendations_id`) REFERENCES `training_day_exercises_alt_recommendations`(`alternative_recommendations_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // A non-unique index on the same two columns, in the same order, as the primary key.
    // onValidateSchema expects it under this long name, so it cannot be dropped on one side only.
    // Because alt_recommendations_id is its second column, it gives lookups by that column alone
    // no leading-column match.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_alt_recommendations_cross_ref_exercise_day_id_alt_recommendations_id` ON `exercise_alt_recommendations_cross_ref` (`exercise_day_id`, `alt_recommendations_id`)")
    // Completed sets are keyed on the text uuid, while id is a separate NOT NULL integer.
    // exercise_id references training_day_exercises with cascade, so deleting an exercise deletes
    // its completed sets. post_exercise_id and course_id carry no foreign key. With foreign keys
    // on, inserting a set whose exercise_id matches no exercise row fails.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `exercise_completed_sets` (`uuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `exercise_id` INTEGER NOT NULL, `post_exercise_id` INTEGER NOT NULL, `executed_at` INTEGER NOT NULL, `repeats` INTEGER NOT NULL, `value` TEXT, `comment` TEXT, `workout_uuid` TEXT, PRIMARY KEY(`uuid`), FOREIGN KEY(`exercise_id`) REFERENCES `training_day_exercises`(`training_day_exercise_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Indexes the foreign-key child column, so cascades from training_day_exercises and lookups by
    // exercise do not scan the table.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_completed_sets_exercise_id` ON `exercise_completed_sets` (`exercise_id`)")
    // This single-column index is also the leading prefix of the next index. onValidateSchema
    // lists both, so both exist as separate indexes.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_completed_sets_post_exercise_id` ON `exercise_completed_sets` (`post_exercise_id`)")
    // Orders rows by executed_at within one post_exercise_id. A query for one post exercise's sets
    // sorted by time can walk this index in order instead of sorting the rows.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_completed_sets_post_exercise_id_executed_at` ON `exercise_completed_sets` (`post_exercise_id`, `executed_at`)")
    // Holds pending actions for completed sets, keyed on set_uuid, so each set uuid has at most
    // one pending row; a later action for the same uuid has to replace or update the earlier row.
    // The set_* columns mirror exercise_completed_sets under a prefix. Every old_set_* column is
    // nullable, so a row may carry only the new state. With no foreign key to the exercises table,
    // pending rows stay when the exercise they name is deleted.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `exercise_pending_completed_sets` (`action` TEXT NOT NULL, `set_uuid` TEXT NOT NULL, `set_id` INTEGER NOT NULL, `set_course_id` INTEGER NOT NULL, `set_exercise_id` INTEGER NOT NULL, `set_post_exercise_id` INTEGER NOT NULL, `set_executed_at` INTEGER NOT NULL, `set_repeats` INTEGER NOT NULL, `set_value` TEXT, `set_comment` TEXT, `set_workout_uuid` TEXT, `old_set_uuid` TEXT, `old_set_id` INTEGER, `old_set_course_id` INTEGER, `old_set_exercise_id` INTEGER, `old_set_post_exercise_id` INTEGER, `old_set_executed_at` INTEGER, `old_set_repeats` INTEGER, `old_set_value` TEXT, `old_set_comment` TEXT, `old_set_workout_uuid` TEXT, PRIMARY KEY(`set_uuid`))")
    // Workout results are keyed on guid. server_id is nullable, so a row may exist with no server
    // id. Besides the key, only training_day_id, course_id and percentage are NOT NULL; every
    // statistics column may be null.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `workout_results` (`guid` TEXT NOT NULL, `server_id` INTEGER, `training_day_id` INTEGER NOT NULL, `training_day_title` TEXT, `course_id` INTEGER NOT NULL, `started_at` INTEGER, `ended_at` INTEGER, `percentage` INTEGER NOT NULL, `calculated_percentage` INTEGER, `calculated_calories` REAL, `client_key` TEXT, `steps` INTEGER, `calories` INTEGER, `pulse` INTEGER, `review` TEXT, `rest_time_average` INTEGER, `all_weight` REAL, `all_repeats` INTEGER, `all_seconds` REAL, `all_minutes` REAL, PRIMARY KEY(`guid`))")
    // Copies every workout_results column under a pending_ prefix and adds a NOT NULL action,
    // keyed on pending_guid, so each guid has at most one pending entry. Nothing links this table
    // to workout_results, so a row here neither requires nor follows a row there.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_workout_results` (`action` TEXT NOT NULL, `pending_guid` TEXT NOT NULL, `pending_server_id` INTEGER, `pending_training_day_id` INTEGER NOT NULL, `pending_training_day_title` TEXT, `pending_course_id` INTEGER NOT NULL, `pending_started_at` INTEGER, `pending_ended_at` INTEGER, `pending_percentage` INTEGER NOT NULL, `pending_calculated_percentage` INTEGER, `pending_calculated_calories` REAL, `pending_client_key` TEXT, `pending_steps` INTEGER, `pending_calories` INTEGER, `pending_pulse` INTEGER, `pending_review` TEXT, `pending_rest_time_average` INTEGER, `pending_all_weight` REAL, `pending_all_repeats` INTEGER, `pending_all_seconds` REAL, `pending_all_minutes` REAL, PRIMARY KEY(`pending_guid`))")
    // Fit points get an AUTOINCREMENT id, so each insert that omits id receives a fresh increasing
    // key that is never reused after deletion. time, pulse, steps and calories are all NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `training_fit_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `calories` INTEGER NOT NULL)")
    // A non-unique index on time: several points may share one timestamp, and queries over a time
    // range can seek instead of scanning.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_training_fit_points_time` ON `training_fit_points` (`time`)")
    // Invoices are keyed on invoice_id and are the parent of trainer_client_filter_mapping through
    // invoice_id. price, fee and payout are NOT NULL REAL values, number and currency are NOT NULL
    // text, and trainer_read and client_read are NOT NULL integers.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `service_invoices` (`invoice_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `client_id` INTEGER NOT NULL, `trainer_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `mission` TEXT, `payment_system` TEXT NOT NULL, `service_name` TEXT NOT NULL, `service_type` TEXT NOT NULL, `comment` TEXT, `created_at` INTEGER NOT NULL, `error_message` TEXT, `price` REAL NOT NULL, `fee` REAL NOT NULL, `currency` TEXT NOT NULL, `payout` REAL NOT NULL, `trainer_read` INTEGER NOT NULL, `client_read` INTEGER NOT NULL, PRIMARY KEY(`invoice_id`))")
    // Maps a filter_key to courses, one row per (filter_key, course_id). course_id and invoice_id
    // both cascade from their parents, so deleting a training_course or service_invoices row
    // removes every mapping row that points at it. invoice_id is NOT NULL and checked against
    // service_invoices, so with foreign keys on, a mapping inserted before its invoice row fails.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_client_filter_mapping` (`filter_key` TEXT NOT NULL, `course_id` INTEGER NOT NULL, `invoice_id` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `inserted_at` INTEGER NOT NULL, PRIMARY KEY(`filter_key`, `course_id`), FOREIGN KEY(`course_id`) REFERENCES `training_course`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`invoice_id`) REFERENCES `service_invoices`(`invoice_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The unique index on (filter_key, position) gives each filter its own position sequence
    // without duplicates. For example, if filter 'a' holds positions 0 and 1, another 'a' row at
    // position 1 fails unless the insert replaces, while position 1 under filter 'b' is
    // unaffected. Together with the primary key, each course appears once per filter and each slot
    // holds one course.
    connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_trainer_client_filter_mapping_filter_key_position` ON `trainer_client_filter_mapping` (`filter_key`, `position`)")
    // Child-column index for the course_id foreign key, so deleting a course finds its mapping
    // rows without a scan; the next index does the same for invoices.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trainer_client_filter_mapping_course_id` ON `trainer_client_filter_mapping` (`course_id`)")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trainer_client_filter_mapping_invoice_id` ON `trainer_client_filter_mapping` (`invoice_id`)")
    // Keeps one row per filter_key, the same key that trainer_client_filter_mapping uses, though
    // no foreign key joins the two. next_before_id is nullable, while end_reached and
    // last_synced_at are NOT NULL, so every row states both.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_client_remote_key` (`filter_key` TEXT NOT NULL, `next_before_id` INTEGER, `end_reached` INTEGER NOT NULL, `last_synced_at` INTEGER NOT NULL, PRIMARY KEY(`filter_key`))")
    // A plain id-to-name table keyed on id.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_specializations` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // Trainers are keyed on id and carry a NOT NULL position. position is not unique, so two
    // trainers can share one, and ordering by position alone leaves ties in no fixed order.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `community_trainers` (`id` INTEGER NOT NULL, `full_name` TEXT NOT NULL, `avatar_url` TEXT, `achievement` TEXT, `rating_average` REAL NOT NULL, `rating_total` INTEGER NOT NULL, `service_name` TEXT, `service_price` TEXT, `service_currency` TEXT, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // Recalls are keyed on id. trainer_id is indexed but has no foreign key, and rating, number
    // and position are NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_recalls` (`id` INTEGER NOT NULL, `trainer_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `text` TEXT, `rating` INTEGER NOT NULL, `number` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trainer_recalls_trainer_id` ON `trainer_recalls` (`trainer_id`)")
    // Holds one stats row per trainer_id. average and the five rating_* columns are NOT NULL REAL
    // values, and total_recalls is a NOT NULL integer.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_stats` (`trainer_id` INTEGER NOT NULL, `average` REAL NOT NULL, `total_recalls` INTEGER NOT NULL, `rating_one` REAL NOT NULL, `rating_two` REAL NOT NULL, `rating_three` REAL NOT NULL, `rating_four` REAL NOT NULL, `rating_five` REAL NOT NULL, PRIMARY KEY(`trainer_id`))")
    // Services are keyed on id and carry owner_user_id, indexed below for lookups by owner.
    // enabled and general are NOT NULL, while price, currency and the service name and type are
    // nullable text.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `trainer_services` (`id` INTEGER NOT NULL, `owner_user_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `price` TEXT, `enabled` INTEGER NOT NULL, `service_name` TEXT, `service_type` TEXT, `currency` TEXT, `comment` TEXT, `status` TEXT, `general` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_trainer_services_owner_user_id` ON `trainer_services` (`owner_user_id`)")
    // Diets are keyed on course_id, so each course has at most one diet row, while diet_id is a
    // separate NOT NULL value with no uniqueness. The primary key is what makes course_id a valid
    // parent column for the diet_meal foreign key; SQLite rejects writes to a child table whose
    // parent column is neither a key nor uniquely indexed.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `diet` (`course_id` INTEGER NOT NULL, `diet_id` INTEGER NOT NULL, `common_advices` TEXT, `total_energy_value` REAL NOT NULL, `protein_amount` REAL NOT NULL, `fat_amount` REAL NOT NULL, `carbohydrate_amount` REAL NOT NULL, PRIMARY KEY(`course_id`))")
    // A second, non-unique index on course_id, the same column as the primary key.
    // onValidateSchema lists it, so it stays on both sides.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_diet_course_id` ON `diet` (`course_id`)")
    // Meals reference diet by course_id with cascade, which starts a three-level chain. Deleting
    // the diet row for course 4 deletes every diet_meal row with course_id 4, and each of those
    // deletions in turn deletes the diet_meal_product rows that carry its meal_id. time is NOT
    // NULL text.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `diet_meal` (`meal_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`meal_id`), FOREIGN KEY(`course_id`) REFERENCES `diet`(`course_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // Indexes meal_id even though meal_id is already the primary key, because onValidateSchema
    // expects an index by this name.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_diet_meal_meal_id` ON `diet_meal` (`meal_id`)")
    // Child-column index for the cascade from diet, so deleting a diet finds its meals by
    // course_id without a scan.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_diet_meal_course_id` ON `diet_meal` (`course_id`)")
    // Products are keyed on product_id and reference diet_meal by meal_id with cascade. Each row
    // also stores course_id, but that column has no foreign key, so only the meal link decides
    // when a product is removed. product_portion is a NOT NULL REAL, and comment and title are NOT
    // NULL text.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `diet_meal_product` (`product_id` INTEGER NOT NULL, `meal_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `post_product_id` INTEGER NOT NULL, `product_portion` REAL NOT NULL, `comment` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`product_id`), FOREIGN KEY(`meal_id`) REFERENCES `diet_meal`(`meal_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_diet_meal_product_product_id` ON `diet_meal_product` (`product_id`)")
    // Child-column index, so deleting a meal finds its products by meal_id without a scan. The
    // product_id index before it repeats the primary key and exists because validation lists it.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_diet_meal_product_meal_id` ON `diet_meal_product` (`meal_id`)")
    // Pharmacy entries are keyed on (course_id, pharmacy_id): the same pharmacy_id may appear
    // under different courses, but only once per course. use_date is NOT NULL, and no foreign key
    // points to training_course.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `course_pharmacy` (`course_id` INTEGER NOT NULL, `pharmacy_id` INTEGER NOT NULL, `handbook_pharmacy_id` INTEGER NOT NULL, `comment` TEXT, `use_date` INTEGER NOT NULL, PRIMARY KEY(`course_id`, `pharmacy_id`))")
    // Sport food entries are keyed on (course_id, sport_food_id), like the pharmacy table, and
    // comment is their only nullable column.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `course_sport_food` (`course_id` INTEGER NOT NULL, `sport_food_id` INTEGER NOT NULL, `handbook_sport_food_id` INTEGER NOT NULL, `comment` TEXT, PRIMARY KEY(`course_id`, `sport_food_id`))")
    // Favorite exercises are keyed on exercise_id. server_id and sync_status are both NOT NULL
    // integers with no default, so every insert has to supply both.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_exercises` (`exercise_id` INTEGER NOT NULL, `server_id` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, PRIMARY KEY(`exercise_id`))")
    // Analytics values are keyed on (keyHash, metricType, muscleId), giving one percentage per
    // muscle within each key and metric type. The column names are camelCase and must match the
    // TableInfo map exactly.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `muscles_analytics_group` (`keyHash` TEXT NOT NULL, `metricType` TEXT NOT NULL, `muscleId` INTEGER NOT NULL, `percentage` REAL NOT NULL, PRIMARY KEY(`keyHash`, `metricType`, `muscleId`))")
    // Serves reads of all muscles for one keyHash and metricType. It repeats the first two
    // primary-key columns, so it adds no new uniqueness.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_muscles_analytics_group_keyHash_metricType` ON `muscles_analytics_group` (`keyHash`, `metricType`)")
    // Statistics rows use a four-column key, (userId, groupType, periodType, name), so each name
    // appears once per user, group type and period type. For example, user 3 can hold name 'x'
    // under two period types as two separate rows. percent is a NOT NULL REAL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `user_workout_statistics` (`userId` INTEGER NOT NULL, `groupType` TEXT NOT NULL, `periodType` TEXT NOT NULL, `name` TEXT NOT NULL, `percent` REAL NOT NULL, PRIMARY KEY(`userId`, `groupType`, `periodType`, `name`))")
    // Measurements are keyed on measurement_id and are the parent of measurement_value.
    // assets_json is NOT NULL text, so every row has to carry a text value there.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `measurements` (`measurement_id` INTEGER NOT NULL, `measured_at` INTEGER NOT NULL, `mission` TEXT, `trainer_fullname` TEXT, `assets_json` TEXT NOT NULL, PRIMARY KEY(`measurement_id`))")
    // Holds one value per (measurement_id, measurement_type) and cascades from measurements, so
    // deleting a measurement removes all its typed values. With foreign keys on, inserting a value
    // for a measurement id that measurements lacks fails.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `measurement_value` (`measurement_id` INTEGER NOT NULL, `measurement_type` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`measurement_id`, `measurement_type`), FOREIGN KEY(`measurement_id`) REFERENCES `measurements`(`measurement_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // A single-column table of measurement ids, keyed on measurement_id with no link to
    // measurements, so it can hold ids that measurements does not.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `measurement_list_session_items` (`measurement_id` INTEGER NOT NULL, PRIMARY KEY(`measurement_id`))")
    // An id-to-title table keyed on id, with title NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `issue_categories` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // Upload rows get an AUTOINCREMENT id. guid, path and status are NOT NULL, and guid is not
    // unique, so two rows may share one guid.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `guid` TEXT NOT NULL, `path` TEXT NOT NULL, `status` TEXT NOT NULL)")
    // Keyed on position, so each position holds exactly one user_id, while the same user_id may
    // sit at several positions because user_id carries no uniqueness.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `community_feed_order` (`position` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`position`))")
    // Payment methods are keyed on id. user_id is NOT NULL but is neither indexed nor linked to
    // users_core.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `payment_methods` (`id` INTEGER NOT NULL, `title` TEXT, `details` TEXT, `user_id` INTEGER NOT NULL, `created_at` INTEGER, `updated_at` INTEGER, PRIMARY KEY(`id`))")
    // Billing products are keyed on the text product_id, and every other column is nullable,
    // including price_float and original_json.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `billing_products` (`product_id` TEXT NOT NULL, `description` TEXT, `price` TEXT, `price_float` REAL, `price_currency_code` TEXT, `title` TEXT, `type` TEXT, `original_json` TEXT, PRIMARY KEY(`product_id`))")
    // Purchases are keyed on product_id, so each product holds at most one purchase row.
    // purchase_token and original_json are NOT NULL, expire_time may be null, and is_auto_renewing
    // is a NOT NULL integer.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `billing_purchases` (`product_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `original_json` TEXT NOT NULL, `expire_time` INTEGER, `is_auto_renewing` INTEGER NOT NULL, PRIMARY KEY(`product_id`))")
    // room_master_table holds no app data: it stores the identity hash that Room reads on later
    // opens to check that the file matches this schema. It is created with an unquoted name and is
    // not among the tables dropAllTables removes.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on the fixed id 42 keeps a single row, so rerunning createAllTables
    // overwrites the stored hash instead of adding a second row. The string written must equal the
    // identity hash passed to the RoomOpenDelegate constructor.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd08b05a951dcfbef997e3b0685f1a42a')")
  }

  /**
   * Drops each of the 55 data tables created above, in creation order, with IF EXISTS so that a
   * missing table is skipped; room_master_table stays. When foreign keys are enabled on the
   * connection, SQLite runs an implicit DELETE on a table before dropping it, and that fires the
   * ON DELETE CASCADE actions. Dropping post therefore empties its link rows in
   * post_media_cross_ref before that table is dropped a few statements later.
   */
  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `post`")
    connection.execSQL("DROP TABLE IF EXISTS `post_reaction_user`")
    connection.execSQL("DROP TABLE IF EXISTS `comment`")
    connection.execSQL("DROP TABLE IF EXISTS `post_new_comments`")
    connection.execSQL("DROP TABLE IF EXISTS `chat_list`")
    connection.execSQL("DROP TABLE IF EXISTS `chat_list_server_state`")
    connection.execSQL("DROP TABLE IF EXISTS `chat_message`")
    connection.execSQL("DROP TABLE IF EXISTS `chat_message_media_cross_ref`")
    connection.execSQL("DROP TABLE IF EXISTS `media_asset`")
    connection.execSQL("DROP TABLE IF EXISTS `post_media_cross_ref`")
    connection.execSQL("DROP TABLE IF EXISTS `blacklist_users`")
    connection.execSQL("DROP TABLE IF EXISTS `countries`")
    connection.execSQL("DROP TABLE IF EXISTS `cities`")
    connection.execSQL("DROP TABLE IF EXISTS `users_core`")
    connection.execSQL("DROP TABLE IF EXISTS `users_common_details`")
    connection.execSQL("DROP TABLE IF EXISTS `users_client_data`")
    connection.execSQL("DROP TABLE IF EXISTS `users_trainer_data`")
    connection.execSQL("DROP TABLE IF EXISTS `users_subscription_details`")
    connection.execSQL("DROP TABLE IF EXISTS `training_course`")
    connection.execSQL("DROP TABLE IF EXISTS `training_template`")
    connection.execSQL("DROP TABLE IF EXISTS `training_days`")
    connection.execSQL("DROP TABLE IF EXISTS `training_advice`")
    connection.execSQL("DROP TABLE IF EXISTS `training_day_exercises`")
    connection.execSQL("DROP TABLE IF EXISTS `training_day_exercises_alt_recommendations`")
    connection.execSQL("DROP TABLE IF EXISTS `exercise_alt_recommendations_cross_ref`")
    connection.execSQL("DROP TABLE IF EXISTS `exercise_completed_sets`")
    connection.execSQL("DROP TABLE IF EXISTS `exercise_pending_completed_sets`")
    connection.execSQL("DROP TABLE IF EXISTS `workout_results`")
    connection.execSQL("DROP TABLE IF EXISTS `pending_workout_results`")
    connection.execSQL("DROP TABLE IF EXISTS `training_fit_points`")
    connection.execSQL("DROP TABLE IF EXISTS `service_invoices`")
    connection.execSQL("DROP TABLE IF EXISTS `trainer_client_filter_mapping`")
    connection.execSQL("DROP TABLE IF EXISTS `trainer_client_remote_key`")
    connection.execSQL("DROP TABLE IF EXISTS `trainer_specializations`")
    connection.execSQL("DROP TABLE IF EXISTS `community_trainers`")
    connection.execSQL("DROP TABLE IF EXISTS `trainer_recalls`")
    connection.execSQL("DROP TABLE IF EXISTS `trainer_stats`")
    connection.execSQL("DROP TABLE IF EXISTS `trainer_services`")
    connection.execSQL("DROP TABLE IF EXISTS `diet`")
    connection.execSQL("DROP TABLE IF EXISTS `diet_meal`")
    connection.execSQL("DROP TABLE IF EXISTS `diet_meal_product`")
    connection.execSQL("DROP TABLE IF EXISTS `course_pharmacy`")
    connection.execSQL("DROP TABLE IF EXISTS `course_sport_food`")
    connection.execSQL("DROP TABLE IF EXISTS `favorite_exercises`")
    connection.execSQL("DROP TABLE IF EXISTS `muscles_analytics_group`")
    connection.execSQL("DROP TABLE IF EXISTS `user_workout_statistics`")
    connection.execSQL("DROP TABLE IF EXISTS `measurements`")
    connection.execSQL("DROP TABLE IF EXISTS `measurement_value`")
    connection.execSQL("DROP TABLE IF EXISTS `measurement_list_session_items`")
    connection.execSQL("DROP TABLE IF EXISTS `issue_categories`")
    connection.execSQL("DROP TABLE IF EXISTS `photo_uploads`")
    connection.execSQL("DROP TABLE IF EXISTS `community_feed_order`")
    connection.execSQL("DROP TABLE IF EXISTS `payment_methods`")
    connection.execSQL("DROP TABLE IF EXISTS `billing_products`")
    // The last drop in the list. Room runs dropAllTables for a destructive reset, and any table
    // that createAllTables creates but that is missing from this list survives such a reset.
    connection.execSQL("DROP TABLE IF EXISTS `billing_purchases`")
  }

  /**
   * Room's hook for a newly created database, called after the tables exist. It is empty, so the
   * new file holds no rows beyond the room_master_table hash.
   */
  public override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * Runs each time a connection is opened. SQLite keeps the foreign-key setting per connection and
   * starts with it off, so on a connection that skipped the first line here no reference would be
   * checked and no ON DELETE CASCADE clause above would act.
   */
  public override fun onOpen(connection: SQLiteConnection) {
    connection.execSQL("PRAGMA foreign_keys = ON")
    // Hands the connection to the invalidation tracker of the database passed to the constructor;
    // Room uses that tracker to tell observers which tables changed.
    database.initInvalidationTracker(connection)
  }

  /**
   * Runs before migrations on an existing file. dropFtsSyncTriggers removes the content-sync
   * triggers that Room creates for FTS tables. createAllTables declares no FTS tables, so on a
   * file it built the call finds nothing to drop.
   */
  public override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  /**
   * Empty: nothing extra runs once migrations have finished.
   */
  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  /**
   * Checks the live schema one table at a time, in the same order as createAllTables. For each
   * table it builds the expected TableInfo from literal columns, foreign keys and indices, reads
   * the actual TableInfo from the connection, and returns a failed result at the first mismatch,
   * so later tables go unexamined. The failure text gives the table name, the entity class in
   * parentheses, and the Expected and Found descriptions. A valid result comes only after all 55
   * tables match.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    // Columns are keyed by name. TableInfo.Column takes the name, the declared type, the NOT NULL
    // flag, the position in the primary key (0 for columns outside it, 1 upward for key columns in
    // PRIMARY KEY order), the default value and the origin. Here id is the only key column, so it
    // alone has position 1, and the null defaults place no requirement on the live columns'
    // defaults.
    val _columnsPost: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPost.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("guid", TableInfo.Column("guid", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("body", TableInfo.Column("body", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("likes_count", TableInfo.Column("likes_count", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("dislikes_count", TableInfo.Column("dislikes_count", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("comments_count", TableInfo.Column("comments_count", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("last_activity_at", TableInfo.Column("last_activity_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("is_favorite", TableInfo.Column("is_favorite", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("has_like", TableInfo.Column("has_like", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("has_dislike", TableInfo.Column("has_dislike", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("is_abuse_reported", TableInfo.Column("is_abuse_reported", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("is_allowed_to_dislike",
        TableInfo.Column("is_allowed_to_dislike", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("is_allowed_to_comment",
        TableInfo.Column("is_allowed_to_comment", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("first_liked_id", TableInfo.Column("first_liked_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPost.put("first_disliked_id",
        TableInfo.Column("first_disliked_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    // Empty sets say that post has no foreign keys and no explicit indices. Equality compares
    // these sets too, so an index created on post outside createAllTables would make the live
    // table differ from this description.
    val _foreignKeysPost: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPost: MutableSet<TableInfo.Index> = mutableSetOf()
    // Bundles the table name, columns, foreign keys and indices into the single value that is
    // compared below.
    val _infoPost: TableInfo = TableInfo("post", _columnsPost, _foreignKeysPost, _indicesPost)
    // read queries the connection for the current columns, foreign keys and indices of post. A
    // table absent from the file reads back with no columns, fails the comparison below, and shows
    // an empty Found description in the message.
    val _existingPost: TableInfo = read(connection, "post")
    // Any difference in a compared column property, in the foreign keys or in the indices ends
    // validation here with isValid false.
    if (!_infoPost.equals(_existingPost)) {
      // The message pairs the table name with its entity class and prints both descriptions, so
      // the differing column can be found by comparing the Expected and Found blocks.
      return RoomOpenDelegate.ValidationResult(false,
          "post(fitness.online.app.database.data.post.PostEntity).\n Expected:\n" + _infoPost +
          "\n Found:\n" + _existingPost)
    }
    // post_reaction_user is the first table with a composite key. post_id, kind and user_id get
    // positions 1, 2 and 3, following PRIMARY KEY(post_id, kind, user_id). Swapping two positions
    // here without reordering the DDL key describes a different key, even though the same three
    // columns form it.
    val _columnsPostReactionUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPostReactionUser.put("post_id", TableInfo.Column("post_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPostReactionUser.put("kind", TableInfo.Column("kind", "TEXT", true, 2, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPostReactionUser.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 3, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPostReactionUser.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPostReactionUser.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPostReactionUser.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPostReactionUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPostReactionUser: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPostReactionUser: TableInfo = TableInfo("post_reaction_user", _columnsPostReactionUser,
        _foreignKeysPostReactionUser, _indicesPostReactionUser)
    val _existingPostReactionUser: TableInfo = read(connection, "post_reaction_user")
    if (!_infoPostReactionUser.equals(_existingPostReactionUser)) {
      return RoomOpenDelegate.ValidationResult(false,
          "post_reaction_user(fitness.online.app.database.data.post.reaction.PostReactionUserEntity).\n Expected:\n" +
          _infoPostReactionUser + "\n Found:\n" + _existingPostReactionUser)
    }
    // In comment, id is NOT NULL with key position 0, while guid, two entries down, has position
    // 1. That mirrors PRIMARY KEY(guid), the one place where a column named id is not the key.
    val _columnsComment: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsComment.put("id", TableInfo.Column("id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsComment.put("guid", TableInfo.Column("guid", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsComment.put("post_id", TableInfo.Column("post_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsComment.put("update_time_stamp", TableInfo.Column("update_time_stamp", "INTEGER", false,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsComment.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsComment.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsComment.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsComment.put("body", TableInfo.Column("body", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysComment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesComment: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoComment: TableInfo = TableInfo("comment", _columnsComment, _foreignKeysComment,
        _indicesComment)
    val _existingComment: TableInfo = read(connection, "comment")
    if (!_infoComment.equals(_existingComment)) {
      return RoomOpenDelegate.ValidationResult(false,
          "comment(fitness.online.app.database.data.post.comment.CommentEntity).\n Expected:\n" +
          _infoComment + "\n Found:\n" + _existingComment)
    }
    // post_new_comments has post_id as its single key column and one NOT NULL flag; it has no
    // foreign keys or indices.
    val _columnsPostNewComments: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPostNewComments.put("post_id", TableInfo.Column("post_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPostNewComments.put("has_new_comments", TableInfo.Column("has_new_comments", "INTEGER",
        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPostNewComments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPostNewComments: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPostNewComments: TableInfo = TableInfo("post_new_comments", _columnsPostNewComments,
        _foreignKeysPostNewComments, _indicesPostNewComments)
    val _existingPostNewComments: TableInfo = read(connection, "post_new_comments")
    if (!_infoPostNewComments.equals(_existingPostNewComments)) {
      return RoomOpenDelegate.ValidationResult(false,
          "post_new_comments(fitness.online.app.database.data.post.postnewcomments.PostNewCommentFlagEntity).\n Expected:\n" +
          _infoPostNewComments + "\n Found:\n" + _existingPostNewComments)
    }
    // chat_id gets key position 1 like any single-column key. AUTOINCREMENT is not part of a
    // column description, so it is neither required nor checked here.
    val _columnsChatList: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsChatList.put("chat_id", TableInfo.Column("chat_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatList.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatList.put("create_status", TableInfo.Column("create_status", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatList.put("local_read_external_id",
        TableInfo.Column("local_read_external_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatList.put("peer_displayed_external_id",
        TableInfo.Column("peer_displayed_external_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatList.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysChatList: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesChatList: MutableSet<TableInfo.Index> = mutableSetOf()
    // TableInfo.Index takes the index name, the unique flag, the column list and one sort order
    // per column. The true flag matches CREATE UNIQUE INDEX, so a non-unique index with the same
    // name would not match.
    _indicesChatList.add(TableInfo.Index("index_chat_list_user_id", true, listOf("user_id"),
        listOf("ASC")))
    val _infoChatList: TableInfo = TableInfo("chat_list", _columnsChatList, _foreignKeysChatList,
        _indicesChatList)
    val _existingChatList: TableInfo = read(connection, "chat_list")
    if (!_infoChatList.equals(_existingChatList)) {
      return RoomOpenDelegate.ValidationResult(false,
          "chat_list(fitness.online.app.database.data.chat.ChatEntity).\n Expected:\n" +
          _infoChatList + "\n Found:\n" + _existingChatList)
    }
    // chat_list_server_state has user_id as its only key column and no foreign keys or indices.
    val _columnsChatListServerState: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsChatListServerState.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatListServerState.put("last_read_external_id",
        TableInfo.Column("last_read_external_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatListServerState.put("peer_displayed_external_id",
        TableInfo.Column("peer_displayed_external_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatListServerState.put("server_last_message_external_id",
        TableInfo.Column("server_last_message_external_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatListServerState.put("first_unread_external_id",
        TableInfo.Column("first_unread_external_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatListServerState.put("server_unread_count",
        TableInfo.Column("server_unread_count", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysChatListServerState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesChatListServerState: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoChatListServerState: TableInfo = TableInfo("chat_list_server_state",
        _columnsChatListServerState, _foreignKeysChatListServerState, _indicesChatListServerState)
    val _existingChatListServerState: TableInfo = read(connection, "chat_list_server_state")
    if (!_infoChatListServerState.equals(_existingChatListServerState)) {
      return RoomOpenDelegate.ValidationResult(false,
          "chat_list_server_state(fitness.online.app.database.data.chat.ChatListServerStateEntity).\n Expected:\n" +
          _infoChatListServerState + "\n Found:\n" + _existingChatListServerState)
    }
    // message_id is a TEXT key at position 1. external_id and body_text are the only columns
    // described as nullable, matching the DDL.
    val _columnsChatMessage: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsChatMessage.put("message_id", TableInfo.Column("message_id", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessage.put("external_id", TableInfo.Column("external_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessage.put("chat_id", TableInfo.Column("chat_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessage.put("user_from_id", TableInfo.Column("user_from_id", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessage.put("user_to_id", TableInfo.Column("user_to_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessage.put("body_text", TableInfo.Column("body_text", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessage.put("create_time", TableInfo.Column("create_time", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessage.put("message_status", TableInfo.Column("message_status", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessage.put("message_type", TableInfo.Column("message_type", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysChatMessage: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesChatMessage: MutableSet<TableInfo.Index> = mutableSetOf()
    // Both composite indices list one ASC entry per column, in the column order of their CREATE
    // INDEX statements. The same columns in another order describe a different index.
    _indicesChatMessage.add(TableInfo.Index("index_chat_message_chat_id_message_type_external_id",
        false, listOf("chat_id", "message_type", "external_id"), listOf("ASC", "ASC", "ASC")))
    _indicesChatMessage.add(TableInfo.Index("index_chat_message_chat_id_external_id", false,
        listOf("chat_id", "external_id"), listOf("ASC", "ASC")))
    val _infoChatMessage: TableInfo = TableInfo("chat_message", _columnsChatMessage,
        _foreignKeysChatMessage, _indicesChatMessage)
    val _existingChatMessage: TableInfo = read(connection, "chat_message")
    if (!_infoChatMessage.equals(_existingChatMessage)) {
      return RoomOpenDelegate.ValidationResult(false,
          "chat_message(fitness.online.app.database.data.chat.ChatMessageEntity).\n Expected:\n" +
          _infoChatMessage + "\n Found:\n" + _existingChatMessage)
    }
    val _columnsChatMessageMediaCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsChatMessageMediaCrossRef.put("chat_message_id",
        TableInfo.Column("chat_message_id", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsChatMessageMediaCrossRef.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 2,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysChatMessageMediaCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // TableInfo.ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the
    // child columns and the parent columns. CASCADE and NO ACTION therefore stand for ON DELETE
    // CASCADE and ON UPDATE NO ACTION in the DDL, and chat_message_id maps to
    // chat_message.message_id.
    _foreignKeysChatMessageMediaCrossRef.add(TableInfo.ForeignKey("chat_message", "CASCADE",
        "NO ACTION", listOf("chat_message_id"), listOf("message_id")))
    _foreignKeysChatMessageMediaCrossRef.add(TableInfo.ForeignKey("media_asset", "CASCADE",
        "NO ACTION", listOf("media_id"), listOf("id")))
    val _indicesChatMessageMediaCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
    // The two single-column indices of the chat link table are expected under their exact names; a
    // renamed index in the DDL would read back under the new name and fail the comparison.
    _indicesChatMessageMediaCrossRef.add(TableInfo.Index("index_chat_message_media_cross_ref_chat_message_id",
        false, listOf("chat_message_id"), listOf("ASC")))
    _indicesChatMessageMediaCrossRef.add(TableInfo.Index("index_chat_message_media_cross_ref_media_id",
        false, listOf("media_id"), listOf("ASC")))
    val _infoChatMessageMediaCrossRef: TableInfo = TableInfo("chat_message_media_cross_ref",
        _columnsChatMessageMediaCrossRef, _foreignKeysChatMessageMediaCrossRef,
        _indicesChatMessageMediaCrossRef)
    val _existingChatMessageMediaCrossRef: TableInfo = read(connection, "chat_message_media_cross_ref")
    if (!_infoChatMessageMediaCrossRef.equals(_existingChatMessageMediaCrossRef)) {
      return RoomOpenDelegate.ValidationResult(false,
          "chat_message_media_cross_ref(fitness.online.app.database.data.chat.ChatMessageMediaCrossRef).\n Expected:\n" +
          _infoChatMessageMediaCrossRef + "\n Found:\n" + _existingChatMessageMediaCrossRef)
    }
    // media_asset has only its key and no foreign keys of its own. The constraints that point at
    // it live in the descriptions of the two link tables.
    val _columnsMediaAsset: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsMediaAsset.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMediaAsset.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMediaAsset.put("width", TableInfo.Column("width", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMediaAsset.put("height", TableInfo.Column("height", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMediaAsset.put("sequence", TableInfo.Column("sequence", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMediaAsset.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysMediaAsset: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesMediaAsset: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoMediaAsset: TableInfo = TableInfo("media_asset", _columnsMediaAsset,
        _foreignKeysMediaAsset, _indicesMediaAsset)
    val _existingMediaAsset: TableInfo = read(connection, "media_asset")
    if (!_infoMediaAsset.equals(_existingMediaAsset)) {
      return RoomOpenDelegate.ValidationResult(false,
          "media_asset(fitness.online.app.database.data.media.MediaAssetEntity).\n Expected:\n" +
          _infoMediaAsset + "\n Found:\n" + _existingMediaAsset)
    }
    val _columnsPostMediaCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPostMediaCrossRef.put("post_id", TableInfo.Column("post_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPostMediaCrossRef.put("media_id", TableInfo.Column("media_id", "INTEGER", true, 2, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPostMediaCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The foreign keys of post_media_cross_ref point at post.id and media_asset.id, and both
    // cascade on delete.
    _foreignKeysPostMediaCrossRef.add(TableInfo.ForeignKey("post", "CASCADE", "NO ACTION",
        listOf("post_id"), listOf("id")))
    _foreignKeysPostMediaCrossRef.add(TableInfo.ForeignKey("media_asset", "CASCADE", "NO ACTION",
        listOf("media_id"), listOf("id")))
    val _indicesPostMediaCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesPostMediaCrossRef.add(TableInfo.Index("index_post_media_cross_ref_post_id", false,
        listOf("post_id"), listOf("ASC")))
    _indicesPostMediaCrossRef.add(TableInfo.Index("index_post_media_cross_ref_media_id", false,
        listOf("media_id"), listOf("ASC")))
    val _infoPostMediaCrossRef: TableInfo = TableInfo("post_media_cross_ref", _columnsPostMediaCrossRef,
        _foreignKeysPostMediaCrossRef, _indicesPostMediaCrossRef)
    val _existingPostMediaCrossRef: TableInfo = read(connection, "post_media_cross_ref")
    if (!_infoPostMediaCrossRef.equals(_existingPostMediaCrossRef)) {
      return RoomOpenDelegate.ValidationResult(false,
          "post_media_cross_ref(fitness.online.app.database.data.post.PostMediaCrossRef).\n Expected:\n" +
          _infoPostMediaCrossRef + "\n Found:\n" + _existingPostMediaCrossRef)
    }
    // blacklisted_user_id is the key column with position 1, and all five block_* flags are
    // described as NOT NULL INTEGER, matching the DDL.
    val _columnsBlacklistUsers: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsBlacklistUsers.put("blacklisted_user_id",
        TableInfo.Column("blacklisted_user_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBlacklistUsers.put("record_id", TableInfo.Column("record_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBlacklistUsers.put("block_full", TableInfo.Column("block_full", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBlacklistUsers.put("block_posts", TableInfo.Column("block_posts", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBlacklistUsers.put("block_personal_messages",
        TableInfo.Column("block_personal_messages", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBlacklistUsers.put("block_any_comments",
        TableInfo.Column("block_any_comments", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBlacklistUsers.put("block_my_posts_comments",
        TableInfo.Column("block_my_posts_comments", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysBlacklistUsers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesBlacklistUsers: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoBlacklistUsers: TableInfo = TableInfo("blacklist_users", _columnsBlacklistUsers,
        _foreignKeysBlacklistUsers, _indicesBlacklistUsers)
    val _existingBlacklistUsers: TableInfo = read(connection, "blacklist_users")
    if (!_infoBlacklistUsers.equals(_existingBlacklistUsers)) {
      return RoomOpenDelegate.ValidationResult(false,
          "blacklist_users(fitness.online.app.database.data.user.blacklist.BlockedUserEntity).\n Expected:\n" +
          _infoBlacklistUsers + "\n Found:\n" + _existingBlacklistUsers)
    }
    // countries has one key column and no indices; iso is described as nullable, the others as NOT
    // NULL.
    val _columnsCountries: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCountries.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCountries.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCountries.put("iso", TableInfo.Column("iso", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCountries.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCountries.put("position", TableInfo.Column("position", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCountries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCountries: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCountries: TableInfo = TableInfo("countries", _columnsCountries, _foreignKeysCountries,
        _indicesCountries)
    val _existingCountries: TableInfo = read(connection, "countries")
    if (!_infoCountries.equals(_existingCountries)) {
      return RoomOpenDelegate.ValidationResult(false,
          "countries(fitness.online.app.database.data.common.geo.countries.CountryEntity).\n Expected:\n" +
          _infoCountries + "\n Found:\n" + _existingCountries)
    }
    val _columnsCities: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCities.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCities.put("country_id", TableInfo.Column("country_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCities.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCities.put("position", TableInfo.Column("position", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCities: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCities: MutableSet<TableInfo.Index> = mutableSetOf()
    // The cities index is described as non-unique, matching its plain CREATE INDEX.
    _indicesCities.add(TableInfo.Index("index_cities_country_id", false, listOf("country_id"),
        listOf("ASC")))
    val _infoCities: TableInfo = TableInfo("cities", _columnsCities, _foreignKeysCities,
        _indicesCities)
    val _existingCities: TableInfo = read(connection, "cities")
    if (!_infoCities.equals(_existingCities)) {
      return RoomOpenDelegate.ValidationResult(false,
          "cities(fitness.online.app.database.data.common.geo.cities.CityEntity).\n Expected:\n" +
          _infoCities + "\n Found:\n" + _existingCities)
    }
    // users_core declares no foreign keys of its own: the four detail tables below reference it,
    // and it references nothing.
    val _columnsUsersCore: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUsersCore.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("gender", TableInfo.Column("gender", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("birthday", TableInfo.Column("birthday", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("location", TableInfo.Column("location", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("about", TableInfo.Column("about", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCore.put("is_online", TableInfo.Column("is_online", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUsersCore: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesUsersCore: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUsersCore: TableInfo = TableInfo("users_core", _columnsUsersCore, _foreignKeysUsersCore,
        _indicesUsersCore)
    val _existingUsersCore: TableInfo = read(connection, "users_core")
    if (!_infoUsersCore.equals(_existingUsersCore)) {
      return RoomOpenDelegate.ValidationResult(false,
          "users_core(fitness.online.app.database.data.user.core.entities.UserCoreEntity).\n Expected:\n" +
          _infoUsersCore + "\n Found:\n" + _existingUsersCore)
    }
    // users_common_details uses user_id as its single key column. user_uuid, mobile_widgets and
    // active_vacation are its nullable columns.
    val _columnsUsersCommonDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUsersCommonDetails.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCommonDetails.put("user_uuid", TableInfo.Column("user_uuid", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCommonDetails.put("is_guest_profile",
        TableInfo.Column("is_guest_profile", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCommonDetails.put("body_parameters",
        TableInfo.Column("body_parameters", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCommonDetails.put("force_update_body_params",
        TableInfo.Column("force_update_body_params", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCommonDetails.put("location", TableInfo.Column("location", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCommonDetails.put("media_json", TableInfo.Column("media_json", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCommonDetails.put("mobile_widgets",
        TableInfo.Column("mobile_widgets", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersCommonDetails.put("active_vacation",
        TableInfo.Column("active_vacation", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUsersCommonDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The foreign key to users_core uses user_id on both sides, and the same description recurs
    // for client data, trainer data and subscription details.
    _foreignKeysUsersCommonDetails.add(TableInfo.ForeignKey("users_core", "CASCADE", "NO ACTION",
        listOf("user_id"), listOf("user_id")))
    val _indicesUsersCommonDetails: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUsersCommonDetails: TableInfo = TableInfo("users_common_details",
        _columnsUsersCommonDetails, _foreignKeysUsersCommonDetails, _indicesUsersCommonDetails)
    val _existingUsersCommonDetails: TableInfo = read(connection, "users_common_details")
    if (!_infoUsersCommonDetails.equals(_existingUsersCommonDetails)) {
      return RoomOpenDelegate.ValidationResult(false,
          "users_common_details(fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity).\n Expected:\n" +
          _infoUsersCommonDetails + "\n Found:\n" + _existingUsersCommonDetails)
    }
    // users_client_data is keyed on user_id. Of its three flag columns, only
    // client_personal_messages_enabled is described as nullable.
    val _columnsUsersClientData: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUsersClientData.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("active_course_id",
        TableInfo.Column("active_course_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("client_achievement",
        TableInfo.Column("client_achievement", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("client_fitness_club",
        TableInfo.Column("client_fitness_club", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("client_training_since",
        TableInfo.Column("client_training_since", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("client_occupation",
        TableInfo.Column("client_occupation", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("client_measurements_visible",
        TableInfo.Column("client_measurements_visible", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("client_workout_review_enabled",
        TableInfo.Column("client_workout_review_enabled", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("client_personal_messages_enabled",
        TableInfo.Column("client_personal_messages_enabled", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersClientData.put("client_achievement_photos",
        TableInfo.Column("client_achievement_photos", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUsersClientData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    _foreignKeysUsersClientData.add(TableInfo.ForeignKey("users_core", "CASCADE", "NO ACTION",
        listOf("user_id"), listOf("user_id")))
    val _indicesUsersClientData: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUsersClientData: TableInfo = TableInfo("users_client_data", _columnsUsersClientData,
        _foreignKeysUsersClientData, _indicesUsersClientData)
    val _existingUsersClientData: TableInfo = read(connection, "users_client_data")
    if (!_infoUsersClientData.equals(_existingUsersClientData)) {
      return RoomOpenDelegate.ValidationResult(false,
          "users_client_data(fitness.online.app.database.data.user.client.entites.UserClientDataEntity).\n Expected:\n" +
          _infoUsersClientData + "\n Found:\n" + _existingUsersClientData)
    }
    // users_trainer_data is keyed on user_id, and trainer_specialization is its only NOT NULL
    // column besides the key.
    val _columnsUsersTrainerData: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUsersTrainerData.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersTrainerData.put("trainer_since",
        TableInfo.Column("trainer_since", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersTrainerData.put("trainer_achievements",
        TableInfo.Column("trainer_achievements", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersTrainerData.put("trainer_experience",
        TableInfo.Column("trainer_experience", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersTrainerData.put("trainer_education",
        TableInfo.Column("trainer_education", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersTrainerData.put("trainer_certificates",
        TableInfo.Column("trainer_certificates", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersTrainerData.put("trainer_additional_info",
        TableInfo.Column("trainer_additional_info", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersTrainerData.put("trainer_specialization",
        TableInfo.Column("trainer_specialization", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUsersTrainerData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    _foreignKeysUsersTrainerData.add(TableInfo.ForeignKey("users_core", "CASCADE", "NO ACTION",
        listOf("user_id"), listOf("user_id")))
    val _indicesUsersTrainerData: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUsersTrainerData: TableInfo = TableInfo("users_trainer_data", _columnsUsersTrainerData,
        _foreignKeysUsersTrainerData, _indicesUsersTrainerData)
    val _existingUsersTrainerData: TableInfo = read(connection, "users_trainer_data")
    if (!_infoUsersTrainerData.equals(_existingUsersTrainerData)) {
      return RoomOpenDelegate.ValidationResult(false,
          "users_trainer_data(fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity).\n Expected:\n" +
          _infoUsersTrainerData + "\n Found:\n" + _existingUsersTrainerData)
    }
    // The subscription map uses the camelCase column names exactly as in the DDL. A snake_case
    // spelling here would read as one missing column plus one unexpected column.
    val _columnsUsersSubscriptionDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUsersSubscriptionDetails.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersSubscriptionDetails.put("subscriptionUntil",
        TableInfo.Column("subscriptionUntil", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersSubscriptionDetails.put("subscriptionLeftDays",
        TableInfo.Column("subscriptionLeftDays", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersSubscriptionDetails.put("subscriptionSource",
        TableInfo.Column("subscriptionSource", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersSubscriptionDetails.put("productId",
        TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsUsersSubscriptionDetails.put("expiresAt",
        TableInfo.Column("expiresAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUsersSubscriptionDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    _foreignKeysUsersSubscriptionDetails.add(TableInfo.ForeignKey("users_core", "CASCADE",
        "NO ACTION", listOf("user_id"), listOf("user_id")))
    val _indicesUsersSubscriptionDetails: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUsersSubscriptionDetails: TableInfo = TableInfo("users_subscription_details",
        _columnsUsersSubscriptionDetails, _foreignKeysUsersSubscriptionDetails,
        _indicesUsersSubscriptionDetails)
    val _existingUsersSubscriptionDetails: TableInfo = read(connection, "users_subscription_details")
    if (!_infoUsersSubscriptionDetails.equals(_existingUsersSubscriptionDetails)) {
      return RoomOpenDelegate.ValidationResult(false,
          "users_subscription_details(fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity).\n Expected:\n" +
          _infoUsersSubscriptionDetails + "\n Found:\n" + _existingUsersSubscriptionDetails)
    }
    // training_course has a single key column, id, and no foreign keys or indices of its own,
    // though the filter mapping table references it.
    val _columnsTrainingCourse: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainingCourse.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("mission", TableInfo.Column("mission", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("template_id", TableInfo.Column("template_id", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("course_status", TableInfo.Column("course_status", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("is_pharmacy_available",
        TableInfo.Column("is_pharmacy_available", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("is_sport_food_available",
        TableInfo.Column("is_sport_food_available", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("is_training_days_available",
        TableInfo.Column("is_training_days_available", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("is_diet_available",
        TableInfo.Column("is_diet_available", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("executed_exercises",
        TableInfo.Column("executed_exercises", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("invoice_id", TableInfo.Column("invoice_id", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("length", TableInfo.Column("length", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("progress_reset_at",
        TableInfo.Column("progress_reset_at", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("schedule", TableInfo.Column("schedule", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("is_favourite", TableInfo.Column("is_favourite", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("active_to", TableInfo.Column("active_to", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("cyclic_schedule_start_on",
        TableInfo.Column("cyclic_schedule_start_on", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("cyclic_schedule_workout_days",
        TableInfo.Column("cyclic_schedule_workout_days", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("cyclic_schedule_rest_days",
        TableInfo.Column("cyclic_schedule_rest_days", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingCourse.put("internal_sync_id", TableInfo.Column("internal_sync_id", "INTEGER",
        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainingCourse: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainingCourse: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainingCourse: TableInfo = TableInfo("training_course", _columnsTrainingCourse,
        _foreignKeysTrainingCourse, _indicesTrainingCourse)
    val _existingTrainingCourse: TableInfo = read(connection, "training_course")
    if (!_infoTrainingCourse.equals(_existingTrainingCourse)) {
      return RoomOpenDelegate.ValidationResult(false,
          "training_course(fitness.online.app.database.data.training.course.TrainingCourseEntity).\n Expected:\n" +
          _infoTrainingCourse + "\n Found:\n" + _existingTrainingCourse)
    }
    // training_template is keyed on template_id, and it describes the nullable gp_inapp_id,
    // updated_at, photo, author, next_level_id and frequency.
    val _columnsTrainingTemplate: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainingTemplate.put("template_id", TableInfo.Column("template_id", "INTEGER", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("group_id", TableInfo.Column("group_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("description", TableInfo.Column("description", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("length", TableInfo.Column("length", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("training_location",
        TableInfo.Column("training_location", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("gp_inapp_id", TableInfo.Column("gp_inapp_id", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("photo", TableInfo.Column("photo", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("author", TableInfo.Column("author", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("level", TableInfo.Column("level", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("next_level_id", TableInfo.Column("next_level_id", "INTEGER", false,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("gender", TableInfo.Column("gender", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("with_equipment",
        TableInfo.Column("with_equipment", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("frequency", TableInfo.Column("frequency", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("categories", TableInfo.Column("categories", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingTemplate.put("contents", TableInfo.Column("contents", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainingTemplate: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainingTemplate: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainingTemplate: TableInfo = TableInfo("training_template", _columnsTrainingTemplate,
        _foreignKeysTrainingTemplate, _indicesTrainingTemplate)
    val _existingTrainingTemplate: TableInfo = read(connection, "training_template")
    if (!_infoTrainingTemplate.equals(_existingTrainingTemplate)) {
      return RoomOpenDelegate.ValidationResult(false,
          "training_template(fitness.online.app.database.data.training.template.TrainingTemplateEntity).\n Expected:\n" +
          _infoTrainingTemplate + "\n Found:\n" + _existingTrainingTemplate)
    }
    // training_days is keyed on day_id. Its description has no index on course_id, so adding one
    // in the DDL requires a matching TableInfo.Index here.
    val _columnsTrainingDays: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainingDays.put("day_id", TableInfo.Column("day_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("is_locked", TableInfo.Column("is_locked", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("ready_to_unlock", TableInfo.Column("ready_to_unlock", "INTEGER", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("percentage", TableInfo.Column("percentage", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("unlocked_at", TableInfo.Column("unlocked_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("position", TableInfo.Column("position", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("estimated_duration",
        TableInfo.Column("estimated_duration", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("skip_possibility",
        TableInfo.Column("skip_possibility", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("skip_unlocked_at", TableInfo.Column("skip_unlocked_at", "INTEGER",
        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDays.put("progress_reset_at", TableInfo.Column("progress_reset_at", "INTEGER",
        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainingDays: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainingDays: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainingDays: TableInfo = TableInfo("training_days", _columnsTrainingDays,
        _foreignKeysTrainingDays, _indicesTrainingDays)
    val _existingTrainingDays: TableInfo = read(connection, "training_days")
    if (!_infoTrainingDays.equals(_existingTrainingDays)) {
      return RoomOpenDelegate.ValidationResult(false,
          "training_days(fitness.online.app.database.data.training.day.TrainingDayEntity).\n Expected:\n" +
          _infoTrainingDays + "\n Found:\n" + _existingTrainingDays)
    }
    // training_advice describes type as INTEGER; its created_at and updated_at are nullable.
    val _columnsTrainingAdvice: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainingAdvice.put("advice_id", TableInfo.Column("advice_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingAdvice.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingAdvice.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingAdvice.put("body", TableInfo.Column("body", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingAdvice.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingAdvice.put("created_at", TableInfo.Column("created_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingAdvice.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainingAdvice: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainingAdvice: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainingAdvice: TableInfo = TableInfo("training_advice", _columnsTrainingAdvice,
        _foreignKeysTrainingAdvice, _indicesTrainingAdvice)
    val _existingTrainingAdvice: TableInfo = read(connection, "training_advice")
    if (!_infoTrainingAdvice.equals(_existingTrainingAdvice)) {
      return RoomOpenDelegate.ValidationResult(false,
          "training_advice(fitness.online.app.database.data.training.advice.TrainingAdviceEntity).\n Expected:\n" +
          _infoTrainingAdvice + "\n Found:\n" + _existingTrainingAdvice)
    }
    // training_day_exercises is keyed on training_day_exercise_id. The REAL columns
    // main_recommended_weight and main_recommended_max_weight_percent are nullable.
    val _columnsTrainingDayExercises: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainingDayExercises.put("training_day_exercise_id",
        TableInfo.Column("training_day_exercise_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("training_day_id",
        TableInfo.Column("training_day_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("handbook_exercise_id",
        TableInfo.Column("handbook_exercise_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("position", TableInfo.Column("position", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("created_at", TableInfo.Column("created_at", "INTEGER", false,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("deleted_at", TableInfo.Column("deleted_at", "INTEGER", false,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("superset_id", TableInfo.Column("superset_id", "INTEGER", false,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("set_type", TableInfo.Column("set_type", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("weight_type",
        TableInfo.Column("weight_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("sets", TableInfo.Column("sets", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("rest_time_sec",
        TableInfo.Column("rest_time_sec", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("handbook_exercise_type",
        TableInfo.Column("handbook_exercise_type", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("main_recommended_repeats",
        TableInfo.Column("main_recommended_repeats", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("main_recommended_weight",
        TableInfo.Column("main_recommended_weight", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("main_recommended_max_weight_percent",
        TableInfo.Column("main_recommended_max_weight_percent", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("main_recommended_sets",
        TableInfo.Column("main_recommended_sets", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercises.put("main_recommended_pyramid",
        TableInfo.Column("main_recommended_pyramid", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainingDayExercises: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainingDayExercises: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainingDayExercises: TableInfo = TableInfo("training_day_exercises",
        _columnsTrainingDayExercises, _foreignKeysTrainingDayExercises, _indicesTrainingDayExercises)
    val _existingTrainingDayExercises: TableInfo = read(connection, "training_day_exercises")
    if (!_infoTrainingDayExercises.equals(_existingTrainingDayExercises)) {
      return RoomOpenDelegate.ValidationResult(false,
          "training_day_exercises(fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseEntity).\n Expected:\n" +
          _infoTrainingDayExercises + "\n Found:\n" + _existingTrainingDayExercises)
    }
    // The recommendations table is keyed on the TEXT column alternative_recommendations_id, and
    // alternative_exercise_id is its only other NOT NULL column.
    val _columnsTrainingDayExercisesAltRecommendations: MutableMap<String, TableInfo.Column> =
        mutableMapOf()
    _columnsTrainingDayExercisesAltRecommendations.put("alternative_recommendations_id",
        TableInfo.Column("alternative_recommendations_id", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercisesAltRecommendations.put("alternative_exercise_id",
        TableInfo.Column("alternative_exercise_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercisesAltRecommendations.put("alt_weight",
        TableInfo.Column("alt_weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercisesAltRecommendations.put("alt_repeats",
        TableInfo.Column("alt_repeats", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingDayExercisesAltRecommendations.put("alt_pyramid",
        TableInfo.Column("alt_pyramid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainingDayExercisesAltRecommendations: MutableSet<TableInfo.ForeignKey> =
        mutableSetOf()
    val _indicesTrainingDayExercisesAltRecommendations: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainingDayExercisesAltRecommendations: TableInfo = TableInfo("training_day_exercises_alt_recommendations",
        _columnsTrainingDayExercisesAltRecommendations,
        _foreignKeysTrainingDayExercisesAltRecommendations,
        _indicesTrainingDayExercisesAltRecommendations)
    val _existingTrainingDayExercisesAltRecommendations: TableInfo = read(connection, "training_day_exercises_alt_recommendations")
    if (!_infoTrainingDayExercisesAltRecommendations.equals(_existingTrainingDayExercisesAltRecommendations)) {
      return RoomOpenDelegate.ValidationResult(false,
          "training_day_exercises_alt_recommendations(fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity).\n Expected:\n" +
          _infoTrainingDayExercisesAltRecommendations + "\n Found:\n" +
          _existingTrainingDayExercisesAltRecommendations)
    }
    // The cross-reference key gives exercise_day_id position 1 and alt_recommendations_id position
    // 2, in PRIMARY KEY order.
    val _columnsExerciseAltRecommendationsCrossRef: MutableMap<String, TableInfo.Column> =
        mutableMapOf()
    _columnsExerciseAltRecommendationsCrossRef.put("exercise_day_id",
        TableInfo.Column("exercise_day_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseAltRecommendationsCrossRef.put("alt_recommendations_id",
        TableInfo.Column("alt_recommendations_id", "TEXT", true, 2, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysExerciseAltRecommendationsCrossRef: MutableSet<TableInfo.ForeignKey> =
        mutableSetOf()
    // The first foreign key maps exercise_day_id to
    // training_day_exercises.training_day_exercise_id, and the next maps alt_recommendations_id to
    // alternative_recommendations_id; both cascade on delete.
    _foreignKeysExerciseAltRecommendationsCrossRef.add(TableInfo.ForeignKey("training_day_exercises",
        "CASCADE", "NO ACTION", listOf("exercise_day_id"), listOf("training_day_exercise_id")))
    _foreignKeysExerciseAltRecommendationsCrossRef.add(TableInfo.ForeignKey("training_day_exercises_alt_recommendations",
        "CASCADE", "NO ACTION", listOf("alt_recommendations_id"),
        listOf("alternative_recommendations_id")))
    val _indicesExerciseAltRecommendationsCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
    // The index repeats the two key columns, both ascending, and its long name has to match the
    // CREATE INDEX name exactly.
    _indicesExerciseAltRecommendationsCrossRef.add(TableInfo.Index("index_exercise_alt_recommendations_cross_ref_exercise_day_id_alt_recommendations_id",
        false, listOf("exercise_day_id", "alt_recommendations_id"), listOf("ASC", "ASC")))
    val _infoExerciseAltRecommendationsCrossRef: TableInfo = TableInfo("exercise_alt_recommendations_cross_ref",
        _columnsExerciseAltRecommendationsCrossRef, _foreignKeysExerciseAltRecommendationsCrossRef,
        _indicesExerciseAltRecommendationsCrossRef)
    val _existingExerciseAltRecommendationsCrossRef: TableInfo = read(connection, "exercise_alt_recommendations_cross_ref")
    if (!_infoExerciseAltRecommendationsCrossRef.equals(_existingExerciseAltRecommendationsCrossRef)) {
      return RoomOpenDelegate.ValidationResult(false,
          "exercise_alt_recommendations_cross_ref(fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseAltRecommendationsCrossRef).\n Expected:\n" +
          _infoExerciseAltRecommendationsCrossRef + "\n Found:\n" +
          _existingExerciseAltRecommendationsCrossRef)
    }
    // exercise_completed_sets is keyed on uuid, while the integer id is an ordinary NOT NULL
    // column at position 0.
    val _columnsExerciseCompletedSets: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsExerciseCompletedSets.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("id", TableInfo.Column("id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("exercise_id", TableInfo.Column("exercise_id", "INTEGER", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("post_exercise_id",
        TableInfo.Column("post_exercise_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("executed_at", TableInfo.Column("executed_at", "INTEGER", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("repeats", TableInfo.Column("repeats", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("value", TableInfo.Column("value", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExerciseCompletedSets.put("workout_uuid",
        TableInfo.Column("workout_uuid", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysExerciseCompletedSets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The single foreign key maps exercise_id to training_day_exercise_id with cascade on delete.
    _foreignKeysExerciseCompletedSets.add(TableInfo.ForeignKey("training_day_exercises", "CASCADE",
        "NO ACTION", listOf("exercise_id"), listOf("training_day_exercise_id")))
    val _indicesExerciseCompletedSets: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesExerciseCompletedSets.add(TableInfo.Index("index_exercise_completed_sets_exercise_id",
        false, listOf("exercise_id"), listOf("ASC")))
    _indicesExerciseCompletedSets.add(TableInfo.Index("index_exercise_completed_sets_post_exercise_id",
        false, listOf("post_exercise_id"), listOf("ASC")))
    // The composite index lists post_exercise_id before executed_at, as in its CREATE INDEX
    // statement.
    _indicesExerciseCompletedSets.add(TableInfo.Index("index_exercise_completed_sets_post_exercise_id_executed_at",
        false, listOf("post_exercise_id", "executed_at"), listOf("ASC", "ASC")))
    val _infoExerciseCompletedSets: TableInfo = TableInfo("exercise_completed_sets",
        _columnsExerciseCompletedSets, _foreignKeysExerciseCompletedSets, _indicesExerciseCompletedSets)
    val _existingExerciseCompletedSets: TableInfo = read(connection, "exercise_completed_sets")
    if (!_infoExerciseCompletedSets.equals(_existingExerciseCompletedSets)) {
      return RoomOpenDelegate.ValidationResult(false,
          "exercise_completed_sets(fitness.online.app.database.data.training.completedSets.entities.ExerciseCompletedSetEntity).\n Expected:\n" +
          _infoExerciseCompletedSets + "\n Found:\n" + _existingExerciseCompletedSets)
    }
    // Map equality ignores insertion order, so the fact that action comes before the key column
    // has no effect; what matters is that set_uuid alone has a nonzero key position.
    val _columnsExercisePendingCompletedSets: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsExercisePendingCompletedSets.put("action",
        TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_uuid",
        TableInfo.Column("set_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_id",
        TableInfo.Column("set_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_course_id",
        TableInfo.Column("set_course_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_exercise_id",
        TableInfo.Column("set_exercise_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_post_exercise_id",
        TableInfo.Column("set_post_exercise_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_executed_at",
        TableInfo.Column("set_executed_at", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_repeats",
        TableInfo.Column("set_repeats", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_value",
        TableInfo.Column("set_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_comment",
        TableInfo.Column("set_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("set_workout_uuid",
        TableInfo.Column("set_workout_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_uuid",
        TableInfo.Column("old_set_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_id",
        TableInfo.Column("old_set_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_course_id",
        TableInfo.Column("old_set_course_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_exercise_id",
        TableInfo.Column("old_set_exercise_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_post_exercise_id",
        TableInfo.Column("old_set_post_exercise_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_executed_at",
        TableInfo.Column("old_set_executed_at", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_repeats",
        TableInfo.Column("old_set_repeats", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_value",
        TableInfo.Column("old_set_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_comment",
        TableInfo.Column("old_set_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercisePendingCompletedSets.put("old_set_workout_uuid",
        TableInfo.Column("old_set_workout_uuid", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysExercisePendingCompletedSets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesExercisePendingCompletedSets: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoExercisePendingCompletedSets: TableInfo = TableInfo("exercise_pending_completed_sets",
        _columnsExercisePendingCompletedSets, _foreignKeysExercisePendingCompletedSets,
        _indicesExercisePendingCompletedSets)
    val _existingExercisePendingCompletedSets: TableInfo = read(connection, "exercise_pending_completed_sets")
    if (!_infoExercisePendingCompletedSets.equals(_existingExercisePendingCompletedSets)) {
      return RoomOpenDelegate.ValidationResult(false,
          "exercise_pending_completed_sets(fitness.online.app.database.data.training.completedSets.entities.PendingExerciseCompletedSetEntity).\n Expected:\n" +
          _infoExercisePendingCompletedSets + "\n Found:\n" + _existingExercisePendingCompletedSets)
    }
    // _columnsPrileTec holds the expected columns of workout_results, the table name given to
    // TableInfo a little further down. guid is its only key column.
    val _columnsPrileTec: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPrileTec.put("guid", TableInfo.Column("guid", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("server_id", TableInfo.Column("server_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("training_day_id",
        TableInfo.Column("training_day_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("training_day_title",
        TableInfo.Column("training_day_title", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("started_at", TableInfo.Column("started_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("ended_at", TableInfo.Column("ended_at", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("percentage", TableInfo.Column("percentage", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("calculated_percentage",
        TableInfo.Column("calculated_percentage", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("calculated_calories",
        TableInfo.Column("calculated_calories", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("client_key", TableInfo.Column("client_key", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("steps", TableInfo.Column("steps", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("calories", TableInfo.Column("calories", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("pulse", TableInfo.Column("pulse", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("review", TableInfo.Column("review", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("rest_time_average",
        TableInfo.Column("rest_time_average", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("all_weight", TableInfo.Column("all_weight", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("all_repeats", TableInfo.Column("all_repeats", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("all_seconds", TableInfo.Column("all_seconds", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPrileTec.put("all_minutes", TableInfo.Column("all_minutes", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPrileTec: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPrileTec: MutableSet<TableInfo.Index> = mutableSetOf()
    // The TableInfo built from _columnsPrileTec carries the name workout_results, so it is
    // compared against the live workout_results table.
    val _infoPrileTec: TableInfo = TableInfo("workout_results", _columnsPrileTec,
        _foreignKeysPrileTec, _indicesPrileTec)
    val _existingPrileTec: TableInfo = read(connection, "workout_results")
    if (!_infoPrileTec.equals(_existingPrileTec)) {
      return RoomOpenDelegate.ValidationResult(false,
          "workout_results(fitness.online.app.database.data.training.result.WorkoutResultEntity).\n Expected:\n" +
          _infoPrileTec + "\n Found:\n" + _existingPrileTec)
    }
    // _columnsPendingPrileTec describes pending_workout_results: action is NOT NULL at key
    // position 0, and pending_guid is the single key column.
    val _columnsPendingPrileTec: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPendingPrileTec.put("action", TableInfo.Column("action", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_guid",
        TableInfo.Column("pending_guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_server_id",
        TableInfo.Column("pending_server_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_training_day_id",
        TableInfo.Column("pending_training_day_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_training_day_title",
        TableInfo.Column("pending_training_day_title", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_course_id",
        TableInfo.Column("pending_course_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_started_at",
        TableInfo.Column("pending_started_at", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_ended_at",
        TableInfo.Column("pending_ended_at", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_percentage",
        TableInfo.Column("pending_percentage", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_calculated_percentage",
        TableInfo.Column("pending_calculated_percentage", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_calculated_calories",
        TableInfo.Column("pending_calculated_calories", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_client_key",
        TableInfo.Column("pending_client_key", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_steps",
        TableInfo.Column("pending_steps", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_calories",
        TableInfo.Column("pending_calories", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_pulse",
        TableInfo.Column("pending_pulse", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_review",
        TableInfo.Column("pending_review", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_rest_time_average",
        TableInfo.Column("pending_rest_time_average", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_all_weight",
        TableInfo.Column("pending_all_weight", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_all_repeats",
        TableInfo.Column("pending_all_repeats", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_all_seconds",
        TableInfo.Column("pending_all_seconds", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPendingPrileTec.put("pending_all_minutes",
        TableInfo.Column("pending_all_minutes", "REAL", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPendingPrileTec: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPendingPrileTec: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPendingPrileTec: TableInfo = TableInfo("pending_workout_results",
        _columnsPendingPrileTec, _foreignKeysPendingPrileTec,
        _indicesPendingPrileTec)
    val _existingPendingPrileTec: TableInfo = read(connection, "pending_workout_results")
    if (!_infoPendingPrileTec.equals(_existingPendingPrileTec)) {
      return RoomOpenDelegate.ValidationResult(false,
          "pending_workout_results(fitness.online.app.database.data.training.result.pending.PendingWorkoutResultEntity).\n Expected:\n" +
          _infoPendingPrileTec + "\n Found:\n" + _existingPendingPrileTec)
    }
    // training_fit_points is keyed on id with every column NOT NULL.
    val _columnsTrainingFitPoints: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainingFitPoints.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingFitPoints.put("time", TableInfo.Column("time", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingFitPoints.put("pulse", TableInfo.Column("pulse", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingFitPoints.put("steps", TableInfo.Column("steps", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainingFitPoints.put("calories", TableInfo.Column("calories", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainingFitPoints: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainingFitPoints: MutableSet<TableInfo.Index> = mutableSetOf()
    // The time index is non-unique and ascending, matching its CREATE INDEX.
    _indicesTrainingFitPoints.add(TableInfo.Index("index_training_fit_points_time", false,
        listOf("time"), listOf("ASC")))
    val _infoTrainingFitPoints: TableInfo = TableInfo("training_fit_points",
        _columnsTrainingFitPoints, _foreignKeysTrainingFitPoints, _indicesTrainingFitPoints)
    val _existingTrainingFitPoints: TableInfo = read(connection, "training_fit_points")
    if (!_infoTrainingFitPoints.equals(_existingTrainingFitPoints)) {
      return RoomOpenDelegate.ValidationResult(false,
          "training_fit_points(fitness.online.app.database.data.training.fit.TrainingFitPointEntity).\n Expected:\n" +
          _infoTrainingFitPoints + "\n Found:\n" + _existingTrainingFitPoints)
    }
    // service_invoices is keyed on invoice_id. mission, comment and error_message are its only
    // nullable columns.
    val _columnsServiceInvoices: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsServiceInvoices.put("invoice_id", TableInfo.Column("invoice_id", "INTEGER", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("number", TableInfo.Column("number", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("client_id", TableInfo.Column("client_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("trainer_id", TableInfo.Column("trainer_id", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("mission", TableInfo.Column("mission", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("payment_system",
        TableInfo.Column("payment_system", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("service_name", TableInfo.Column("service_name", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("service_type", TableInfo.Column("service_type", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("price", TableInfo.Column("price", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("fee", TableInfo.Column("fee", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("currency", TableInfo.Column("currency", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("payout", TableInfo.Column("payout", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("trainer_read", TableInfo.Column("trainer_read", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsServiceInvoices.put("client_read", TableInfo.Column("client_read", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysServiceInvoices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesServiceInvoices: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoServiceInvoices: TableInfo = TableInfo("service_invoices", _columnsServiceInvoices,
        _foreignKeysServiceInvoices, _indicesServiceInvoices)
    val _existingServiceInvoices: TableInfo = read(connection, "service_invoices")
    if (!_infoServiceInvoices.equals(_existingServiceInvoices)) {
      return RoomOpenDelegate.ValidationResult(false,
          "service_invoices(fitness.online.app.database.data.invoice.ServiceInvoiceEntity).\n Expected:\n" +
          _infoServiceInvoices + "\n Found:\n" + _existingServiceInvoices)
    }
    // The filter mapping key gives filter_key position 1 and course_id position 2; invoice_id,
    // client_id, position and inserted_at are NOT NULL non-key columns.
    val _columnsTrainerClientFilterMapping: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainerClientFilterMapping.put("filter_key", TableInfo.Column("filter_key", "TEXT", true,
        1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerClientFilterMapping.put("course_id", TableInfo.Column("course_id", "INTEGER",
        true, 2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerClientFilterMapping.put("invoice_id", TableInfo.Column("invoice_id", "INTEGER",
        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerClientFilterMapping.put("client_id", TableInfo.Column("client_id", "INTEGER",
        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerClientFilterMapping.put("position", TableInfo.Column("position", "INTEGER", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerClientFilterMapping.put("inserted_at", TableInfo.Column("inserted_at", "INTEGER",
        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainerClientFilterMapping: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // Both foreign keys of the mapping cascade on delete: course_id to training_course.id and
    // invoice_id to service_invoices.invoice_id.
    _foreignKeysTrainerClientFilterMapping.add(TableInfo.ForeignKey("training_course", "CASCADE",
        "NO ACTION", listOf("course_id"), listOf("id")))
    _foreignKeysTrainerClientFilterMapping.add(TableInfo.ForeignKey("service_invoices", "CASCADE",
        "NO ACTION", listOf("invoice_id"), listOf("invoice_id")))
    val _indicesTrainerClientFilterMapping: MutableSet<TableInfo.Index> = mutableSetOf()
    // Only this index on (filter_key, position) is described as unique; the two single-column
    // indices that follow are not.
    _indicesTrainerClientFilterMapping.add(TableInfo.Index("index_trainer_client_filter_mapping_filter_key_position",
        true, listOf("filter_key", "position"), listOf("ASC", "ASC")))
    _indicesTrainerClientFilterMapping.add(TableInfo.Index("index_trainer_client_filter_mapping_course_id",
        false, listOf("course_id"), listOf("ASC")))
    _indicesTrainerClientFilterMapping.add(TableInfo.Index("index_trainer_client_filter_mapping_invoice_id",
        false, listOf("invoice_id"), listOf("ASC")))
    val _infoTrainerClientFilterMapping: TableInfo = TableInfo("trainer_client_filter_mapping",
        _columnsTrainerClientFilterMapping, _foreignKeysTrainerClientFilterMapping,
        _indicesTrainerClientFilterMapping)
    val _existingTrainerClientFilterMapping: TableInfo = read(connection, "trainer_client_filter_mapping")
    if (!_infoTrainerClientFilterMapping.equals(_existingTrainerClientFilterMapping)) {
      return RoomOpenDelegate.ValidationResult(false,
          "trainer_client_filter_mapping(fitness.online.app.database.data.trainer.clients.TrainerClientFilterMappingEntity).\n Expected:\n" +
          _infoTrainerClientFilterMapping + "\n Found:\n" + _existingTrainerClientFilterMapping)
    }
    // trainer_client_remote_key is keyed on filter_key, and next_before_id is its only nullable
    // column.
    val _columnsTrainerClientRemoteKey: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainerClientRemoteKey.put("filter_key", TableInfo.Column("filter_key", "TEXT", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerClientRemoteKey.put("next_before_id", TableInfo.Column("next_before_id",
        "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerClientRemoteKey.put("end_reached", TableInfo.Column("end_reached", "INTEGER",
        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerClientRemoteKey.put("last_synced_at", TableInfo.Column("last_synced_at",
        "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainerClientRemoteKey: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainerClientRemoteKey: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainerClientRemoteKey: TableInfo = TableInfo("trainer_client_remote_key",
        _columnsTrainerClientRemoteKey, _foreignKeysTrainerClientRemoteKey,
        _indicesTrainerClientRemoteKey)
    val _existingTrainerClientRemoteKey: TableInfo = read(connection, "trainer_client_remote_key")
    if (!_infoTrainerClientRemoteKey.equals(_existingTrainerClientRemoteKey)) {
      return RoomOpenDelegate.ValidationResult(false,
          "trainer_client_remote_key(fitness.online.app.database.data.trainer.clients.TrainerClientRemoteKeyEntity).\n Expected:\n" +
          _infoTrainerClientRemoteKey + "\n Found:\n" + _existingTrainerClientRemoteKey)
    }
    // trainer_specializations has one key column and one NOT NULL name.
    val _columnsTrainerSpecializations: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainerSpecializations.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerSpecializations.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainerSpecializations: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainerSpecializations: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainerSpecializations: TableInfo = TableInfo("trainer_specializations",
        _columnsTrainerSpecializations, _foreignKeysTrainerSpecializations,
        _indicesTrainerSpecializations)
    val _existingTrainerSpecializations: TableInfo = read(connection, "trainer_specializations")
    if (!_infoTrainerSpecializations.equals(_existingTrainerSpecializations)) {
      return RoomOpenDelegate.ValidationResult(false,
          "trainer_specializations(fitness.online.app.database.data.trainer.specialization.TrainerSpecializationEntity).\n Expected:\n" +
          _infoTrainerSpecializations + "\n Found:\n" + _existingTrainerSpecializations)
    }
    // community_trainers is keyed on id. Its service_* columns, avatar_url and achievement are
    // nullable, and rating_average is a NOT NULL REAL.
    val _columnsCommunityTrainers: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCommunityTrainers.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("full_name", TableInfo.Column("full_name", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("avatar_url", TableInfo.Column("avatar_url", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("achievement", TableInfo.Column("achievement", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("rating_average", TableInfo.Column("rating_average", "REAL", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("rating_total", TableInfo.Column("rating_total", "INTEGER", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("service_name", TableInfo.Column("service_name", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("service_price", TableInfo.Column("service_price", "TEXT", false,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("service_currency",
        TableInfo.Column("service_currency", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityTrainers.put("position", TableInfo.Column("position", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCommunityTrainers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCommunityTrainers: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCommunityTrainers: TableInfo = TableInfo("community_trainers",
        _columnsCommunityTrainers, _foreignKeysCommunityTrainers, _indicesCommunityTrainers)
    val _existingCommunityTrainers: TableInfo = read(connection, "community_trainers")
    if (!_infoCommunityTrainers.equals(_existingCommunityTrainers)) {
      return RoomOpenDelegate.ValidationResult(false,
          "community_trainers(fitness.online.app.database.data.trainer.list.CommunityTrainerEntity).\n Expected:\n" +
          _infoCommunityTrainers + "\n Found:\n" + _existingCommunityTrainers)
    }
    // trainer_recalls is keyed on id and expects the non-unique trainer_id index below.
    val _columnsTrainerRecalls: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainerRecalls.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerRecalls.put("trainer_id", TableInfo.Column("trainer_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerRecalls.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerRecalls.put("text", TableInfo.Column("text", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerRecalls.put("rating", TableInfo.Column("rating", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerRecalls.put("number", TableInfo.Column("number", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerRecalls.put("created_at", TableInfo.Column("created_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerRecalls.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerRecalls.put("position", TableInfo.Column("position", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainerRecalls: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainerRecalls: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesTrainerRecalls.add(TableInfo.Index("index_trainer_recalls_trainer_id", false,
        listOf("trainer_id"), listOf("ASC")))
    val _infoTrainerRecalls: TableInfo = TableInfo("trainer_recalls", _columnsTrainerRecalls,
        _foreignKeysTrainerRecalls, _indicesTrainerRecalls)
    val _existingTrainerRecalls: TableInfo = read(connection, "trainer_recalls")
    if (!_infoTrainerRecalls.equals(_existingTrainerRecalls)) {
      return RoomOpenDelegate.ValidationResult(false,
          "trainer_recalls(fitness.online.app.database.data.trainer.feedback.RecallEntity).\n Expected:\n" +
          _infoTrainerRecalls + "\n Found:\n" + _existingTrainerRecalls)
    }
    // trainer_stats is keyed on trainer_id with every column NOT NULL.
    val _columnsTrainerStats: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainerStats.put("trainer_id", TableInfo.Column("trainer_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerStats.put("average", TableInfo.Column("average", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerStats.put("total_recalls", TableInfo.Column("total_recalls", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerStats.put("rating_one", TableInfo.Column("rating_one", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerStats.put("rating_two", TableInfo.Column("rating_two", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerStats.put("rating_three", TableInfo.Column("rating_three", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerStats.put("rating_four", TableInfo.Column("rating_four", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerStats.put("rating_five", TableInfo.Column("rating_five", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainerStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainerStats: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTrainerStats: TableInfo = TableInfo("trainer_stats", _columnsTrainerStats,
        _foreignKeysTrainerStats, _indicesTrainerStats)
    val _existingTrainerStats: TableInfo = read(connection, "trainer_stats")
    if (!_infoTrainerStats.equals(_existingTrainerStats)) {
      return RoomOpenDelegate.ValidationResult(false,
          "trainer_stats(fitness.online.app.database.data.trainer.feedback.TrainerStatsEntity).\n Expected:\n" +
          _infoTrainerStats + "\n Found:\n" + _existingTrainerStats)
    }
    // trainer_services is keyed on id and expects the non-unique owner_user_id index below.
    val _columnsTrainerServices: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTrainerServices.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("owner_user_id", TableInfo.Column("owner_user_id", "INTEGER", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("position", TableInfo.Column("position", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("price", TableInfo.Column("price", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("service_name", TableInfo.Column("service_name", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("service_type", TableInfo.Column("service_type", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("status", TableInfo.Column("status", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("general", TableInfo.Column("general", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("created_at", TableInfo.Column("created_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsTrainerServices.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTrainerServices: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTrainerServices: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesTrainerServices.add(TableInfo.Index("index_trainer_services_owner_user_id", false,
        listOf("owner_user_id"), listOf("ASC")))
    val _infoTrainerServices: TableInfo = TableInfo("trainer_services", _columnsTrainerServices,
        _foreignKeysTrainerServices, _indicesTrainerServices)
    val _existingTrainerServices: TableInfo = read(connection, "trainer_services")
    if (!_infoTrainerServices.equals(_existingTrainerServices)) {
      return RoomOpenDelegate.ValidationResult(false,
          "trainer_services(fitness.online.app.database.data.trainer.service.TrainerServiceEntity).\n Expected:\n" +
          _infoTrainerServices + "\n Found:\n" + _existingTrainerServices)
    }
    // diet is keyed on course_id and also expects the separate non-unique index on that same
    // column.
    val _columnsDiet: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsDiet.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDiet.put("diet_id", TableInfo.Column("diet_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDiet.put("common_advices", TableInfo.Column("common_advices", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDiet.put("total_energy_value", TableInfo.Column("total_energy_value", "REAL", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDiet.put("protein_amount", TableInfo.Column("protein_amount", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDiet.put("fat_amount", TableInfo.Column("fat_amount", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDiet.put("carbohydrate_amount", TableInfo.Column("carbohydrate_amount", "REAL", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysDiet: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesDiet: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesDiet.add(TableInfo.Index("index_diet_course_id", false, listOf("course_id"),
        listOf("ASC")))
    val _infoDiet: TableInfo = TableInfo("diet", _columnsDiet, _foreignKeysDiet, _indicesDiet)
    val _existingDiet: TableInfo = read(connection, "diet")
    if (!_infoDiet.equals(_existingDiet)) {
      return RoomOpenDelegate.ValidationResult(false,
          "diet(fitness.online.app.database.data.diet.DietEntity).\n Expected:\n" + _infoDiet +
          "\n Found:\n" + _existingDiet)
    }
    val _columnsDietMeal: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsDietMeal.put("meal_id", TableInfo.Column("meal_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDietMeal.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDietMeal.put("time", TableInfo.Column("time", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysDietMeal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The diet_meal foreign key maps course_id to diet.course_id and cascades on delete.
    _foreignKeysDietMeal.add(TableInfo.ForeignKey("diet", "CASCADE", "NO ACTION",
        listOf("course_id"), listOf("course_id")))
    val _indicesDietMeal: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesDietMeal.add(TableInfo.Index("index_diet_meal_meal_id", false, listOf("meal_id"),
        listOf("ASC")))
    _indicesDietMeal.add(TableInfo.Index("index_diet_meal_course_id", false, listOf("course_id"),
        listOf("ASC")))
    val _infoDietMeal: TableInfo = TableInfo("diet_meal", _columnsDietMeal, _foreignKeysDietMeal,
        _indicesDietMeal)
    val _existingDietMeal: TableInfo = read(connection, "diet_meal")
    if (!_infoDietMeal.equals(_existingDietMeal)) {
      return RoomOpenDelegate.ValidationResult(false,
          "diet_meal(fitness.online.app.database.data.diet.MealEntity).\n Expected:\n" +
          _infoDietMeal + "\n Found:\n" + _existingDietMeal)
    }
    // diet_meal_product is keyed on product_id, with every column NOT NULL.
    val _columnsDietMealProduct: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsDietMealProduct.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDietMealProduct.put("meal_id", TableInfo.Column("meal_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDietMealProduct.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDietMealProduct.put("post_product_id",
        TableInfo.Column("post_product_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDietMealProduct.put("product_portion", TableInfo.Column("product_portion", "REAL", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsDietMealProduct.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsDietMealProduct.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysDietMealProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The product foreign key maps meal_id to diet_meal.meal_id and cascades on delete; course_id
    // is left out of it.
    _foreignKeysDietMealProduct.add(TableInfo.ForeignKey("diet_meal", "CASCADE", "NO ACTION",
        listOf("meal_id"), listOf("meal_id")))
    val _indicesDietMealProduct: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesDietMealProduct.add(TableInfo.Index("index_diet_meal_product_product_id", false,
        listOf("product_id"), listOf("ASC")))
    _indicesDietMealProduct.add(TableInfo.Index("index_diet_meal_product_meal_id", false,
        listOf("meal_id"), listOf("ASC")))
    val _infoDietMealProduct: TableInfo = TableInfo("diet_meal_product", _columnsDietMealProduct,
        _foreignKeysDietMealProduct, _indicesDietMealProduct)
    val _existingDietMealProduct: TableInfo = read(connection, "diet_meal_product")
    if (!_infoDietMealProduct.equals(_existingDietMealProduct)) {
      return RoomOpenDelegate.ValidationResult(false,
          "diet_meal_product(fitness.online.app.database.data.diet.MealProductEntity).\n Expected:\n" +
          _infoDietMealProduct + "\n Found:\n" + _existingDietMealProduct)
    }
    // course_pharmacy gives course_id position 1 and pharmacy_id position 2. comment is its only
    // nullable column.
    val _columnsCoursePharmacy: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCoursePharmacy.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCoursePharmacy.put("pharmacy_id", TableInfo.Column("pharmacy_id", "INTEGER", true, 2,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCoursePharmacy.put("handbook_pharmacy_id",
        TableInfo.Column("handbook_pharmacy_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCoursePharmacy.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCoursePharmacy.put("use_date", TableInfo.Column("use_date", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCoursePharmacy: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCoursePharmacy: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCoursePharmacy: TableInfo = TableInfo("course_pharmacy", _columnsCoursePharmacy,
        _foreignKeysCoursePharmacy, _indicesCoursePharmacy)
    val _existingCoursePharmacy: TableInfo = read(connection, "course_pharmacy")
    if (!_infoCoursePharmacy.equals(_existingCoursePharmacy)) {
      return RoomOpenDelegate.ValidationResult(false,
          "course_pharmacy(fitness.online.app.database.data.training.pharmacy.CoursePharmacyEntity).\n Expected:\n" +
          _infoCoursePharmacy + "\n Found:\n" + _existingCoursePharmacy)
    }
    // course_sport_food follows the same two-column key pattern with course_id first.
    val _columnsCourseSportFood: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCourseSportFood.put("course_id", TableInfo.Column("course_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCourseSportFood.put("sport_food_id", TableInfo.Column("sport_food_id", "INTEGER", true,
        2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCourseSportFood.put("handbook_sport_food_id",
        TableInfo.Column("handbook_sport_food_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCourseSportFood.put("comment", TableInfo.Column("comment", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCourseSportFood: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCourseSportFood: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCourseSportFood: TableInfo = TableInfo("course_sport_food", _columnsCourseSportFood,
        _foreignKeysCourseSportFood, _indicesCourseSportFood)
    val _existingCourseSportFood: TableInfo = read(connection, "course_sport_food")
    if (!_infoCourseSportFood.equals(_existingCourseSportFood)) {
      return RoomOpenDelegate.ValidationResult(false,
          "course_sport_food(fitness.online.app.database.data.training.sportFood.CourseSportFoodEntity).\n Expected:\n" +
          _infoCourseSportFood + "\n Found:\n" + _existingCourseSportFood)
    }
    // favorite_exercises is keyed on exercise_id, and all three of its columns are NOT NULL.
    val _columnsFavoriteExercises: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsFavoriteExercises.put("exercise_id", TableInfo.Column("exercise_id", "INTEGER", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsFavoriteExercises.put("server_id", TableInfo.Column("server_id", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsFavoriteExercises.put("sync_status", TableInfo.Column("sync_status", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysFavoriteExercises: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesFavoriteExercises: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoFavoriteExercises: TableInfo = TableInfo("favorite_exercises", _columnsFavoriteExercises,
        _foreignKeysFavoriteExercises, _indicesFavoriteExercises)
    val _existingFavoriteExercises: TableInfo = read(connection, "favorite_exercises")
    if (!_infoFavoriteExercises.equals(_existingFavoriteExercises)) {
      return RoomOpenDelegate.ValidationResult(false,
          "favorite_exercises(fitness.online.app.database.data.exercise.FavoriteExerciseEntity).\n Expected:\n" +
          _infoFavoriteExercises + "\n Found:\n" + _existingFavoriteExercises)
    }
    // muscles_analytics_group numbers its key columns keyHash 1, metricType 2 and muscleId 3,
    // matching the DDL key order.
    val _columnsMusclesAnalyticsGroup: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsMusclesAnalyticsGroup.put("keyHash", TableInfo.Column("keyHash", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMusclesAnalyticsGroup.put("metricType", TableInfo.Column("metricType", "TEXT", true, 2,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMusclesAnalyticsGroup.put("muscleId", TableInfo.Column("muscleId", "INTEGER", true, 3,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMusclesAnalyticsGroup.put("percentage", TableInfo.Column("percentage", "REAL", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysMusclesAnalyticsGroup: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesMusclesAnalyticsGroup: MutableSet<TableInfo.Index> = mutableSetOf()
    _indicesMusclesAnalyticsGroup.add(TableInfo.Index("index_muscles_analytics_group_keyHash_metricType",
        false, listOf("keyHash", "metricType"), listOf("ASC", "ASC")))
    val _infoMusclesAnalyticsGroup: TableInfo = TableInfo("muscles_analytics_group",
        _columnsMusclesAnalyticsGroup, _foreignKeysMusclesAnalyticsGroup,
        _indicesMusclesAnalyticsGroup)
    val _existingMusclesAnalyticsGroup: TableInfo = read(connection, "muscles_analytics_group")
    if (!_infoMusclesAnalyticsGroup.equals(_existingMusclesAnalyticsGroup)) {
      return RoomOpenDelegate.ValidationResult(false,
          "muscles_analytics_group(fitness.online.app.database.data.analytics.MusclesAnalyticsGroupEntity).\n Expected:\n" +
          _infoMusclesAnalyticsGroup + "\n Found:\n" + _existingMusclesAnalyticsGroup)
    }
    // user_workout_statistics has a four-column key numbered 1 to 4 in PRIMARY KEY order; percent
    // is the only non-key column.
    val _columnsUserWorkoutStatistics: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsUserWorkoutStatistics.put("userId", TableInfo.Column("userId", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUserWorkoutStatistics.put("groupType", TableInfo.Column("groupType", "TEXT", true, 2,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsUserWorkoutStatistics.put("periodType", TableInfo.Column("periodType", "TEXT", true, 3,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsUserWorkoutStatistics.put("name", TableInfo.Column("name", "TEXT", true, 4, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsUserWorkoutStatistics.put("percent", TableInfo.Column("percent", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysUserWorkoutStatistics: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesUserWorkoutStatistics: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoUserWorkoutStatistics: TableInfo = TableInfo("user_workout_statistics",
        _columnsUserWorkoutStatistics, _foreignKeysUserWorkoutStatistics,
        _indicesUserWorkoutStatistics)
    val _existingUserWorkoutStatistics: TableInfo = read(connection, "user_workout_statistics")
    if (!_infoUserWorkoutStatistics.equals(_existingUserWorkoutStatistics)) {
      return RoomOpenDelegate.ValidationResult(false,
          "user_workout_statistics(fitness.online.app.database.data.userstats.entites.UserWorkoutStatisticsEntity).\n Expected:\n" +
          _infoUserWorkoutStatistics + "\n Found:\n" + _existingUserWorkoutStatistics)
    }
    // measurements is keyed on measurement_id; mission and trainer_fullname are nullable.
    val _columnsMeasurements: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsMeasurements.put("measurement_id", TableInfo.Column("measurement_id", "INTEGER", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMeasurements.put("measured_at", TableInfo.Column("measured_at", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMeasurements.put("mission", TableInfo.Column("mission", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMeasurements.put("trainer_fullname", TableInfo.Column("trainer_fullname", "TEXT", false,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMeasurements.put("assets_json", TableInfo.Column("assets_json", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysMeasurements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesMeasurements: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoMeasurements: TableInfo = TableInfo("measurements", _columnsMeasurements,
        _foreignKeysMeasurements, _indicesMeasurements)
    val _existingMeasurements: TableInfo = read(connection, "measurements")
    if (!_infoMeasurements.equals(_existingMeasurements)) {
      return RoomOpenDelegate.ValidationResult(false,
          "measurements(fitness.online.app.database.data.measurement.MeasurementEntity).\n Expected:\n" +
          _infoMeasurements + "\n Found:\n" + _existingMeasurements)
    }
    val _columnsMeasurementValue: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsMeasurementValue.put("measurement_id", TableInfo.Column("measurement_id", "INTEGER", true,
        1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMeasurementValue.put("measurement_type", TableInfo.Column("measurement_type", "TEXT", true,
        2, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsMeasurementValue.put("value", TableInfo.Column("value", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysMeasurementValue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // The measurement_value foreign key maps measurement_id to measurements.measurement_id and
    // cascades on delete.
    _foreignKeysMeasurementValue.add(TableInfo.ForeignKey("measurements", "CASCADE", "NO ACTION",
        listOf("measurement_id"), listOf("measurement_id")))
    val _indicesMeasurementValue: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoMeasurementValue: TableInfo = TableInfo("measurement_value", _columnsMeasurementValue,
        _foreignKeysMeasurementValue, _indicesMeasurementValue)
    val _existingMeasurementValue: TableInfo = read(connection, "measurement_value")
    if (!_infoMeasurementValue.equals(_existingMeasurementValue)) {
      return RoomOpenDelegate.ValidationResult(false,
          "measurement_value(fitness.online.app.database.data.measurement.MeasurementValueEntity).\n Expected:\n" +
          _infoMeasurementValue + "\n Found:\n" + _existingMeasurementValue)
    }
    // measurement_list_session_items has a single column, which is also its key.
    val _columnsMeasurementListSessionItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsMeasurementListSessionItems.put("measurement_id",
        TableInfo.Column("measurement_id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysMeasurementListSessionItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesMeasurementListSessionItems: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoMeasurementListSessionItems: TableInfo = TableInfo("measurement_list_session_items",
        _columnsMeasurementListSessionItems, _foreignKeysMeasurementListSessionItems,
        _indicesMeasurementListSessionItems)
    val _existingMeasurementListSessionItems: TableInfo = read(connection, "measurement_list_session_items")
    if (!_infoMeasurementListSessionItems.equals(_existingMeasurementListSessionItems)) {
      return RoomOpenDelegate.ValidationResult(false,
          "measurement_list_session_items(fitness.online.app.database.data.measurement.MeasurementListSessionItemEntity).\n Expected:\n" +
          _infoMeasurementListSessionItems + "\n Found:\n" + _existingMeasurementListSessionItems)
    }
    // issue_categories has one key column and one NOT NULL title.
    val _columnsIssueCategories: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsIssueCategories.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsIssueCategories.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysIssueCategories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesIssueCategories: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoIssueCategories: TableInfo = TableInfo("issue_categories", _columnsIssueCategories,
        _foreignKeysIssueCategories, _indicesIssueCategories)
    val _existingIssueCategories: TableInfo = read(connection, "issue_categories")
    if (!_infoIssueCategories.equals(_existingIssueCategories)) {
      return RoomOpenDelegate.ValidationResult(false,
          "issue_categories(fitness.online.app.database.data.issues.IssueCategoryEntity).\n Expected:\n" +
          _infoIssueCategories + "\n Found:\n" + _existingIssueCategories)
    }
    // photo_uploads is keyed on id, and AUTOINCREMENT again goes unchecked.
    val _columnsPhotoUploads: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPhotoUploads.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPhotoUploads.put("guid", TableInfo.Column("guid", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPhotoUploads.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPhotoUploads.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPhotoUploads: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPhotoUploads: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPhotoUploads: TableInfo = TableInfo("photo_uploads", _columnsPhotoUploads,
        _foreignKeysPhotoUploads, _indicesPhotoUploads)
    val _existingPhotoUploads: TableInfo = read(connection, "photo_uploads")
    if (!_infoPhotoUploads.equals(_existingPhotoUploads)) {
      return RoomOpenDelegate.ValidationResult(false,
          "photo_uploads(fitness.online.app.database.data.upload.PhotoUploadEntity).\n Expected:\n" +
          _infoPhotoUploads + "\n Found:\n" + _existingPhotoUploads)
    }
    // community_feed_order is keyed on position, with user_id as a NOT NULL non-key column.
    val _columnsCommunityFeedOrder: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCommunityFeedOrder.put("position", TableInfo.Column("position", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCommunityFeedOrder.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCommunityFeedOrder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCommunityFeedOrder: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCommunityFeedOrder: TableInfo = TableInfo("community_feed_order",
        _columnsCommunityFeedOrder, _foreignKeysCommunityFeedOrder, _indicesCommunityFeedOrder)
    val _existingCommunityFeedOrder: TableInfo = read(connection, "community_feed_order")
    if (!_infoCommunityFeedOrder.equals(_existingCommunityFeedOrder)) {
      return RoomOpenDelegate.ValidationResult(false,
          "community_feed_order(fitness.online.app.database.data.community.CommunityFeedOrderEntity).\n Expected:\n" +
          _infoCommunityFeedOrder + "\n Found:\n" + _existingCommunityFeedOrder)
    }
    // payment_methods is keyed on id; title, details, created_at and updated_at are nullable.
    val _columnsPaymentMethods: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPaymentMethods.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentMethods.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentMethods.put("details", TableInfo.Column("details", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentMethods.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentMethods.put("created_at", TableInfo.Column("created_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsPaymentMethods.put("updated_at", TableInfo.Column("updated_at", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPaymentMethods: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPaymentMethods: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPaymentMethods: TableInfo = TableInfo("payment_methods", _columnsPaymentMethods,
        _foreignKeysPaymentMethods, _indicesPaymentMethods)
    val _existingPaymentMethods: TableInfo = read(connection, "payment_methods")
    if (!_infoPaymentMethods.equals(_existingPaymentMethods)) {
      return RoomOpenDelegate.ValidationResult(false,
          "payment_methods(fitness.online.app.database.data.user.payment.PaymentMethodEntity).\n Expected:\n" +
          _infoPaymentMethods + "\n Found:\n" + _existingPaymentMethods)
    }
    // billing_products is keyed on the TEXT column product_id, and every other column is nullable.
    val _columnsBillingProducts: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsBillingProducts.put("product_id", TableInfo.Column("product_id", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingProducts.put("description", TableInfo.Column("description", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingProducts.put("price", TableInfo.Column("price", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingProducts.put("price_float", TableInfo.Column("price_float", "REAL", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingProducts.put("price_currency_code",
        TableInfo.Column("price_currency_code", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingProducts.put("title", TableInfo.Column("title", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingProducts.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingProducts.put("original_json", TableInfo.Column("original_json", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysBillingProducts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesBillingProducts: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoBillingProducts: TableInfo = TableInfo("billing_products", _columnsBillingProducts,
        _foreignKeysBillingProducts, _indicesBillingProducts)
    val _existingBillingProducts: TableInfo = read(connection, "billing_products")
    if (!_infoBillingProducts.equals(_existingBillingProducts)) {
      return RoomOpenDelegate.ValidationResult(false,
          "billing_products(fitness.online.app.database.data.billing.BillingProductEntity).\n Expected:\n" +
          _infoBillingProducts + "\n Found:\n" + _existingBillingProducts)
    }
    // billing_purchases is keyed on product_id, and expire_time is its only nullable column.
    val _columnsBillingPurchases: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsBillingPurchases.put("product_id", TableInfo.Column("product_id", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingPurchases.put("purchase_token", TableInfo.Column("purchase_token", "TEXT", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingPurchases.put("original_json", TableInfo.Column("original_json", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingPurchases.put("expire_time", TableInfo.Column("expire_time", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsBillingPurchases.put("is_auto_renewing",
        TableInfo.Column("is_auto_renewing", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysBillingPurchases: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesBillingPurchases: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoBillingPurchases: TableInfo = TableInfo("billing_purchases", _columnsBillingPurchases,
        _foreignKeysBillingPurchases, _indicesBillingPurchases)
    val _existingBillingPurchases: TableInfo = read(connection, "billing_purchases")
    if (!_infoBillingPurchases.equals(_existingBillingPurchases)) {
      return RoomOpenDelegate.ValidationResult(false,
          "billing_purchases(fitness.online.app.database.data.billing.BillingPurchaseEntity).\n Expected:\n" +
          _infoBillingPurchases + "\n Found:\n" + _existingBillingPurchases)
    }
    // Reached only after all 55 comparisons succeed. The null message accompanies a valid result,
    // which lets Room finish opening or migrating the database.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
