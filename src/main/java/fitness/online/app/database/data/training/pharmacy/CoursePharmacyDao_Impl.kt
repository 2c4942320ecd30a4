/*
 * Carries out the course_pharmacy queries on a RoomDatabase by binding parameters to prepared
 * SQLite statements and reading rows back into CoursePharmacyEntity. The writes run through
 * performSuspending as read-write transactions. observeByCourseId wraps its read in a flow tied to
 * the course_pharmacy table. One InstantLongConverter instance is shared by the upsert binding and
 * the row reading, so use_date becomes a Long on the way in and an Instant on the way out.
 */
package fitness.online.app.database.data.training.pharmacy

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import fitness.online.app.database.core.converter.InstantLongConverter
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

public class CoursePharmacyDao_Impl(
  __db: RoomDatabase,
) : CoursePharmacyDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfCoursePharmacyEntity: EntityUpsertAdapter<CoursePharmacyEntity>

  private val __instantLongConverter: InstantLongConverter = InstantLongConverter()
  init {
    this.__db = __db
    // Upsert first tries the INSERT, and when that hits a conflict on the (course_id, pharmacy_id)
    // key it runs the UPDATE with the same entity instead.
    this.__upsertAdapterOfCoursePharmacyEntity = EntityUpsertAdapter<CoursePharmacyEntity>(object : EntityInsertAdapter<CoursePharmacyEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `course_pharmacy` (`course_id`,`pharmacy_id`,`handbook_pharmacy_id`,`comment`,`use_date`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CoursePharmacyEntity) {
        statement.bindLong(1, entity.courseId)
        statement.bindLong(2, entity.pharmacyId)
        statement.bindLong(3, entity.handbookPharmacyId)
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpComment)
        }
        // A null from the converter is stored as SQL NULL. Bind positions 1 to 5 must follow the
        // column order of the INSERT above.
        val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.useDate)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<CoursePharmacyEntity>() {
      protected override fun createQuery(): String = "UPDATE `course_pharmacy` SET `course_id` = ?,`pharmacy_id` = ?,`handbook_pharmacy_id` = ?,`comment` = ?,`use_date` = ? WHERE `course_id` = ? AND `pharmacy_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CoursePharmacyEntity) {
        val _tmpCourseId: Long = entity.courseId
        statement.bindLong(1, _tmpCourseId)
        val _tmpPharmacyId: Long = entity.pharmacyId
        statement.bindLong(2, _tmpPharmacyId)
        statement.bindLong(3, entity.handbookPharmacyId)
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpComment)
        }
        val _tmp: Long? = __instantLongConverter.fromInstantToLong(entity.useDate)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmp)
        }
        // Positions 6 and 7 fill the WHERE clause with the entity's own key, so the update
        // rewrites the existing row for that course and pharmacy. The key columns in SET receive
        // the same values.
        statement.bindLong(6, _tmpCourseId)
        statement.bindLong(7, _tmpPharmacyId)
      }
    })
  }

  /**
   * Runs as a writable transaction, so if any row throws, none of the batch is kept. An empty list
   * writes nothing.
   */
  public override suspend fun upsert(pharmacies: List<CoursePharmacyEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCoursePharmacyEntity.upsert(_connection, pharmacies)
  }

  public override fun observeByCourseId(courseId: Long): Flow<List<CoursePharmacyEntity>> {
    val _sql: String = "SELECT * FROM course_pharmacy WHERE course_id = ?"
    // The flow re-runs this block whenever course_pharmacy changes and emits a fresh list each
    // time. A course with no rows gives an empty list.
    return createFlow(__db, false, arrayOf("course_pharmacy")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, courseId)
        // Column indexes are looked up by name once per run, and the lookup throws if a column is
        // missing from the result.
        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
        val _columnIndexOfPharmacyId: Int = getColumnIndexOrThrow(_stmt, "pharmacy_id")
        val _columnIndexOfHandbookPharmacyId: Int = getColumnIndexOrThrow(_stmt, "handbook_pharmacy_id")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfUseDate: Int = getColumnIndexOrThrow(_stmt, "use_date")
        val _result: MutableList<CoursePharmacyEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CoursePharmacyEntity
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpPharmacyId: Long
          _tmpPharmacyId = _stmt.getLong(_columnIndexOfPharmacyId)
          val _tmpHandbookPharmacyId: Long
          _tmpHandbookPharmacyId = _stmt.getLong(_columnIndexOfHandbookPharmacyId)
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpUseDate: Instant
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfUseDate)
          // The converter's result must be non-null, and a null fails the whole emission with
          // IllegalStateException.
          _tmpUseDate = checkNotNull(__instantLongConverter.formLongToInstant(_tmp)) { "Expected NON-NULL 'java.time.Instant', but it was NULL." }
          _item = CoursePharmacyEntity(_tmpCourseId,_tmpPharmacyId,_tmpHandbookPharmacyId,_tmpComment,_tmpUseDate)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of the course in a writable transaction. A course with no rows leaves the
   * table unchanged.
   */
  public override suspend fun removeByCourseId(courseId: Long): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM course_pharmacy WHERE course_id = ? "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, courseId)
      _stmt.step()
    }
  }

  /**
   * Deletes at most one row, because the course and pharmacy ids together form the primary key.
   */
  public override suspend fun removeById(courseId: Long, pharmacyId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM course_pharmacy WHERE course_id = ? AND pharmacy_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, courseId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, pharmacyId)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are listed as required, since the InstantLongConverter is created
     * directly in the class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
