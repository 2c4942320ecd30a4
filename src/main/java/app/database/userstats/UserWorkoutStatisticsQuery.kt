/*
 * Reads every workout statistics row for one user from user_workout_statistics and turns each row
 * into a UserWorkoutStatisticsEntity. The object acts as a function from an open SQLiteConnection
 * to a result, so the caller supplies the connection and gets back a MutableList typed as Any.
 * Group and period columns are stored as text and become their types through the converter held by
 * the dao. Each call prepares its own statement and closes it before returning, and calls share no
 * state.
 */
package app.database.userstats

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.database.data.userstats.UserWorkoutStatisticDao_Impl
import fitness.online.app.database.data.userstats.entites.UserWorkoutStatisticsEntity
import fitness.online.app.database.data.userstats.entites.WorkoutStatisticGroupType
import kotlin.jvm.functions.Function1

/**
 * userId is bound into the WHERE clause, while kind only picks a branch in invoke; any value other
 * than 0 falls to the else branch.
 */
class UserWorkoutStatisticsQuery(
  val userId: Long,
  val dao: UserWorkoutStatisticDao_Impl,
  val kind: Int
) : Function1<SQLiteConnection, Any> {
  
  /**
   * Returns an empty list when the user has no rows; an exception from preparing, binding, column
   * lookup or conversion reaches the caller after the statement is closed.
   */
  override operator fun invoke(p1: SQLiteConnection): Any {
    // Every kind runs the same query for the user's statistics.
    when (kind){
        0->{
            val _sql: String = "SELECT * FROM user_workout_statistics WHERE userId = ?"
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // SQLite parameters are 1-based, so index 1 fills the single ? placeholder.
                _stmt.bindLong(_argIndex, userId)
                // Column positions are looked up by name once, before stepping, so the mapping
                // does not depend on the column order that SELECT * yields, and a missing column
                // throws instead of reading a wrong index.
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
                val _columnIndexOfPeriodType: Int = getColumnIndexOrThrow(_stmt, "periodType")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPercent: Int = getColumnIndexOrThrow(_stmt, "percent")
                val _result: MutableList<UserWorkoutStatisticsEntity> = mutableListOf()
                // step returns true while a row is available and false after the last one, so the
                // loop runs once per matching row.
                while (_stmt.step()) {
                    val _item: UserWorkoutStatisticsEntity
                    val _tmpUserId: Long
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    val _tmpGroupType: WorkoutStatisticGroupType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfGroupType)
                    // The stored text goes through the dao's converter, which produces the group
                    // type placed in the entity; the period type on the next lines works the same
                    // way.
                    _tmpGroupType = dao.__workoutStatisticConverter.toGroupType(_tmp)
                    val _tmpPeriodType: WorkoutStatisticPeriodType
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfPeriodType)
                    _tmpPeriodType = dao.__workoutStatisticConverter.toPeriodType(_tmp_1)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPercent: Float
                    // percent is read as a double and narrowed to Float, so a value such as
                    // 12.345678901 keeps only about seven significant digits.
                    _tmpPercent = _stmt.getDouble(_columnIndexOfPercent).toFloat()
                    // Arguments follow the entity's constructor order: user id, group type, period
                    // type, name, percent.
                    _item = UserWorkoutStatisticsEntity(_tmpUserId,_tmpGroupType,_tmpPeriodType,_tmpName,_tmpPercent)
                    _result.add(_item)
                }
                return _result
            } finally {
                // Closing in finally releases the prepared statement whether the method returns
                // normally or mapping throws partway through the rows.
                _stmt.close()
            }
        }
        else->{
            // Same statement, binding and row mapping as the kind 0 branch, so a change to one
            // branch must be copied to the other to keep both results identical.
            val _sql: String = "SELECT * FROM user_workout_statistics WHERE userId = ?"
            val _stmt: SQLiteStatement = p1.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userId)
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
                val _columnIndexOfPeriodType: Int = getColumnIndexOrThrow(_stmt, "periodType")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPercent: Int = getColumnIndexOrThrow(_stmt, "percent")
                val _result: MutableList<UserWorkoutStatisticsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: UserWorkoutStatisticsEntity
                    val _tmpUserId: Long
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
                    val _tmpGroupType: WorkoutStatisticGroupType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfGroupType)
                    _tmpGroupType = dao.__workoutStatisticConverter.toGroupType(_tmp)
                    val _tmpPeriodType: WorkoutStatisticPeriodType
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfPeriodType)
                    _tmpPeriodType = dao.__workoutStatisticConverter.toPeriodType(_tmp_1)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpPercent: Float
                    _tmpPercent = _stmt.getDouble(_columnIndexOfPercent).toFloat()
                    _item = UserWorkoutStatisticsEntity(_tmpUserId,_tmpGroupType,_tmpPeriodType,_tmpName,_tmpPercent)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
  }
}
