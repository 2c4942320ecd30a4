/*
 * Reads one training_course row by id and turns it into a TrainingCourseFullJoin that holds the
 * course entity with its template and invoice, or returns null when no row matches. invoke makes
 * two passes over one prepared statement. The first pass collects template_id and invoice_id keys
 * into two LongSparseArray maps, which then go to dao.fetchTemplates and dao.fetchInvoices. After
 * a reset, the second pass maps the first row and looks the related entities up in those maps.
 * Column indexes are resolved once and serve both passes, and a finally block closes the statement
 * on every exit.
 */
package app.lambdas4

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.database.core.converter.InstantLongConverter
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.training.course.TrainingCourseDao_Impl
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.training.course.TrainingCourseFullJoin
import fitness.online.app.database.data.training.template.TrainingTemplateEntity
import java.time.Instant

/**
 * Loads a training course by id together with its template and invoice.
 *
 * Both values of [mode] run the same query.
 */
internal class TrainingCourseFullJoinLoader(
    private val courseId: Long,
    private val dao: TrainingCourseDao_Impl,
    private val mode: Int,
) : Function1<SQLiteConnection, TrainingCourseFullJoin?> {
    /**
     * Picks a branch by mode: 0 takes the first branch, and every other value, negative ones
     * included, takes the else branch. Each branch prepares, uses and closes its own statement on
     * the connection it is given; the connection itself is left open.
     */
    override fun invoke(p0: SQLiteConnection): TrainingCourseFullJoin? {
        when (mode) {
            0 -> {
                val _connection: SQLiteConnection = p0
                val _sql: String = "SELECT * FROM training_course WHERE id = ?"
                // Only one statement is prepared, and both passes below step it, so it must stay
                // open until the finally block closes it.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                // Declared without a value; the matched and unmatched paths each assign it once,
                // so every path that reaches the return has set it.
                var _result: TrainingCourseFullJoin?
                try {
                    // SQLite parameters are numbered from 1, so the single placeholder for the id
                    // gets index 1.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, courseId)
                    // Every index is looked up by column name before the first step, so a result
                    // missing any of these columns throws here, before any row is read or any
                    // relation fetched; the same indexes then serve both passes.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfMission: Int = getColumnIndexOrThrow(_stmt, "mission")
                    val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
                    val _columnIndexOfCourseStatus: Int = getColumnIndexOrThrow(_stmt, "course_status")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfIsPharmacyAvailable: Int = getColumnIndexOrThrow(_stmt, "is_pharmacy_available")
                    val _columnIndexOfIsSportFoodAvailable: Int = getColumnIndexOrThrow(_stmt, "is_sport_food_available")
                    val _columnIndexOfIsTrainingDaysAvailable: Int = getColumnIndexOrThrow(_stmt, "is_training_days_available")
                    val _columnIndexOfIsDietAvailable: Int = getColumnIndexOrThrow(_stmt, "is_diet_available")
                    val _columnIndexOfExecutedExercises: Int = getColumnIndexOrThrow(_stmt, "executed_exercises")
                    val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
                    val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
                    val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
                    val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "is_favourite")
                    val _columnIndexOfActiveTo: Int = getColumnIndexOrThrow(_stmt, "active_to")
                    val _columnIndexOfCyclicScheduleStartOn: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_start_on")
                    val _columnIndexOfCyclicScheduleWorkoutDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_workout_days")
                    val _columnIndexOfCyclicScheduleRestDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_rest_days")
                    val _columnIndexOfInternalSyncId: Int = getColumnIndexOrThrow(_stmt, "internal_sync_id")
                    // Keys collected below start with null values; after the fetch calls, a lookup
                    // finds an entity only if one was stored under its key and otherwise returns
                    // null. Putting the same key twice keeps a single entry.
                    val _collectionItem: LongSparseArray<TrainingTemplateEntity?> = LongSparseArray<TrainingTemplateEntity?>()
                    val _collectionItem_1: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
                    // First pass: walks the rows only to gather relation keys, taking keys from
                    // every row the statement yields; no entity is built here.
                    while (_stmt.step()) {
                        val _tmpKey: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        // A NULL template_id adds no key, so no template is requested for this row
                        // and the lookup further down skips the map.
                        if (_tmpKey != null) {
                            _collectionItem.put(_tmpKey, null)
                        }
                        val _tmpKey_1: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpKey_1 = null
                        } else {
                            _tmpKey_1 = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        if (_tmpKey_1 != null) {
                            _collectionItem_1.put(_tmpKey_1, null)
                        }
                    }
                    // Rewinds the statement to before its first row while keeping the bound id, so
                    // the next step reads the same first row again.
                    _stmt.reset()
                    // Both fetches run on the same connection and must finish before the second
                    // pass, because the lookups at its end read from the two maps. With no
                    // matching row the maps are passed empty.
                    dao.fetchTemplates(_connection, _collectionItem)
                    val instantLongConverter: InstantLongConverter = dao.__instantLongConverter
                    dao.fetchInvoices(_connection, _collectionItem_1)
                    // Second pass: only the first row is mapped; if the statement yields no row
                    // the result is null and the maps are simply dropped.
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        // getText is called without a null check, so name is treated as a non-null
                        // column.
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpMission: String?
                        if (_stmt.isNull(_columnIndexOfMission)) {
                            _tmpMission = null
                        } else {
                            _tmpMission = _stmt.getText(_columnIndexOfMission)
                        }
                        val _tmpTemplateId: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpTemplateId = null
                        } else {
                            _tmpTemplateId = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        val _tmpCourseStatus: CourseStatus
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfCourseStatus)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfCourseStatus)
                        }
                        // A NULL course_status reaches the converter as null; the status that
                        // produces is decided by dao.__courseStatusConverter.
                        _tmpCourseStatus = dao.__courseStatusConverter.toCourseStatus(_tmp)
                        val _tmpCreatedAt: Instant
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        // created_at must yield an Instant: a NULL column, or a null from the
                        // converter, stops mapping with an IllegalStateException from error, and
                        // the finally block still closes the statement.
                        val _tmp_2: Instant? = instantLongConverter.formLongToInstant(_tmp_1)
                        if (_tmp_2 == null) {
                            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        } else {
                            _tmpCreatedAt = _tmp_2
                        }
                        val _tmpIsPharmacyAvailable: Boolean
                        val _tmp_3: Int
                        // Flags are stored as integers and read as true for any nonzero value,
                        // e.g. 1 or 2 give true and 0 gives false; toInt keeps only the low 32
                        // bits, so a stored 4294967296 becomes 0 and reads false.
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsPharmacyAvailable).toInt()
                        _tmpIsPharmacyAvailable = _tmp_3 != 0
                        val _tmpIsSportFoodAvailable: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsSportFoodAvailable).toInt()
                        _tmpIsSportFoodAvailable = _tmp_4 != 0
                        val _tmpIsTrainingDaysAvailable: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsTrainingDaysAvailable).toInt()
                        _tmpIsTrainingDaysAvailable = _tmp_5 != 0
                        val _tmpIsDietAvailable: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfIsDietAvailable).toInt()
                        _tmpIsDietAvailable = _tmp_6 != 0
                        val _tmpExecutedExercises: Int
                        // executed_exercises, length and schedule are read without a null check
                        // and narrowed from Long to Int in the same way as the flags.
                        _tmpExecutedExercises = _stmt.getLong(_columnIndexOfExecutedExercises).toInt()
                        val _tmpInvoiceId: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpInvoiceId = null
                        } else {
                            _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        val _tmpLength: Int
                        _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
                        val _tmpProgressResetAt: Instant?
                        val _tmp_7: Long?
                        if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfProgressResetAt)
                        }
                        // Unlike created_at, a null from the converter is kept, so
                        // progress_reset_at, active_to and cyclic_schedule_start_on may each end
                        // up null.
                        _tmpProgressResetAt = instantLongConverter.formLongToInstant(_tmp_7)
                        val _tmpSchedule: Int
                        _tmpSchedule = _stmt.getLong(_columnIndexOfSchedule).toInt()
                        val _tmpIsFavourite: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfIsFavourite).toInt()
                        _tmpIsFavourite = _tmp_8 != 0
                        val _tmpActiveTo: Instant?
                        val _tmp_9: Long?
                        if (_stmt.isNull(_columnIndexOfActiveTo)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _stmt.getLong(_columnIndexOfActiveTo)
                        }
                        _tmpActiveTo = instantLongConverter.formLongToInstant(_tmp_9)
                        val _tmpCyclicScheduleStartOn: Instant?
                        val _tmp_10: Long?
                        if (_stmt.isNull(_columnIndexOfCyclicScheduleStartOn)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _stmt.getLong(_columnIndexOfCyclicScheduleStartOn)
                        }
                        _tmpCyclicScheduleStartOn = instantLongConverter.formLongToInstant(_tmp_10)
                        // Both cyclic day counts stay null when their column is NULL instead of
                        // turning into a number.
                        val _tmpCyclicScheduleWorkoutDays: Int?
                        if (_stmt.isNull(_columnIndexOfCyclicScheduleWorkoutDays)) {
                            _tmpCyclicScheduleWorkoutDays = null
                        } else {
                            _tmpCyclicScheduleWorkoutDays = _stmt.getLong(_columnIndexOfCyclicScheduleWorkoutDays).toInt()
                        }
                        val _tmpCyclicScheduleRestDays: Int?
                        if (_stmt.isNull(_columnIndexOfCyclicScheduleRestDays)) {
                            _tmpCyclicScheduleRestDays = null
                        } else {
                            _tmpCyclicScheduleRestDays = _stmt.getLong(_columnIndexOfCyclicScheduleRestDays).toInt()
                        }
                        val _tmpInternalSyncId: Long?
                        if (_stmt.isNull(_columnIndexOfInternalSyncId)) {
                            _tmpInternalSyncId = null
                        } else {
                            _tmpInternalSyncId = _stmt.getLong(_columnIndexOfInternalSyncId)
                        }
                        val _tmpCourseEntity: TrainingCourseEntity
                        // Arguments are positional and must follow the constructor's parameter
                        // order; adding or reordering a column above without matching this list
                        // puts values into the wrong fields.
                        _tmpCourseEntity =
                            TrainingCourseEntity(_tmpId,_tmpName,_tmpMission,_tmpTemplateId,_tmpCourseStatus,_tmpCreatedAt,_tmpIsPharmacyAvailable,_tmpIsSportFoodAvailable,_tmpIsTrainingDaysAvailable,_tmpIsDietAvailable,_tmpExecutedExercises,_tmpInvoiceId,_tmpLength,_tmpProgressResetAt,_tmpSchedule,_tmpIsFavourite,_tmpActiveTo,_tmpCyclicScheduleStartOn,_tmpCyclicScheduleWorkoutDays,_tmpCyclicScheduleRestDays,_tmpInternalSyncId)
                        // The template key is read again from the current row instead of reusing
                        // _tmpTemplateId; both come from the same column, so they agree.
                        val _tmpTemplate: TrainingTemplateEntity?
                        val _tmpKey_2: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpKey_2 = null
                        } else {
                            _tmpKey_2 = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        if  (_tmpKey_2 != null) {
                            // Gives null when nothing was stored under this key, so the course is
                            // still returned, only with a null template.
                            _tmpTemplate = _collectionItem.get(_tmpKey_2)
                        } else {
                            _tmpTemplate = null
                        }
                        val _tmpInvoice: ServiceInvoiceEntity?
                        val _tmpKey_3: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpKey_3 = null
                        } else {
                            _tmpKey_3 = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        if  (_tmpKey_3 != null) {
                            // Same lookup for the invoice: a NULL invoice_id and a key with no
                            // stored entity both give a null invoice.
                            _tmpInvoice = _collectionItem_1.get(_tmpKey_3)
                        } else {
                            _tmpInvoice = null
                        }
                        _result = TrainingCourseFullJoin(_tmpCourseEntity,_tmpTemplate,_tmpInvoice)
                    } else {
                        _result = null
                    }
                } finally {
                    // Runs on every exit, normal or thrown, so each call closes its statement
                    // exactly once.
                    _stmt.close()
                }
                return _result
            }
            else -> {
                // Any mode other than 0 arrives here; the steps below repeat the mode-0 branch one
                // for one, so a change in one branch has to be copied to the other for both to
                // keep returning the same result.
                val _connection: SQLiteConnection = p0
                val _sql: String = "SELECT * FROM training_course WHERE id = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                var _result: TrainingCourseFullJoin?
                try {
                    var _argIndex: Int = 1
                    // The id is bound once and survives the reset below, so both passes read rows
                    // for the same id.
                    _stmt.bindLong(_argIndex, courseId)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfMission: Int = getColumnIndexOrThrow(_stmt, "mission")
                    val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "template_id")
                    val _columnIndexOfCourseStatus: Int = getColumnIndexOrThrow(_stmt, "course_status")
                    val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                    val _columnIndexOfIsPharmacyAvailable: Int = getColumnIndexOrThrow(_stmt, "is_pharmacy_available")
                    val _columnIndexOfIsSportFoodAvailable: Int = getColumnIndexOrThrow(_stmt, "is_sport_food_available")
                    val _columnIndexOfIsTrainingDaysAvailable: Int = getColumnIndexOrThrow(_stmt, "is_training_days_available")
                    val _columnIndexOfIsDietAvailable: Int = getColumnIndexOrThrow(_stmt, "is_diet_available")
                    val _columnIndexOfExecutedExercises: Int = getColumnIndexOrThrow(_stmt, "executed_exercises")
                    val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
                    val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
                    val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
                    val _columnIndexOfIsFavourite: Int = getColumnIndexOrThrow(_stmt, "is_favourite")
                    val _columnIndexOfActiveTo: Int = getColumnIndexOrThrow(_stmt, "active_to")
                    val _columnIndexOfCyclicScheduleStartOn: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_start_on")
                    val _columnIndexOfCyclicScheduleWorkoutDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_workout_days")
                    val _columnIndexOfCyclicScheduleRestDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_rest_days")
                    val _columnIndexOfInternalSyncId: Int = getColumnIndexOrThrow(_stmt, "internal_sync_id")
                    // As in the first branch, each map starts with a null value under every
                    // collected key and is read only after the two fetch calls.
                    val _collectionItem: LongSparseArray<TrainingTemplateEntity?> = LongSparseArray<TrainingTemplateEntity?>()
                    val _collectionItem_1: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
                    // Collects keys only; the course entity is built in the later pass.
                    while (_stmt.step()) {
                        val _tmpKey: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpKey = null
                        } else {
                            _tmpKey = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        if (_tmpKey != null) {
                            _collectionItem.put(_tmpKey, null)
                        }
                        val _tmpKey_1: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpKey_1 = null
                        } else {
                            _tmpKey_1 = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        if (_tmpKey_1 != null) {
                            _collectionItem_1.put(_tmpKey_1, null)
                        }
                    }
                    // Must come after the key loop and before the mapping step, so the mapping
                    // pass starts again from the first row.
                    _stmt.reset()
                    // Both fetches get the open connection while this statement is still prepared
                    // on it, and both finish before any lookup.
                    dao.fetchTemplates(_connection, _collectionItem)
                    val instantLongConverter: InstantLongConverter = dao.__instantLongConverter
                    dao.fetchInvoices(_connection, _collectionItem_1)
                    // With zero rows _result becomes null below; the maps are still fetched first,
                    // even when empty.
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpMission: String?
                        if (_stmt.isNull(_columnIndexOfMission)) {
                            _tmpMission = null
                        } else {
                            _tmpMission = _stmt.getText(_columnIndexOfMission)
                        }
                        val _tmpTemplateId: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpTemplateId = null
                        } else {
                            _tmpTemplateId = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        val _tmpCourseStatus: CourseStatus
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfCourseStatus)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfCourseStatus)
                        }
                        // The status converter is called even for a NULL column, with null as its
                        // input.
                        _tmpCourseStatus = dao.__courseStatusConverter.toCourseStatus(_tmp)
                        val _tmpCreatedAt: Instant
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        // A missing created_at fails the whole load instead of returning a course
                        // without it.
                        val _tmp_2: Instant? = instantLongConverter.formLongToInstant(_tmp_1)
                        if (_tmp_2 == null) {
                            error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        } else {
                            _tmpCreatedAt = _tmp_2
                        }
                        val _tmpIsPharmacyAvailable: Boolean
                        val _tmp_3: Int
                        // Nonzero means true, e.g. a stored 1 gives true and 0 gives false.
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsPharmacyAvailable).toInt()
                        _tmpIsPharmacyAvailable = _tmp_3 != 0
                        val _tmpIsSportFoodAvailable: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsSportFoodAvailable).toInt()
                        _tmpIsSportFoodAvailable = _tmp_4 != 0
                        val _tmpIsTrainingDaysAvailable: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsTrainingDaysAvailable).toInt()
                        _tmpIsTrainingDaysAvailable = _tmp_5 != 0
                        val _tmpIsDietAvailable: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfIsDietAvailable).toInt()
                        _tmpIsDietAvailable = _tmp_6 != 0
                        val _tmpExecutedExercises: Int
                        _tmpExecutedExercises = _stmt.getLong(_columnIndexOfExecutedExercises).toInt()
                        val _tmpInvoiceId: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpInvoiceId = null
                        } else {
                            _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        val _tmpLength: Int
                        // length is narrowed to Int; a stored value above Int.MAX_VALUE wraps,
                        // e.g. 2147483648 becomes -2147483648.
                        _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
                        val _tmpProgressResetAt: Instant?
                        val _tmp_7: Long?
                        if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfProgressResetAt)
                        }
                        // Nullable instants pass the converter's result through unchanged, null
                        // included.
                        _tmpProgressResetAt = instantLongConverter.formLongToInstant(_tmp_7)
                        val _tmpSchedule: Int
                        _tmpSchedule = _stmt.getLong(_columnIndexOfSchedule).toInt()
                        val _tmpIsFavourite: Boolean
                        val _tmp_8: Int
                        _tmp_8 = _stmt.getLong(_columnIndexOfIsFavourite).toInt()
                        _tmpIsFavourite = _tmp_8 != 0
                        val _tmpActiveTo: Instant?
                        val _tmp_9: Long?
                        if (_stmt.isNull(_columnIndexOfActiveTo)) {
                            _tmp_9 = null
                        } else {
                            _tmp_9 = _stmt.getLong(_columnIndexOfActiveTo)
                        }
                        _tmpActiveTo = instantLongConverter.formLongToInstant(_tmp_9)
                        val _tmpCyclicScheduleStartOn: Instant?
                        val _tmp_10: Long?
                        if (_stmt.isNull(_columnIndexOfCyclicScheduleStartOn)) {
                            _tmp_10 = null
                        } else {
                            _tmp_10 = _stmt.getLong(_columnIndexOfCyclicScheduleStartOn)
                        }
                        _tmpCyclicScheduleStartOn = instantLongConverter.formLongToInstant(_tmp_10)
                        val _tmpCyclicScheduleWorkoutDays: Int?
                        if (_stmt.isNull(_columnIndexOfCyclicScheduleWorkoutDays)) {
                            _tmpCyclicScheduleWorkoutDays = null
                        } else {
                            _tmpCyclicScheduleWorkoutDays = _stmt.getLong(_columnIndexOfCyclicScheduleWorkoutDays).toInt()
                        }
                        val _tmpCyclicScheduleRestDays: Int?
                        if (_stmt.isNull(_columnIndexOfCyclicScheduleRestDays)) {
                            _tmpCyclicScheduleRestDays = null
                        } else {
                            _tmpCyclicScheduleRestDays = _stmt.getLong(_columnIndexOfCyclicScheduleRestDays).toInt()
                        }
                        val _tmpInternalSyncId: Long?
                        if (_stmt.isNull(_columnIndexOfInternalSyncId)) {
                            _tmpInternalSyncId = null
                        } else {
                            _tmpInternalSyncId = _stmt.getLong(_columnIndexOfInternalSyncId)
                        }
                        val _tmpCourseEntity: TrainingCourseEntity
                        // Same positional constructor call as in the mode-0 branch; both lists
                        // must change along with TrainingCourseEntity's parameters.
                        _tmpCourseEntity =
                            TrainingCourseEntity(_tmpId,_tmpName,_tmpMission,_tmpTemplateId,_tmpCourseStatus,_tmpCreatedAt,_tmpIsPharmacyAvailable,_tmpIsSportFoodAvailable,_tmpIsTrainingDaysAvailable,_tmpIsDietAvailable,_tmpExecutedExercises,_tmpInvoiceId,_tmpLength,_tmpProgressResetAt,_tmpSchedule,_tmpIsFavourite,_tmpActiveTo,_tmpCyclicScheduleStartOn,_tmpCyclicScheduleWorkoutDays,_tmpCyclicScheduleRestDays,_tmpInternalSyncId)
                        val _tmpTemplate: TrainingTemplateEntity?
                        val _tmpKey_2: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpKey_2 = null
                        } else {
                            _tmpKey_2 = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        if  (_tmpKey_2 != null) {
                            // The map is read only for a non-null key, and the value is null if no
                            // template was stored for it.
                            _tmpTemplate = _collectionItem.get(_tmpKey_2)
                        } else {
                            _tmpTemplate = null
                        }
                        val _tmpInvoice: ServiceInvoiceEntity?
                        val _tmpKey_3: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpKey_3 = null
                        } else {
                            _tmpKey_3 = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        if  (_tmpKey_3 != null) {
                            // Same rule for the invoice map.
                            _tmpInvoice = _collectionItem_1.get(_tmpKey_3)
                        } else {
                            _tmpInvoice = null
                        }
                        // The result always carries the course entity, while the template and the
                        // invoice may each be null on their own.
                        _result = TrainingCourseFullJoin(_tmpCourseEntity,_tmpTemplate,_tmpInvoice)
                    } else {
                        _result = null
                    }
                } finally {
                    // Closes the statement even when error above throws for a missing created_at.
                    _stmt.close()
                }
                return _result
            }
        }
    }
}
