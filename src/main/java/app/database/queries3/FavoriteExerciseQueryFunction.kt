/*
 * Reads every row of `favorite_exercises` from a given `SQLiteConnection` into
 * `FavoriteExerciseEntity` objects, decoding the integer sync status through the DAO's converter.
 * The `when` has only an `else` case, so `branch` does not affect the result.
 */
package app.database.queries3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.common.sync.SyncStatus
import fitness.online.app.database.data.exercise.FavoriteExerciseDao_Impl
import fitness.online.app.database.data.exercise.FavoriteExerciseEntity

class FavoriteExerciseQueryFunction(
	@JvmField val dao: FavoriteExerciseDao_Impl,
	@JvmField val branch: Int
) : Function1<Any?, Any?> {

	/**
	 * Returns a list that is empty when the table has no rows, and closes the statement even if a
	 * converter throws.
	 */
	override fun invoke(p1: Any?): Any {
		@Suppress("UNCHECKED_CAST")
		when (branch) {
			else -> {
				val _connection = p1 as SQLiteConnection
				val _sql = "SELECT * FROM favorite_exercises"
				val _stmt = _connection.prepare(_sql)
				try {
					val _columnIndexOfExerciseId =
						getColumnIndexOrThrow(_stmt, "exercise_id")
					val _columnIndexOfServerId =
						getColumnIndexOrThrow(_stmt, "server_id")
					val _columnIndexOfSyncStatus =
						getColumnIndexOrThrow(_stmt, "sync_status")

					val _result: MutableList<FavoriteExerciseEntity> = ArrayList()
					while (_stmt.step()) {
						val _item: FavoriteExerciseEntity
						val _tmpExerciseId: Long
						_tmpExerciseId = _stmt.getLong(_columnIndexOfExerciseId)
						val _tmpServerId: Long
						_tmpServerId = _stmt.getLong(_columnIndexOfServerId)
						val _tmpSyncStatus: SyncStatus

						val __tmp: Int
						// Sync status is stored as an integer and narrowed to `Int` before
						// conversion.
						__tmp = _stmt.getLong(_columnIndexOfSyncStatus).toInt()
						_tmpSyncStatus = dao.__syncStatusConverter.toSyncStatus(__tmp)
						_item = FavoriteExerciseEntity(_tmpExerciseId, _tmpServerId, _tmpSyncStatus)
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
