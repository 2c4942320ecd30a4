/*
 * Implements HandbookCategoryDao directly on Room's SQLite connection API. Reads prepare their
 * SQL, step through rows, map each row with readCategoryEntity and close the statement in a
 * finally block. Writes go through insertAdapter or a prepared delete. The post type column passes
 * through the shared HandbookTypeConverter in both directions, fetched lazily from the database on
 * first use. The flags given to performSuspending run reads as read-only work without a
 * transaction and writes inside a transaction.
 */
package fitness.online.app.feature.handbook.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.data.local.HandbookTypeConverter
import fitness.online.app.feature.handbook.data.local.entity.HandbookCategoryEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class HandbookCategoryDao_Impl(
  private val db: RoomDatabase,
) : HandbookCategoryDao {
  /**
   * Resolved on first access, not at construction; checkNotNull throws IllegalStateException if
   * the database holds no instance of this converter.
   */
  internal val typeConverter: Lazy<HandbookTypeConverter> = lazy { checkNotNull(db.getTypeConverter(HandbookTypeConverter::class)) }

  private val insertAdapter: EntityInsertAdapter<HandbookCategoryEntity> = object :
      EntityInsertAdapter<HandbookCategoryEntity>() {
    // INSERT OR REPLACE makes a row with an existing id overwrite the old one; the column order
    // here fixes the placeholder indexes bound below.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `category` (`id`,`parent_id`,`title`,`post_type`,`weight`,`photo`,`background_photo`,`male_background_photo_light`,`male_background_photo_dark`,`female_background_photo_light`,`female_background_photo_dark`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    // Binds by 1-based position matching createQuery; nullable fields take an explicit bindNull
    // branch because the bind calls accept only non-null values.
    protected override fun bind(statement: SQLiteStatement, entity: HandbookCategoryEntity) {
      statement.bindLong(1, entity.id)
      if (entity.parentCategoryId == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, entity.parentCategoryId)
      }
      statement.bindText(3, entity.title)
      // Stores the post type as the converter's integer code, widened to Long for SQLite.
      statement.bindLong(4, typeConverter.value.fromEnum(entity.postType).toLong())
      statement.bindLong(5, entity.sortWeight.toLong())
      if (entity.photoUrl == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, entity.photoUrl)
      }
      if (entity.backgroundPhotoUrl == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, entity.backgroundPhotoUrl)
      }
      if (entity.backgroundPhotoMaleLight == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, entity.backgroundPhotoMaleLight)
      }
      if (entity.backgroundPhotoMaleDark == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, entity.backgroundPhotoMaleDark)
      }
      if (entity.backgroundPhotoFemaleLight == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, entity.backgroundPhotoFemaleLight)
      }
      if (entity.backgroundPhotoFemaleDark == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, entity.backgroundPhotoFemaleDark)
      }
    }
  }

  public override suspend fun getAllCategories(): List<HandbookCategoryEntity> {
    // Flags true, false: read-only work with no transaction.
    return performSuspending(db, true, false) { connection ->
      val stmt = connection.prepare("SELECT * FROM category")
      try {
        buildList {
          while (stmt.step()) {
            add(readCategoryEntity(stmt))
          }
        }
      } finally {
        stmt.close()
      }
    }
  }

  public override suspend fun insertCategories(categories: List<HandbookCategoryEntity>) {
    // Flags false, true: the insert runs in a writing transaction, so a failure partway rolls back
    // the whole list.
    return performSuspending(db, false, true) { connection ->
      this@HandbookCategoryDao_Impl.insertAdapter.insert(connection, categories)
    }
  }

  public override suspend fun getRootCategories(): List<HandbookCategoryEntity> {
    return performSuspending(db, true, false) { connection ->
      val stmt = connection.prepare("SELECT * FROM category WHERE parent_id IS NULL ORDER BY weight ASC, title ASC")
      try {
        buildList {
          while (stmt.step()) {
            add(readCategoryEntity(stmt))
          }
        }
      } finally {
        stmt.close()
      }
    }
  }

  public override suspend fun getCategoryById(id: Long): HandbookCategoryEntity? {
    return performSuspending(db, true, false) { connection ->
      val stmt = connection.prepare("SELECT * FROM category WHERE id = ?")
      try {
        stmt.bindLong(1, id)
        // At most one row is read, and no matching row yields null.
        if (stmt.step()) {
          readCategoryEntity(stmt)
        } else {
          null
        }
      } finally {
        stmt.close()
      }
    }
  }

  public override suspend fun getChildCategories(parentCategory: Long): List<HandbookCategoryEntity> {
    return performSuspending(db, true, false) { connection ->
      val stmt = connection.prepare("SELECT * FROM category WHERE parent_id = ? ORDER BY weight ASC, title ASC")
      try {
        stmt.bindLong(1, parentCategory)
        buildList {
          while (stmt.step()) {
            add(readCategoryEntity(stmt))
          }
        }
      } finally {
        stmt.close()
      }
    }
  }

  public override suspend fun insertCategory(category: HandbookCategoryEntity): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapter.insert(_connection, category)
  }

  public override suspend fun deleteCategoryById(id: Long): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM category WHERE id = ?"
    // use closes the statement even if step throws; an id with no matching row simply deletes
    // nothing.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  public override suspend fun getRootCategoryIdByPostType(postType: HandbookCategoryPostType): HandbookCategoryEntity? {
    return performSuspending(db, true, false) { connection ->
      val stmt = connection.prepare("SELECT * FROM category WHERE parent_id IS NULL and post_type == ?")
      try {
        var _argIndex: Int = 1
        // Binds the post type through fromEnum, the same mapping insertAdapter uses when writing,
        // so both sides compare the same integer code.
        stmt.bindLong(_argIndex, typeConverter.value.fromEnum(postType).toLong())
        if (stmt.step()) {
          readCategoryEntity(stmt)
        } else {
          null
        }
      } finally {
        stmt.close()
      }
    }
  }

  // Maps the current row of a `category` query to an entity.
  private fun readCategoryEntity(stmt: SQLiteStatement): HandbookCategoryEntity {
    // Local helper so each optional text column maps SQL NULL to Kotlin null instead of reading it
    // as text.
    fun textOrNull(index: Int): String? = if (stmt.isNull(index)) null else stmt.getText(index)

    // Columns are found by name, so the mapping holds for SELECT * whatever the column order; a
    // missing column throws, and the lookup repeats for every row mapped.
    val idIndex = getColumnIndexOrThrow(stmt, "id")
    val parentIdIndex = getColumnIndexOrThrow(stmt, "parent_id")
    val titleIndex = getColumnIndexOrThrow(stmt, "title")
    val postTypeIndex = getColumnIndexOrThrow(stmt, "post_type")
    val weightIndex = getColumnIndexOrThrow(stmt, "weight")
    val photoIndex = getColumnIndexOrThrow(stmt, "photo")
    val backgroundPhotoIndex = getColumnIndexOrThrow(stmt, "background_photo")
    val maleLightIndex = getColumnIndexOrThrow(stmt, "male_background_photo_light")
    val maleDarkIndex = getColumnIndexOrThrow(stmt, "male_background_photo_dark")
    val femaleLightIndex = getColumnIndexOrThrow(stmt, "female_background_photo_light")
    val femaleDarkIndex = getColumnIndexOrThrow(stmt, "female_background_photo_dark")
    return HandbookCategoryEntity(
      id = stmt.getLong(idIndex),
      parentCategoryId = if (stmt.isNull(parentIdIndex)) null else stmt.getLong(parentIdIndex),
      title = stmt.getText(titleIndex),
      postType = typeConverter.value.toEnumCategoryPostType(stmt.getLong(postTypeIndex).toInt()),
      sortWeight = stmt.getLong(weightIndex).toInt(),
      photoUrl = textOrNull(photoIndex),
      backgroundPhotoUrl = textOrNull(backgroundPhotoIndex),
      backgroundPhotoMaleLight = textOrNull(maleLightIndex),
      backgroundPhotoMaleDark = textOrNull(maleDarkIndex),
      backgroundPhotoFemaleLight = textOrNull(femaleLightIndex),
      backgroundPhotoFemaleDark = textOrNull(femaleDarkIndex),
    )
  }

  public companion object {
    /**
     * Names HandbookTypeConverter as the one converter class this DAO depends on.
     */
    public fun getRequiredConverters(): List<KClass<*>> = listOf(HandbookTypeConverter::class)
  }
}
