/*
 * Stores and loads handbook exercises in a RoomDatabase by preparing SQLite statements directly.
 * Writes go through one insert adapter that binds all 26 columns of an exercise. Every read binds
 * its own arguments and then passes the statement to readExercises, which turns each row back into
 * an entity. The type converter is looked up lazily from the database and shared by the binding
 * code and the row reader, so enum, list and analytics columns are encoded and decoded the same
 * way. Reads run read-only outside a transaction, writes run inside one, and each prepared
 * statement is closed in a finally block.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsEmbeddedEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookVideoEmbeddedEntity
import kotlin.reflect.KClass

public class HandbookExerciseDao_Impl(
  __db: RoomDatabase,
) : HandbookExerciseDao {
  /**
   * Database that every connection is taken from; assigned once in init, before any method can
   * run.
   */
  val __db: RoomDatabase

  /**
   * The converter is fetched from the database only on first access. After that, bind and
   * readExercises (through getTypeConverter) use the same instance.
   */
  val __typeConverter: Lazy<HandbookTypeConverter> = lazy {
    __db.getTypeConverter(HandbookTypeConverter::class)
  }

  /**
   * Built once in init and reused by insertExercises for every batch.
   */
  val __insertAdapterOfHandbookExerciseEntity: EntityInsertAdapter<HandbookExerciseEntity>

  init {
    this.__db = __db
    // Because the statement is INSERT OR REPLACE, inserting an exercise whose key already exists
    // replaces the stored row instead of failing.
    this.__insertAdapterOfHandbookExerciseEntity = object : EntityInsertAdapter<HandbookExerciseEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `exercises` (`id`,`title`,`warning`,`category_id`,`description`,`exercise_type`,`execution_order`,`alternative_ids`,`filter_tag_ids`,`equipment_type`,`photo`,`video`,`preview_video`,`watch_video`,`dark_video`,`dark_preview_video`,`dark_watch_video`,`video_instructionmaster`,`video_instructionpreview`,`video_instructionhls240`,`video_instructionhls360`,`video_instructionhls480`,`video_instructionhls720`,`video_instructionhls1080`,`analytics_pie_chart_values`,`analytics_muscles_values`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 26 must follow the column order in createQuery. Adding or
      // moving a column means changing createQuery, this method and readExercises together.
      protected override fun bind(statement: SQLiteStatement, entity: HandbookExerciseEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        // The nullable warning is bound as SQL NULL, so readExercises gets null back through
        // isNull.
        val _tmpWarning: String? = entity.warning
        if (_tmpWarning == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpWarning)
        }
        statement.bindLong(4, entity.categoryId)
        statement.bindText(5, entity.description)
        // The enum is stored as the Int returned by fromEnum, widened to Long. readExercises
        // narrows it back to Int before calling toEnumExerciseTypeEntity.
        statement.bindLong(6, __typeConverter.value.fromEnum(entity.exerciseType).toLong())
        // List fields are stored as converter-produced text. readExercises decodes the same
        // columns with toStringList and toLongList, so both directions must keep one format.
        statement.bindText(7, __typeConverter.value.fromStringList(entity.executionOrder))
        statement.bindText(8, __typeConverter.value.fromLongList(entity.alternativeIds))
        statement.bindText(9, __typeConverter.value.fromLongList(entity.filterTagIds))
        val _tmpEquipmentTypeId: Long? = entity.equipmentTypeId
        if (_tmpEquipmentTypeId == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpEquipmentTypeId)
        }
        statement.bindText(11, entity.photoUrl)
        statement.bindText(12, entity.videoUrl)
        statement.bindText(13, entity.previewVideoUrl)
        statement.bindText(14, entity.watchVideoUrl)
        statement.bindText(15, entity.darkVideoUrl)
        statement.bindText(16, entity.darkPreviewVideoUrl)
        statement.bindText(17, entity.darkWatchVideoUrl)
        // The embedded video instruction is flattened into seven prefixed columns. A null
        // instruction writes NULL to all seven, which is the signal readExercises uses to rebuild
        // it as null.
        val _tmpVideoInstruction: HandbookVideoEmbeddedEntity? = entity.videoInstruction
        if (_tmpVideoInstruction != null) {
          statement.bindText(18, _tmpVideoInstruction.master)
          statement.bindText(19, _tmpVideoInstruction.preview)
          statement.bindText(20, _tmpVideoInstruction.hls240)
          statement.bindText(21, _tmpVideoInstruction.hls360)
          statement.bindText(22, _tmpVideoInstruction.hls480)
          statement.bindText(23, _tmpVideoInstruction.hls720)
          statement.bindText(24, _tmpVideoInstruction.hls1080)
        } else {
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
        }
        // Analytics takes two text columns. A null analytics object writes NULL to both, and
        // readExercises reads that back as null.
        val _tmpAnalytics: HandbookExerciseAnalyticsEmbeddedEntity? = entity.analytics
        if (_tmpAnalytics != null) {
          statement.bindText(25, __typeConverter.value.fromAnalyticsValueList(_tmpAnalytics.pieChart))
          statement.bindText(26, __typeConverter.value.fromAnalyticsValueList(_tmpAnalytics.muscles))
        } else {
          statement.bindNull(25)
          statement.bindNull(26)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction, so the whole list is inserted as one unit.
   */
  public override suspend fun insertExercises(exercises: List<HandbookExerciseEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfHandbookExerciseEntity.insert(_connection, exercises)
  }

  /**
   * Both filters are optional and each is bound twice: once for the IS NULL test and once for the
   * comparison. For example, query "squat" with categoryId null matches titles containing "squat"
   * in any category. Characters such as % and _ inside query keep their LIKE meaning.
   */
  public override suspend fun getExercises(query: String?, categoryId: Long?): List<HandbookExerciseEntity> {
    val _sql: String = "SELECT * FROM exercises WHERE (? IS NULL OR title LIKE '%' || ? || '%') AND (? IS NULL OR category_id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A null query makes the first "? IS NULL" true, so the title condition passes for every
        // row.
        if (query == null) {
          _stmt.bindNull(1)
          _stmt.bindNull(2)
        } else {
          _stmt.bindText(1, query)
          _stmt.bindText(2, query)
        }
        // A null categoryId turns the category condition off in the same way.
        if (categoryId == null) {
          _stmt.bindNull(3)
          _stmt.bindNull(4)
        } else {
          _stmt.bindLong(3, categoryId)
          _stmt.bindLong(4, categoryId)
        }
        // The SQL has no ORDER BY, so the order of the returned rows is not defined.
        readExercises(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Joins on exercises_fts.rowid = exercises.id, so each FTS row must carry its exercise's id.
   * Matches are ranked 0 when the title is LIKE exactPhrase, 1 for startsWith1, 2 for startsWith2,
   * and 3 otherwise. Callers supply complete LIKE patterns; no wildcards are added here. For
   * example, with startsWith1 "push%", "Push press" ranks 1 because LIKE ignores ASCII case. Rows
   * of equal rank have no defined order. ftsQuery must be a valid MATCH expression or the query
   * fails.
   */
  public override suspend fun searchExercisesFts(
    ftsQuery: String,
    exactPhrase: String,
    categoryId: Long?,
    startsWith1: String?,
    startsWith2: String?,
  ): List<HandbookExerciseEntity> {
    val _sql: String = "SELECT exercises.* FROM exercises JOIN exercises_fts ON exercises.id = exercises_fts.rowid WHERE exercises_fts MATCH ? AND (? IS NULL OR exercises.category_id = ?) ORDER BY CASE WHEN exercises.title LIKE ? THEN 0 WHEN exercises.title LIKE ? THEN 1 WHEN exercises.title LIKE ? THEN 2 ELSE 3 END"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, ftsQuery)
        // The category is bound twice, following the same optional-filter pattern as getExercises.
        if (categoryId == null) {
          _stmt.bindNull(2)
          _stmt.bindNull(3)
        } else {
          _stmt.bindLong(2, categoryId)
          _stmt.bindLong(3, categoryId)
        }
        // exactPhrase is non-null, so the rank-0 test always runs.
        _stmt.bindText(4, exactPhrase)
        // A NULL pattern makes that LIKE evaluate to NULL, so the CASE skips that rank and no row
        // gets rank 1 or 2 from it.
        if (startsWith1 == null) {
          _stmt.bindNull(5)
        } else {
          _stmt.bindText(5, startsWith1)
        }
        if (startsWith2 == null) {
          _stmt.bindNull(6)
        } else {
          _stmt.bindText(6, startsWith2)
        }
        readExercises(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built on every call with one placeholder per id. An empty list produces "IN ()",
   * which SQLite accepts and which matches no row. Results follow table order, not the order of
   * ids, and duplicate ids do not duplicate rows.
   */
  public override suspend fun getExercisesByIds(ids: List<Long>): List<HandbookExerciseEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM exercises WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters are 1-based, so binding starts at 1 and walks ids in list order to
        // match the placeholders.
        var _argIndex: Int = 1
        for (_item in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        readExercises(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reuses readExercises and keeps the first row, so it returns null when no exercise has this id.
   */
  public override suspend fun getExerciseById(id: Long): HandbookExerciseEntity? {
    val _sql: String = "SELECT * FROM exercises WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        readExercises(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs inside a write transaction. Deleting an id that is not stored changes nothing and does
   * not fail.
   */
  public override suspend fun deleteExerciseById(id: Long) {
    val _sql: String = "DELETE FROM exercises WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        // A single step executes the DELETE; it returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads through the lazy delegate, so the first call performs the database lookup and later
   * calls return the cached instance.
   */
  @Suppress("UNCHECKED_CAST")
  fun getTypeConverter(): HandbookTypeConverter {
    val _tmp: HandbookTypeConverter by __typeConverter
    return _tmp
  }

  /** Maps every remaining row of [_stmt] to an exercise entity. */
  private fun readExercises(_stmt: SQLiteStatement): MutableList<HandbookExerciseEntity> {
    // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
    // throws if the result set lacks a column, so the exercises table must have every one of these
    // names. The caller must have bound all arguments and not yet stepped _stmt.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfWarning: Int = getColumnIndexOrThrow(_stmt, "warning")
    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "category_id")
    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
    val _columnIndexOfExerciseType: Int = getColumnIndexOrThrow(_stmt, "exercise_type")
    val _columnIndexOfExecutionOrder: Int = getColumnIndexOrThrow(_stmt, "execution_order")
    val _columnIndexOfAlternativeIds: Int = getColumnIndexOrThrow(_stmt, "alternative_ids")
    val _columnIndexOfFilterTagIds: Int = getColumnIndexOrThrow(_stmt, "filter_tag_ids")
    val _columnIndexOfEquipmentTypeId: Int = getColumnIndexOrThrow(_stmt, "equipment_type")
    val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photo")
    val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "video")
    val _columnIndexOfPreviewVideoUrl: Int = getColumnIndexOrThrow(_stmt, "preview_video")
    val _columnIndexOfWatchVideoUrl: Int = getColumnIndexOrThrow(_stmt, "watch_video")
    val _columnIndexOfDarkVideoUrl: Int = getColumnIndexOrThrow(_stmt, "dark_video")
    val _columnIndexOfDarkPreviewVideoUrl: Int = getColumnIndexOrThrow(_stmt, "dark_preview_video")
    val _columnIndexOfDarkWatchVideoUrl: Int = getColumnIndexOrThrow(_stmt, "dark_watch_video")
    val _columnIndexOfMaster: Int = getColumnIndexOrThrow(_stmt, "video_instructionmaster")
    val _columnIndexOfPreview: Int = getColumnIndexOrThrow(_stmt, "video_instructionpreview")
    val _columnIndexOfHls240: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls240")
    val _columnIndexOfHls360: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls360")
    val _columnIndexOfHls480: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls480")
    val _columnIndexOfHls720: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls720")
    val _columnIndexOfHls1080: Int = getColumnIndexOrThrow(_stmt, "video_instructionhls1080")
    val _columnIndexOfPieChart: Int = getColumnIndexOrThrow(_stmt, "analytics_pie_chart_values")
    val _columnIndexOfMuscles: Int = getColumnIndexOrThrow(_stmt, "analytics_muscles_values")
    val _result: MutableList<HandbookExerciseEntity> = mutableListOf()
    // Each step moves to the next row and returns false when none remain, so an empty result gives
    // an empty list.
    while (_stmt.step()) {
      val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
      val _tmpTitle: String = _stmt.getText(_columnIndexOfTitle)
      // Only columns that bind may write as NULL are checked with isNull; the rest are read as
      // non-null values.
      val _tmpWarning: String? = if (_stmt.isNull(_columnIndexOfWarning)) null else _stmt.getText(_columnIndexOfWarning)
      val _tmpCategoryId: Long = _stmt.getLong(_columnIndexOfCategoryId)
      val _tmpDescription: String = _stmt.getText(_columnIndexOfDescription)
      // Reverses bind: the stored Long is narrowed to Int and mapped back to the enum.
      val _tmpExerciseType = getTypeConverter().toEnumExerciseTypeEntity(_stmt.getLong(_columnIndexOfExerciseType).toInt())
      val _tmpExecutionOrder = getTypeConverter().toStringList(_stmt.getText(_columnIndexOfExecutionOrder))
      val _tmpAlternativeIds = getTypeConverter().toLongList(_stmt.getText(_columnIndexOfAlternativeIds))
      val _tmpFilterTagIds = getTypeConverter().toLongList(_stmt.getText(_columnIndexOfFilterTagIds))
      val _tmpEquipmentTypeId: Long? = if (_stmt.isNull(_columnIndexOfEquipmentTypeId)) null else _stmt.getLong(_columnIndexOfEquipmentTypeId)
      val _tmpPhotoUrl: String = _stmt.getText(_columnIndexOfPhotoUrl)
      val _tmpVideoUrl: String = _stmt.getText(_columnIndexOfVideoUrl)
      val _tmpPreviewVideoUrl: String = _stmt.getText(_columnIndexOfPreviewVideoUrl)
      val _tmpWatchVideoUrl: String = _stmt.getText(_columnIndexOfWatchVideoUrl)
      val _tmpDarkVideoUrl: String = _stmt.getText(_columnIndexOfDarkVideoUrl)
      val _tmpDarkPreviewVideoUrl: String = _stmt.getText(_columnIndexOfDarkPreviewVideoUrl)
      val _tmpDarkWatchVideoUrl: String = _stmt.getText(_columnIndexOfDarkWatchVideoUrl)
      // The instruction is rebuilt unless all seven of its columns are NULL. That case is exactly
      // what bind writes for a null instruction.
      val _tmpVideoInstruction: HandbookVideoEmbeddedEntity?
      if (!(_stmt.isNull(_columnIndexOfMaster) && _stmt.isNull(_columnIndexOfPreview) &&
          _stmt.isNull(_columnIndexOfHls240) && _stmt.isNull(_columnIndexOfHls360) &&
          _stmt.isNull(_columnIndexOfHls480) && _stmt.isNull(_columnIndexOfHls720) &&
          _stmt.isNull(_columnIndexOfHls1080))) {
        _tmpVideoInstruction = HandbookVideoEmbeddedEntity(
          _stmt.getText(_columnIndexOfMaster),
          _stmt.getText(_columnIndexOfPreview),
          _stmt.getText(_columnIndexOfHls240),
          _stmt.getText(_columnIndexOfHls360),
          _stmt.getText(_columnIndexOfHls480),
          _stmt.getText(_columnIndexOfHls720),
          _stmt.getText(_columnIndexOfHls1080),
        )
      } else {
        _tmpVideoInstruction = null
      }
      // Same rule for analytics: both columns NULL means null analytics; otherwise both lists are
      // decoded.
      val _tmpAnalytics: HandbookExerciseAnalyticsEmbeddedEntity?
      if (!(_stmt.isNull(_columnIndexOfPieChart) && _stmt.isNull(_columnIndexOfMuscles))) {
        _tmpAnalytics = HandbookExerciseAnalyticsEmbeddedEntity(
          getTypeConverter().toAnalyticsValueList(_stmt.getText(_columnIndexOfPieChart)),
          getTypeConverter().toAnalyticsValueList(_stmt.getText(_columnIndexOfMuscles)),
        )
      } else {
        _tmpAnalytics = null
      }
      // Arguments are positional, so their order must match HandbookExerciseEntity's constructor
      // parameters.
      val _item = HandbookExerciseEntity(
        _tmpId,
        _tmpTitle,
        _tmpWarning,
        _tmpCategoryId,
        _tmpDescription,
        _tmpExerciseType,
        _tmpExecutionOrder,
        _tmpAlternativeIds,
        _tmpFilterTagIds,
        _tmpEquipmentTypeId,
        _tmpPhotoUrl,
        _tmpVideoUrl,
        _tmpPreviewVideoUrl,
        _tmpWatchVideoUrl,
        _tmpDarkVideoUrl,
        _tmpDarkPreviewVideoUrl,
        _tmpDarkWatchVideoUrl,
        _tmpVideoInstruction,
        _tmpAnalytics,
      )
      _result.add(_item)
    }
    return _result
  }

  /**
   * Lists the converter class the database must register so that the lookup in __typeConverter
   * succeeds.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = listOf(HandbookTypeConverter::class)
  }
}
