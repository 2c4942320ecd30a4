/*
 * Moves the database from version 4 to 5 by dropping the chat tables and creating them again
 * empty, so stored chats and messages are discarded rather than converted. Drops run before
 * creates, and every statement uses IF EXISTS or IF NOT EXISTS so an absent or already present
 * table does not fail the step. The table and index shapes here must match what Room expects for
 * version 5, since Room checks the schema after migrating.
 */
package fitness.online.app.database.core.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration4To5ChatReset : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The link table is dropped first because it holds a foreign key to chat_message.
        db.execSQL("DROP TABLE IF EXISTS `chat_message_media_cross_ref`")
        db.execSQL("DROP TABLE IF EXISTS `chat_message`")
        db.execSQL("DROP TABLE IF EXISTS `chat_list`")

        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `chat_list` (
                    `chat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `user_id` INTEGER NOT NULL,
                    `create_status` TEXT NOT NULL,
                    `local_read_external_id` INTEGER,
                    `peer_displayed_external_id` INTEGER,
                    `is_deleted` INTEGER NOT NULL DEFAULT 0
                )
            """.trimIndent(),
        )
        // Allows at most one chat_list row per user_id; a second row for the same user violates
        // this index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_list_user_id`\nON `chat_list` (`user_id`)")

        // This table is not dropped above, so an existing chat_list_server_state table keeps its
        // rows and definition.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `chat_list_server_state` (
                    `user_id` INTEGER NOT NULL,
                    `last_read_external_id` INTEGER,
                    `peer_displayed_external_id` INTEGER,
                    `server_last_message_external_id` INTEGER,
                    `first_unread_external_id` INTEGER,
                    `server_unread_count` INTEGER NOT NULL,
                    PRIMARY KEY(`user_id`)
                )
            """.trimIndent(),
        )

        // Messages are keyed by the text message_id; external_id is nullable, unlike message_id.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `chat_message` (
                    `message_id` TEXT NOT NULL,
                    `external_id` INTEGER,
                    `chat_id` INTEGER NOT NULL,
                    `user_from_id` INTEGER NOT NULL,
                    `user_to_id` INTEGER NOT NULL,
                    `body_text` TEXT,
                    `create_time` INTEGER NOT NULL,
                    `message_status` TEXT NOT NULL,
                    `message_type` TEXT NOT NULL,
                    PRIMARY KEY(`message_id`)
                )
            """.trimIndent(),
        )
        // Composite index on chat_id, message_type and external_id; the next statement adds one on
        // chat_id and external_id alone.
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS `index_chat_message_chat_id_message_type_external_id`\nON `chat_message` (`chat_id`, `message_type`, `external_id`)",
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_chat_id_external_id`\nON `chat_message` (`chat_id`, `external_id`)")

        // With ON DELETE CASCADE, deleting a chat_message or media_asset row removes its link
        // rows; media_asset is referenced but not created in this migration.
        db.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `chat_message_media_cross_ref` (
                    `chat_message_id` TEXT NOT NULL,
                    `media_id` INTEGER NOT NULL,
                    PRIMARY KEY(`chat_message_id`, `media_id`),
                    FOREIGN KEY(`chat_message_id`) REFERENCES `chat_message`(`message_id`) ON UPDATE NO ACTION ON DELETE CASCADE,
                    FOREIGN KEY(`media_id`) REFERENCES `media_asset`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE
                )
            """.trimIndent(),
        )
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_media_cross_ref_chat_message_id`\nON `chat_message_media_cross_ref` (`chat_message_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_media_cross_ref_media_id`\nON `chat_message_media_cross_ref` (`media_id`)")
    }
}
