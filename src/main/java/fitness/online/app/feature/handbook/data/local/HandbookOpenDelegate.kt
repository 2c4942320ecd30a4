/*
 * Builds, tears down, brackets migrations of, and validates the handbook SQLite schema for Room. A
 * fresh database gets fourteen ordinary tables, one index, and two external-content FTS4 tables
 * kept current by four triggers each. It also gets a room_master_table row holding the identity
 * string that is passed to the superclass. Every open turns on foreign-key enforcement and then
 * sets up the database's invalidation tracker. Migrations are bracketed by dropping the FTS sync
 * triggers and then recreating them with the same statements used at creation. onValidateSchema
 * rebuilds the expected shape of each table and compares it with the live database, stopping at
 * the first table that differs.
 */
package fitness.online.app.feature.handbook.data.local

import androidx.room.RoomOpenDelegate
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The superclass receives the schema version 3 and two identity strings. The first of these is the
 * exact string createAllTables writes into room_master_table, so a change to one must be copied to
 * the other.
 */
internal class HandbookOpenDelegate(
  private val database: HandbookDatabase_Impl,
) : RoomOpenDelegate(3, "e17caad6f8c16b3582417a9b1874f793", "17d8db6e66c9ff76f0b37e77d17ad944") {
  /**
   * Every statement uses IF NOT EXISTS, so objects that are already present are skipped instead of
   * raising an error. The order matters only where one object needs another: each FTS table and
   * its triggers come after their content table, and the index comes after filter_tag_cross_ref.
   */
  override fun createAllTables(connection: SQLiteConnection) {
    // metadata is a two-column text table keyed by meta_key. Because meta_key is the primary key,
    // a plain INSERT of an existing key is rejected and the write must replace or update instead.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `metadata` (`meta_key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`meta_key`))")
    // Only id, title, post_type and weight are NOT NULL. parent_id and all six photo columns
    // accept NULL, which onValidateSchema mirrors with notNull set to false.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `parent_id` INTEGER, `title` TEXT NOT NULL, `post_type` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `photo` TEXT, `background_photo` TEXT, `male_background_photo_light` TEXT, `male_background_photo_dark` TEXT, `female_background_photo_light` TEXT, `female_background_photo_dark` TEXT, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `pharmacies` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `warning` TEXT, `category_id` INTEGER NOT NULL, `description` TEXT NOT NULL, `photo` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // A single-column INTEGER primary key becomes SQLite's rowid, and the FTS triggers key their
    // entries on that rowid. So a product with id 7 is indexed in products_fts under docid 7.
    // Among the columns from calories to antioxidant, only inflammatory_factor is INTEGER; the
    // rest are REAL NOT NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `calories` REAL NOT NULL, `proteins` REAL NOT NULL, `cellulose` REAL NOT NULL, `carbohydrates` REAL NOT NULL, `cholesterol` REAL NOT NULL, `fats` REAL NOT NULL, `monounsaturated_fats` REAL NOT NULL, `saturated_fats` REAL NOT NULL, `trans_fatty_acids` REAL NOT NULL, `polyunsaturated_fats` REAL NOT NULL, `beta_carotene` REAL NOT NULL, `vitamin_a` REAL NOT NULL, `vitamin_b12` REAL NOT NULL, `vitamin_b6` REAL NOT NULL, `vitamin_c` REAL NOT NULL, `vitamin_d` REAL NOT NULL, `vitamin_e` REAL NOT NULL, `riboflavin` REAL NOT NULL, `iron` REAL NOT NULL, `potassium` REAL NOT NULL, `calcium` REAL NOT NULL, `magnesium` REAL NOT NULL, `cuprum` REAL NOT NULL, `natrium` REAL NOT NULL, `phosphorus` REAL NOT NULL, `zinc` REAL NOT NULL, `glycemia_index` REAL NOT NULL, `density_of_calories_index` REAL NOT NULL, `inflammatory_factor` INTEGER NOT NULL, `antioxidant` REAL NOT NULL, `photo` TEXT NOT NULL, `receipt` TEXT NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `product_tags` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `sport_foods` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `warning` TEXT, `category_id` INTEGER NOT NULL, `description` TEXT NOT NULL, `photo` TEXT NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `weight` INTEGER NOT NULL, `tag_type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // id is again the rowid that the exercises_fts triggers rely on. alternative_ids and
    // filter_tag_ids are plain TEXT columns, so no foreign key checks them. The seven
    // video_instruction columns and the two analytics columns are nullable, while the other video
    // columns and photo are required.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `exercises` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `warning` TEXT, `category_id` INTEGER NOT NULL, `description` TEXT NOT NULL, `exercise_type` INTEGER NOT NULL, `execution_order` TEXT NOT NULL, `alternative_ids` TEXT NOT NULL, `filter_tag_ids` TEXT NOT NULL, `equipment_type` INTEGER, `photo` TEXT NOT NULL, `video` TEXT NOT NULL, `preview_video` TEXT NOT NULL, `watch_video` TEXT NOT NULL, `dark_video` TEXT NOT NULL, `dark_preview_video` TEXT NOT NULL, `dark_watch_video` TEXT NOT NULL, `video_instructionmaster` TEXT, `video_instructionpreview` TEXT, `video_instructionhls240` TEXT, `video_instructionhls360` TEXT, `video_instructionhls480` TEXT, `video_instructionhls720` TEXT, `video_instructionhls1080` TEXT, `analytics_pie_chart_values` TEXT, `analytics_muscles_values` TEXT, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `filter_tag` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `weight` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS `faqs` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `category_id` INTEGER NOT NULL, `description` TEXT NOT NULL, `description_html` TEXT NOT NULL, `warning` TEXT, `warning_html` TEXT, `photo` TEXT NOT NULL, `background_photo` TEXT NOT NULL, PRIMARY KEY(`id`))")
    // The composite key allows each product/ingredient pair only once. For example, the pair (1,
    // 2) can exist a single time, while (1, 3) and (2, 2) are separate rows. weight is stored per
    // pair as REAL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `product_ingredients` (`product_id` INTEGER NOT NULL, `ingredient_product_id` INTEGER NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`product_id`, `ingredient_product_id`))")
    // exercise_filters holds only its TEXT key, and filter_tag_cross_ref.filter_id references it.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `exercise_filters` (`filter_id` TEXT NOT NULL, PRIMARY KEY(`filter_id`))")
    // Each cross-ref row links one exercise filter to one filter tag. With ON DELETE CASCADE,
    // deleting a filter or a tag also removes its links, but SQLite enforces this only while
    // foreign keys are switched on, which onOpen does.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `filter_tag_cross_ref` (`filter_id` TEXT NOT NULL, `tag_id` INTEGER NOT NULL, PRIMARY KEY(`filter_id`, `tag_id`), FOREIGN KEY(`filter_id`) REFERENCES `exercise_filters`(`filter_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `filter_tag`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
    // The composite primary key already serves lookups that start at filter_id. This index covers
    // lookups by tag_id alone, such as the cascade that runs when a filter_tag row is deleted.
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_filter_tag_cross_ref_tag_id` ON `filter_tag_cross_ref` (`tag_id`)")
    // product_filters is keyed by a TEXT id. min_value, max_value, value_from and value_to are all
    // required REALs, and is_enabled is stored as INTEGER.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `product_filters` (`id` TEXT NOT NULL, `min_value` REAL NOT NULL, `max_value` REAL NOT NULL, `value_from` REAL NOT NULL, `value_to` REAL NOT NULL, `is_enabled` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    // content=`products` makes this an external-content FTS4 table: it keeps only the search index
    // for title and reads the text itself from products by rowid. It therefore stays in step only
    // through the triggers that follow.
    connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `products_fts` USING FTS4(`title` TEXT NOT NULL, content=`products`)")
    // The old index entry is removed before a row changes, while the old title can still be read
    // from products. Running this delete after the update would leave the old title's tokens in
    // the index.
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_products_fts_BEFORE_UPDATE BEFORE UPDATE ON `products` BEGIN DELETE FROM `products_fts` WHERE `docid`=OLD.`rowid`; END")
    // A deleted product also loses its index entry first, so a search can never return a docid
    // whose row is gone.
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_products_fts_BEFORE_DELETE BEFORE DELETE ON `products` BEGIN DELETE FROM `products_fts` WHERE `docid`=OLD.`rowid`; END")
    // After an update, the new title is indexed under the row's rowid. Example: renaming product 7
    // first deletes docid 7 through the BEFORE UPDATE trigger, then inserts docid 7 with the new
    // title.
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_products_fts_AFTER_UPDATE AFTER UPDATE ON `products` BEGIN INSERT INTO `products_fts`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
    // New products are indexed right after insert, using the rowid SQLite assigned, which equals
    // the id column.
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_products_fts_AFTER_INSERT AFTER INSERT ON `products` BEGIN INSERT INTO `products_fts`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
    // exercises_fts follows the same external-content pattern for exercise titles, with the same
    // four triggers on exercises.
    connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `exercises_fts` USING FTS4(`title` TEXT NOT NULL, content=`exercises`)")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_exercises_fts_BEFORE_UPDATE BEFORE UPDATE ON `exercises` BEGIN DELETE FROM `exercises_fts` WHERE `docid`=OLD.`rowid`; END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_exercises_fts_BEFORE_DELETE BEFORE DELETE ON `exercises` BEGIN DELETE FROM `exercises_fts` WHERE `docid`=OLD.`rowid`; END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_exercises_fts_AFTER_UPDATE AFTER UPDATE ON `exercises` BEGIN INSERT INTO `exercises_fts`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_exercises_fts_AFTER_INSERT AFTER INSERT ON `exercises` BEGIN INSERT INTO `exercises_fts`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
    // room_master_table stores the identity string that identifies this schema.
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on a fixed id keeps exactly one row, even if creation runs again.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e17caad6f8c16b3582417a9b1874f793')")
  }

  /**
   * Drops the fourteen ordinary tables and the two FTS tables. SQLite removes each table's
   * triggers and indexes along with it, so no separate DROP TRIGGER or DROP INDEX is needed.
   * room_master_table is not in this list.
   */
  override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `metadata`")
    connection.execSQL("DROP TABLE IF EXISTS `category`")
    connection.execSQL("DROP TABLE IF EXISTS `pharmacies`")
    connection.execSQL("DROP TABLE IF EXISTS `products`")
    connection.execSQL("DROP TABLE IF EXISTS `product_tags`")
    connection.execSQL("DROP TABLE IF EXISTS `sport_foods`")
    connection.execSQL("DROP TABLE IF EXISTS `tags`")
    connection.execSQL("DROP TABLE IF EXISTS `exercises`")
    connection.execSQL("DROP TABLE IF EXISTS `filter_tag`")
    connection.execSQL("DROP TABLE IF EXISTS `faqs`")
    connection.execSQL("DROP TABLE IF EXISTS `product_ingredients`")
    connection.execSQL("DROP TABLE IF EXISTS `exercise_filters`")
    connection.execSQL("DROP TABLE IF EXISTS `filter_tag_cross_ref`")
    connection.execSQL("DROP TABLE IF EXISTS `product_filters`")
    // Dropping the FTS tables also discards their search indexes; a later createAllTables starts
    // them empty.
    connection.execSQL("DROP TABLE IF EXISTS `products_fts`")
    connection.execSQL("DROP TABLE IF EXISTS `exercises_fts`")
  }

  /**
   * This hook does no work on first creation; all schema objects come from createAllTables.
   */
  override fun onCreate(connection: SQLiteConnection) {
  }

  /**
   * Called each time a connection to the database is opened.
   */
  override fun onOpen(connection: SQLiteConnection) {
    // SQLite leaves foreign-key enforcement off on each new connection. Without this line, the
    // CASCADE rules on filter_tag_cross_ref would not run, and links to deleted filters or tags
    // would remain.
    connection.execSQL("PRAGMA foreign_keys = ON")
    // Sets up the invalidation tracker on this connection through the database's internal hook, so
    // observers are told about later writes.
    database.initInvalidationTracker(connection)
  }

  /**
   * Runs before migration steps.
   */
  override fun onPreMigrate(connection: SQLiteConnection) {
    // Removes the FTS content-sync triggers so that migration statements on products and exercises
    // do not fire them. onPostMigrate puts the triggers back.
    dropFtsSyncTriggers(connection)
  }

  /**
   * Recreates all eight sync triggers with statements identical to those in createAllTables. If a
   * trigger changes in one place it must change in the other, or migrated databases would index
   * titles differently from fresh ones.
   */
  override fun onPostMigrate(connection: SQLiteConnection) {
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_products_fts_BEFORE_UPDATE BEFORE UPDATE ON `products` BEGIN DELETE FROM `products_fts` WHERE `docid`=OLD.`rowid`; END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_products_fts_BEFORE_DELETE BEFORE DELETE ON `products` BEGIN DELETE FROM `products_fts` WHERE `docid`=OLD.`rowid`; END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_products_fts_AFTER_UPDATE AFTER UPDATE ON `products` BEGIN INSERT INTO `products_fts`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_products_fts_AFTER_INSERT AFTER INSERT ON `products` BEGIN INSERT INTO `products_fts`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
    // The same four triggers for exercises and exercises_fts.
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_exercises_fts_BEFORE_UPDATE BEFORE UPDATE ON `exercises` BEGIN DELETE FROM `exercises_fts` WHERE `docid`=OLD.`rowid`; END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_exercises_fts_BEFORE_DELETE BEFORE DELETE ON `exercises` BEGIN DELETE FROM `exercises_fts` WHERE `docid`=OLD.`rowid`; END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_exercises_fts_AFTER_UPDATE AFTER UPDATE ON `exercises` BEGIN INSERT INTO `exercises_fts`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
    connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_exercises_fts_AFTER_INSERT AFTER INSERT ON `exercises` BEGIN INSERT INTO `exercises_fts`(`docid`, `title`) VALUES (NEW.`rowid`, NEW.`title`); END")
  }

  /**
   * For each table, builds the expected description in the same order as createAllTables and
   * compares it with what the live connection reports. The first mismatch returns false with an
   * Expected/Found message naming the table and its entity class, and later tables are not
   * checked.
   */
  public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    // TableInfo.Column takes the name, the declared type, notNull, the primary-key position (0
    // when not part of the key, 1-based otherwise), the default value, and the origin.
    val _columnsMetadata: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // meta_key is position 1 because it is the only key column. value is 0 because it is not part
    // of the key.
    _columnsMetadata.put("meta_key", TableInfo.Column("meta_key", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsMetadata.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    // metadata declares no foreign keys or indices, so both expected sets stay empty.
    val _foreignKeysMetadata: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesMetadata: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoMetadata: TableInfo = TableInfo("metadata", _columnsMetadata, _foreignKeysMetadata,
        _indicesMetadata)
    // read describes the live table's columns, foreign keys and indices through the connection. A
    // table that does not exist yields a description with no columns, which then fails the
    // comparison.
    val _existingMetadata: TableInfo = read(connection, "metadata")
    // The comparison covers the name, every column's type, nullability and key position, and the
    // foreign keys and indices.
    if (!_infoMetadata.equals(_existingMetadata)) {
      // Printing both descriptions shows exactly which column or key differs.
      return ValidationResult(false,
          "metadata(fitness.online.app.feature.handbook.data.local.entity.HandbookMetadataEntity).\n Expected:\n${_infoMetadata}\n Found:\n${_existingMetadata}")
    }
    val _columnsCategory: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    // parent_id is nullable, so notNull is false here. Each column's flag must match the presence
    // or absence of NOT NULL in createAllTables.
    _columnsCategory.put("parent_id", TableInfo.Column("parent_id", "INTEGER", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("post_type", TableInfo.Column("post_type", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("photo", TableInfo.Column("photo", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("background_photo", TableInfo.Column("background_photo", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("male_background_photo_light",
        TableInfo.Column("male_background_photo_light", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("male_background_photo_dark",
        TableInfo.Column("male_background_photo_dark", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("female_background_photo_light",
        TableInfo.Column("female_background_photo_light", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsCategory.put("female_background_photo_dark",
        TableInfo.Column("female_background_photo_dark", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesCategory: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoCategory: TableInfo = TableInfo("category", _columnsCategory, _foreignKeysCategory,
        _indicesCategory)
    val _existingCategory: TableInfo = read(connection, "category")
    if (!_infoCategory.equals(_existingCategory)) {
      return ValidationResult(false,
          "category(fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity).\n Expected:\n${_infoCategory}\n Found:\n${_existingCategory}")
    }
    // pharmacies and sport_foods have the same six columns with the same nullability, and warning
    // is the only optional one in each.
    val _columnsPharmacies: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsPharmacies.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPharmacies.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPharmacies.put("warning", TableInfo.Column("warning", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPharmacies.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPharmacies.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsPharmacies.put("photo", TableInfo.Column("photo", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysPharmacies: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesPharmacies: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoPharmacies: TableInfo = TableInfo("pharmacies", _columnsPharmacies,
        _foreignKeysPharmacies, _indicesPharmacies)
    val _existingPharmacies: TableInfo = read(connection, "pharmacies")
    if (!_infoPharmacies.equals(_existingPharmacies)) {
      return ValidationResult(false,
          "pharmacies(fitness.online.app.feature.handbook.data.local.entity.HandbookPharmacyEntity).\n Expected:\n${_infoPharmacies}\n Found:\n${_existingPharmacies}")
    }
    // products is checked column by column. Changing the SQL type or NOT NULL of any one of its 36
    // columns without updating its entry here fails validation.
    val _columnsProducts: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsProducts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    // Every column from calories through antioxidant is expected as REAL and NOT NULL, except
    // inflammatory_factor.
    _columnsProducts.put("calories", TableInfo.Column("calories", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("proteins", TableInfo.Column("proteins", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("cellulose", TableInfo.Column("cellulose", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("carbohydrates", TableInfo.Column("carbohydrates", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("cholesterol", TableInfo.Column("cholesterol", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("fats", TableInfo.Column("fats", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("monounsaturated_fats",
        TableInfo.Column("monounsaturated_fats", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("saturated_fats", TableInfo.Column("saturated_fats", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("trans_fatty_acids",
        TableInfo.Column("trans_fatty_acids", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("polyunsaturated_fats",
        TableInfo.Column("polyunsaturated_fats", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("beta_carotene", TableInfo.Column("beta_carotene", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("vitamin_a", TableInfo.Column("vitamin_a", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("vitamin_b12", TableInfo.Column("vitamin_b12", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("vitamin_b6", TableInfo.Column("vitamin_b6", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("vitamin_c", TableInfo.Column("vitamin_c", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("vitamin_d", TableInfo.Column("vitamin_d", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("vitamin_e", TableInfo.Column("vitamin_e", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("riboflavin", TableInfo.Column("riboflavin", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("iron", TableInfo.Column("iron", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("potassium", TableInfo.Column("potassium", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("calcium", TableInfo.Column("calcium", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("magnesium", TableInfo.Column("magnesium", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("cuprum", TableInfo.Column("cuprum", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("natrium", TableInfo.Column("natrium", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("phosphorus", TableInfo.Column("phosphorus", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("zinc", TableInfo.Column("zinc", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("glycemia_index", TableInfo.Column("glycemia_index", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("density_of_calories_index",
        TableInfo.Column("density_of_calories_index", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    // inflammatory_factor is the one INTEGER in that run of columns, and it must be INTEGER in
    // both places.
    _columnsProducts.put("inflammatory_factor",
        TableInfo.Column("inflammatory_factor", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("antioxidant", TableInfo.Column("antioxidant", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("photo", TableInfo.Column("photo", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProducts.put("receipt", TableInfo.Column("receipt", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysProducts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesProducts: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoProducts: TableInfo = TableInfo("products", _columnsProducts, _foreignKeysProducts,
        _indicesProducts)
    val _existingProducts: TableInfo = read(connection, "products")
    if (!_infoProducts.equals(_existingProducts)) {
      return ValidationResult(false,
          "products(fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity).\n Expected:\n${_infoProducts}\n Found:\n${_existingProducts}")
    }
    // product_tags has three required columns, with the INTEGER id as its key.
    val _columnsProductTags: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsProductTags.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProductTags.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProductTags.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysProductTags: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesProductTags: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoProductTags: TableInfo = TableInfo("product_tags", _columnsProductTags,
        _foreignKeysProductTags, _indicesProductTags)
    val _existingProductTags: TableInfo = read(connection, "product_tags")
    if (!_infoProductTags.equals(_existingProductTags)) {
      return ValidationResult(false,
          "product_tags(fitness.online.app.feature.handbook.data.local.entity.HandbookProductTagEntity).\n Expected:\n${_infoProductTags}\n Found:\n${_existingProductTags}")
    }
    // Same shape as pharmacies: id is the key, and only warning may be NULL.
    val _columnsSportFoods: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsSportFoods.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsSportFoods.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsSportFoods.put("warning", TableInfo.Column("warning", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsSportFoods.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsSportFoods.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsSportFoods.put("photo", TableInfo.Column("photo", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysSportFoods: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesSportFoods: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoSportFoods: TableInfo = TableInfo("sport_foods", _columnsSportFoods,
        _foreignKeysSportFoods, _indicesSportFoods)
    val _existingSportFoods: TableInfo = read(connection, "sport_foods")
    if (!_infoSportFoods.equals(_existingSportFoods)) {
      return ValidationResult(false,
          "sport_foods(fitness.online.app.feature.handbook.data.local.entity.HandbookSportFoodEntity).\n Expected:\n${_infoSportFoods}\n Found:\n${_existingSportFoods}")
    }
    // tags keeps weight and tag_type as required INTEGERs, with no indices or foreign keys.
    val _columnsTags: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsTags.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTags.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTags.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsTags.put("tag_type", TableInfo.Column("tag_type", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysTags: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesTags: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoTags: TableInfo = TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags)
    val _existingTags: TableInfo = read(connection, "tags")
    if (!_infoTags.equals(_existingTags)) {
      return ValidationResult(false,
          "tags(fitness.online.app.feature.handbook.data.local.entity.HandbookTagEntity).\n Expected:\n${_infoTags}\n Found:\n${_existingTags}")
    }
    // exercises has 26 columns. Each must match createAllTables in type, nullability and key
    // position.
    val _columnsExercises: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsExercises.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("warning", TableInfo.Column("warning", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("exercise_type", TableInfo.Column("exercise_type", "INTEGER", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("execution_order", TableInfo.Column("execution_order", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    // alternative_ids and filter_tag_ids are checked only as NOT NULL TEXT. Nothing here checks
    // what they contain.
    _columnsExercises.put("alternative_ids", TableInfo.Column("alternative_ids", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("filter_tag_ids", TableInfo.Column("filter_tag_ids", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    // equipment_type is the only nullable INTEGER in exercises.
    _columnsExercises.put("equipment_type", TableInfo.Column("equipment_type", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("photo", TableInfo.Column("photo", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("video", TableInfo.Column("video", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("preview_video", TableInfo.Column("preview_video", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("watch_video", TableInfo.Column("watch_video", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("dark_video", TableInfo.Column("dark_video", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("dark_preview_video",
        TableInfo.Column("dark_preview_video", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("dark_watch_video", TableInfo.Column("dark_watch_video", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    // The seven video_instruction columns and the two analytics columns are all nullable TEXT.
    _columnsExercises.put("video_instructionmaster",
        TableInfo.Column("video_instructionmaster", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("video_instructionpreview",
        TableInfo.Column("video_instructionpreview", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("video_instructionhls240",
        TableInfo.Column("video_instructionhls240", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("video_instructionhls360",
        TableInfo.Column("video_instructionhls360", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("video_instructionhls480",
        TableInfo.Column("video_instructionhls480", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("video_instructionhls720",
        TableInfo.Column("video_instructionhls720", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("video_instructionhls1080",
        TableInfo.Column("video_instructionhls1080", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("analytics_pie_chart_values",
        TableInfo.Column("analytics_pie_chart_values", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsExercises.put("analytics_muscles_values",
        TableInfo.Column("analytics_muscles_values", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysExercises: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesExercises: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoExercises: TableInfo = TableInfo("exercises", _columnsExercises, _foreignKeysExercises,
        _indicesExercises)
    val _existingExercises: TableInfo = read(connection, "exercises")
    if (!_infoExercises.equals(_existingExercises)) {
      return ValidationResult(false,
          "exercises(fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity).\n Expected:\n${_infoExercises}\n Found:\n${_existingExercises}")
    }
    // filter_tag has no indices of its own. The tag_id index belongs to filter_tag_cross_ref and
    // is checked there.
    val _columnsFilterTag: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsFilterTag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFilterTag.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFilterTag.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFilterTag.put("weight", TableInfo.Column("weight", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysFilterTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesFilterTag: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoFilterTag: TableInfo = TableInfo("filter_tag", _columnsFilterTag,
        _foreignKeysFilterTag, _indicesFilterTag)
    val _existingFilterTag: TableInfo = read(connection, "filter_tag")
    if (!_infoFilterTag.equals(_existingFilterTag)) {
      return ValidationResult(false,
          "filter_tag(fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagEntity).\n Expected:\n${_infoFilterTag}\n Found:\n${_existingFilterTag}")
    }
    // faqs requires description_html, photo and background_photo, while warning and warning_html
    // are optional.
    val _columnsFaqs: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsFaqs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFaqs.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFaqs.put("category_id", TableInfo.Column("category_id", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFaqs.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    // description_html is stored beside description as its own required column.
    _columnsFaqs.put("description_html", TableInfo.Column("description_html", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFaqs.put("warning", TableInfo.Column("warning", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFaqs.put("warning_html", TableInfo.Column("warning_html", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFaqs.put("photo", TableInfo.Column("photo", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFaqs.put("background_photo", TableInfo.Column("background_photo", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysFaqs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesFaqs: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoFaqs: TableInfo = TableInfo("faqs", _columnsFaqs, _foreignKeysFaqs, _indicesFaqs)
    val _existingFaqs: TableInfo = read(connection, "faqs")
    if (!_infoFaqs.equals(_existingFaqs)) {
      return ValidationResult(false,
          "faqs(fitness.online.app.feature.handbook.data.local.entity.HandbookFaqEntity).\n Expected:\n${_infoFaqs}\n Found:\n${_existingFaqs}")
    }
    // product_ingredients is the one table here with a two-column key.
    val _columnsProductIngredients: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // The key positions follow the order in PRIMARY KEY(`product_id`, `ingredient_product_id`), so
    // product_id is 1.
    _columnsProductIngredients.put("product_id", TableInfo.Column("product_id", "INTEGER", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    // ingredient_product_id is position 2. Listing the key columns in the other order in the SQL
    // would swap these numbers and fail validation.
    _columnsProductIngredients.put("ingredient_product_id",
        TableInfo.Column("ingredient_product_id", "INTEGER", true, 2, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProductIngredients.put("weight", TableInfo.Column("weight", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysProductIngredients: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesProductIngredients: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoProductIngredients: TableInfo = TableInfo("product_ingredients",
        _columnsProductIngredients, _foreignKeysProductIngredients, _indicesProductIngredients)
    val _existingProductIngredients: TableInfo = read(connection, "product_ingredients")
    if (!_infoProductIngredients.equals(_existingProductIngredients)) {
      return ValidationResult(false,
          "product_ingredients(fitness.online.app.feature.handbook.data.local.entity.HandbookProductIngredientEntity).\n Expected:\n${_infoProductIngredients}\n Found:\n${_existingProductIngredients}")
    }
    // exercise_filters is expected to hold only its TEXT key column.
    val _columnsExerciseFilters: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsExerciseFilters.put("filter_id", TableInfo.Column("filter_id", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysExerciseFilters: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesExerciseFilters: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoExerciseFilters: TableInfo = TableInfo("exercise_filters", _columnsExerciseFilters,
        _foreignKeysExerciseFilters, _indicesExerciseFilters)
    val _existingExerciseFilters: TableInfo = read(connection, "exercise_filters")
    if (!_infoExerciseFilters.equals(_existingExerciseFilters)) {
      return ValidationResult(false,
          "exercise_filters(fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseFilterEntity).\n Expected:\n${_infoExerciseFilters}\n Found:\n${_existingExerciseFilters}")
    }
    // filter_tag_cross_ref is the only table checked with non-empty foreign-key and index sets.
    val _columnsFilterTagCrossRef: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsFilterTagCrossRef.put("filter_id", TableInfo.Column("filter_id", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsFilterTagCrossRef.put("tag_id", TableInfo.Column("tag_id", "INTEGER", true, 2, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysFilterTagCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    // TableInfo.ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action,
    // the local columns and the referenced columns. These must match the REFERENCES clause in
    // createAllTables.
    _foreignKeysFilterTagCrossRef.add(TableInfo.ForeignKey("exercise_filters", "CASCADE",
        "NO ACTION", listOf("filter_id"), listOf("filter_id")))
    // tag_id points at a column named id, so the two lists pair tag_id with id rather than with a
    // column of the same name.
    _foreignKeysFilterTagCrossRef.add(TableInfo.ForeignKey("filter_tag", "CASCADE", "NO ACTION",
        listOf("tag_id"), listOf("id")))
    val _indicesFilterTagCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
    // The arguments are the index name, the unique flag, the columns and their sort orders. The
    // name must match the CREATE INDEX statement exactly, and false matches its plain, non-unique
    // INDEX.
    _indicesFilterTagCrossRef.add(TableInfo.Index("index_filter_tag_cross_ref_tag_id", false,
        listOf("tag_id"), listOf("ASC")))
    val _infoFilterTagCrossRef: TableInfo = TableInfo("filter_tag_cross_ref",
        _columnsFilterTagCrossRef, _foreignKeysFilterTagCrossRef, _indicesFilterTagCrossRef)
    val _existingFilterTagCrossRef: TableInfo = read(connection, "filter_tag_cross_ref")
    if (!_infoFilterTagCrossRef.equals(_existingFilterTagCrossRef)) {
      return ValidationResult(false,
          "filter_tag_cross_ref(fitness.online.app.feature.handbook.data.local.entity.HandbookFilterTagCrossRef).\n Expected:\n${_infoFilterTagCrossRef}\n Found:\n${_existingFilterTagCrossRef}")
    }
    // product_filters has a TEXT key and required REAL bounds.
    val _columnsProductFilters: MutableMap<String, TableInfo.Column> = mutableMapOf()
    _columnsProductFilters.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProductFilters.put("min_value", TableInfo.Column("min_value", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProductFilters.put("max_value", TableInfo.Column("max_value", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProductFilters.put("value_from", TableInfo.Column("value_from", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsProductFilters.put("value_to", TableInfo.Column("value_to", "REAL", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    // is_enabled is expected as INTEGER NOT NULL, like the SQL.
    _columnsProductFilters.put("is_enabled", TableInfo.Column("is_enabled", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysProductFilters: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesProductFilters: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoProductFilters: TableInfo = TableInfo("product_filters", _columnsProductFilters,
        _foreignKeysProductFilters, _indicesProductFilters)
    val _existingProductFilters: TableInfo = read(connection, "product_filters")
    if (!_infoProductFilters.equals(_existingProductFilters)) {
      return ValidationResult(false,
          "product_filters(fitness.online.app.feature.handbook.data.local.entity.HandbookProductFilterEntity).\n Expected:\n${_infoProductFilters}\n Found:\n${_existingProductFilters}")
    }
    // FTS tables are compared as FtsTableInfo rather than TableInfo. Each is built from its set of
    // column names and its CREATE VIRTUAL TABLE text.
    val _columnsProductsFts: MutableSet<String> = mutableSetOf()
    _columnsProductsFts.add("title")
    // This statement must stay in step with the one in createAllTables, including
    // content=`products`.
    val _infoProductsFts: FtsTableInfo = FtsTableInfo("products_fts", _columnsProductsFts,
        "CREATE VIRTUAL TABLE IF NOT EXISTS `products_fts` USING FTS4(`title` TEXT NOT NULL, content=`products`)")
    // FtsTableInfo.read describes the live virtual table through the connection, for comparison
    // with the expected value above.
    val _existingProductsFts: FtsTableInfo = FtsTableInfo.read(connection, "products_fts")
    if (!_infoProductsFts.equals(_existingProductsFts)) {
      return ValidationResult(false,
          "products_fts(fitness.online.app.feature.handbook.data.local.entity.HandbookProductFts).\n Expected:\n${_infoProductsFts}\n Found:\n${_existingProductsFts}")
    }
    // exercises_fts is checked the same way, with title as its only column.
    val _columnsExercisesFts: MutableSet<String> = mutableSetOf()
    _columnsExercisesFts.add("title")
    // The statement must match the one in createAllTables, including content=`exercises`.
    val _infoExercisesFts: FtsTableInfo = FtsTableInfo("exercises_fts", _columnsExercisesFts,
        "CREATE VIRTUAL TABLE IF NOT EXISTS `exercises_fts` USING FTS4(`title` TEXT NOT NULL, content=`exercises`)")
    val _existingExercisesFts: FtsTableInfo = FtsTableInfo.read(connection, "exercises_fts")
    if (!_infoExercisesFts.equals(_existingExercisesFts)) {
      return ValidationResult(false,
          "exercises_fts(fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseFts).\n Expected:\n${_infoExercisesFts}\n Found:\n${_existingExercisesFts}")
    }
    // Reached only when all sixteen tables match. The null means there is no error message to
    // report.
    return ValidationResult(true, null)
  }
}
