@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas4

import android.content.IntentSender
import android.graphics.drawable.Drawable
import android.view.View
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.LifecycleOwner
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.polidea.rxandroidble2.RxBleDeviceServices
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.feed.FeedFragment
import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.activity.main.fragment.feed.FeedViewModel
import fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.TrainingSportFoodFragmentPresenter
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesViewModel
import fitness.online.app.activity.main.fragment.transferData.ViewState
import fitness.online.app.activity.main.fragment.transferData.Action
import fitness.online.app.activity.main.fragment.transferData.adapter.ExchangeDataSourceDelegateItem
import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragment
import fitness.online.app.activity.main.fragment.transferData.connect.TransferConnectFragmentPresenter
import fitness.online.app.activity.video.HlsPlayerView
import fitness.online.app.chat.data.connection.XmppAuthConnectionParams
import fitness.online.app.chat.data.connection.XmppConnectorThreadSafeWrapper
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.core.domain.model.training.course.CourseStatus
import fitness.online.app.core.domain.model.training.day.TrainingDaySkipState
import fitness.online.app.core.domain.model.training.day.TrainingDayStatus
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.chat.ChatMessageEntity
import fitness.online.app.database.data.chat.ChatMessageFullJoin
import fitness.online.app.database.data.invoice.ServiceInvoiceEntity
import fitness.online.app.database.data.training.course.TrainingCourseDao_Impl
import fitness.online.app.database.data.training.course.TrainingCourseEntity
import fitness.online.app.database.data.training.course.TrainingCourseFullJoin
import fitness.online.app.database.data.training.day.TrainingDayDao_Impl
import fitness.online.app.database.data.training.day.TrainingDayEntity
import fitness.online.app.database.data.training.template.TrainingTemplateEntity
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.TrainingSportFoodDelegateItem
import fitness.online.app.fit.band.device.helper.WriteCharacteristicComposeFunction
import fitness.online.app.fit.data.SignEvent
import fitness.online.app.fit.data.UserFitConnectScreen
import fitness.online.app.inapp.InAppUpdateManager
import fitness.online.app.mvp.contract.fragment.TransferConnectContract
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.uiKit.components.EmptyViewState
import fitness.online.app.util.toolTip.ToolTipControllerV2
import fitness.online.app.util.toolTip.ToolTipLifecycleObserver
import java.time.Instant
import kotlin.NoWhenBranchMatchedException
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.serialization.KSerializer
import org.orbitmvi.orbit.syntax.IntentContext
import timber.log.Timber

/**
 * Runs one of several small lambda bodies, selected by [kind], on the captured [target].
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Every branch yields an `Any?`. Branches run only for their side effect end in `Unit`, so
     * they return `Unit`, not null. Kinds 10, 12 and 23 ignore `p1` and hand back `target` itself.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Loads every training course together with its template and invoice. It reads the same
        // statement twice: the first pass only gathers foreign keys, and the second builds the
        // `TrainingCourseFullJoin` rows once the related entities have been fetched.
        0 -> (target as TrainingCourseDao_Impl).let { i ->
                val _connection = p1 as SQLiteConnection
                // Ordering by id descending puts the course with the highest id first in the
                // returned list.
                val _sql: String = "SELECT * FROM training_course ORDER BY id DESC"
                    // `use` closes the prepared statement when the block ends, including when a
                    // row fails to convert and the block throws.
                    _connection.prepare(_sql).use { _stmt ->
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
                        val _columnIndexOfCyclicScheduleWorkoutDays: Int =
                            getColumnIndexOrThrow(_stmt, "cyclic_schedule_workout_days")
                        val _columnIndexOfCyclicScheduleRestDays: Int = getColumnIndexOrThrow(_stmt, "cyclic_schedule_rest_days")
                        val _columnIndexOfInternalSyncId: Int = getColumnIndexOrThrow(_stmt, "internal_sync_id")
                        // Both maps are keyed by the related row's id, and each value starts as a
                        // null placeholder. After the fetch calls, the second pass reads whatever
                        // is stored under each key.
                        val _collectionTemplate: LongSparseArray<TrainingTemplateEntity?> =
                            LongSparseArray<TrainingTemplateEntity?>()
                        val _collectionInvoice: LongSparseArray<ServiceInvoiceEntity?> = LongSparseArray<ServiceInvoiceEntity?>()
                        // The first pass records each non-null `template_id` and `invoice_id`.
                        // Putting the same key again just overwrites the null placeholder, so rows
                        // with template ids 5, 5 and NULL leave a single key, 5, to fetch.
                        while (_stmt.step()) {
                            val _tmpKey: Long?
                            if (_stmt.isNull(_columnIndexOfTemplateId)) {
                                _tmpKey = null
                            } else {
                                _tmpKey = _stmt.getLong(_columnIndexOfTemplateId)
                            }
                            if (_tmpKey != null) {
                                _collectionTemplate.put(_tmpKey, null)
                            }
                            val _tmpKey_1: Long?
                            if (_stmt.isNull(_columnIndexOfInvoiceId)) {
                                _tmpKey_1 = null
                            } else {
                                _tmpKey_1 = _stmt.getLong(_columnIndexOfInvoiceId)
                            }
                            if (_tmpKey_1 != null) {
                                _collectionInvoice.put(_tmpKey_1, null)
                            }
                        }
                        // Rewinds the statement so the second loop steps over the same rows again.
                        // Without it, `step()` would return false at once and the result would be
                        // empty.
                        _stmt.reset()
                        // Both fetch calls get the connection and the key maps filled above. The
                        // second pass takes related entities only from these maps, so a key still
                        // mapped to null there gives a null related entity.
                        i.fetchTemplates(_connection, _collectionTemplate)
                        i.fetchInvoices(_connection, _collectionInvoice)
                        val _result: MutableList<TrainingCourseFullJoin> = mutableListOf<TrainingCourseFullJoin>()
                        while (_stmt.step()) {
                            val _item: TrainingCourseFullJoin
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
                            // The raw status text is passed on even when the column is NULL, so
                            // the converter decides what a missing status becomes.
                            _tmpCourseStatus = i.__courseStatusConverter.toCourseStatus(_tmp)
                            val _tmpCreatedAt: Instant
                            val _tmp_1: Long?
                            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                            }
                            val _tmp_2: Instant?
                            _tmp_2 = i.__instantLongConverter.formLongToInstant(_tmp_1)
                            // `created_at` is required: if the column is NULL or the converter
                            // returns null, `error` throws `IllegalStateException`. That aborts
                            // the whole query, not just this row.
                            if (_tmp_2 == null) {
                                error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                            } else {
                                _tmpCreatedAt = _tmp_2
                            }
                            val _tmpIsPharmacyAvailable: Boolean
                            val _tmp_3: Int
                            // Boolean columns are stored as integers, and any non-zero value reads
                            // as true. For example, 1 and 2 both give true, and only 0 gives
                            // false.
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
                            _tmpLength = _stmt.getLong(_columnIndexOfLength).toInt()
                            val _tmpProgressResetAt: Instant?
                            val _tmp_7: Long?
                            if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                                _tmp_7 = null
                            } else {
                                _tmp_7 = _stmt.getLong(_columnIndexOfProgressResetAt)
                            }
                            // Unlike `createdAt`, these timestamps may stay null, so the converter
                            // result is stored as is, with no check.
                            _tmpProgressResetAt = i.__instantLongConverter.formLongToInstant(_tmp_7)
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
                            _tmpActiveTo = i.__instantLongConverter.formLongToInstant(_tmp_9)
                            val _tmpCyclicScheduleStartOn: Instant?
                            val _tmp_10: Long?
                            if (_stmt.isNull(_columnIndexOfCyclicScheduleStartOn)) {
                                _tmp_10 = null
                            } else {
                                _tmp_10 = _stmt.getLong(_columnIndexOfCyclicScheduleStartOn)
                            }
                            _tmpCyclicScheduleStartOn = i.__instantLongConverter.formLongToInstant(_tmp_10)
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
                            _item = TrainingCourseFullJoin(
                                    trainingCourse = TrainingCourseEntity(
                                            id = _tmpId,
                                            name = _tmpName,
                                            mission = _tmpMission,
                                            templateId = _tmpTemplateId,
                                            courseStatus = _tmpCourseStatus,
                                            createdAt = _tmpCreatedAt,
                                            isPharmacyAvailable = _tmpIsPharmacyAvailable,
                                            isSportFoodAvailable = _tmpIsSportFoodAvailable,
                                            isTrainingDaysAvailable = _tmpIsTrainingDaysAvailable,
                                            isDietAvailable = _tmpIsDietAvailable,
                                            executedExercises = _tmpExecutedExercises,
                                            invoiceId = _tmpInvoiceId,
                                            length = _tmpLength,
                                            progressResetAt = _tmpProgressResetAt,
                                            schedule = _tmpSchedule,
                                            isFavourite = _tmpIsFavourite,
                                            activeTo = _tmpActiveTo,
                                            cyclicScheduleStartOn = _tmpCyclicScheduleStartOn,
                                            cyclicScheduleWorkoutDays = _tmpCyclicScheduleWorkoutDays,
                                            cyclicScheduleRestDays = _tmpCyclicScheduleRestDays,
                                            internalSyncId = _tmpInternalSyncId,
                                            ),
                                                                            templateEntity = if (_stmt.isNull(_columnIndexOfTemplateId)) null
                            else {
                                val _tmpKey_2 = _stmt.getLong(_columnIndexOfTemplateId)
                                _collectionTemplate.get(_tmpKey_2)
                                                                            },
                                    invoiceEntity = if (_stmt.isNull(_columnIndexOfInvoiceId)) null else {
                                val _tmpKey_3 = _stmt.getLong(_columnIndexOfInvoiceId)
                                _collectionInvoice.get(_tmpKey_3)
                                                                      }
                                    )
                            _result.add(_item)
                        }
                        // The list is returned as the block's value and so becomes the branch
                        // result, in the order of the ORDER BY.
                        _result
                    }
        }
        // Asks the device services for the characteristic identified by the two UUIDs held on the
        // target, and returns what `getCharacteristic` returns.
        1 -> (target as WriteCharacteristicComposeFunction).let { function ->
            (p1 as RxBleDeviceServices).getCharacteristic(function.serviceUuid, function.characteristicUuid)
        }
        // Writes selection-handle info into the semantics of the node being configured. It names
        // the cursor handle, takes the position from `provide()` at the moment the semantics are
        // built, uses the middle anchor, and passes `true` as the last argument.
        2 -> (target as OffsetProvider).let { i ->
            val semanticsPropertyReceiver_1 = p1 as SemanticsPropertyReceiver
            semanticsPropertyReceiver_1[SelectionHandleInfoKey] =
                SelectionHandleInfo(Handle.Cursor, i.provide(), SelectionHandleAnchor.Middle, true)
            Unit
        }
        // Applies a scroll delta while keeping the offset inside 0..maximum, and returns the part
        // of the delta actually used. For example, with offset 90, maximum 100 and delta 30, the
        // goal is 120, which is over 100, so 10 is applied and returned. With offset 5 and delta
        // -20, the goal is -15, so -5 is applied and the offset becomes 0.
        3 -> (target as TextFieldScrollerPosition).let { p ->
                val delta = p1 as Float
                val currentOffset: Float = p.offset
                val maximum: Float = p.maximum
                val goalOffset: Float = currentOffset + delta
                val newDelta: Float =
                    if (goalOffset > maximum) {
                        maximum - currentOffset
                    } else if (goalOffset < 0) {
                        -currentOffset
                    } else {
                        delta
                    }
                // The offset is set from the clamped delta, not the requested one, so it can never
                // leave the range even when the caller over-scrolls.
                p.offset = currentOffset + newDelta

                // Returning the used amount, not the requested one, tells the caller how much of
                // the scroll was actually taken.
                newDelta
        }

        // Reads all training days whose status is not the text 'deleted', in ascending position
        // order. No related rows are loaded, so a single pass over the statement is enough.
        4 -> (target as TrainingDayDao_Impl).let { i ->
                val _connection_1 = p1 as SQLiteConnection
                val _sql_1: String = "SELECT * FROM training_days WHERE status != 'deleted' ORDER BY position ASC"
                    _connection_1.prepare(_sql_1).use { _stmt ->
                        val _columnIndexOfDayId: Int = getColumnIndexOrThrow(_stmt, "day_id")
                        val _columnIndexOfCourseId: Int = getColumnIndexOrThrow(_stmt, "course_id")
                        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                        val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "is_locked")
                        val _columnIndexOfReadyToUnlock: Int = getColumnIndexOrThrow(_stmt, "ready_to_unlock")
                        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
                        val _columnIndexOfUnlockedAt: Int = getColumnIndexOrThrow(_stmt, "unlocked_at")
                        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
                        val _columnIndexOfEstimatedDuration: Int = getColumnIndexOrThrow(_stmt, "estimated_duration")
                        val _columnIndexOfSkipPossibility: Int = getColumnIndexOrThrow(_stmt, "skip_possibility")
                        val _columnIndexOfSkipUnlockedAt: Int = getColumnIndexOrThrow(_stmt, "skip_unlocked_at")
                        val _columnIndexOfProgressResetAt: Int = getColumnIndexOrThrow(_stmt, "progress_reset_at")
                        val _result: MutableList<TrainingDayEntity> = mutableListOf<TrainingDayEntity>()
                        while (_stmt.step()) {
                            val _item: TrainingDayEntity
                            val _tmpDayId: Long
                            _tmpDayId = _stmt.getLong(_columnIndexOfDayId)
                            val _tmpCourseId: Long
                            _tmpCourseId = _stmt.getLong(_columnIndexOfCourseId)
                            val _tmpStatus: TrainingDayStatus
                            val _tmp: String
                            // `status` and `skip_possibility` are read with `getText` without a
                            // NULL check, and their strings go straight to the enum converters.
                            _tmp = _stmt.getText(_columnIndexOfStatus)
                            _tmpStatus = i.__enumsConverter.fromStringToTrainingDayStatus(_tmp)
                            val _tmpTitle: String?
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                            }
                            val _tmpIsLocked: Boolean
                            val _tmp_1: Int
                            _tmp_1 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                            _tmpIsLocked = _tmp_1 != 0
                            val _tmpReadyToUnlock: Boolean
                            val _tmp_2: Int
                            _tmp_2 = _stmt.getLong(_columnIndexOfReadyToUnlock).toInt()
                            _tmpReadyToUnlock = _tmp_2 != 0
                            val _tmpPercentage: Int
                            // The stored `percentage` value lands in the entity's
                            // `completePercent` field. `toInt` keeps only the low 32 bits of the
                            // stored long.
                            _tmpPercentage = _stmt.getLong(_columnIndexOfPercentage).toInt()
                            val _tmpUnlockedAt: Instant?
                            val _tmp_3: Long?
                            if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getLong(_columnIndexOfUnlockedAt)
                            }
                            // Day timestamps use this DAO's own `__instantConverter`; null columns
                            // give null instants.
                            _tmpUnlockedAt = i.__instantConverter.formLongToInstant(_tmp_3)
                            val _tmpPosition: Int
                            _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                            val _tmpEstimatedDuration: Int
                            _tmpEstimatedDuration = _stmt.getLong(_columnIndexOfEstimatedDuration).toInt()
                            val _tmpSkipPossibility: TrainingDaySkipState
                            val _tmp_4: String
                            _tmp_4 = _stmt.getText(_columnIndexOfSkipPossibility)
                            _tmpSkipPossibility = i.__enumsConverter.fromStringToSkipState(_tmp_4)
                            val _tmpSkipUnlockedAt: Instant?
                            val _tmp_5: Long?
                            if (_stmt.isNull(_columnIndexOfSkipUnlockedAt)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _stmt.getLong(_columnIndexOfSkipUnlockedAt)
                            }
                            _tmpSkipUnlockedAt = i.__instantConverter.formLongToInstant(_tmp_5)
                            val _tmpProgressResetAt: Instant?
                            val _tmp_6: Long?
                            if (_stmt.isNull(_columnIndexOfProgressResetAt)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _stmt.getLong(_columnIndexOfProgressResetAt)
                            }
                            _tmpProgressResetAt = i.__instantConverter.formLongToInstant(_tmp_6)
                            // The column names differ from the entity field names in several
                            // places: `day_id` becomes `id`, `ready_to_unlock` becomes
                            // `isReadyToUnlock`, and `skip_possibility` becomes `skipState`. Keep
                            // this mapping in step with the column list above.
                            _item =
                                    TrainingDayEntity(id = _tmpDayId,
                                            courseId = _tmpCourseId,
                                            status = _tmpStatus,
                                            title = _tmpTitle,
                                            isLocked = _tmpIsLocked,
                                            isReadyToUnlock = _tmpReadyToUnlock,
                                            completePercent = _tmpPercentage,
                                            unlockedAt = _tmpUnlockedAt,
                                            position = _tmpPosition,
                                            estimatedDuration = _tmpEstimatedDuration,
                                            skipState = _tmpSkipPossibility,
                                            skipUnlockedAt = _tmpSkipUnlockedAt,
                                            progressResetAt = _tmpProgressResetAt)
                            _result.add(_item)
                        }
                        _result
                    }
        }
        // Shows the history list only when the state is `WithData`. Any other state sets it to
        // `GONE`, so it also stops taking layout space.
        5 -> (target as HandbookExerciseHistoryFragment).let { i ->
                val state = p1 as EmptyViewState
                with(i.binding) {
                    recyclerView.recycler.visibility = if (state == EmptyViewState.WithData) View.VISIBLE else View.GONE
                }
                Unit
        }
        // Sends the clicked exchange-source item to the view model as an action. Reading
        // `viewModelLazy.value` creates the view model on first use if it does not exist yet.
        6 -> (target as SettingsExchangeDataSourcesFragment).let { i ->
                (i.viewModelLazy.value as SettingsExchangeDataSourcesViewModel).dispatchAction(Action.ClickExchangeListItem(p1 as ExchangeDataSourceDelegateItem))
                Unit
        }
        // Ignores `target` and builds a new state from the current one. It passes `false` as the
        // first `copy` argument, and as the second a list with one empty-data item carrying the
        // transfer empty text and the trainings background.
        7 -> {
            val state = (p1 as IntentContext<*>).state as ViewState
            state.copy(
                false,
                listOf(EmptyDataDelegateItem(R.string.empty_transfer_data, null, R.drawable.ic_bg_trainings))
            )
        }
        // Forwards the chosen quality to the player view's handler; the index may be null.
        8 -> HlsPlayerView.onQualityItemClicked(target as HlsPlayerView, p1 as Int?)
        // Attaches a tooltip lifecycle observer for this controller. When the owner is null,
        // nothing is added.
        9 -> (target as ToolTipControllerV2).let { controller ->
            (p1 as LifecycleOwner?)?.lifecycle?.addObserver(ToolTipLifecycleObserver(controller))
            Unit
        }
        // Returns the captured serializer unchanged, whatever the argument.
        10 -> target as KSerializer<*>
        // Passes the selected sound's index to the view model as an `OnSoundSelected` action.
        11 -> (target as SelectTimerSoundViewModel).let { i ->
                i.dispatchAction(fitness.online.app.activity.main.fragment.selectTimerSound.Action.OnSoundSelected(p1 as Int))
                Unit
        }
        // Returns the captured timer-sound state unchanged; the argument is ignored.
        12 -> target as fitness.online.app.activity.main.fragment.selectTimerSound.ViewState
        // Closes the wrapper's command channel, using the argument as the close cause. The cause
        // may be null.
        13 -> {
            (target as XmppConnectorThreadSafeWrapper).commandChannel.close(p1 as Throwable?)
            Unit
        }
        // Disposes the captured handle. The argument is ignored, so any value may be passed.
        14 -> {
            (target as DisposableHandle).dispose()
            Unit
        }
        // Builds a refresh job from the captured auth parameters and the deferred TCP connection
        // passed in. The cast of the deferred's type argument is unchecked.
        15 -> {
            @Suppress("UNCHECKED_CAST")
            XmppConnectorThreadSafeWrapper.ActiveConnectionJob.Refresh(target as XmppAuthConnectionParams, p1 as Deferred<org.jivesoftware.smack.tcp.XMPPTCPConnection>)
        }
        // Draws the drawable stretched over the whole draw area. Bounds are set on every call
        // because the area size can change between draws. Sizes are truncated toward zero, so an
        // area of 100.7 by 50.2 gives bounds of 100 by 50.
        16 -> (target as Drawable).let { i ->
                val density = p1 as DrawScope
                val canvas: Canvas = density.drawContext.canvas
                i.setBounds(0, 0, density.size.width.toInt(), density.size.height.toInt())
                // Drawing goes through the platform canvas behind the Compose canvas, because
                // `Drawable.draw` takes an Android canvas.
                i.draw(canvas.nativeCanvas)
                Unit
        }
        // Reports the new scroll-to-start button state to the feed view model as an action.
        17 -> (target as FeedFragment).let { i ->
                val it_1 = p1 as ScrollToStartButtonState
                i.viewModel.dispatchAction(fitness.online.app.activity.main.fragment.feed.Action.ScrollButtonStateChanged(it_1))
                Unit
        }
        // Picks the empty-state item for the current feed type and stores it in a copy of the
        // state. All, favourites and new-comments feeds each have a fixed text and image; the user
        // feed depends on whether it is the viewer's own.
        18 -> (target as FeedViewModel).let { i ->
                val state = (p1 as IntentContext<*>).state as fitness.online.app.activity.main.fragment.feed.ViewState
                val emptyViewStateResId: Int = R.drawable.ic_bg_feed
                val emptyDataDelegateItem: EmptyDataDelegateItem =
                    when (i.feedType) {
                        FeedType.ALL -> EmptyDataDelegateItem(R.string.empty_feed, null, emptyViewStateResId)
                        FeedType.FAVORITE -> EmptyDataDelegateItem(R.string.empty_favorite, null, R.drawable.ic_bg_bookmark)
                        FeedType.NEW_COMMENTS -> EmptyDataDelegateItem(R.string.empty_new_comments, null, R.drawable.ic_bg_messages)
                        // For another user's feed, the text goes in the second constructor
                        // argument and the first is null. In both user-feed cases the image is
                        // then replaced with the feed background, the same image the all-feed item
                        // uses.
                        FeedType.USERS_FEED ->
                            (if (i.isOwnFeed) EmptyDataDelegateItem(R.string.empty_current_user_feed)
                            else EmptyDataDelegateItem(null, R.string.empty_user_feed))
                                .let { item ->
                                    item.copy(imageRes = emptyViewStateResId)
                                }
                    }
                state.copy(emptyViewState = emptyDataDelegateItem)
        }
        // Forwards a long click on a sport-food item to the presenter. If there is no presenter,
        // the safe call skips it.
        19 -> (target as TrainingSportFoodFragment).let { i ->
                (i.presenter as TrainingSportFoodFragmentPresenter?)?.onSportFoodLongClicked(p1 as TrainingSportFoodDelegateItem)
                Unit
        }
        20 -> (target as TransferConnectFragment).let { i ->
                // SignEvent constants are handled in their declaration order
                when ((p1 as SignEvent?)?.ordinal) {
                    // The first constant signs the user in and the second signs them out; both go
                    // through the fragment's presenter.
                    0 -> {
                        (i.presenter as TransferConnectContract.Presenter).onSignedIn()
                    }
                    1 -> {
                        (i.presenter as TransferConnectContract.Presenter).onSignedOut()
                    }
                    // A null event is ignored. Any ordinal above 1 reaches the `else` branch and
                    // throws `NoWhenBranchMatchedException`, so a new `SignEvent` constant needs
                    // its own branch here.
                    null -> {
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
        }
        // Opens the fitness selector only when the connect screen's state is `INACTIVE`; any other
        // state leaves the view untouched.
        21 -> (target as TransferConnectFragmentPresenter).let { i ->
                if ((p1 as UserFitConnectScreen).state == UserFitConnectScreen.State.INACTIVE) {
                    i.sendViewAction { view ->
                        view.openFitnessSelector()
                    }
                }
                Unit
        }
        // Loads the latest message of each chat together with its media assets, using the same
        // two-pass read as the course query.
        22 -> (target as ChatMessageDao_Impl).let { i ->
                val _connection_2 = p1 as SQLiteConnection
                // For each chat, the subquery orders messages so that those with a NULL
                // `external_id` come first (the CASE gives 1, sorted descending), then by higher
                // `external_id`, then by later `create_time`, and keeps the first. For example,
                // with external ids 10, 12 and one NULL, the NULL one wins; with only 10 and 12,
                // 12 wins. The outer query keeps each message whose id matches its chat's pick.
                val _sql_2: String = "\n"+
                        "            SELECT cm.*\n"+
                        "            FROM chat_message cm\n"+
                        "            WHERE cm.message_id = (\n"+
                        "                SELECT latest.message_id\n"+
                        "                FROM chat_message latest\n"+
                        "                WHERE latest.chat_id = cm.chat_id\n"+
                        "                ORDER BY\n"+
                        "                    CASE WHEN latest.external_id IS NULL THEN 1 ELSE 0 END DESC,\n"+
                        "                    latest.external_id DESC,\n"+
                        "                    latest.create_time DESC\n"+
                        "                LIMIT 1\n"+
                        "            )\n"+
                        "        "
                    _connection_2.prepare(_sql_2).use { _stmt ->
                        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
                        val _columnIndexOfExternalMessageId: Int = getColumnIndexOrThrow(_stmt, "external_id")
                        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "chat_id")
                        val _columnIndexOfUserFromId: Int = getColumnIndexOrThrow(_stmt, "user_from_id")
                        val _columnIndexOfUserToId: Int = getColumnIndexOrThrow(_stmt, "user_to_id")
                        val _columnIndexOfNBodyText: Int = getColumnIndexOrThrow(_stmt, "body_text")
                        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
                        val _columnIndexOfMessageStatus: Int = getColumnIndexOrThrow(_stmt, "message_status")
                        val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "message_type")
                        // Keyed by message id; each key gets its own empty mutable list, which the
                        // asset loader is given to fill.
                        val _collectionAssetList: ArrayMap<String, MutableList<MediaAssetEntity>> = ArrayMap<String, MutableList<MediaAssetEntity>>()
                        while (_stmt.step()) {
                            val _tmpKey: String
                            _tmpKey = _stmt.getText(_columnIndexOfMessageId)
                            // The membership check keeps a list already created for this id
                            // instead of replacing it with a new empty one.
                            if (_tmpKey !in _collectionAssetList) {
                                _collectionAssetList.put(_tmpKey, ArrayList<MediaAssetEntity>())
                            }
                        }
                        // Rewinds the statement so the second loop revisits the same message rows
                        // after the assets are loaded.
                        _stmt.reset()
                        // The asset loader receives the whole key map at once. The second pass
                        // puts each message's list into the result exactly as it is then.
                        i.loadMediaAssets(_connection_2, _collectionAssetList)
                        val _result: MutableList<ChatMessageFullJoin> = mutableListOf<ChatMessageFullJoin>()
                        while (_stmt.step()) {
                            val _item_1: ChatMessageFullJoin
                            val _tmpMessage: ChatMessageEntity
                            val _tmpMessageId: String
                            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
                            val _tmpExternalMessageId: Long?
                            if (_stmt.isNull(_columnIndexOfExternalMessageId)) {
                                _tmpExternalMessageId = null
                            } else {
                                _tmpExternalMessageId = _stmt.getLong(_columnIndexOfExternalMessageId)
                            }
                            val _tmpChatId: Long
                            _tmpChatId = _stmt.getLong(_columnIndexOfChatId)
                            val _tmpUserFromId: Long
                            _tmpUserFromId = _stmt.getLong(_columnIndexOfUserFromId)
                            val _tmpUserToId: Long
                            _tmpUserToId = _stmt.getLong(_columnIndexOfUserToId)
                            val _tmpNBodyText: String?
                            if (_stmt.isNull(_columnIndexOfNBodyText)) {
                                _tmpNBodyText = null
                            } else {
                                _tmpNBodyText = _stmt.getText(_columnIndexOfNBodyText)
                            }
                            val _tmpCreateTime: Instant
                            val _tmp: Long?
                            if (_stmt.isNull(_columnIndexOfCreateTime)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getLong(_columnIndexOfCreateTime)
                            }
                            val _tmp_1: Instant?
                            _tmp_1 = i.chatConverter.formLongToInstant( _tmp)
                            // `create_time` must give an instant; a NULL column or a null
                            // conversion throws and ends the whole query.
                            if (_tmp_1 == null) {
                                error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                            } else {
                                _tmpCreateTime = _tmp_1
                            }
                            val _tmpMessageStatus: ChatMessageStatus
                            val _tmp_2: String
                            _tmp_2 = _stmt.getText(_columnIndexOfMessageStatus)
                            // Status and type are read as text without a NULL check and mapped by
                            // the enum converter.
                            _tmpMessageStatus = i.enumConverter.fromStringToChatStatus(_tmp_2)
                            val _tmpMessageType: ChatMessageType
                            val _tmp_3: String
                            _tmp_3 = _stmt.getText(_columnIndexOfMessageType)
                            _tmpMessageType = i.enumConverter.fromStringToChatMessageType(_tmp_3)
                            _tmpMessage =
                                    ChatMessageEntity(messageId = _tmpMessageId,
                                            externalId = _tmpExternalMessageId,
                                            chatId = _tmpChatId,
                                            userFromId = _tmpUserFromId,
                                            userToId = _tmpUserToId,
                                            bodyText = _tmpNBodyText,
                                            createTime = _tmpCreateTime,
                                            messageStatus = _tmpMessageStatus,
                                            messageType = _tmpMessageType)
                            val _tmpAssetListCollection: MutableList<MediaAssetEntity>
                            val _tmpKey_1: String
                            _tmpKey_1 = _stmt.getText(_columnIndexOfMessageId)
                            // `getValue` throws `NoSuchElementException` for an absent key. The
                            // first pass added a list for every message id this statement returns.
                            _tmpAssetListCollection = _collectionAssetList.getValue(_tmpKey_1)
                            _item_1 =
                                    ChatMessageFullJoin(chatMessage = _tmpMessage, mediaAssets = _tmpAssetListCollection)
                            _result.add(_item_1)
                        }
                        _result
                    }
        }
        // Returns the captured muscles-tab state unchanged; the argument is ignored.
        23 -> target as fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.ViewState
        // Handles fetched update info in two independent checks, so one call can do both. If an
        // update is available, it starts the update flow, but only while the activity is still
        // held by the weak reference. If the install status is `DOWNLOADED`, it completes the
        // update.
        24 -> (target as InAppUpdateManager).let { i ->
                val info = p1 as AppUpdateInfo
                if(info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    try {
                        i.activityWeakReference.get()?.let { activity ->
                            i.appUpdateManager.startUpdateFlowForResult(
                                info, InAppUpdateManager.UPDATE_TYPE,
                                activity, InAppUpdateManager.REQUEST_CODE)
                        }
                    }
                    catch(e: IntentSender.SendIntentException) {
                        // A failure to send the update intent is only logged at debug level. The
                        // branch then goes on to the install-status check, and the caller sees no
                        // error.
                        Timber.d(e)
                    }
                }
                if(info.installStatus() == InstallStatus.DOWNLOADED) {
                    i.completeUpdate()
                }
                Unit
        }
        // Tells the listener an update is available and then passes the client version's staleness
        // days. When no update is available, neither callback runs.
        25 -> (target as InAppUpdateManager.UpdateInfoListener).let { i ->
                val info = p1 as AppUpdateInfo
                if(info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    i.onUpdateAvailable()
                    i.onReceiveStalenessDays(info.clientVersionStalenessDays())
                }
                Unit
        }
        // Turns one collection element into text. When the collection contains itself, the
        // placeholder is printed instead, so turning it into text does not recurse forever. A null
        // element prints as "null".
        26 -> (target as AbstractCollection<*>).let { i ->
                if (p1 === i) "(this Collection)" else p1.toString()
        }
        // Formats one map entry as key=value, using the same self-reference placeholder on either
        // side. For example, an entry whose value is the map itself prints as "k=(this Map)".
        27 -> (target as AbstractMap<*,*>).let { i ->
                val  e = p1 as Map.Entry<*,*>
                    buildString {
                        append(if (e.key === i) "(this Map)" else e.key.toString())
                        append('=')
                        append(if (e.value === i) "(this Map)" else e.value.toString())
                    }
        }
        // Runs the builder lambda passed as the argument, with the captured context-menu scope as
        // its receiver; the lambda cast is unchecked.
        28 -> {
            @Suppress("UNCHECKED_CAST")
            (p1 as (TextContextMenuBuilderScope) -> Unit).invoke(target as TextContextMenuBuilderScope)
            Unit
        }
        else -> {
            // Reached by every kind not matched above. Binds the raw query's arguments to the
            // statement through its binding function, then steps once.
            val query = target as RoomRawQuery
            val statement = p1 as SQLiteStatement
            query.getBindingFunction().invoke(statement)
            // Returns the first column of the first row as an Int, or 0 when the query returns no
            // rows. For example, a count query whose row holds 7 returns 7, and an empty result
            // returns 0.
            if (statement.step()) statement.getInt(0) else 0
        }
    }
}
