/*
 * Implements TrainingCourseDao on Room's connection API. It reads and writes the training_course
 * table, and for reads that return TrainingCourseFullJoin it attaches the training_template and
 * service_invoices rows each course points to. Every query prepares an SQLiteStatement on a
 * connection supplied by performSuspending, createFlow or LimitOffsetPagingSource, and closes it
 * in a finally block. The join readers all follow one order: scan the rows once to collect
 * distinct template and invoice ids, rewind, batch-load the related rows with fetchTemplates and
 * fetchInvoices, then scan again to build results. The converter fields are shared by writes and
 * reads, so both sides use the same column formats for enums, timestamps and lists.
 */
package fitness.online.app.database.data.training.course

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.database.core.converter.CommonEnumsConverter
import fitness.online.app.database.core.converter.CourseStatusConverter
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.core.converter.LevelConverter
import fitness.online.app.database.core.converter.StringListConverter
import fitness.online.app.database.core.converter.UserEnumsConverter
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.training.template.TrainingTemplateEntity

import java.time.Instant

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * The suppressed inspections match the style used throughout: underscore-prefixed locals and
 * properties, explicit type arguments on collections and adapters, and the spread operator in the
 * paging source's table list.
 */
@Suppress("CanBeVal", "LocalVariableName", "PropertyName", "RemoveExplicitTypeArguments", "RemoveRedundantSpreadOperator")
public class TrainingCourseDao_Impl(
	__db: RoomDatabase,
) : TrainingCourseDao {
	/**
	 * The database every statement, flow and paging source in this class runs against. It is
	 * assigned in init from the constructor argument before the upsert adapter is built.
	 */
	private val db: RoomDatabase

	/**
	 * Maps CourseStatus to and from the text stored in course_status. The adapter's bind methods,
	 * every join reader and observeNewInvoicedCoursesCount use it, so the stored text format and
	 * the query parameter format stay identical.
	 */
	internal val __courseStatusConverter: CourseStatusConverter = CourseStatusConverter()

	/**
	 * Converts between Instant and the Long stored in timestamp columns. Course columns
	 * created_at, progress_reset_at, active_to and cyclic_schedule_start_on use it, as do the
	 * template and invoice created_at columns and the template's updated_at. A null in either
	 * direction passes through as null.
	 */
	internal val __instantLongConverter: InstantLongConverter = InstantLongConverter()

	/**
	 * Used only by fetchTemplates, to turn the template's non-null level text into a
	 * TemplateDifficultyLevel.
	 */
	private val __levelConverter: LevelConverter = LevelConverter()

	/**
	 * Used only by fetchTemplates, to read the gender column. A null result makes the whole read
	 * fail.
	 */
	private val __userEnumsConverter: UserEnumsConverter = UserEnumsConverter()

	/**
	 * Used only by fetchTemplates, to turn the categories and contents columns into string lists.
	 * A null result for either column aborts the read.
	 */
	private val __stringListConverter: StringListConverter = StringListConverter()

	/**
	 * Used only by fetchInvoices, to turn service_type text into a TrainerServiceType.
	 */
	private val __commonEnumsConverter: CommonEnumsConverter = CommonEnumsConverter()

	/**
	 * Writes whole TrainingCourseEntity rows for insertOrUpdate. Room's upsert adapter first runs
	 * the plain INSERT and, when that hits a primary key or unique conflict, runs the UPDATE for
	 * the same entity instead.
	 */
	private val __upsertAdapterOfTrainingCourseEntity: EntityUpsertAdapter<TrainingCourseEntity>

	/**
	 * db must be set before the adapter is built, because the adapter objects belong to this
	 * instance and every method relies on both fields.
	 */
	init {
		db = __db
		// The insert and update adapters bind the same 21 columns in the same positions, so a
		// column added to one query must be added at the same index in both bind methods.
		this.__upsertAdapterOfTrainingCourseEntity = EntityUpsertAdapter<TrainingCourseEntity>(
			entityInsertAdapter = object : EntityInsertAdapter<TrainingCourseEntity>() {
				// A plain INSERT with no conflict clause. A duplicate id raises a constraint error
				// rather than replacing the row, and the upsert adapter relies on that error to
				// switch to the update path.
				protected override fun createQuery(): String =
						"INSERT INTO `training_course` (`id`,`name`,`mission`,`template_id`,`course_status`,`created_at`,`is_pharmacy_available`,`is_sport_food_available`,`is_training_days_available`,`is_diet_available`,`executed_exercises`,`invoice_id`,`length`,`progress_reset_at`,`schedule`,`is_favourite`,`active_to`,`cyclic_schedule_start_on`,`cyclic_schedule_workout_days`,`cyclic_schedule_rest_days`,`internal_sync_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

				// Fills the 21 placeholders in column order. Nullable fields bind SQL NULL,
				// Booleans become 1 or 0, and Int fields are widened to Long because the statement
				// only binds long integers.
				protected override fun bind(statement: SQLiteStatement, entity: TrainingCourseEntity) {
					statement.bindLong(1, entity.id)
					statement.bindText(2, entity.name)
					val _tmpMission: String? = entity.mission
					if (_tmpMission == null) {
						statement.bindNull(3)
					} else {
						statement.bindText(3, _tmpMission)
					}
					val _tmpTemplateId: Long? = entity.templateId
					if (_tmpTemplateId == null) {
						statement.bindNull(4)
					} else {
						statement.bindLong(4, _tmpTemplateId)
					}
					// The converter may return null. Then course_status is stored as NULL, and
					// every later read of that row fails, because the readers require a non-null
					// CourseStatus.
					val _tmp: String? = __courseStatusConverter.fromCourseStatus(entity.courseStatus)
					if (_tmp == null) {
						statement.bindNull(5)
					} else {
						statement.bindText(5, _tmp)
					}
					// created_at is stored as NULL when the converter gives null. The readers call
					// error on a NULL created_at, so such a row cannot be loaded back through
					// getAll, getById, observeById or the paging source.
					val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
					if (_tmp_1 == null) {
						statement.bindNull(6)
					} else {
						statement.bindLong(6, _tmp_1)
					}
					// Booleans are stored as 1 or 0. The readers treat any non-zero value as true,
					// so a row written elsewhere with 2 still reads as true.
					val _tmp_2: Int = if (entity.isPharmacyAvailable) 1 else 0
					statement.bindLong(7, _tmp_2.toLong())
					val _tmp_3: Int = if (entity.isSportFoodAvailable) 1 else 0
					statement.bindLong(8, _tmp_3.toLong())
					val _tmp_4: Int = if (entity.isTrainingDaysAvailable) 1 else 0
					statement.bindLong(9, _tmp_4.toLong())
					val _tmp_5: Int = if (entity.isDietAvailable) 1 else 0
					statement.bindLong(10, _tmp_5.toLong())
					// executedExercises is widened to Long here. The readers read it with getLong
					// and narrow it with toInt only when building the entity.
					statement.bindLong(11, entity.executedExercises.toLong())
					val _tmpInvoiceId: Long? = entity.invoiceId
					if (_tmpInvoiceId == null) {
						statement.bindNull(12)
					} else {
						statement.bindLong(12, _tmpInvoiceId)
					}
					// length and schedule are non-nullable Ints, so they are always bound as
					// numbers and never as NULL.
					statement.bindLong(13, entity.length.toLong())
					val _tmp_6: Long? = __instantLongConverter.fromInstantToLong(entity.progressResetAt)
					if (_tmp_6 == null) {
						statement.bindNull(14)
					} else {
						statement.bindLong(14, _tmp_6)
					}
					// schedule is a plain Int, and changeCourseSchedule writes the same column
					// together with the three cyclic fields that follow.
					statement.bindLong(15, entity.schedule.toLong())
					val _tmp_7: Int = if (entity.isFavourite) 1 else 0
					statement.bindLong(16, _tmp_7.toLong())
					val _tmp_8: Long? = __instantLongConverter.fromInstantToLong(entity.activeTo)
					if (_tmp_8 == null) {
						statement.bindNull(17)
					} else {
						statement.bindLong(17, _tmp_8)
					}
					// The three cyclic schedule columns are each nullable on their own. Nothing
					// here requires them to be all set or all null together.
					val _tmp_9: Long? = __instantLongConverter.fromInstantToLong(entity.cyclicScheduleStartOn)
					if (_tmp_9 == null) {
						statement.bindNull(18)
					} else {
						statement.bindLong(18, _tmp_9)
					}
					val _tmpCyclicScheduleWorkoutDays: Int? = entity.cyclicScheduleWorkoutDays
					if (_tmpCyclicScheduleWorkoutDays == null) {
						statement.bindNull(19)
					} else {
						statement.bindLong(19, _tmpCyclicScheduleWorkoutDays.toLong())
					}
					val _tmpCyclicScheduleRestDays: Int? = entity.cyclicScheduleRestDays
					if (_tmpCyclicScheduleRestDays == null) {
						statement.bindNull(20)
					} else {
						statement.bindLong(20, _tmpCyclicScheduleRestDays.toLong())
					}
					// internal_sync_id may be NULL. getMaxInternalSyncId and the paging query
					// ignore NULL values when they take the maximum.
					val _tmpInternalSyncId: Long? = entity.internalSyncId
					if (_tmpInternalSyncId == null) {
						statement.bindNull(21)
					} else {
						statement.bindLong(21, _tmpInternalSyncId)
					}
				}
			},
			updateAdapter = object : EntityDeleteOrUpdateAdapter<TrainingCourseEntity>() {
				// Rewrites every column of the row whose id matches. The id appears both in SET
				// and in WHERE, which gives 22 placeholders for 21 columns.
				protected override fun createQuery(): String =
						"UPDATE `training_course` SET `id` = ?,`name` = ?,`mission` = ?,`template_id` = ?,`course_status` = ?,`created_at` = ?,`is_pharmacy_available` = ?,`is_sport_food_available` = ?,`is_training_days_available` = ?,`is_diet_available` = ?,`executed_exercises` = ?,`invoice_id` = ?,`length` = ?,`progress_reset_at` = ?,`schedule` = ?,`is_favourite` = ?,`active_to` = ?,`cyclic_schedule_start_on` = ?,`cyclic_schedule_workout_days` = ?,`cyclic_schedule_rest_days` = ?,`internal_sync_id` = ? WHERE `id` = ?"

				// Binds the same 21 values as the insert adapter, then binds the id again at
				// position 22 for the WHERE clause.
				protected override fun bind(statement: SQLiteStatement, entity: TrainingCourseEntity) {
					// Read once and used for both position 1 and position 22, so SET id and WHERE
					// id always receive the same value and an update never moves a row to another
					// key.
					val _tmpCourseId: Long = entity.id
					statement.bindLong(1, _tmpCourseId)
					statement.bindText(2, entity.name)
					val _tmpMission: String? = entity.mission
					if (_tmpMission == null) {
						statement.bindNull(3)
					} else {
						statement.bindText(3, _tmpMission)
					}
					val _tmpTemplateId: Long? = entity.templateId
					if (_tmpTemplateId == null) {
						statement.bindNull(4)
					} else {
						statement.bindLong(4, _tmpTemplateId)
					}
					val _tmp: String? = __courseStatusConverter.fromCourseStatus(entity.courseStatus)
					if (_tmp == null) {
						statement.bindNull(5)
					} else {
						statement.bindText(5, _tmp)
					}
					val _tmp_1: Long? = __instantLongConverter.fromInstantToLong(entity.createdAt)
					if (_tmp_1 == null) {
						statement.bindNull(6)
					} else {
						statement.bindLong(6, _tmp_1)
					}
					val _tmp_2: Int = if (entity.isPharmacyAvailable) 1 else 0
					statement.bindLong(7, _tmp_2.toLong())
					val _tmp_3: Int = if (entity.isSportFoodAvailable) 1 else 0
					statement.bindLong(8, _tmp_3.toLong())
					val _tmp_4: Int = if (entity.isTrainingDaysAvailable) 1 else 0
					statement.bindLong(9, _tmp_4.toLong())
					val _tmp_5: Int = if (entity.isDietAvailable) 1 else 0
					statement.bindLong(10, _tmp_5.toLong())
					statement.bindLong(11, entity.executedExercises.toLong())
					val _tmpInvoiceId: Long? = entity.invoiceId
					if (_tmpInvoiceId == null) {
						statement.bindNull(12)
					} else {
						statement.bindLong(12, _tmpInvoiceId)
					}
					statement.bindLong(13, entity.length.toLong())
					val _tmp_6: Long? = __instantLongConverter.fromInstantToLong(entity.progressResetAt)
					if (_tmp_6 == null) {
						statement.bindNull(14)
					} else {
						statement.bindLong(14, _tmp_6)
					}
					statement.bindLong(15, entity.schedule.toLong())
					val _tmp_7: Int = if (entity.isFavourite) 1 else 0
					statement.bindLong(16, _tmp_7.toLong())
					val _tmp_8: Long? = __instantLongConverter.fromInstantToLong(entity.activeTo)
					if (_tmp_8 == null) {
						statement.bindNull(17)
					} else {
						statement.bindLong(17, _tmp_8)
					}
					val _tmp_9: Long? = __instantLongConverter.fromInstantToLong(entity.cyclicScheduleStartOn)
					if (_tmp_9 == null) {
						statement.bindNull(18)
					} else {
						statement.bindLong(18, _tmp_9)
					}
					val _tmpCyclicScheduleWorkoutDays: Int? = entity.cyclicScheduleWorkoutDays
					if (_tmpCyclicScheduleWorkoutDays == null) {
						statement.bindNull(19)
					} else {
						statement.bindLong(19, _tmpCyclicScheduleWorkoutDays.toLong())
					}
					val _tmpCyclicScheduleRestDays: Int? = entity.cyclicScheduleRestDays
					if (_tmpCyclicScheduleRestDays == null) {
						statement.bindNull(20)
					} else {
						statement.bindLong(20, _tmpCyclicScheduleRestDays.toLong())
					}
					val _tmpInternalSyncId: Long? = entity.internalSyncId
					if (_tmpInternalSyncId == null) {
						statement.bindNull(21)
					} else {
						statement.bindLong(21, _tmpInternalSyncId)
					}
					// The WHERE id parameter. If no row has this id, the update changes nothing
					// and raises no error.
					statement.bindLong(22, _tmpCourseId)
				}
			}
		)
	}

	/**
	 * Changes only the name column, in a write transaction. An id with no row updates zero rows
	 * and returns normally, so callers cannot tell a missing course from a successful rename.
	 */
	public override suspend fun changeCourseName(id: Long, newName: String): Unit {
		val _sql: String = "UPDATE training_course SET name = ? WHERE id = ?"
		performSuspending(db, false, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				_stmt.bindText(1, newName)
				_stmt.bindLong(2, id)
				_stmt.step()
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Sets schedule and the three cyclic columns in one statement, so the four values change
	 * together. Passing null for startOn, workoutDays or restDays stores NULL and clears that
	 * column. Example: changeCourseSchedule(7, 2, null, null, null) sets schedule to 2 and clears
	 * all cyclic fields of course 7.
	 */
	public override suspend fun changeCourseSchedule(
		id: Long,
		newSchedule: Int,
		startOn: Instant?,
		workoutDays: Int?,
		restDays: Int?,
	): Unit {
		val _sql: String = "UPDATE training_course SET schedule = ?, cyclic_schedule_start_on = ?, cyclic_schedule_workout_days = ?, cyclic_schedule_rest_days = ? WHERE id = ?"
		performSuspending(db, false, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				_stmt.bindLong(1, newSchedule.toLong())
				// startOn goes through the same converter the entity writes use, so the stored
				// Long matches what the readers turn back into an Instant.
				val _tmp: Long? = __instantLongConverter.fromInstantToLong(startOn)
				if (_tmp == null) {
					_stmt.bindNull(2)
				} else {
					_stmt.bindLong(2, _tmp)
				}
				if (workoutDays == null) {
					_stmt.bindNull(3)
				} else {
					_stmt.bindLong(3, workoutDays.toLong())
				}
				if (restDays == null) {
					_stmt.bindNull(4)
				} else {
					_stmt.bindLong(4, restDays.toLong())
				}
				_stmt.bindLong(5, id)
				_stmt.step()
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Runs read-only and outside a transaction. COUNT(*) always yields one non-null row, so the
	 * null branches are only reached if that ever stops holding. The Long count is narrowed to
	 * Int.
	 */
	public override suspend fun countAll(): Int? {
		val _sql: String = "SELECT COUNT(*) FROM training_course"
		return performSuspending(db, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				val _result: Int?
				if (_stmt.step()) {
					_result = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
				} else {
					_result = null
				}
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Removes every course row in a write transaction. Template and invoice rows are left
	 * untouched, because this statement only touches training_course.
	 */
	public override suspend fun deleteAll(): Unit {
		val _sql: String = "DELETE FROM training_course"
		performSuspending(db, false, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				_stmt.step()
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Deletes at most the rows whose id matches. A missing id is not an error. Active observeById
	 * flows re-query afterwards and fail on the now empty result.
	 */
	public override suspend fun deleteById(id: Long): Unit {
		val _sql: String = "DELETE FROM training_course WHERE id = ?"
		performSuspending(db, false, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				_stmt.bindLong(1, id)
				_stmt.step()
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Reads inside a transaction, so the course scan and the template and invoice lookups see the
	 * same database state. Returns a list in whatever order SQLite yields, because the query has
	 * no ORDER BY. An empty table gives an empty list, not null.
	 */
	public override suspend fun getAll(): List<TrainingCourseFullJoin>? {
		val _sql: String = "SELECT * FROM training_course"
		return performSuspending(db, true, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// Column positions are looked up by name once, before any step.
				// getColumnIndexOrThrow throws if a column is missing, which makes a schema
				// mismatch fail before any rows are read.
				val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
				val _columnIndexOfMission: Int = getColumnIndexOrThrow(_stmt, "mission")
				val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
				val _columnIndexOfCourseStatus: Int = getColumnIndexOrThrow(_stmt, "course_status")
				val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
				val _columnIndexOfPharmacyAvailable: Int = getColumnIndexOrThrow(_stmt, "is_pharmacy_available")
				val _columnIndexOfSportFoodAvailable: Int = getColumnIndexOrThrow(_stmt, "is_sport_food_available")
				val _columnIndexOfTrainingDaysAvailable: Int = getColumnIndexOrThrow(_stmt, "is_training_days_available")
				val _columnIndexOfDietAvailable: Int = getColumnIndexOrThrow(_stmt, "is_diet_available")
				val _columnIndexOfExecutedExercises: Int = getColumnIndexOrThrow(_stmt, "executed_exercises")
				val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
				val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
				val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
				val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
				val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "is_favourite")
				val _columnIndexOfActiveTo: Int = getColumnIndexOrThrow(_stmt, "active_to")
				val _columnIndexOfCyclicScheduleStartOn: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_start_on")
				val _columnIndexOfCyclicScheduleWorkoutDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_workout_days")
				val _columnIndexOfCyclicScheduleRestDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_rest_days")
				val _columnIndexOfInternalSyncId: Int = getColumnIndexOrThrow(_stmt, "internal_sync_id")
				// Collect the related keys first, then load templates and invoices in bulk
				val _collectionTemplate: LongSparseArray<TrainingTemplateEntity?> = LongSparseArray<TrainingTemplateEntity?>()
				val _collectionInvoice: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
				// First pass: collects related keys only. LongSparseArray.put with an existing key
				// overwrites it, so keys are distinct. Example: courses pointing at templates 5, 5
				// and 9 leave keys {5, 9}, and template 5 is fetched once.
				while (_stmt.step()) {
					if (!_stmt.isNull(_columnIndexOfTemplateId)) {
						_collectionTemplate.put(_stmt.getLong(_columnIndexOfTemplateId), null)
					}
					if (!_stmt.isNull(_columnIndexOfInvoiceId)) {
						_collectionInvoice.put(_stmt.getLong(_columnIndexOfInvoiceId), null)
					}
				}
				// Rewinds the statement to its first row so the second loop re-reads the same
				// result. Without the reset, step would return false at once and the result would
				// be empty.
				_stmt.reset()
				// Both fetches run on the same connection and transaction as the course query.
				// They must finish before the second pass, which only reads from the filled maps.
				fetchTemplates(_connection, _collectionTemplate)
				fetchInvoices(_connection, _collectionInvoice)
				val _result: MutableList<TrainingCourseFullJoin> = mutableListOf()
				// Second pass: builds one TrainingCourseFullJoin per course row, reading each
				// column through the indices found above.
				while (_stmt.step()) {
					val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
					val _tmpName: String = _stmt.getText(_columnIndexOfName)
					val _tmpMission: String? = if (_stmt.isNull(_columnIndexOfMission)) null else _stmt.getText(_columnIndexOfMission)
					val _tmpTemplateId: Long? = if (_stmt.isNull(_columnIndexOfTemplateId)) null else _stmt.getLong(_columnIndexOfTemplateId)
					val _tmpCourseStatusText: String? = if (_stmt.isNull(_columnIndexOfCourseStatus)) null else _stmt.getText(_columnIndexOfCourseStatus)
					// If the converter gives null for the stored status, error throws
					// IllegalStateException. That aborts the whole call, so one bad row prevents
					// the entire list from loading.
					val _tmpCourseStatus: CourseStatus? = __courseStatusConverter.toCourseStatus(_tmpCourseStatusText)
					if (_tmpCourseStatus == null) {
						error("Expected NON-NULL 'fitness.online.app.core.domain.model.training.course.CourseStatus', but it was NULL.")
					}
					val _tmpCreatedAtLong: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
					// created_at is mandatory for the entity. A NULL column becomes a null
					// Instant, and error stops the whole read.
					val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmpCreatedAtLong)
					if (_tmpCreatedAt == null) {
						error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
					}
					// Any non-zero stored value reads as true. Only 0 reads as false.
					val _tmpPharmacyAvailable: Boolean = _stmt.getLong(_columnIndexOfPharmacyAvailable).toInt() != 0
					val _tmpSportFoodAvailable: Boolean = _stmt.getLong(_columnIndexOfSportFoodAvailable).toInt() != 0
					val _tmpTrainingDaysAvailable: Boolean = _stmt.getLong(_columnIndexOfTrainingDaysAvailable).toInt() != 0
					val _tmpDietAvailable: Boolean = _stmt.getLong(_columnIndexOfDietAvailable).toInt() != 0
					// Read as Long here and narrowed by toInt in the constructor call below. A
					// stored value above Int.MAX_VALUE would wrap.
					val _tmpExecutedExercises: Long = _stmt.getLong(_columnIndexOfExecutedExercises)
					val _tmpInvoiceId: Long? = if (_stmt.isNull(_columnIndexOfInvoiceId)) null else _stmt.getLong(_columnIndexOfInvoiceId)
					// length and schedule are read with getLong and narrowed to Int. A NULL stored
					// there reads as 0, because no isNull check is made for these columns.
					val _tmpLength: Int = _stmt.getLong(_columnIndexOfLength).toInt()
					val _tmpProgressResetAtLong: Long? = if (_stmt.isNull(_columnIndexOfProgressResetAt)) null else _stmt.getLong(_columnIndexOfProgressResetAt)
					val _tmpProgressResetAt: Instant? = __instantLongConverter.formLongToInstant(_tmpProgressResetAtLong)
					val _tmpSchedule: Int = _stmt.getLong(_columnIndexOfSchedule).toInt()
					val _tmpFavourite: Boolean = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
					val _tmpActiveToLong: Long? = if (_stmt.isNull(_columnIndexOfActiveTo)) null else _stmt.getLong(_columnIndexOfActiveTo)
					val _tmpActiveTo: Instant? = __instantLongConverter.formLongToInstant(_tmpActiveToLong)
					val _tmpCyclicScheduleStartOnLong: Long? = if (_stmt.isNull(_columnIndexOfCyclicScheduleStartOn)) null else _stmt.getLong(_columnIndexOfCyclicScheduleStartOn)
					val _tmpCyclicScheduleStartOn: Instant? = __instantLongConverter.formLongToInstant(_tmpCyclicScheduleStartOnLong)
					val _tmpCyclicScheduleWorkoutDays: Int? = if (_stmt.isNull(_columnIndexOfCyclicScheduleWorkoutDays)) null else _stmt.getLong(_columnIndexOfCyclicScheduleWorkoutDays).toInt()
					val _tmpCyclicScheduleRestDays: Int? = if (_stmt.isNull(_columnIndexOfCyclicScheduleRestDays)) null else _stmt.getLong(_columnIndexOfCyclicScheduleRestDays).toInt()
					val _tmpInternalSyncId: Long? = if (_stmt.isNull(_columnIndexOfInternalSyncId)) null else _stmt.getLong(_columnIndexOfInternalSyncId)
					// Arguments are positional and must follow TrainingCourseEntity's constructor
					// order, which matches the column order of the insert query.
					val _tmpCourse: TrainingCourseEntity = TrainingCourseEntity(_tmpCourseId,_tmpName,_tmpMission,_tmpTemplateId,_tmpCourseStatus,_tmpCreatedAt,_tmpPharmacyAvailable,_tmpSportFoodAvailable,_tmpTrainingDaysAvailable,_tmpDietAvailable,_tmpExecutedExercises.toInt(),_tmpInvoiceId,_tmpLength,_tmpProgressResetAt,_tmpSchedule,_tmpFavourite,_tmpActiveTo,_tmpCyclicScheduleStartOn,_tmpCyclicScheduleWorkoutDays,_tmpCyclicScheduleRestDays,_tmpInternalSyncId)
					// Null when the course has no template_id, and also null when the id is set
					// but no training_template row matched, because the map value then stays at
					// its null placeholder.
					val _tmpTemplate: TrainingTemplateEntity? = if (_tmpTemplateId == null) null else _collectionTemplate.get(_tmpTemplateId)
					// The same rule applies to invoices: a dangling invoice_id yields a join with
					// a null invoice and no error.
					val _tmpInvoice: ServiceInvoiceEntity? = if (_tmpInvoiceId == null) null else _collectionInvoice.get(_tmpInvoiceId)
					// One entry per course row. Courses that share a template or invoice receive
					// the same loaded object from the map.
					_result.add(TrainingCourseFullJoin(_tmpCourse, _tmpTemplate, _tmpInvoice))
				}
				// The list returned is the mutable list built above, exposed as List.
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Reads one course with its template and invoice inside a transaction. Returns null when no
	 * row has the id, rather than failing as observeById does.
	 */
	public override suspend fun getById(id: Long): TrainingCourseFullJoin? {
		val _sql: String = "SELECT * FROM training_course WHERE id = ?"
		return performSuspending(db, true, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// The id is bound before the first step, so both passes over the statement filter
				// by it, and reset keeps the binding.
				_stmt.bindLong(1, id)
				val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
				val _columnIndexOfMission: Int = getColumnIndexOrThrow(_stmt, "mission")
				val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
				val _columnIndexOfCourseStatus: Int = getColumnIndexOrThrow(_stmt, "course_status")
				val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
				val _columnIndexOfPharmacyAvailable: Int = getColumnIndexOrThrow(_stmt, "is_pharmacy_available")
				val _columnIndexOfSportFoodAvailable: Int = getColumnIndexOrThrow(_stmt, "is_sport_food_available")
				val _columnIndexOfTrainingDaysAvailable: Int = getColumnIndexOrThrow(_stmt, "is_training_days_available")
				val _columnIndexOfDietAvailable: Int = getColumnIndexOrThrow(_stmt, "is_diet_available")
				val _columnIndexOfExecutedExercises: Int = getColumnIndexOrThrow(_stmt, "executed_exercises")
				val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
				val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
				val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
				val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
				val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "is_favourite")
				val _columnIndexOfActiveTo: Int = getColumnIndexOrThrow(_stmt, "active_to")
				val _columnIndexOfCyclicScheduleStartOn: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_start_on")
				val _columnIndexOfCyclicScheduleWorkoutDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_workout_days")
				val _columnIndexOfCyclicScheduleRestDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_rest_days")
				val _columnIndexOfInternalSyncId: Int = getColumnIndexOrThrow(_stmt, "internal_sync_id")
				val _collectionTemplate: LongSparseArray<TrainingTemplateEntity?> = LongSparseArray<TrainingTemplateEntity?>()
				val _collectionInvoice: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
				// First pass over the matching rows, collecting the template and invoice ids to
				// load, as in getAll.
				while (_stmt.step()) {
					if (!_stmt.isNull(_columnIndexOfTemplateId)) {
						_collectionTemplate.put(_stmt.getLong(_columnIndexOfTemplateId), null)
					}
					if (!_stmt.isNull(_columnIndexOfInvoiceId)) {
						_collectionInvoice.put(_stmt.getLong(_columnIndexOfInvoiceId), null)
					}
				}
				// Rewinds so the single-row read below starts from the first matching row again.
				_stmt.reset()
				fetchTemplates(_connection, _collectionTemplate)
				fetchInvoices(_connection, _collectionInvoice)
				val _result: TrainingCourseFullJoin?
				if (_stmt.step()) {
					val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
					val _tmpName: String = _stmt.getText(_columnIndexOfName)
					val _tmpMission: String? = if (_stmt.isNull(_columnIndexOfMission)) null else _stmt.getText(_columnIndexOfMission)
					val _tmpTemplateId: Long? = if (_stmt.isNull(_columnIndexOfTemplateId)) null else _stmt.getLong(_columnIndexOfTemplateId)
					// The same required-status and required-created_at checks as getAll apply, and
					// either one throws instead of returning null.
					val _tmpCourseStatusText: String? = if (_stmt.isNull(_columnIndexOfCourseStatus)) null else _stmt.getText(_columnIndexOfCourseStatus)
					val _tmpCourseStatus: CourseStatus? = __courseStatusConverter.toCourseStatus(_tmpCourseStatusText)
					if (_tmpCourseStatus == null) {
						error("Expected NON-NULL 'fitness.online.app.core.domain.model.training.course.CourseStatus', but it was NULL.")
					}
					val _tmpCreatedAtLong: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
					val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmpCreatedAtLong)
					if (_tmpCreatedAt == null) {
						error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
					}
					val _tmpPharmacyAvailable: Boolean = _stmt.getLong(_columnIndexOfPharmacyAvailable).toInt() != 0
					val _tmpSportFoodAvailable: Boolean = _stmt.getLong(_columnIndexOfSportFoodAvailable).toInt() != 0
					val _tmpTrainingDaysAvailable: Boolean = _stmt.getLong(_columnIndexOfTrainingDaysAvailable).toInt() != 0
					val _tmpDietAvailable: Boolean = _stmt.getLong(_columnIndexOfDietAvailable).toInt() != 0
					val _tmpExecutedExercises: Long = _stmt.getLong(_columnIndexOfExecutedExercises)
					val _tmpInvoiceId: Long? = if (_stmt.isNull(_columnIndexOfInvoiceId)) null else _stmt.getLong(_columnIndexOfInvoiceId)
					val _tmpLength: Int = _stmt.getLong(_columnIndexOfLength).toInt()
					val _tmpProgressResetAtLong: Long? = if (_stmt.isNull(_columnIndexOfProgressResetAt)) null else _stmt.getLong(_columnIndexOfProgressResetAt)
					val _tmpProgressResetAt: Instant? = __instantLongConverter.formLongToInstant(_tmpProgressResetAtLong)
					val _tmpSchedule: Int = _stmt.getLong(_columnIndexOfSchedule).toInt()
					val _tmpFavourite: Boolean = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
					val _tmpActiveToLong: Long? = if (_stmt.isNull(_columnIndexOfActiveTo)) null else _stmt.getLong(_columnIndexOfActiveTo)
					val _tmpActiveTo: Instant? = __instantLongConverter.formLongToInstant(_tmpActiveToLong)
					val _tmpCyclicScheduleStartOnLong: Long? = if (_stmt.isNull(_columnIndexOfCyclicScheduleStartOn)) null else _stmt.getLong(_columnIndexOfCyclicScheduleStartOn)
					val _tmpCyclicScheduleStartOn: Instant? = __instantLongConverter.formLongToInstant(_tmpCyclicScheduleStartOnLong)
					val _tmpCyclicScheduleWorkoutDays: Int? = if (_stmt.isNull(_columnIndexOfCyclicScheduleWorkoutDays)) null else _stmt.getLong(_columnIndexOfCyclicScheduleWorkoutDays).toInt()
					val _tmpCyclicScheduleRestDays: Int? = if (_stmt.isNull(_columnIndexOfCyclicScheduleRestDays)) null else _stmt.getLong(_columnIndexOfCyclicScheduleRestDays).toInt()
					val _tmpInternalSyncId: Long? = if (_stmt.isNull(_columnIndexOfInternalSyncId)) null else _stmt.getLong(_columnIndexOfInternalSyncId)
					val _tmpCourse: TrainingCourseEntity = TrainingCourseEntity(_tmpCourseId,_tmpName,_tmpMission,_tmpTemplateId,_tmpCourseStatus,_tmpCreatedAt,_tmpPharmacyAvailable,_tmpSportFoodAvailable,_tmpTrainingDaysAvailable,_tmpDietAvailable,_tmpExecutedExercises.toInt(),_tmpInvoiceId,_tmpLength,_tmpProgressResetAt,_tmpSchedule,_tmpFavourite,_tmpActiveTo,_tmpCyclicScheduleStartOn,_tmpCyclicScheduleWorkoutDays,_tmpCyclicScheduleRestDays,_tmpInternalSyncId)
					// A template or invoice id with no matching row gives a null part in the join,
					// not a null result.
					val _tmpTemplate: TrainingTemplateEntity? = if (_tmpTemplateId == null) null else _collectionTemplate.get(_tmpTemplateId)
					val _tmpInvoice: ServiceInvoiceEntity? = if (_tmpInvoiceId == null) null else _collectionInvoice.get(_tmpInvoiceId)
					_result = TrainingCourseFullJoin(_tmpCourse, _tmpTemplate, _tmpInvoice)
				} else {
					// null means no course with this id exists.
					_result = null
				}
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Returns the id of the first course whose invoice_id matches, or null when none does. If
	 * several courses share the invoice, the query has no ORDER BY, so which id comes back is not
	 * defined here.
	 */
	public override suspend fun getCourseIdByInvoiceId(invoiceId: Long): Long? {
		val _sql: String = "SELECT id FROM training_course WHERE invoice_id = ?"
		// Read-only and outside a transaction, because it is a single statement with no related
		// lookups.
		return performSuspending(db, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				_stmt.bindLong(1, invoiceId)
				val _result: Long?
				if (_stmt.step()) {
					_result = if (_stmt.isNull(0)) null else _stmt.getLong(0)
				} else {
					_result = null
				}
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * MAX over an empty table still returns one row holding NULL, so an empty table yields null
	 * through the isNull branch rather than the else branch.
	 */
	public override suspend fun getMaxCourseId(): Long? {
		val _sql: String = "SELECT MAX(id) FROM training_course"
		return performSuspending(db, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				val _result: Long?
				if (_stmt.step()) {
					_result = if (_stmt.isNull(0)) null else _stmt.getLong(0)
				} else {
					_result = null
				}
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * MAX ignores NULLs. Rows with internal_sync_id 3, NULL and 8 give 8, and a table whose rows
	 * are all NULL there gives null.
	 */
	public override suspend fun getMaxInternalSyncId(): Long? {
		val _sql: String = "SELECT MAX(internal_sync_id) FROM training_course"
		return performSuspending(db, true, false) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				val _result: Long?
				if (_stmt.step()) {
					_result = if (_stmt.isNull(0)) null else _stmt.getLong(0)
				} else {
					_result = null
				}
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Returns a PagingSource over the courses carrying the highest internal_sync_id, newest id
	 * first. The method itself does not touch the database; queries run when the paging library
	 * loads pages.
	 */
	public override fun getSyncCoursesPaged(): PagingSource<Int, TrainingCourseFullJoin> {
		// The subquery picks the current maximum. If every internal_sync_id is NULL, MAX is NULL,
		// and `= NULL` matches no row, so the source is empty. Ties at the maximum all appear,
		// ordered by id DESC.
		val _sql: String = "\n" + "        SELECT *\n" +
				"        FROM training_course\n" +
				"        WHERE internal_sync_id = (SELECT MAX(internal_sync_id) FROM training_course)\n" +
				"        ORDER BY id DESC\n" +
				"        "
		// The query has no parameters. The paging source adds its own LIMIT and OFFSET arguments.
		val _statement: RoomRawQuery = RoomRawQuery(
			sql = _sql,
		)
		// LimitOffsetPagingSource counts the rows and pages them with LIMIT and OFFSET on this
		// query. Listing all three tables makes a change to templates or invoices invalidate the
		// source too, not only a change to courses.
		return object : LimitOffsetPagingSource<TrainingCourseFullJoin>(
			sourceQuery = _statement,
			db = db,
			tables = *arrayOf<String>("training_template", "service_invoices", "training_course"),
		) {
			// Runs once per loaded page, read-only and outside a transaction. The page query and
			// the template and invoice fetches are separate statements on one connection.
			protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<TrainingCourseFullJoin> =
					performSuspending(this@TrainingCourseDao_Impl.db, true, false) { _connection ->
						val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
						// Applies the page's LIMIT and OFFSET values to the prepared statement
						// before the first step.
						limitOffsetQuery.getBindingFunction().invoke(_stmt)
						try {
							val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "id")
							val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
							val _columnIndexOfMission: Int = getColumnIndexOrThrow(_stmt, "mission")
							val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
							val _columnIndexOfCourseStatus: Int = getColumnIndexOrThrow(_stmt, "course_status")
							val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
							val _columnIndexOfPharmacyAvailable: Int = getColumnIndexOrThrow(_stmt, "is_pharmacy_available")
							val _columnIndexOfSportFoodAvailable: Int = getColumnIndexOrThrow(_stmt, "is_sport_food_available")
							val _columnIndexOfTrainingDaysAvailable: Int = getColumnIndexOrThrow(_stmt, "is_training_days_available")
							val _columnIndexOfDietAvailable: Int = getColumnIndexOrThrow(_stmt, "is_diet_available")
							val _columnIndexOfExecutedExercises: Int = getColumnIndexOrThrow(_stmt, "executed_exercises")
							val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
							val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
							val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
							val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
							val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "is_favourite")
							val _columnIndexOfActiveTo: Int = getColumnIndexOrThrow(_stmt, "active_to")
							val _columnIndexOfCyclicScheduleStartOn: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_start_on")
							val _columnIndexOfCyclicScheduleWorkoutDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_workout_days")
							val _columnIndexOfCyclicScheduleRestDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_rest_days")
							val _columnIndexOfInternalSyncId: Int = getColumnIndexOrThrow(_stmt, "internal_sync_id")
							val _collectionTemplate: LongSparseArray<TrainingTemplateEntity?> = LongSparseArray<TrainingTemplateEntity?>()
							val _collectionInvoice: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
							// First pass over this page's rows only, so at most one page's worth
							// of template and invoice ids is fetched per call.
							while (_stmt.step()) {
								if (!_stmt.isNull(_columnIndexOfTemplateId)) {
									_collectionTemplate.put(_stmt.getLong(_columnIndexOfTemplateId), null)
								}
								if (!_stmt.isNull(_columnIndexOfInvoiceId)) {
									_collectionInvoice.put(_stmt.getLong(_columnIndexOfInvoiceId), null)
								}
							}
							// Rewinds to the first row of the page, keeping the bound LIMIT and
							// OFFSET.
							_stmt.reset()
							fetchTemplates(_connection, _collectionTemplate)
							fetchInvoices(_connection, _collectionInvoice)
							val _result: MutableList<TrainingCourseFullJoin> = mutableListOf()
							// Second pass builds the page's items in the id DESC order the query
							// gives.
							while (_stmt.step()) {
								val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
								val _tmpName: String = _stmt.getText(_columnIndexOfName)
								val _tmpMission: String? = if (_stmt.isNull(_columnIndexOfMission)) null else _stmt.getText(_columnIndexOfMission)
								val _tmpTemplateId: Long? = if (_stmt.isNull(_columnIndexOfTemplateId)) null else _stmt.getLong(_columnIndexOfTemplateId)
								val _tmpCourseStatusText: String? = if (_stmt.isNull(_columnIndexOfCourseStatus)) null else _stmt.getText(_columnIndexOfCourseStatus)
								// A row with a status or created_at that converts to null throws
								// here and makes the page load fail.
								val _tmpCourseStatus: CourseStatus? = __courseStatusConverter.toCourseStatus(_tmpCourseStatusText)
								if (_tmpCourseStatus == null) {
									error("Expected NON-NULL 'fitness.online.app.core.domain.model.training.course.CourseStatus', but it was NULL.")
								}
								val _tmpCreatedAtLong: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
								val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmpCreatedAtLong)
								if (_tmpCreatedAt == null) {
									error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
								}
								val _tmpPharmacyAvailable: Boolean = _stmt.getLong(_columnIndexOfPharmacyAvailable).toInt() != 0
								val _tmpSportFoodAvailable: Boolean = _stmt.getLong(_columnIndexOfSportFoodAvailable).toInt() != 0
								val _tmpTrainingDaysAvailable: Boolean = _stmt.getLong(_columnIndexOfTrainingDaysAvailable).toInt() != 0
								val _tmpDietAvailable: Boolean = _stmt.getLong(_columnIndexOfDietAvailable).toInt() != 0
								val _tmpExecutedExercises: Long = _stmt.getLong(_columnIndexOfExecutedExercises)
								val _tmpInvoiceId: Long? = if (_stmt.isNull(_columnIndexOfInvoiceId)) null else _stmt.getLong(_columnIndexOfInvoiceId)
								val _tmpLength: Int = _stmt.getLong(_columnIndexOfLength).toInt()
								val _tmpProgressResetAtLong: Long? = if (_stmt.isNull(_columnIndexOfProgressResetAt)) null else _stmt.getLong(_columnIndexOfProgressResetAt)
								val _tmpProgressResetAt: Instant? = __instantLongConverter.formLongToInstant(_tmpProgressResetAtLong)
								val _tmpSchedule: Int = _stmt.getLong(_columnIndexOfSchedule).toInt()
								val _tmpFavourite: Boolean = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
								val _tmpActiveToLong: Long? = if (_stmt.isNull(_columnIndexOfActiveTo)) null else _stmt.getLong(_columnIndexOfActiveTo)
								val _tmpActiveTo: Instant? = __instantLongConverter.formLongToInstant(_tmpActiveToLong)
								val _tmpCyclicScheduleStartOnLong: Long? = if (_stmt.isNull(_columnIndexOfCyclicScheduleStartOn)) null else _stmt.getLong(_columnIndexOfCyclicScheduleStartOn)
								val _tmpCyclicScheduleStartOn: Instant? = __instantLongConverter.formLongToInstant(_tmpCyclicScheduleStartOnLong)
								val _tmpCyclicScheduleWorkoutDays: Int? = if (_stmt.isNull(_columnIndexOfCyclicScheduleWorkoutDays)) null else _stmt.getLong(_columnIndexOfCyclicScheduleWorkoutDays).toInt()
								val _tmpCyclicScheduleRestDays: Int? = if (_stmt.isNull(_columnIndexOfCyclicScheduleRestDays)) null else _stmt.getLong(_columnIndexOfCyclicScheduleRestDays).toInt()
								val _tmpInternalSyncId: Long? = if (_stmt.isNull(_columnIndexOfInternalSyncId)) null else _stmt.getLong(_columnIndexOfInternalSyncId)
								val _tmpCourse: TrainingCourseEntity = TrainingCourseEntity(_tmpCourseId,_tmpName,_tmpMission,_tmpTemplateId,_tmpCourseStatus,_tmpCreatedAt,_tmpPharmacyAvailable,_tmpSportFoodAvailable,_tmpTrainingDaysAvailable,_tmpDietAvailable,_tmpExecutedExercises.toInt(),_tmpInvoiceId,_tmpLength,_tmpProgressResetAt,_tmpSchedule,_tmpFavourite,_tmpActiveTo,_tmpCyclicScheduleStartOn,_tmpCyclicScheduleWorkoutDays,_tmpCyclicScheduleRestDays,_tmpInternalSyncId)
								val _tmpTemplate: TrainingTemplateEntity? = if (_tmpTemplateId == null) null else _collectionTemplate.get(_tmpTemplateId)
								val _tmpInvoice: ServiceInvoiceEntity? = if (_tmpInvoiceId == null) null else _collectionInvoice.get(_tmpInvoiceId)
								// Courses whose related rows are missing still appear, with null
								// template or invoice.
								_result.add(TrainingCourseFullJoin(_tmpCourse, _tmpTemplate, _tmpInvoice))
							}
							_result
						} finally {
							_stmt.close()
						}
					}
		}
	}

	/**
	 * Returns id and internal_sync_id for each listed id that exists. Ids without a row are simply
	 * absent. Duplicates each get a placeholder but match one row: ids [3, 3, 7] produce `IN
	 * (?,?,?)` and at most two results.
	 */
	public override suspend fun getSyncIds(ids: List<Long>): List<TrainingCourseEntity.InternalSyncId>? {
		val _stringBuilder: StringBuilder = StringBuilder()
		_stringBuilder.append("SELECT id, internal_sync_id FROM training_course WHERE id in (")
		val _inputSize: Int = ids.size
		// Adds one comma-separated placeholder per element of ids, so the SQL text depends on the
		// list size.
		appendPlaceholders(_stringBuilder, _inputSize)
		_stringBuilder.append(")")
		val _query: String = _stringBuilder.toString()
		return performSuspending(db, true, true) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_query)
			try {
				// Placeholders are 1-based and are bound in list order.
				var _argIndex: Int = 1
				for (_item: Long in ids) {
					_stmt.bindLong(_argIndex, _item)
					_argIndex++
				}
				val _result: MutableList<TrainingCourseEntity.InternalSyncId> = mutableListOf()
				while (_stmt.step()) {
					val _tmpId: Long = _stmt.getLong(0)
					// A NULL internal_sync_id is kept as null in the result.
					val _tmpInternalSyncId: Long? = if (_stmt.isNull(1)) null else _stmt.getLong(1)
					_result.add(TrainingCourseEntity.InternalSyncId(_tmpId, _tmpInternalSyncId))
				}
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Upserts the whole list in one write transaction. If any entity fails with an error other
	 * than the conflict the adapter handles, the transaction rolls back and none of the list is
	 * kept.
	 */
	public override suspend fun insertOrUpdate(trainingCourses: List<TrainingCourseEntity>): Unit {
		performSuspending(db, false, true) { _connection ->
			__upsertAdapterOfTrainingCourseEntity.upsert(_connection, trainingCourses)
		}
	}

	/**
	 * Emits the course with its template and invoice, and re-queries whenever training_course,
	 * training_template or service_invoices change. Each run reads inside a transaction. If the
	 * course does not exist, for example after deleteById, the flow fails with
	 * IllegalStateException instead of emitting.
	 */
	public override fun observeById(id: Long): Flow<TrainingCourseFullJoin> {
		val _sql: String = "SELECT * FROM training_course WHERE id = ?"
		return createFlow(db, true, arrayOf("training_template", "service_invoices", "training_course")) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// Binding before the column lookups is harmless, because the lookups only read
				// result metadata.
				_stmt.bindLong(1, id)
				val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "id")
				val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
				val _columnIndexOfMission: Int = getColumnIndexOrThrow(_stmt, "mission")
				val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
				val _columnIndexOfCourseStatus: Int = getColumnIndexOrThrow(_stmt, "course_status")
				val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
				val _columnIndexOfPharmacyAvailable: Int = getColumnIndexOrThrow(_stmt, "is_pharmacy_available")
				val _columnIndexOfSportFoodAvailable: Int = getColumnIndexOrThrow(_stmt, "is_sport_food_available")
				val _columnIndexOfTrainingDaysAvailable: Int = getColumnIndexOrThrow(_stmt, "is_training_days_available")
				val _columnIndexOfDietAvailable: Int = getColumnIndexOrThrow(_stmt, "is_diet_available")
				val _columnIndexOfExecutedExercises: Int = getColumnIndexOrThrow(_stmt, "executed_exercises")
				val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
				val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
				val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
				val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
				val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "is_favourite")
				val _columnIndexOfActiveTo: Int = getColumnIndexOrThrow(_stmt, "active_to")
				val _columnIndexOfCyclicScheduleStartOn: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_start_on")
				val _columnIndexOfCyclicScheduleWorkoutDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_workout_days")
				val _columnIndexOfCyclicScheduleRestDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_rest_days")
				val _columnIndexOfInternalSyncId: Int = getColumnIndexOrThrow(_stmt, "internal_sync_id")
				val _collectionTemplate: LongSparseArray<TrainingTemplateEntity?> = LongSparseArray<TrainingTemplateEntity?>()
				val _collectionInvoice: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
				// First pass over the course rows, collecting template and invoice ids as in
				// getById.
				while (_stmt.step()) {
					if (!_stmt.isNull(_columnIndexOfTemplateId)) {
						_collectionTemplate.put(_stmt.getLong(_columnIndexOfTemplateId), null)
					}
					if (!_stmt.isNull(_columnIndexOfInvoiceId)) {
						_collectionInvoice.put(_stmt.getLong(_columnIndexOfInvoiceId), null)
					}
				}
				// Rewinds so the row read below starts from the first match.
				_stmt.reset()
				fetchTemplates(_connection, _collectionTemplate)
				fetchInvoices(_connection, _collectionInvoice)
				val _result: TrainingCourseFullJoin
				// Only the first row is used, and a missing row leads to error below, not to a
				// null emission.
				if (_stmt.step()) {
					val _tmpCourseId: Long = _stmt.getLong(_columnIndexOfCourseId)
					val _tmpName: String = _stmt.getText(_columnIndexOfName)
					val _tmpMission: String? = if (_stmt.isNull(_columnIndexOfMission)) null else _stmt.getText(_columnIndexOfMission)
					val _tmpTemplateId: Long? = if (_stmt.isNull(_columnIndexOfTemplateId)) null else _stmt.getLong(_columnIndexOfTemplateId)
					val _tmpCourseStatusText: String? = if (_stmt.isNull(_columnIndexOfCourseStatus)) null else _stmt.getText(_columnIndexOfCourseStatus)
					val _tmpCourseStatus: CourseStatus? = __courseStatusConverter.toCourseStatus(_tmpCourseStatusText)
					if (_tmpCourseStatus == null) {
						error("Expected NON-NULL 'fitness.online.app.core.domain.model.training.course.CourseStatus', but it was NULL.")
					}
					val _tmpCreatedAtLong: Long? = if (_stmt.isNull(_columnIndexOfCreatedAt)) null else _stmt.getLong(_columnIndexOfCreatedAt)
					val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmpCreatedAtLong)
					if (_tmpCreatedAt == null) {
						error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
					}
					val _tmpPharmacyAvailable: Boolean = _stmt.getLong(_columnIndexOfPharmacyAvailable).toInt() != 0
					val _tmpSportFoodAvailable: Boolean = _stmt.getLong(_columnIndexOfSportFoodAvailable).toInt() != 0
					val _tmpTrainingDaysAvailable: Boolean = _stmt.getLong(_columnIndexOfTrainingDaysAvailable).toInt() != 0
					val _tmpDietAvailable: Boolean = _stmt.getLong(_columnIndexOfDietAvailable).toInt() != 0
					val _tmpExecutedExercises: Long = _stmt.getLong(_columnIndexOfExecutedExercises)
					val _tmpInvoiceId: Long? = if (_stmt.isNull(_columnIndexOfInvoiceId)) null else _stmt.getLong(_columnIndexOfInvoiceId)
					val _tmpLength: Int = _stmt.getLong(_columnIndexOfLength).toInt()
					val _tmpProgressResetAtLong: Long? = if (_stmt.isNull(_columnIndexOfProgressResetAt)) null else _stmt.getLong(_columnIndexOfProgressResetAt)
					val _tmpProgressResetAt: Instant? = __instantLongConverter.formLongToInstant(_tmpProgressResetAtLong)
					val _tmpSchedule: Int = _stmt.getLong(_columnIndexOfSchedule).toInt()
					val _tmpFavourite: Boolean = _stmt.getLong(_columnIndexOfFavourite).toInt() != 0
					val _tmpActiveToLong: Long? = if (_stmt.isNull(_columnIndexOfActiveTo)) null else _stmt.getLong(_columnIndexOfActiveTo)
					val _tmpActiveTo: Instant? = __instantLongConverter.formLongToInstant(_tmpActiveToLong)
					val _tmpCyclicScheduleStartOnLong: Long? = if (_stmt.isNull(_columnIndexOfCyclicScheduleStartOn)) null else _stmt.getLong(_columnIndexOfCyclicScheduleStartOn)
					val _tmpCyclicScheduleStartOn: Instant? = __instantLongConverter.formLongToInstant(_tmpCyclicScheduleStartOnLong)
					val _tmpCyclicScheduleWorkoutDays: Int? = if (_stmt.isNull(_columnIndexOfCyclicScheduleWorkoutDays)) null else _stmt.getLong(_columnIndexOfCyclicScheduleWorkoutDays).toInt()
					val _tmpCyclicScheduleRestDays: Int? = if (_stmt.isNull(_columnIndexOfCyclicScheduleRestDays)) null else _stmt.getLong(_columnIndexOfCyclicScheduleRestDays).toInt()
					val _tmpInternalSyncId: Long? = if (_stmt.isNull(_columnIndexOfInternalSyncId)) null else _stmt.getLong(_columnIndexOfInternalSyncId)
					val _tmpCourse: TrainingCourseEntity = TrainingCourseEntity(_tmpCourseId,_tmpName,_tmpMission,_tmpTemplateId,_tmpCourseStatus,_tmpCreatedAt,_tmpPharmacyAvailable,_tmpSportFoodAvailable,_tmpTrainingDaysAvailable,_tmpDietAvailable,_tmpExecutedExercises.toInt(),_tmpInvoiceId,_tmpLength,_tmpProgressResetAt,_tmpSchedule,_tmpFavourite,_tmpActiveTo,_tmpCyclicScheduleStartOn,_tmpCyclicScheduleWorkoutDays,_tmpCyclicScheduleRestDays,_tmpInternalSyncId)
					val _tmpTemplate: TrainingTemplateEntity? = if (_tmpTemplateId == null) null else _collectionTemplate.get(_tmpTemplateId)
					val _tmpInvoice: ServiceInvoiceEntity? = if (_tmpInvoiceId == null) null else _collectionInvoice.get(_tmpInvoiceId)
					_result = TrainingCourseFullJoin(_tmpCourse, _tmpTemplate, _tmpInvoice)
				} else {
					// Throws IllegalStateException, which ends the flow for its collector.
					error("The query result was empty, but expected a single row to return a NON-NULL object of type <fitness.online.app.database.data.training.course.TrainingCourseFullJoin>.")
				}
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Emits the number of courses whose status equals the given one, and re-runs only when
	 * training_course changes. The value is narrowed to Int.
	 */
	public override fun observeNewInvoicedCoursesCount(status: CourseStatus): Flow<Int> {
		val _sql: String = "SELECT COUNT(*) FROM training_course WHERE course_status = ?"
		return createFlow(db, true, arrayOf("training_course")) { _connection ->
			val _stmt: SQLiteStatement = _connection.prepare(_sql)
			try {
				// Converted the same way statuses are stored. If the converter gives null, NULL is
				// bound, and `= NULL` matches no row, so the count is 0.
				val _tmp: String? = __courseStatusConverter.fromCourseStatus(status)
				if (_tmp == null) {
					_stmt.bindNull(1)
				} else {
					_stmt.bindText(1, _tmp)
				}
				val _result: Int
				// COUNT(*) always returns one row, so the else branch's 0 only guards against an
				// empty result.
				if (_stmt.step()) {
					_result = _stmt.getLong(0).toInt()
				} else {
					_result = 0
				}
				_result
			} finally {
				_stmt.close()
			}
		}
	}

	/**
	 * Fills the values of _map in place: keys are template ids and each value becomes the loaded
	 * TrainingTemplateEntity. An empty map returns at once without a query. Keys with no matching
	 * row keep their null value.
	 */
	internal fun fetchTemplates(_connection: SQLiteConnection, _map: LongSparseArray<TrainingTemplateEntity?>) {
		if (_map.isEmpty()) {
			return
		}
		// More than 999 keys are split by recursiveFetchLongSparseArray into smaller maps. This
		// function is called on each of them, and their results are merged back into _map. Each
		// recursive call has few enough keys to skip this branch.
		if (_map.size() > 999) {
			recursiveFetchLongSparseArray(_map, false) { _tmpMap: LongSparseArray<TrainingTemplateEntity?> ->
				fetchTemplates(_connection, _tmpMap)
				Unit
			}
			return
		}
		val _stringBuilder: StringBuilder = StringBuilder()
		// Selects all 20 template columns in a fixed order. The reads below use positions 0 to 19
		// and depend on this order.
		_stringBuilder.append("SELECT `template_id`,`group_id`,`title`,`description`,`length`,`weight`,`type`,`training_location`,`gp_inapp_id`,`created_at`,`updated_at`,`photo`,`author`,`level`,`next_level_id`,`gender`,`with_equipment`,`frequency`,`categories`,`contents` FROM `training_template` WHERE `template_id` IN (")
		val _inputSize: Int = _map.size()
		// One placeholder per key, so the statement's parameter count equals _map.size().
		appendPlaceholders(_stringBuilder, _inputSize)
		_stringBuilder.append(")")
		val _sql: String = _stringBuilder.toString()
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		// Binds keys in the map's index order from 0 to size - 1, one placeholder each, starting
		// at 1.
		var _argIndex: Int = 1
		val _size: Int = _map.size()
		for (_i: Int in 0 until _size) {
			_stmt.bindLong(_argIndex, _map.keyAt(_i))
			_argIndex++
		}
		// The statement is prepared and bound before the try block, but the finally below still
		// closes it, including when the early return for a missing key column is taken.
		try {
			// Finds where template_id sits in the result. If it is absent (-1), the method returns
			// and leaves every value in the map null.
			val _itemKeyIndex: Int = getColumnIndex(_stmt, "template_id")
			if (_itemKeyIndex == -1) {
				return
			}
			while (_stmt.step()) {
				// Reads the key from the found column and skips rows whose key is not in the map,
				// so only requested templates are stored.
				val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
				if (_map.containsKey(_tmpKey)) {
					val _tmp: TrainingTemplateEntity
					val _tmpTemplateId: Long
					// The fields are read by fixed position, not by name. Reordering the SELECT
					// list without changing these indices would put values into the wrong fields.
					_tmpTemplateId = _stmt.getLong(0)
					val _tmpGroupId: Long
					_tmpGroupId = _stmt.getLong(1)
					val _tmpTitle: String
					_tmpTitle = _stmt.getText(2)
					val _tmpDescription: String
					_tmpDescription = _stmt.getText(3)
					val _tmpLength: Int
					_tmpLength = _stmt.getLong(4).toInt()
					val _tmpWeight: Int
					_tmpWeight = _stmt.getLong(5).toInt()
					val _tmpType: String
					_tmpType = _stmt.getText(6)
					val _tmpTrainingLocation: String
					_tmpTrainingLocation = _stmt.getText(7)
					val _tmpGpInAppId: String?
					if (_stmt.isNull(8)) {
						_tmpGpInAppId = null
					} else {
						_tmpGpInAppId = _stmt.getText(8)
					}
					val _tmpCreatedAtInstant: Long?
					if (_stmt.isNull(9)) {
						_tmpCreatedAtInstant = null
					} else {
						_tmpCreatedAtInstant = _stmt.getLong(9)
					}
					// A template row needs created_at. A NULL there throws and aborts the whole
					// course read that triggered this fetch.
					val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmpCreatedAtInstant)
					if (_tmpCreatedAt == null) {
						error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
					}
					val _tmpUpdatedAtInstant: Long?
					if (_stmt.isNull(10)) {
						_tmpUpdatedAtInstant = null
					} else {
						_tmpUpdatedAtInstant = _stmt.getLong(10)
					}
					// updated_at may be NULL and is kept as a null Instant.
					val _tmpUpdatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmpUpdatedAtInstant)
					val _tmpPhoto: String?
					if (_stmt.isNull(11)) {
						_tmpPhoto = null
					} else {
						_tmpPhoto = _stmt.getText(11)
					}
					val _tmpAuthor: String?
					if (_stmt.isNull(12)) {
						_tmpAuthor = null
					} else {
						_tmpAuthor = _stmt.getText(12)
					}
					val _tmp_1: String
					_tmp_1 = _stmt.getText(13)
					val _tmpLevel: TemplateDifficultyLevel
					// level is read as non-null text and passed straight to the converter, with no
					// null check in this method.
					_tmpLevel = __levelConverter.fromStringValue(_tmp_1)
					val _tmpNextLevelTrainingId: Long?
					if (_stmt.isNull(14)) {
						_tmpNextLevelTrainingId = null
					} else {
						_tmpNextLevelTrainingId = _stmt.getLong(14)
					}
					val _tmp_2: String?
					if (_stmt.isNull(15)) {
						_tmp_2 = null
					} else {
						_tmp_2 = _stmt.getText(15)
					}
					// A NULL gender column, or any text the converter maps to null, makes the
					// fetch throw.
					val _tmpGender: UserGender? = __userEnumsConverter.fromStringToGender(_tmp_2)
					if (_tmpGender == null) {
						error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
					}
					val _tmpWithEquipment: Boolean
					val _tmp_3: Int
					_tmp_3 = _stmt.getLong(16).toInt()
					_tmpWithEquipment = _tmp_3 != 0
					val _tmpFrequency: String?
					if (_stmt.isNull(17)) {
						_tmpFrequency = null
					} else {
						_tmpFrequency = _stmt.getText(17)
					}
					val _tmp_4: String?
					if (_stmt.isNull(18)) {
						_tmp_4 = null
					} else {
						_tmp_4 = _stmt.getText(18)
					}
					// Categories and contents are stored as single text columns and split into
					// lists by the shared converter. A null list from either one throws.
					val _tmpCategories: List<String>? = __stringListConverter.fromString(_tmp_4)
					if (_tmpCategories == null) {
						error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
					}
					val _tmpContents: List<String>?
					val _tmp_5: String?
					if (_stmt.isNull(19)) {
						_tmp_5 = null
					} else {
						_tmp_5 = _stmt.getText(19)
					}
					_tmpContents = __stringListConverter.fromString(_tmp_5)
					if (_tmpContents == null) {
						error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
					}
					// Positional arguments follow TrainingTemplateEntity's constructor order,
					// which matches the SELECT column order above.
					_tmp = TrainingTemplateEntity(_tmpTemplateId,_tmpGroupId,_tmpTitle,_tmpDescription,_tmpLength,_tmpWeight,_tmpType,_tmpTrainingLocation,_tmpGpInAppId,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoto,_tmpAuthor,_tmpLevel,_tmpNextLevelTrainingId,_tmpGender,_tmpWithEquipment,_tmpFrequency,_tmpCategories,_tmpContents)
					// Replaces the key's null placeholder, so the callers' lookups by template id
					// find this entity.
					_map.put(_tmpKey, _tmp)
				}
			}
		} finally {
			_stmt.close()
		}
	}

	/**
	 * Same pattern as fetchTemplates, for service_invoices: fills the map's values in place,
	 * returns at once on an empty map, splits batches above 999 keys, and leaves unmatched keys
	 * null.
	 */
	internal fun fetchInvoices(_connection: SQLiteConnection, _map: LongSparseArray<ServiceInvoiceEntity?>) {
		if (_map.isEmpty()) {
			return
		}
		if (_map.size() > 999) {
			recursiveFetchLongSparseArray(_map, false) { _tmpMap: LongSparseArray<ServiceInvoiceEntity?> ->
				fetchInvoices(_connection, _tmpMap)
				Unit
			}
			return
		}
		val _stringBuilder: StringBuilder = StringBuilder()
		// Selects 18 invoice columns in a fixed order. The positional reads 0 to 17 below depend
		// on it.
		_stringBuilder.append("SELECT `invoice_id`,`number`,`client_id`,`trainer_id`,`status`,`mission`,`payment_system`,`service_name`,`service_type`,`comment`,`created_at`,`error_message`,`price`,`fee`,`currency`,`payout`,`trainer_read`,`client_read` FROM `service_invoices` WHERE `invoice_id` IN (")
		val _inputSize: Int = _map.size()
		appendPlaceholders(_stringBuilder, _inputSize)
		_stringBuilder.append(")")
		val _sql: String = _stringBuilder.toString()
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		var _argIndex: Int = 1
		val _size: Int = _map.size()
		// Binds each invoice id key to its placeholder in map index order.
		for (_i: Int in 0 until _size) {
			_stmt.bindLong(_argIndex, _map.keyAt(_i))
			_argIndex++
		}
		try {
			// If invoice_id is not in the result, the method returns with all values still null.
			// The finally block still closes the statement.
			val _itemKeyIndex: Int = getColumnIndex(_stmt, "invoice_id")
			if (_itemKeyIndex == -1) {
				return
			}
			while (_stmt.step()) {
				val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
				// Only rows whose invoice_id was requested are mapped and stored.
				if (_map.containsKey(_tmpKey)) {
					val _tmp: ServiceInvoiceEntity
					val _tmpInvoiceId: Long
					// Values are read by fixed position, matching the SELECT list order above.
					_tmpInvoiceId = _stmt.getLong(0)
					val _tmpNumber: String
					_tmpNumber = _stmt.getText(1)
					val _tmpClientId: Long
					_tmpClientId = _stmt.getLong(2)
					val _tmpTrainerId: Long
					_tmpTrainerId = _stmt.getLong(3)
					val _tmpStatus: String
					_tmpStatus = _stmt.getText(4)
					val _tmpMission: String?
					if (_stmt.isNull(5)) {
						_tmpMission = null
					} else {
						_tmpMission = _stmt.getText(5)
					}
					val _tmpPaymentSystem: String
					_tmpPaymentSystem = _stmt.getText(6)
					val _tmpServiceName: String
					_tmpServiceName = _stmt.getText(7)
					val _tmp_1: String
					_tmp_1 = _stmt.getText(8)
					val _tmpServiceType: TrainerServiceType
					// service_type is read as non-null text and converted without a null check
					// here.
					_tmpServiceType = __commonEnumsConverter.fromStringToServiceType(_tmp_1)
					val _tmpComment: String?
					if (_stmt.isNull(9)) {
						_tmpComment = null
					} else {
						_tmpComment = _stmt.getText(9)
					}
					val _tmpCreatedAtInstant: Long?
					if (_stmt.isNull(10)) {
						_tmpCreatedAtInstant = null
					} else {
						_tmpCreatedAtInstant = _stmt.getLong(10)
					}
					// An invoice needs created_at. A NULL there throws and fails the course read
					// that requested it.
					val _tmpCreatedAt: Instant? = __instantLongConverter.formLongToInstant(_tmpCreatedAtInstant)
					if (_tmpCreatedAt == null) {
						error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
					}
					val _tmpErrorMessage: String?
					if (_stmt.isNull(11)) {
						_tmpErrorMessage = null
					} else {
						_tmpErrorMessage = _stmt.getText(11)
					}
					// price, fee and payout are read as Double and narrowed to Float, so digits
					// beyond Float precision are dropped. For example, 1234567.89 reads back as
					// about 1234567.9.
					val _tmpPrice: Float
					val _tmp_2: Double
					_tmp_2 = _stmt.getDouble(12)
					_tmpPrice = _tmp_2.toFloat()
					val _tmpFee: Float
					val _tmp_3: Double
					_tmp_3 = _stmt.getDouble(13)
					_tmpFee = _tmp_3.toFloat()
					val _tmpCurrency: String
					_tmpCurrency = _stmt.getText(14)
					val _tmpPayout: Float
					val _tmp_4: Double
					_tmp_4 = _stmt.getDouble(15)
					_tmpPayout = _tmp_4.toFloat()
					// trainer_read and client_read follow the same rule as the course flags: any
					// non-zero value reads as true.
					val _tmpTrainerRead: Boolean
					val _tmp_5: Int
					_tmp_5 = _stmt.getLong(16).toInt()
					_tmpTrainerRead = _tmp_5 != 0
					val _tmpClientRead: Boolean
					val _tmp_6: Int
					_tmp_6 = _stmt.getLong(17).toInt()
					_tmpClientRead = _tmp_6 != 0
					// Positional arguments follow ServiceInvoiceEntity's constructor order, which
					// matches the SELECT order.
					_tmp = ServiceInvoiceEntity(_tmpInvoiceId,_tmpNumber,_tmpClientId,_tmpTrainerId,_tmpStatus,_tmpMission,_tmpPaymentSystem,_tmpServiceName,_tmpServiceType,_tmpComment,_tmpCreatedAt,_tmpErrorMessage,_tmpPrice,_tmpFee,_tmpCurrency,_tmpPayout,_tmpTrainerRead,_tmpClientRead)
					// Replaces the null placeholder for this invoice id, so the join lookups in
					// the readers find it.
					_map.put(_tmpKey, _tmp)
				}
			}
		} finally {
			_stmt.close()
		}
	}

	/**
	 * Reports no converters that must be supplied from outside. Every converter this class uses is
	 * created in its own fields.
	 */
	public companion object {
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
