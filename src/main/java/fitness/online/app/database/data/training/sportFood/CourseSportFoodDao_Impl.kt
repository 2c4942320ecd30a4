/*
 * Implements the sport-food DAO against a RoomDatabase. Upserts go through one EntityUpsertAdapter
 * built at construction, pairing an insert statement with an update keyed on the composite primary
 * key. The deletes prepare a statement inside performSuspending, bind the ids and run a single
 * step. Observation wraps the select in createFlow on the course_sport_food table, so the list is
 * queried again after writes to that table. Every prepared statement is closed in a finally block,
 * so a failing bind or step does not leave it open.
 */
package fitness.online.app.database.data.training.sportFood

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CourseSportFoodDao_Impl(
  __db: RoomDatabase,
) : CourseSportFoodDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfCourseSportFoodEntity: EntityUpsertAdapter<CourseSportFoodEntity>
  init {
    this.__db = __db
    // The adapter first tries the insert; when that hits a primary-key conflict it runs the update
    // for that entity instead, so an existing (course_id, sport_food_id) row is overwritten rather
    // than duplicated.
    this.__upsertAdapterOfCourseSportFoodEntity = EntityUpsertAdapter<CourseSportFoodEntity>(object
        : EntityInsertAdapter<CourseSportFoodEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `course_sport_food` (`course_id`,`sport_food_id`,`handbook_sport_food_id`,`comment`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CourseSportFoodEntity) {
        // Bind positions 1 to 4 follow the column list of the INSERT above; a null comment is
        // bound as SQL NULL rather than as text.
        statement.bindLong(1, entity.courseId)
        statement.bindLong(2, entity.sportFoodId)
        statement.bindLong(3, entity.handbookSportFoodId)
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpComment)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<CourseSportFoodEntity>() {
      protected override fun createQuery(): String = "UPDATE `course_sport_food` SET `course_id` = ?,`sport_food_id` = ?,`handbook_sport_food_id` = ?,`comment` = ? WHERE `course_id` = ? AND `sport_food_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CourseSportFoodEntity) {
        statement.bindLong(1, entity.courseId)
        statement.bindLong(2, entity.sportFoodId)
        statement.bindLong(3, entity.handbookSportFoodId)
        val _tmpComment: String? = entity.comment
        if (_tmpComment == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpComment)
        }
        // Positions 5 and 6 feed the WHERE clause with the entity's own key, so the update targets
        // the row being replaced and leaves its key unchanged.
        statement.bindLong(5, entity.courseId)
        statement.bindLong(6, entity.sportFoodId)
      }
    })
  }

  /**
   * The flags mark this block as a write that runs inside a transaction, so the inserts and
   * updates for the whole list are applied together.
   */
  public override suspend fun upsert(sportFoods: List<CourseSportFoodEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfCourseSportFoodEntity.upsert(_connection, sportFoods)
  }

  /**
   * Deletes every row of the course in one statement; a course with no rows simply changes
   * nothing.
   */
  public override suspend fun removeByCourseId(courseId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM course_sport_food WHERE course_id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, courseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes at most one row, because course_id and sport_food_id together form the primary key.
   */
  public override suspend fun removeById(courseId: Long, sportFoodId: Long):
      Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM course_sport_food WHERE course_id = ? AND sport_food_id = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, courseId)
      _argIndex = 2
      _stmt.bindLong(_argIndex, sportFoodId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun observeByCourseId(courseId: Long): Flow<List<CourseSportFoodEntity>> {
    val _sql: String = "SELECT * FROM course_sport_food WHERE course_id = ? ORDER BY course_id, sport_food_id"
    // The false flag runs the query outside a transaction; the table name array is what the flow
    // watches for invalidation.
    return createFlow(__db, false, arrayOf("course_sport_food")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, courseId)
        // Fixed positions 0 to 3 follow the column order of course_sport_food as the entity
        // declares it: course_id, sport_food_id, handbook_sport_food_id, comment.
        val _columnIndexOfCourseId: Int = 0
        val _columnIndexOfSportFoodId: Int = 1
        val _columnIndexOfHandbookSportFoodId: Int = 2
        val _columnIndexOfComment: Int = 3
        val _result: MutableList<CourseSportFoodEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CourseSportFoodEntity
          val _tmpCourseId: Long
          _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
          val _tmpSportFoodId: Long
          _tmpSportFoodId = _stmt.getLong(_columnIndexOfSportFoodId)
          val _tmpHandbookSportFoodId: Long
          _tmpHandbookSportFoodId = _stmt.getLong(_columnIndexOfHandbookSportFoodId)
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          _item = CourseSportFoodEntity(_tmpCourseId,_tmpSportFoodId,_tmpHandbookSportFoodId,_tmpComment)
          _result.add(_item)
        }
        // A course with no matching rows yields an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The entity holds only Long and String columns, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
