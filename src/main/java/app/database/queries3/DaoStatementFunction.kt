/*
 * Wraps up to two untyped arguments and a Long id into one `Function1`, which runs one of ten
 * bodies chosen by `branch`. Most bodies cast the input to an `SQLiteConnection` and prepare one
 * SQL statement. They bind `entityId` and a value produced by the DAO's converter, step the
 * statement, and close it in a `finally` block. Read bodies walk the rows into entities. Branch 1
 * only binds parameters on a statement handed in by the caller, and branch 6 does no database work
 * and updates Orbit view state instead. Each body casts `firstArg` and `secondArg` to its own
 * types, so a branch paired with the wrong arguments fails with `ClassCastException` when invoked.
 */
package app.database.queries3

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ExerciseHistoryViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryDelegateItem
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState
import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.chat.ChatMessageEntity
import fitness.online.app.database.data.chat.ChatMessageFullJoin
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.common.sync.SyncStatus
import fitness.online.app.database.data.exercise.FavoriteExerciseDao_Impl
import fitness.online.app.database.data.invoice.ServiceInvoicesDao_Impl
import fitness.online.app.database.data.post.PostDao_Impl
import fitness.online.app.database.data.post.comment.CommentDao_Impl
import fitness.online.app.database.data.training.day.TrainingDayDao_Impl
import fitness.online.app.database.data.training.day.TrainingDayEntity
import fitness.online.app.database.data.userstats.UserWorkoutStatisticDao_Impl
import fitness.online.app.database.data.userstats.entites.UserWorkoutStatisticsEntity
import fitness.online.app.database.data.userstats.entites.WorkoutStatisticGroupType
import java.time.Instant
import org.orbitmvi.orbit.syntax.IntentContext

// Shared lambda for several DAO queries; [branch] selects which one runs.
class DaoStatementFunction(
	@JvmField val firstArg: Any?,
	@JvmField val secondArg: Any?,
	@JvmField val entityId: Long,
	@JvmField val branch: Int,
) : Function1<Any?, Any?> {

	/**
	 * Takes the id first and reorders it into the primary constructor; the caller still chooses
	 * the branch.
	 */
	constructor(entityId: Long, firstArg: Any?, secondArg: Any?, branch: Int) :
		this(firstArg, secondArg, entityId, branch)

	/**
	 * Fixes the branch to 2, so `sql` becomes `firstArg` and the id list becomes `secondArg`.
	 */
	constructor(entityId: Long, sql: String?, ids: List<*>?) : this(sql, ids, entityId, 2)

	/**
	 * The input's runtime type depends on the branch: an `SQLiteConnection` for most branches, an
	 * `SQLiteStatement` for branch 1, and an `IntentContext` for branch 6. Write branches return
	 * `Unit`, read branches return a list or a nullable joined row, and branch 6 returns whatever
	 * `updateExerciseHistory` returns.
	 */
	override fun invoke(connection: Any?): Any? {
		return when (branch) {
			0 -> {
				val dao = firstArg as FavoriteExerciseDao_Impl
				val status = secondArg as SyncStatus
				val connection = connection as SQLiteConnection
				val sql = "UPDATE favorite_exercises SET sync_status = ? WHERE exercise_id = ?"
				val _stmt = connection.prepare(sql)
				try {
					// The converter turns the status into an `Int`, which is widened to `Long`
					// because the column is bound as an integer.
					_stmt.bindLong(1, dao.__syncStatusConverter.fromSyncStatus(status).toLong())
					_stmt.bindLong(2, entityId)
					_stmt.step()
				} finally {
					// Closing in `finally` releases the native statement even when binding or
					// stepping throws.
					_stmt.close()
				}
				Unit
			}
			1 -> {
				val serviceType = firstArg as TrainerServiceType?
				val dao = secondArg as ServiceInvoicesDao_Impl
				// The caller owns this statement. This branch does not prepare, step or close it;
				// it only fills parameters 1 to 3 and leaves execution to the caller.
				val _stmt = connection as SQLiteStatement
				var _argIndex = 1
				_stmt.bindLong(_argIndex, entityId)
				_argIndex = 2
				// A null service type binds SQL `NULL`; otherwise the converter's text is bound.
				val _tmp: String? = if (serviceType != null) {
					dao.__commonEnumsConverter.fromServiceTypeToString(serviceType)
				} else {
					null
				}
				if (_tmp == null) {
					_stmt.bindNull(_argIndex)
				} else {
					_stmt.bindText(_argIndex, _tmp)
				}
				_argIndex = 3
				// The same conversion is repeated for index 3, so parameters 2 and 3 always
				// receive identical text, or both receive `NULL`.
				val _tmp_1: String? = if (serviceType != null) {
					dao.__commonEnumsConverter.fromServiceTypeToString(serviceType)
				} else {
					null
				}
				if (_tmp_1 == null) {
					_stmt.bindNull(_argIndex)
				} else {
					_stmt.bindText(_argIndex, _tmp_1)
				}
				Unit
			}
			2 -> {
				// The caller builds the SQL text, which should have exactly 1 + `list.size`
				// placeholders. Extra list elements bind past the last placeholder, and too few
				// leave the later placeholders unbound.
				val sql = firstArg as String
				val list = secondArg as List<*>
				val connection = connection as SQLiteConnection
				val _stmt = connection.prepare(sql)
				try {
					var _argIndex = 1

					// The id goes first, then every element of the list.
					_stmt.bindLong(_argIndex, entityId)
					_argIndex = 2

					for (_item in list) {
						// Each element must be a `Number`, and any other type throws
						// `ClassCastException`. Example: id 7 with list [3, 5] binds 7, 3 and 5 at
						// indexes 1, 2 and 3.
						_stmt.bindLong(_argIndex, (_item as Number).toLong())
						_argIndex++
					}
					// One step executes the statement, and any rows it might produce are ignored.
					_stmt.step()

				} finally {
					_stmt.close()
				}
				Unit
			}
			3 -> {
				val dao = firstArg as PostDao_Impl
				val time = secondArg as Instant
				val connection = connection as SQLiteConnection
				val _stmt = connection.prepare("UPDATE post SET last_activity_at = ? WHERE id = ?")
				try {
					// The converter may return null, in which case `last_activity_at` is set to
					// SQL `NULL` rather than a number.
					val _tmp = dao.__instantLongConverter.fromInstantToLong(time)
					if (_tmp == null) {
						_stmt.bindNull(1)
					} else {
						_stmt.bindLong(1, _tmp)
					}
					_stmt.bindLong(2, entityId)
					_stmt.step()
				} finally {
					_stmt.close()
				}
				Unit
			}
			4 -> {
				val dao = firstArg as PostDao_Impl
				val status = secondArg as PostStatus
				val connection = connection as SQLiteConnection
				val _stmt = connection.prepare("UPDATE post SET status = ? WHERE id = ?")
				try {
					// Post status is stored as text produced by the shared enum converter; the
					// same converter must be used when the column is read back.
					_stmt.bindText(1, dao.__commonEnumsConverter.fromPostStatusToString(status))
					_stmt.bindLong(2, entityId)
					_stmt.step()
				} finally {
					_stmt.close()
				}
				Unit
			}
			5 -> {
				val dao = firstArg as UserWorkoutStatisticDao_Impl
				val type = secondArg as WorkoutStatisticGroupType
				val connection = connection as SQLiteConnection
				// Selects every statistics row for user id `entityId` whose group type matches the
				// converted text; the group type is stored as a string.
				val sql = "\n        SELECT * FROM user_workout_statistics \n        WHERE userId = ? AND groupType = ?\n        "
				val _stmt = connection.prepare(sql)
				try {
					_stmt.bindLong(1, entityId)

					val statType = dao.__workoutStatisticConverter.fromGroupType(type)
					_stmt.bindText(2, statType)
					// Column indexes are resolved once, before any row is read, and
					// `getColumnIndexOrThrow` throws if the result set lacks a named column.
					val _columnIndexOfUserId =
						getColumnIndexOrThrow(_stmt, "userId")
					val _columnIndexOfGroupType =
						getColumnIndexOrThrow(_stmt, "groupType")
					val _columnIndexOfPeriodType =
						getColumnIndexOrThrow(_stmt, "periodType")
					val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
					val _columnIndexOfPercent =
						getColumnIndexOrThrow(_stmt, "percent")
					val _result = ArrayList<UserWorkoutStatisticsEntity>()
					while (_stmt.step()) {
						val _tmpUserId: Long
						_tmpUserId = _stmt.getLong(_columnIndexOfUserId)
						val _tmpGroupType: WorkoutStatisticGroupType
						val _tmp_1: String
						_tmp_1 = _stmt.getText(_columnIndexOfGroupType)
						// The stored group and period strings go back through the same converter
						// that encoded the query parameter, so both directions must agree.
						_tmpGroupType = dao.__workoutStatisticConverter.toGroupType(_tmp_1)
						val _tmpPeriodType: WorkoutStatisticPeriodType
						val _tmp_2: String
						_tmp_2 = _stmt.getText(_columnIndexOfPeriodType)
						_tmpPeriodType = dao.__workoutStatisticConverter.toPeriodType(_tmp_2)
						val _tmpName: String
						_tmpName = _stmt.getText(_columnIndexOfName)
						val _tmpPercent: Float
						// The percentage is read as a `Double` and narrowed to `Float`, which can
						// lose precision beyond about seven significant digits.
						_tmpPercent = _stmt.getDouble(_columnIndexOfPercent).toFloat()
						_result.add(
							UserWorkoutStatisticsEntity(
								_tmpUserId,
								_tmpGroupType,
								_tmpPeriodType,
								_tmpName,
								_tmpPercent
							)
						)
					}
					// The list is returned straight from `invoke` and is empty when no row
					// matches; the `finally` block still closes the statement.
					return _result
				} finally {
					_stmt.close()
				}
			}
			6 -> {
				val key = firstArg as String
				val value = secondArg as WidgetExerciseHistoryDelegateItem
				// The input is an Orbit `IntentContext`, and its current state is cast to
				// `ViewState`, which throws if the state is any other type. The key and value are
				// wrapped into one `ExerciseHistoryViewState` and stored under `entityId`.
				val state = (connection as IntentContext<*>).state as ViewState
				val item = ExerciseHistoryViewState(key, value)
				state.updateExerciseHistory(entityId, item)
			}
			7 -> {
				val dao = firstArg as CommentDao_Impl
				val status = secondArg as CommentStatus
				val connection = connection as SQLiteConnection
				val _stmt = connection.prepare("UPDATE comment SET status = ? WHERE id = ?")
				try {
					// Comment status is bound as converter-produced text, like the post status in
					// branch 4.
					_stmt.bindText(1, dao.__commonEnumsConverter.fromCommentStatusToString(status))
					_stmt.bindLong(2, entityId)
					_stmt.step()
				} finally {
					_stmt.close()
				}
				Unit
			}
			8 -> {
				val dao = firstArg as TrainingDayDao_Impl
				val status = secondArg as TrainingDayStatus
				val connection = connection as SQLiteConnection
				// Loads the training days of course `entityId` in one status, sorted by `position`
				// so callers receive them in display order.
				val sql =
					"SELECT * FROM training_days WHERE course_id = ? AND status = ? ORDER BY position ASC"
				val _stmt = connection.prepare(sql)
				try {
					var _argIndex = 1
					_stmt.bindLong(_argIndex, entityId)
					_argIndex = 2
					val _tmp =
						dao.__enumsConverter.fromTrainingDayStatusToString(status)
					_stmt.bindText(_argIndex, _tmp)
					val _columnIndexOfDayId =
						getColumnIndexOrThrow(_stmt, "day_id")
					val _columnIndexOfCourseId =
						getColumnIndexOrThrow(_stmt, "course_id")
					val _columnIndexOfStatus =
						getColumnIndexOrThrow(_stmt, "status")
					val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
					val _columnIndexOfIsLocked =
						getColumnIndexOrThrow(_stmt, "is_locked")
					val _columnIndexOfIsReadyToUnlock =
						getColumnIndexOrThrow(_stmt, "ready_to_unlock")
					val _columnIndexOfCompletePercentOverall =
						getColumnIndexOrThrow(_stmt, "percentage")
					val _columnIndexOfUnlockedAt =
						getColumnIndexOrThrow(_stmt, "unlocked_at")
					val _columnIndexOfPosition =
						getColumnIndexOrThrow(_stmt, "position")
					val _columnIndexOfEstimatedDuration =
						getColumnIndexOrThrow(_stmt, "estimated_duration")
					val _columnIndexOfSkipState =
						getColumnIndexOrThrow(_stmt, "skip_possibility")
					val _columnIndexOfSkipUnlockedAt =
						getColumnIndexOrThrow(_stmt, "skip_unlocked_at")
					val _columnIndexOfProgressResetAt =
						getColumnIndexOrThrow(_stmt, "progress_reset_at")
					val _result = ArrayList<TrainingDayEntity>()
					while (_stmt.step()) {
						val _tmpDayId: Long
						_tmpDayId = _stmt.getLong(_columnIndexOfDayId)
						val _tmpCourseId: Long
						_tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
						val _tmpStatus: TrainingDayStatus
						val _tmp_1: String
						_tmp_1 = _stmt.getText(_columnIndexOfStatus)
						_tmpStatus = dao.__enumsConverter.fromStringToTrainingDayStatus(_tmp_1)
						val _tmpTitle: String?
						if (_stmt.isNull(_columnIndexOfTitle)) {
							_tmpTitle = null
						} else {
							_tmpTitle = _stmt.getText(_columnIndexOfTitle)
						}
						val _tmpIsLocked: Boolean
						val _tmp_2: Int
						_tmp_2 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
						// Flags are stored as integers, and any nonzero value counts as true; for
						// example, 2 gives true and 0 gives false.
						_tmpIsLocked = _tmp_2 != 0
						val _tmpIsReadyToUnlock: Boolean
						val _tmp_3: Int
						_tmp_3 = _stmt.getLong(_columnIndexOfIsReadyToUnlock).toInt()
						_tmpIsReadyToUnlock = _tmp_3 != 0
						val _tmpCompletePercentOverall: Int
						_tmpCompletePercentOverall =
							_stmt.getLong(_columnIndexOfCompletePercentOverall).toInt()
						val _tmpUnlockedAt: Instant?
						val _tmpSkipState: TrainingDaySkipState
						val _tmpSkipUnlockedAt: Instant?
						val _tmpProgressResetAt: Instant?
						val _tmp_4: Long?
						if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
							_tmp_4 = null
						} else {
							_tmp_4 = _stmt.getLong(_columnIndexOfUnlockedAt)
						}
						// A null column passes null into `formLongToInstant`, and whatever the
						// converter returns for null is stored as the unlock time.
						_tmpUnlockedAt =
							dao.__instantConverter.formLongToInstant(_tmp_4)
						val _tmpPosition: Int
						_tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
						val _tmpEstimatedDuration: Int
						_tmpEstimatedDuration = _stmt.getLong(_columnIndexOfEstimatedDuration).toInt()
						val _tmp_5: String
						// `skip_possibility` is read as non-null text and decoded into
						// `TrainingDaySkipState` by the enum converter.
						_tmp_5 = _stmt.getText(_columnIndexOfSkipState)
						_tmpSkipState = dao.__enumsConverter.fromStringToSkipState(_tmp_5)
						val _tmp_6: Long?
						if (_stmt.isNull(_columnIndexOfSkipUnlockedAt)) {
							_tmp_6 = null
						} else {
							_tmp_6 = _stmt.getLong(_columnIndexOfSkipUnlockedAt)
						}
						_tmpSkipUnlockedAt =
							dao.__instantConverter.formLongToInstant(_tmp_6)
						val _tmp_7: Long?
						if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
							_tmp_7 = null
						} else {
							_tmp_7 = _stmt.getLong(_columnIndexOfProgressResetAt)
						}
						_tmpProgressResetAt =
							dao.__instantConverter.formLongToInstant(_tmp_7)
						_result.add(
							TrainingDayEntity(
								_tmpDayId,
								_tmpCourseId,
								_tmpStatus,
								_tmpTitle,
								_tmpIsLocked,
								_tmpIsReadyToUnlock,
								_tmpCompletePercentOverall,
								_tmpUnlockedAt,
								_tmpPosition,
								_tmpEstimatedDuration,
								_tmpSkipState,
								_tmpSkipUnlockedAt,
								_tmpProgressResetAt
							)
						)
					}
					// The ordered list is the value of this branch, and it is empty when the
					// course has no days in that status.
					_result
				} finally {
					_stmt.close()
				}
			}
			else -> {
				// Any branch value other than 0 to 8 lands here, negatives included. It returns
				// the message of this type in chat `entityId` that has the highest `external_id`;
				// rows without an external id are skipped, and `LIMIT 1` keeps at most one row.
				val dao = firstArg as ChatMessageDao_Impl
				val type = secondArg as ChatMessageType
				val connection = connection as SQLiteConnection
				val sql = "\n        SELECT * FROM chat_message\n        WHERE chat_id = ?\n            AND message_type = ?\n            AND external_id IS NOT NULL\n        ORDER BY external_id DESC\n        LIMIT 1\n        "
				val _stmt = connection.prepare(sql)
				try {
					_stmt.bindLong(1, entityId)

					val _tmp = dao.enumConverter.fromChatMessageTypeToString(type)
					_stmt.bindText(2, _tmp)
					val _columnIndexOfMessageId =
						getColumnIndexOrThrow(_stmt, "message_id")
					val _columnIndexOfExternalId =
						getColumnIndexOrThrow(_stmt, "external_id")
					val _columnIndexOfChatId = getColumnIndexOrThrow(_stmt, "chat_id")
					val _columnIndexOfUserFromId =
						getColumnIndexOrThrow(_stmt, "user_from_id")
					val _columnIndexOfUserToId =
						getColumnIndexOrThrow(_stmt, "user_to_id")
					val _columnIndexOfBodyText =
						getColumnIndexOrThrow(_stmt, "body_text")
					val _columnIndexOfCreateTime =
						getColumnIndexOrThrow(_stmt, "create_time")
					val _columnIndexOfMessageStatus =
						getColumnIndexOrThrow(_stmt, "message_status")
					val _columnIndexOfMessageType =
						getColumnIndexOrThrow(_stmt, "message_type")
					// First pass collects the message ids so their media assets load together.
					val _collectionMediaAssets = ArrayMap<String, MutableList<MediaAssetEntity>>()
					// A message id is added only when absent, so duplicate ids share one list.
					while (_stmt.step()) {
						val _tmpKey: String
						_tmpKey = _stmt.getText(_columnIndexOfMessageId)
						if (!_collectionMediaAssets.containsKey(_tmpKey)) {
							_collectionMediaAssets.put(_tmpKey, ArrayList())
						}
					}
					// Resetting rewinds the statement so the same row can be read again after the
					// media query; the parameter bindings stay in place.
					_stmt.reset()
					// Fills each message id's list with its media assets over the same connection.
					// This must run before the second pass so the lists are populated when
					// `getValue` reads them.
					dao.loadMediaAssets(connection, _collectionMediaAssets)
					// The second pass re-reads the single row, and a query with no match yields
					// null.
					val _result: ChatMessageFullJoin?
					if (_stmt.step()) {
						val _tmpMessage: ChatMessageEntity
						val _tmpMessageId: String
						_tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
						val _tmpExternalId: Long?
						if (_stmt.isNull(_columnIndexOfExternalId)) {
							_tmpExternalId = null
						} else {
							_tmpExternalId = _stmt.getLong(_columnIndexOfExternalId)
						}
						val _tmpChatId: Long
						_tmpChatId = _stmt.getLong(_columnIndexOfChatId)
						val _tmpUserFromId: Long
						_tmpUserFromId = _stmt.getLong(_columnIndexOfUserFromId)
						val _tmpUserToId: Long
						_tmpUserToId = _stmt.getLong(_columnIndexOfUserToId)
						val _tmpBodyText: String?
						if (_stmt.isNull(_columnIndexOfBodyText)) {
							_tmpBodyText = null
						} else {
							_tmpBodyText = _stmt.getText(_columnIndexOfBodyText)
						}
						val _tmpCreateTime: Instant
						val _tmp_1: Long?
						if (_stmt.isNull(_columnIndexOfCreateTime)) {
							_tmp_1 = null
						} else {
							_tmp_1 = _stmt.getLong(_columnIndexOfCreateTime)
						}
						// `create_time` is required: a `NULL` column, or a null result from the
						// converter, throws `IllegalStateException`.
						_tmpCreateTime = dao.chatConverter.formLongToInstant(_tmp_1)
							?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
						val _tmpMessageStatus: ChatMessageStatus
						val _tmp_2: String
						_tmp_2 = _stmt.getText(_columnIndexOfMessageStatus)
						_tmpMessageStatus = dao.enumConverter.fromStringToChatStatus(_tmp_2)
						val _tmpMessageType: ChatMessageType
						val _tmp_3: String
						_tmp_3 = _stmt.getText(_columnIndexOfMessageType)
						_tmpMessageType = dao.enumConverter.fromStringToChatMessageType(_tmp_3)
						_tmpMessage = ChatMessageEntity(
							_tmpMessageId,
							_tmpExternalId,
							_tmpChatId,
							_tmpUserFromId,
							_tmpUserToId,
							_tmpBodyText,
							_tmpCreateTime,
							_tmpMessageStatus,
							_tmpMessageType
						)
						val _tmpMediaAssetsCollection: List<MediaAssetEntity>
						val _tmpKey_1: String
						_tmpKey_1 = _stmt.getText(_columnIndexOfMessageId)
						// `getValue` finds the key because the first pass inserted every message
						// id this query returns.
						_tmpMediaAssetsCollection = _collectionMediaAssets.getValue(_tmpKey_1)
						_result =
							ChatMessageFullJoin(_tmpMessage, _tmpMediaAssetsCollection)
					} else {
						_result = null
					}
					// The result is either one message joined with its media assets, possibly an
					// empty list, or null.
					_result
				} finally {
					_stmt.close()
				}
			}
		}
	}
}
