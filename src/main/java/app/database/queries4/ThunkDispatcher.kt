/*
 * Adapts a set of unrelated small bodies to one Function1 shape: the integer kind picks the body,
 * and the two captured values plus the call argument feed it. Most kinds take a SQLiteConnection
 * as the call argument and pass captured entities to a Room DAO's insert or upsert adapter, or run
 * a query and map rows. Kinds that take an Orbit IntentContext return a new state copied from
 * ctx.state. The rest update Compose state, fill analytics params, place layout content, read a
 * Parcel or build RxAndroidBle calls. The casts are unchecked, so a kind paired with values of
 * other types fails with ClassCastException only when invoked.
 */
package app.database.queries4

import android.bluetooth.BluetoothGattCharacteristic
import androidx.collection.LongSparseArray
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.`WindowInsetsHolder$Companion$current$lambda$2$lambda$1$$inlined$onDispose$1`
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$invoke$lambda$4$lambda$3$$inlined$onDispose$1`
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDeviceServices

import fitness.online.app.activity.main.fragment.editPost.EditPostViewModel
import fitness.online.app.activity.main.fragment.more.MoreDomainState
import fitness.online.app.activity.main.fragment.more.MoreViewModel
import fitness.online.app.activity.main.fragment.more.ViewState
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.trainer.feedback.TrainerFeedbackDao_Impl
import fitness.online.app.database.data.trainer.feedback.TrainerStatsEntity
import fitness.online.app.database.data.trainer.list.CommunityTrainersDao_Impl
import fitness.online.app.database.data.trainer.service.TrainerServiceDao_Impl
import fitness.online.app.database.data.trainer.service.TrainerServiceEntity
import fitness.online.app.database.data.trainer.specialization.TrainerSpecializationDao_Impl
import fitness.online.app.database.data.training.advice.TrainingAdviceDao_Impl
import fitness.online.app.database.data.training.completedSets.dao.ExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.completedSets.entities.PendingExerciseCompletedSetEntity
import fitness.online.app.database.data.training.course.TrainingCourseDao_Impl
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.training.course.TrainingCourseFullJoin
import fitness.online.app.database.data.training.template.TrainingTemplateEntity
import fitness.online.app.feature.handbook.data.local.dao.HandbookSportFoodDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookTagDao_Impl
import fitness.online.app.fit.band.device.helper.SetupNotificationFunction
import fitness.online.app.fit.band.device.helper.WriteCharacteristicComposeFunction
import fitness.online.app.util.locale.SessionLocaleManager

import app.callbacks3.RxMapperAdapter
import notification.NotificationSetupLambda
import placement.PlacementLambda

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable

import java.time.Instant

import kotlinx.coroutines.Job

import org.orbitmvi.orbit.syntax.IntentContext

/** Runs one of several small function bodies, chosen by [kind], on the captured [target] and [argument]. */
class ThunkDispatcher(val kind: Int, val target: Any?, val argument: Any?) : Function1<Any?, Any?> {
    /**
     * The casts of target, argument and arg1 decide the types each kind works on, and the result
     * is whatever that kind's branch yields: Unit for DAO writes and callbacks, a new view state
     * for reducers, a count or list for queries, or an Rx or effect object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?): Any? {
        // Kinds 0 through 28 have their own branches, and any other value, including a negative
        // one, falls to the else branch.
        return when (kind) {
            // Kind 0 bulk-inserts the captured list through the DAO's insert adapter, on the
            // connection Room hands in as arg1.
            0 -> {
                val dao = target as HandbookSportFoodDao_Impl
                // The List<Nothing> cast only satisfies the adapter's generic parameter; generics
                // are erased, so the elements are not checked here.
                val items = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__insertAdapterOfHandbookSportFoodSuitableForEntity.insert(conn, items)
                Unit
            }
            // Kind 1 works like kind 0 but inserts tag items through the tag DAO's adapter.
            1 -> {
                val dao = target as HandbookTagDao_Impl
                val items = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__insertAdapterOfHandbookTagEntityItem.insert(conn, items)
                Unit
            }
            // Kind 2 clears the manager's pending locale update, but only if the Job passed in is
            // still the one it tracks.
            2 -> {
                val manager = target as SessionLocaleManager
                val job = argument as Job
                val e = arg1 as Throwable?
                synchronized(manager.lock) {
                    // If a newer job replaced localeUpdateJob before this ran, the === check fails
                    // and the newer job and its scheduled flag are left as they are.
                    if (manager.localeUpdateJob === job) {
                        manager.localeUpdateJob = null
                        manager.localeUpdateScheduled = false
                    }
                }
                Unit
            }
            // Kind 3 is a reducer: it rebuilds the screen content from the captured domain
            // snapshot and returns the current state with only that field replaced.
            3 -> {
                val viewModel = target as MoreViewModel
                val domain = argument as MoreDomainState
                val ctx = arg1 as IntentContext<*>
                val current = ctx.state as ViewState
                // The content list depends only on the eight domain fields passed here, so a
                // change elsewhere in MoreDomainState does not show up until it feeds one of
                // these.
                val updatedContentList = viewModel.uiMapper.buildContentList(
                    domain.isUserGuest,
                    domain.isTrainer,
                    domain.socialProfile,
                    domain.vacationState,
                    domain.user,
                    domain.isUserFilled,
                    domain.appUpdateState,
                    domain.commitHash
                )
                current.copy(screenContent = updatedContentList)
            }
            // Kind 4 bulk-inserts trainer feedback rows on the given connection.
            4 -> {
                val dao = target as TrainerFeedbackDao_Impl
                val list = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__insertAdapterOfTrainerFeedbackEntity.insert(conn, list)
                Unit
            }
            // Kind 5 upserts one stats entity, which inserts the row or updates it if it conflicts
            // with an existing key.
            5 -> {
                val dao = target as TrainerFeedbackDao_Impl
                val stats = argument as TrainerStatsEntity
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfTrainerStatsEntity.upsert(conn, stats)
                Unit
            }
            // Kind 6 is the body of a DisposableEffect: it registers the view with the insets
            // holder and returns the effect result.
            6 -> {
                val holder = target as androidx.compose.foundation.layout.WindowInsetsHolder
                val view = argument as android.view.View
                val coroutineScope = arg1 as DisposableEffectScope
                holder.incrementAccessors(view)
                // The returned object holds the same holder and view; Compose runs it when the
                // effect leaves composition.
                `WindowInsetsHolder$Companion$current$lambda$2$lambda$1$$inlined$onDispose$1`(holder, view)
            }
            // Kind 7 reads the next value from the parcel with the given class loader and returns
            // it, moving the parcel's read position past that value.
            7 -> {
                val parcel = target as android.os.Parcel
                val cl = argument as ClassLoader?
                val flags = arg1 as Int
                parcel.readValue(cl)
            }
            // Kind 8 upserts a list of community trainer rows.
            8 -> {
                val dao = target as CommunityTrainersDao_Impl
                val list = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfCommunityTrainersEntity.upsert(conn, list)
                Unit
            }
            // Kinds 9 and 10 share one upsert adapter: kind 9 passes a single service, kind 10 a
            // list.
            9 -> {
                val dao = target as TrainerServiceDao_Impl
                val service = argument as TrainerServiceEntity
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfTrainerServiceEntity.upsert(conn, service)
                Unit
            }
            10 -> {
                val dao = target as TrainerServiceDao_Impl
                val services = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfTrainerServiceEntity.upsert(conn, services)
                Unit
            }
            // Kind 11 handles a text field change: it stores the full TextFieldValue, then passes
            // just its text to the callback.
            11 -> {
                val callback = target as ((String) -> Unit)
                val state = argument as MutableState<TextFieldValue>
                val newValue = arg1 as TextFieldValue
                // The state is written before the callback runs, so code reached from the callback
                // already reads the new value.
                state.value = newValue
                callback(newValue.text)
                Unit
            }
            // Kind 12 adds a subscription_type entry derived from the plan id.
            12 -> {
                val analytics = target as fitness.online.app.activity.subscription.analytics.SubscriptionAnalytics
                val plan = argument as String?
                val params = arg1 as fitness.online.app.analytics.AnalyticsParams
                // Only two exact ids are mapped: "subscription_month" gives "month" and
                // "subscription_year" gives "year"; any other string, and null, give "unknown".
                params.put("subscription_type", if (plan == "subscription_month") "month" else if (plan == "subscription_year") "year" else "unknown")
                Unit
            }
            // Kind 13 tags the params with the captured source, then hands the same params object
            // to the captured lambda to add its own entries.
            13 -> {
                val source = target as String
                val paramsFn = argument as ((fitness.online.app.analytics.AnalyticsParams) -> Unit)
                val params = arg1 as fitness.online.app.analytics.AnalyticsParams
                params.put("source", source)
                paramsFn(params)
                Unit
            }
            // Kind 14 upserts a list of trainer specializations.
            14 -> {
                val dao = target as TrainerSpecializationDao_Impl
                val specializations = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfTrainerSpecializationEntity.upsert(conn, specializations)
                Unit
            }
            // Kind 15 is a reducer for the calories filter screen that returns a copy of the
            // current state built from the captured map and list.
            15 -> {
                val selectedItems = target as Map<*, *>
                val items = argument as List<*>
                val ctx = arg1 as IntentContext<*>
                val viewState = ctx.state as fitness.online.app.feature.handbook.ui.calories.filter.ViewState
                // The copy is positional: the map and list fill the first two parameters of
                // ViewState.copy, and the rest keep their current values.
                viewState.copy(selectedItems.uncheckedCast(), items.uncheckedCast())
            }
            // Kind 16 runs inside a layout placement scope and places content by running a
            // PlacementLambda over the captured actions.
            16 -> {
                val listState = target as MutableState<*>
                val actions = argument as ArrayList<*>
                val scope = arg1 as Placeable.PlacementScope
                // Placement is done with the motion frame of reference rather than the plain
                // placement call, so this differs from a plain place call.
                scope.withMotionFrameOfReferencePlacement(PlacementLambda(actions, 7))
                // The value is only read, not used.
                listState.value
                Unit
            }
            // Kind 17 upserts a list of training advice rows.
            17 -> {
                val dao = target as TrainingAdviceDao_Impl
                val advices = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfTrainingAdviceEntity.upsert(conn, advices)
                Unit
            }
            // Kind 18 is a reducer that fills the benefit details sheet from its navigation args
            // and the captured trainer comment.
            18 -> {
                val trainerComment = target as String?
                val args = argument as fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsFragmentArgs
                val ctx = arg1 as IntentContext<*>
                val viewState = ctx.state as fitness.online.app.activity.subscription.fragment.bottomsheet.ViewState
                // Title and description come as resource ids, so they are wrapped in TextUi.Res
                // and not resolved to strings here.
                viewState.copy(
                    trainerComment,
                    args.benefitType,
                    TextUi.Res(args.titleRes),
                    TextUi.Res(args.descriptionRes),
                    args.additionalViewType
                )
            }
            // Kind 19 upserts completed exercise sets.
            19 -> {
                val dao = target as ExerciseCompletedSetsDao_Impl
                val entities = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfExerciseCompletedSetEntity.upsert(conn, entities)
                Unit
            }
            // Kinds 20 and 21 use the same pending-sets upsert adapter: kind 20 for one entity,
            // kind 21 for a list.
            20 -> {
                val dao = target as PendingExerciseCompletedSetsDao_Impl
                val entity = argument as PendingExerciseCompletedSetEntity
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfPendingExerciseCompletedSetEntity.upsert(conn, entity)
                Unit
            }
            21 -> {
                val dao = target as PendingExerciseCompletedSetsDao_Impl
                val entities = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfPendingExerciseCompletedSetEntity.upsert(conn, entities)
                Unit
            }
            // Kind 22 is a reducer for the post editor that recomputes the flags for adding media,
            // confirming changes and handling the back press.
            22 -> {
                val initialState = target as fitness.online.app.activity.main.fragment.editPost.ViewState?
                val viewModel = argument as EditPostViewModel
                val ctx = arg1 as IntentContext<*>
                // A non-null captured initialState wins; only when it is null is the state taken
                // from the Orbit context.
                val current = initialState ?: (ctx.state as fitness.online.app.activity.main.fragment.editPost.ViewState)
                val hasChanges = viewModel.hasUnsavedChanges()
                val post = viewModel.currentPost
                // The state comes from the view model at the moment the reducer runs, not from the
                // previous state.
                val newState = current.copy(
                    addMediaAllowed = viewModel.canAddMedia(),
                    confirmChangesNeeded = hasChanges && (post?.let { if (it.mediaAssets.isEmpty()) it.body?.isNotBlank() == true else true } ?: false),
                    handleBackClick = viewModel.hasUnsavedChanges()
                )
                newState
            }
            // Kind 23 upserts a list of training courses.
            23 -> {
                val dao = target as TrainingCourseDao_Impl
                val courses = argument as List<Nothing>
                val conn = arg1 as SQLiteConnection
                dao.__upsertAdapterOfTrainingCourseEntity.upsert(conn, courses)
                Unit
            }
            // Kind 24 counts courses that have the given status and a non-null invoice_id, and
            // returns the count as an Int.
            24 -> {
                val dao = target as TrainingCourseDao_Impl
                val status = argument as CourseStatus
                val conn = arg1 as SQLiteConnection
                // The statement is prepared before the try, and the finally block closes it on
                // both normal return and exception.
                val stmt = conn.prepare("\n        SELECT COUNT(*) FROM training_course\n        WHERE course_status = ? \n        AND invoice_id IS NOT NULL\n        ")
                try {
                    var _argIndex = 1
                    // The status is stored as text. If the converter returns null, NULL is bound;
                    // in SQL course_status = NULL matches no rows, so the count is 0.
                    val _tmp = dao.processingStatusConverter.fromCourseStatus(status)
                    if (_tmp == null) {
                        stmt.bindNull(_argIndex)
                    } else {
                        stmt.bindText(_argIndex, _tmp)
                    }
                    // COUNT(*) gives one row; the 0 fallback covers a step that yields no row.
                    val _result = if (stmt.step()) {
                        // The Long count is narrowed with toInt, which is exact for any count up
                        // to Int.MAX_VALUE.
                        stmt.getLong(0).toInt()
                    }
                    else {
                        0
                    }
                    _result
                }
                finally {
                    stmt.close()
                }
            }
            // Kind 25 runs a caller-supplied raw query over training_course columns and returns
            // each row joined with its template and invoice, using two passes over one statement.
            25 -> {
                val sourceQuery = target as RoomRawQuery
                val dao = argument as TrainingCourseDao_Impl
                val conn = arg1 as SQLiteConnection
                val _stmt: SQLiteStatement = conn.prepare(sourceQuery.sql)
                // The raw query's own binding function binds its arguments, so this branch does
                // not know or check the parameter count.
                sourceQuery.bindingFunction.invoke(_stmt)
                try {
                    // Each lookup throws if the result has no column of that name, so the raw
                    // query must select every column listed here.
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
                    val _columnIndexOfExecuteExercises: Int = getColumnIndexOrThrow(_stmt, "executed_exercises")
                    val _columnIndexOfInvoiceId: Int = getColumnIndexOrThrow(_stmt, "invoice_id")
                    val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
                    val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
                    val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "is_favourite")
                    val _columnIndexOfActiveTo: Int = getColumnIndexOrThrow(_stmt, "active_to")
                    val _columnIndexOfStartOn: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_start_on")
                    val _columnIndexOfCyclicScheduleWorkoutDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_workout_days")
                    val _columnIndexOfCyclicScheduleRestDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_rest_days")
                    val _columnIndexOfInternalSyncId: Int = getColumnIndexOrThrow(_stmt, "internal_sync_id")
                    // These sparse arrays are keyed by template id and invoice id; the first pass
                    // puts a null placeholder for each distinct non-null key.
                    val _collectionTemplate: LongSparseArray<TrainingTemplateEntity?> = LongSparseArray<TrainingTemplateEntity?>()
                    val _collectionInvoice: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
                    // First pass: rows with a null template_id or invoice_id add no key, and
                    // repeated ids collapse into one entry.
                    while (_stmt.step()) {
                        val _tmpKey: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpKey = null
                        }
                        else {
                            _tmpKey = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        if (_tmpKey != null) {
                            _collectionTemplate.put(_tmpKey, null)
                        }
                        val _tmpKey_1: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpKey_1 = null
                        }
                        else {
                            _tmpKey_1 = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        if (_tmpKey_1 != null) {
                            _collectionInvoice.put(_tmpKey_1, null)
                        }
                    }
                    // Rewinds the statement so the second loop can step over the same rows again,
                    // with no new query.
                    _stmt.reset()
                    // Both fetch calls get the key maps before any row is built, because the
                    // second pass reads templates and invoices back out of these maps.
                    dao.fetchTemplates(conn, _collectionTemplate)
                    val instantLongConverter = dao.instantLongConverter
                    dao.fetchInvoices(conn, _collectionInvoice)
                    val _result_1 = ArrayList<TrainingCourseFullJoin>()
                    // Second pass: each row becomes a TrainingCourseEntity plus its related
                    // template and invoice.
                    while (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpMission: String?
                        if (_stmt.isNull(_columnIndexOfMission)) {
                            _tmpMission = null
                        }
                        else {
                            _tmpMission = _stmt.getText(_columnIndexOfMission)
                        }
                        val _tmpTemplateId: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpTemplateId = null
                        }
                        else {
                            _tmpTemplateId = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        val _tmpCourseStatus: String?
                        if (_stmt.isNull(_columnIndexOfCourseStatus)) {
                            _tmpCourseStatus = null
                        }
                        else {
                            _tmpCourseStatus = _stmt.getText(_columnIndexOfCourseStatus)
                        }
                        val _tmp: CourseStatus?
                        _tmp = dao.processingStatusConverter.toCourseStatus(_tmpCourseStatus)
                        val _tmpCreatedAt: Instant?
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_1 = null
                        }
                        else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        // created_at is required: a NULL column, or a converter that returns null,
                        // throws and ends the whole read, and the finally block still closes the
                        // statement.
                        _tmpCreatedAt = instantLongConverter.formLongToInstant(_tmp_1)
                        if (_tmpCreatedAt == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        }
                        val _tmpIsPharmacyAvailable: Boolean
                        val _tmp_2: Int
                        // Booleans are stored as integers, so any nonzero value reads as true, for
                        // example 1 becomes true and 0 becomes false.
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsPharmacyAvailable).toInt()
                        _tmpIsPharmacyAvailable = _tmp_2 != 0
                        val _tmpIsSportFoodAvailable: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsSportFoodAvailable).toInt()
                        _tmpIsSportFoodAvailable = _tmp_3 != 0
                        val _tmpIsTrainingDaysAvailable: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsTrainingDaysAvailable).toInt()
                        _tmpIsTrainingDaysAvailable = _tmp_4 != 0
                        val _tmpIsDietAvailable: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfIsDietAvailable).toInt()
                        _tmpIsDietAvailable = _tmp_5 != 0
                        val _tmpExecuteExercises: Int
                        _tmpExecuteExercises = _stmt.getLong(_columnIndexOfExecuteExercises).toInt()
                        val _tmpInvoiceId: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpInvoiceId = null
                        }
                        else {
                            _tmpInvoiceId = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        val _tmpLength: Int
                        _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
                        val _tmpProgressResetAt: Instant?
                        val _tmp_6: Long?
                        if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                            _tmp_6 = null
                        }
                        else {
                            _tmp_6 = _stmt.getLong(_columnIndexOfProgressResetAt)
                        }
                        // Unlike created_at, progress_reset_at, active_to and the cyclic start
                        // date may stay null after conversion.
                        _tmpProgressResetAt = instantLongConverter.formLongToInstant(_tmp_6)
                        val _tmpSchedule: Int
                        _tmpSchedule = _stmt.getLong(_columnIndexOfSchedule).toInt()
                        val _tmpIsFavourite: Boolean
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_columnIndexOfFavourite).toInt()
                        _tmpIsFavourite = _tmp_7 != 0
                        val _tmpActiveTo: Instant?
                        val _tmp_8: Long?
                        if (_stmt.isNull(_columnIndexOfActiveTo)) {
                            _tmp_8 = null
                        }
                        else {
                            _tmp_8 = _stmt.getLong(_columnIndexOfActiveTo)
                        }
                        _tmpActiveTo = instantLongConverter.formLongToInstant(_tmp_8)
                        val _tmpStartOn: Instant?
                        val _tmp_9: Long?
                        if (_stmt.isNull(_columnIndexOfStartOn)) {
                            _tmp_9 = null
                        }
                        else {
                            _tmp_9 = _stmt.getLong(_columnIndexOfStartOn)
                        }
                        _tmpStartOn = instantLongConverter.formLongToInstant(_tmp_9)
                        val _tmpWorkoutDays: Int?
                        if (_stmt.isNull(_columnIndexOfCyclicScheduleWorkoutDays)) {
                            _tmpWorkoutDays = null
                        }
                        else {
                            _tmpWorkoutDays = _stmt.getLong(_columnIndexOfCyclicScheduleWorkoutDays).toInt()
                        }
                        val _tmpRestDays: Int?
                        if (_stmt.isNull(_columnIndexOfCyclicScheduleRestDays)) {
                            _tmpRestDays = null
                        }
                        else {
                            _tmpRestDays = _stmt.getLong(_columnIndexOfCyclicScheduleRestDays).toInt()
                        }
                        val _tmpInternalSyncId: Long?
                        if (_stmt.isNull(_columnIndexOfInternalSyncId)) {
                            _tmpInternalSyncId = null
                        }
                        else {
                            _tmpInternalSyncId = _stmt.getLong(_columnIndexOfInternalSyncId)
                        }
                        val _tmpCourse = TrainingCourseEntity(
                            id=_tmpId,
                            name=_tmpName,
                            mission=_tmpMission,
                            templateId=_tmpTemplateId,
                            courseStatus=_tmp,
                            createdAt=_tmpCreatedAt,
                            isPharmacyAvailable=_tmpIsPharmacyAvailable,
                            isSportFoodAvailable=_tmpIsSportFoodAvailable,
                            isTrainingDaysAvailable=_tmpIsTrainingDaysAvailable,
                            isDietAvailable=_tmpIsDietAvailable,
                            executedExercises=_tmpExecuteExercises,
                            invoiceId=_tmpInvoiceId,
                            length=_tmpLength,
                            progressResetAt=_tmpProgressResetAt,
                            schedule=_tmpSchedule,
                            isFavourite=_tmpIsFavourite,
                            activeTo=_tmpActiveTo,
                            cyclicScheduleStartOn=_tmpStartOn,
                            cyclicScheduleWorkoutDays=_tmpWorkoutDays,
                            cyclicScheduleRestDays=_tmpRestDays,
                            internalSyncId=_tmpInternalSyncId
                        )
                        val _tmpKey_2: Long?
                        if (_stmt.isNull(_columnIndexOfTemplateId)) {
                            _tmpKey_2 = null
                        }
                        else {
                            _tmpKey_2 = _stmt.getLong(_columnIndexOfTemplateId)
                        }
                        // A key that the fetch left missing from the map gives null from
                        // LongSparseArray.get, the same as a row with no template_id.
                        var _tmpTemplate: TrainingTemplateEntity?
                        _tmpTemplate = if (_tmpKey_2 != null) {
                            _collectionTemplate.get(_tmpKey_2)
                        } else {
                            null
                        }
                        val _tmpKey_3: Long?
                        if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                            _tmpKey_3 = null
                        }
                        else {
                            _tmpKey_3 = _stmt.getLong(_columnIndexOfInvoiceId)
                        }
                        val _tmpInvoice: ServiceInvoiceEntity?
                        if (_tmpKey_3 != null) {
                            _tmpInvoice = _collectionInvoice.get(_tmpKey_3)
                        }
                        else {
                            _tmpInvoice = null
                        }
                        _result_1.add(
                            TrainingCourseFullJoin(
                                course=_tmpCourse,
                                template=_tmpTemplate,
                                invoice=_tmpInvoice
                            )
                        )
                    }
                    // The list keeps the row order of the raw query; an empty result gives an
                    // empty list.
                    _result_1
                }
                finally {
                    _stmt.close()
                }
            }
            // Kind 26 builds an RxJava Observable from the device's discovered services and the
            // open connection.
            26 -> {
                val deviceServicesInit = target as SetupNotificationFunction
                val conn = argument as RxBleConnection
                val deviceServices = arg1 as RxBleDeviceServices
                // The service and sensor characteristic fields of the captured setup function are
                // passed to deviceServices.a.
                val char = deviceServices.a(deviceServicesInit.mainHuamiService, deviceServicesInit.sensorDataCharacteristic)
                val setupLambda = NotificationSetupLambda(deviceServicesInit, conn, 4)
                val mapper = RxMapperAdapter(setupLambda, 22)
                // SingleFlatMapObservable subscribes to the Single, passes its value to the
                // mapper, then emits from the Observable that the mapper returns.
                SingleFlatMapObservable(char, mapper)
            }
            // Kind 27 builds a characteristic write from the captured connection, the
            // characteristic passed in and the compose function's writeBytes, and returns the
            // result of calling a() on it.
            27 -> {
                val conn = target as RxBleConnection
                val writerCompose = argument as WriteCharacteristicComposeFunction
                val characteristic = arg1 as BluetoothGattCharacteristic
                val writer = conn.b(characteristic, writerCompose.writeBytes).a()
                writer
            }
            // Kind 28 forwards a text field value to the callback only when it differs from the
            // captured current value.
            28 -> {
                val value = target as TextFieldValue
                val onValueChange = argument as ((TextFieldValue?) -> Unit)
                val newValue = arg1 as TextFieldValue
                // TextFieldValue equality compares text, selection and composition, so moving only
                // the cursor still counts as a change and is forwarded.
                if (value != newValue) {
                    onValueChange(newValue)
                }
                Unit
            }
            else -> {
                // The fallback kind returns the dispose object for a text field's press gesture,
                // built from the pressed-interaction state and the interaction source.
                val pressedInteraction = target as MutableState<*>
                val interactionSource = argument as MutableInteractionSource
                val composeEffectScope = arg1 as DisposableEffectScope
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$invoke$lambda$4$lambda$3$$inlined$onDispose$1`(pressedInteraction.uncheckedCast(), interactionSource)
            }
        }
    }
}

/** Casts without checking generic type arguments, which are erased at runtime. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
