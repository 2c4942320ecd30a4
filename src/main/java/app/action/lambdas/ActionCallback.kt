/*
 * Packs many unrelated callbacks into one function object, ActionCallback, whose integer kind
 * picks the branch that invoke runs. The branches cover Room query and update bodies, Compose
 * gesture, text-selection and lifecycle handlers, RecyclerView click wiring and a
 * coroutine-to-Task bridge. Each instance carries three captured values. Each branch casts those
 * values and the single argument p1 to the types it expects, so a wrong pairing of kind and values
 * fails with ClassCastException only when the callback runs. Every branch that prepares a
 * statement binds parameters from index 1 and closes the statement in a finally block. Private
 * library state is reached by exact name through the hidden and hiddenCall reflection helpers at
 * the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.action.lambdas

import android.view.View
import androidx.collection.LongSparseArray
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.MenuItemsAvailability
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.TextItem
import androidx.compose.foundation.text.input.internal.fromDecorationToTextLayout
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.unit.Velocity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.kizitonwose.calendarview.CalendarView
import fitness.online.app.activity.editCourse.ui.EditCourseAction
import fitness.online.app.activity.editCourse.ui.EditCourseViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingCalendarDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMeasurementDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.core.domain.model.training.template.TemplateDifficultyLevel
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserStatus
import fitness.online.app.core.domain.model.user.UserType
import fitness.online.app.database.data.training.completedSets.dao.PendingExerciseCompletedSetsDao_Impl
import fitness.online.app.database.data.training.result.pending.PendingWorkoutResultDao_Impl
import fitness.online.app.database.data.training.template.TrainingTemplateDao_Impl
import fitness.online.app.database.data.training.template.TrainingTemplateEntity
import fitness.online.app.database.data.upload.PhotoUploadDao_Impl
import fitness.online.app.database.data.user.client.dao.UserClientsDao_Impl
import fitness.online.app.database.data.user.client.entites.UserClientDataEntity
import fitness.online.app.database.data.user.client.entites.UserSubscriptionEntity
import fitness.online.app.database.data.user.client.joins.UserClientJoin
import fitness.online.app.database.data.user.core.entities.UserCoreEntity
import fitness.online.app.database.data.user.core.entities.UserExtendedDetailsEntity
import fitness.online.app.database.data.user.trainer.dao.UserTrainersDao_Impl
import fitness.online.app.database.data.user.trainer.entities.UserV2TrainerDataEntity
import fitness.online.app.database.data.user.trainer.joins.UserTrainerJoin
import fitness.online.app.databinding.ItemTextAndButtonsBinding
import fitness.online.app.feature.handbook.data.local.dao.HandbookExerciseDao_Impl
import fitness.online.app.feature.handbook.data.local.dao.HandbookProductDao_Impl
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsEmbeddedEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseAnalyticsValueEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookExerciseTypeEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookProductEntity
import fitness.online.app.feature.handbook.data.local.entity.HandbookVideoEmbeddedEntity
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.permissions.AppPermission
import fitness.online.app.permissions.proceedPermissionResult
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.view.calendar.CalendarExpandState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.orbitmvi.orbit.syntax.IntentContext
import java.util.concurrent.CancellationException
import kotlin.uuid.Uuid
import androidx.paging.PagingData
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.foundation.text.selection.getAdjustedCoordinates
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import app.compose.state.DispatchingLambda
import app.delegates.click.DelegateItemInvokeFunction
import clicks.ButtonClickAction
import textmenu.MenuItemAction
import handles.HandlePositions
import app.ui.delegates.DashboardCalendarResizeAction
import observers.EventForwardingObserver
import events.EventCallbackObserver

class ActionCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds a kind 18 instance: the scroll node goes to first, the fling job to second and the
     * nested scroll scope to third. Branch 18 reads them back in exactly that order. The animation
     * state parameter is accepted but is not kept in any field.
     */
    internal constructor(
        scrollNode: ContentInViewNode,
        animationState: UpdatableAnimationState,
        flingJob: Job,
        nestedScrollScope: NestedScrollScope,
    ) : this(scrollNode, flingJob, nestedScrollScope, 18)

    /**
     * Builds a kind 19 instance. first and third are mutable float holders shared with the caller,
     * so the values that branch 19 writes into them stay visible after each animation frame
     * returns.
     */
    internal constructor(
        lastValue: Ref.FloatRef,
        scrollScope: ScrollScope,
        leftoverVelocity: Ref.FloatRef,
        flingBehavior: DefaultFlingBehavior,
    ) : this(lastValue, scrollScope, leftoverVelocity, 19)

    /**
     * Returns whatever the chosen branch produces. Query branches return a list, the delete branch
     * returns a row count, lifecycle branches return the onDispose result, kind 10 returns a view
     * state and kind 17 returns an expand state. The remaining branches return Unit. Every kind
     * outside 0 to 28, including negative values, falls through to the last branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Runs a plain delete on the SupportSQLiteDatabase passed as p1. The row count that
            // delete reports becomes the result. A null where clause and null arguments are passed
            // straight through unchanged.
            0 -> {
                val table = first as String
                val whereClause = second as String?
                val whereArgs = third as Array<Any?>?
                (p1 as SupportSQLiteDatabase).delete(table, whereClause, whereArgs)
            }
            // Executes a write statement whose positional parameters are a list of UUIDs,
            // converted to strings with the DAO's converter. The SQL text must contain exactly one
            // placeholder per id. For example, three ids need "… IN (?,?,?)" and are bound at
            // positions 1, 2 and 3.
            1 -> {
                val sql = first as String
                val ids = second as List<Uuid>
                val dao = third as PendingWorkoutResultDao_Impl
                val statement = (p1 as SQLiteConnection).prepare(sql)
                try {
                    // SQLite parameters are numbered from 1, not 0, so the counter starts at 1 and
                    // advances once per id.
                    var _argIndex = 1
                    for (_item in ids) {
                        val _tmp: String? = dao.__kotlinUuidConverter.fromUuidToString(_item)
                        // If the converter yields null for an id, NULL is bound at that position
                        // so that every later id keeps its own slot.
                        if (_tmp == null) {
                            statement.bindNull(_argIndex)
                        } else {
                            statement.bindText(_argIndex, _tmp)
                        }
                        _argIndex++
                    }
                    // A single step executes the write. Its boolean result is ignored because no
                    // rows are expected.
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws, so the connection is never left holding an open statement.
                    statement.close()
                }
                Unit
            }
            // Click handler for a list item. p1 is the clicked View, but only the captured item
            // callback and view holder are used. They are wrapped with tag 0 and handed to the
            // dispatching lambda.
            2 -> {
                val clickCallback = first as DispatchingLambda
                val onItemClick = second as Function1<*, *>
                val holder = third as AdapterDelegateViewBindingViewHolder<*, *>
                val view = p1 as View
                clickCallback.invoke(DelegateItemInvokeFunction(onItemClick, holder, 0))
                Unit
            }
            // Loads training templates for a list of numeric ids. The SQL in first must have one
            // placeholder per id, and each id is bound as a long at consecutive positions starting
            // at 1.
            3 -> {
                val sql = first as String
                val ids = second as List<Long>
                val dao = third as TrainingTemplateDao_Impl
                val statement = (p1 as SQLiteConnection).prepare(sql)
                try {
                    var _argIndex = 1
                    for (_item in ids) {
                        statement.bindLong(_argIndex, _item)
                        _argIndex++
                    }
                    // Each column index is resolved by name once, before any row is read. A result
                    // set that lacks any of these columns throws here, before the result list is
                    // even created.
                    val _columnIndexOfTemplateId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "template_id")
                    val _columnIndexOfGroupId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "group_id")
                    val _columnIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val _columnIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val _columnIndexOfLength: Int = androidx.room.util.getColumnIndexOrThrow(statement, "length")
                    val _columnIndexOfWeight: Int = androidx.room.util.getColumnIndexOrThrow(statement, "weight")
                    val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                    val _columnIndexOfTrainingLocation: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "training_location")
                    val _columnIndexOfGpInappId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "gp_inapp_id")
                    val _columnIndexOfCreatedAt: Int = androidx.room.util.getColumnIndexOrThrow(statement, "created_at")
                    val _columnIndexOfUpdatedAt: Int = androidx.room.util.getColumnIndexOrThrow(statement, "updated_at")
                    val _columnIndexOfPhoto: Int = androidx.room.util.getColumnIndexOrThrow(statement, "photo")
                    val _columnIndexOfAuthor: Int = androidx.room.util.getColumnIndexOrThrow(statement, "author")
                    val _columnIndexOfLevel: Int = androidx.room.util.getColumnIndexOrThrow(statement, "level")
                    val _columnIndexOfNextLevelId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "next_level_id")
                    val _columnIndexOfGender: Int = androidx.room.util.getColumnIndexOrThrow(statement, "gender")
                    val _columnIndexOfWithEquipment: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "with_equipment")
                    val _columnIndexOfFrequency: Int = androidx.room.util.getColumnIndexOrThrow(statement, "frequency")
                    val _columnIndexOfCategories: Int = androidx.room.util.getColumnIndexOrThrow(statement, "categories")
                    val _columnIndexOfContents: Int = androidx.room.util.getColumnIndexOrThrow(statement, "contents")
                    // Rows are appended in the order the query returns them. An empty id list or
                    // no matching rows yields an empty list rather than null.
                    val _result: MutableList<TrainingTemplateEntity> = mutableListOf()
                    // step returns true while a row is available, so the loop stops after the last
                    // row and runs zero times for an empty result.
                    while (statement.step()) {
                        val _item_1: TrainingTemplateEntity
                        val _tmpTemplateId: Long
                        _tmpTemplateId = statement.getLong(_columnIndexOfTemplateId)
                        val _tmpGroupId: Long
                        _tmpGroupId = statement.getLong(_columnIndexOfGroupId)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpDescription: String
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                        val _tmpLength: Int
                        _tmpLength = statement.getLong(_columnIndexOfLength).toInt()
                        val _tmpWeight: Int
                        _tmpWeight = statement.getLong(_columnIndexOfWeight).toInt()
                        val _tmpType: String
                        _tmpType = statement.getText(_columnIndexOfType)
                        val _tmpTrainingLocation: String
                        _tmpTrainingLocation = statement.getText(_columnIndexOfTrainingLocation)
                        val _tmpGpInappId: String?
                        if (statement.isNull(_columnIndexOfGpInappId)) {
                            _tmpGpInappId = null
                        } else {
                            _tmpGpInappId = statement.getText(_columnIndexOfGpInappId)
                        }
                        val _tmp: Long?
                        if (statement.isNull(_columnIndexOfCreatedAt)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getLong(_columnIndexOfCreatedAt)
                        }
                        val _tmpCreatedAt: java.time.Instant
                        // created_at is mandatory. A NULL column, or a converter that returns
                        // null, throws IllegalStateException through error and aborts the whole
                        // query.
                        _tmpCreatedAt = dao.instantLongConverter.formLongToInstant(_tmp) ?: kotlin.error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        val _tmp_1: Long?
                        if (statement.isNull(_columnIndexOfUpdatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getLong(_columnIndexOfUpdatedAt)
                        }
                        val _tmpUpdatedAt: java.time.Instant?
                        _tmpUpdatedAt = dao.instantLongConverter.formLongToInstant(_tmp_1)
                        val _tmpPhoto: String?
                        if (statement.isNull(_columnIndexOfPhoto)) {
                            _tmpPhoto = null
                        } else {
                            _tmpPhoto = statement.getText(_columnIndexOfPhoto)
                        }
                        val _tmpAuthor: String?
                        if (statement.isNull(_columnIndexOfAuthor)) {
                            _tmpAuthor = null
                        } else {
                            _tmpAuthor = statement.getText(_columnIndexOfAuthor)
                        }
                        val _tmpLevel: TemplateDifficultyLevel
                        val _tmp_2: String
                        _tmp_2 = statement.getText(_columnIndexOfLevel)
                        // level is read with getText without a NULL check, so the column is
                        // assumed to be non-null for every row.
                        _tmpLevel = dao.levelConverter.fromStringValue(_tmp_2)
                        val _tmpNextLevelId: Long?
                        if (statement.isNull(_columnIndexOfNextLevelId)) {
                            _tmpNextLevelId = null
                        } else {
                            _tmpNextLevelId = statement.getLong(_columnIndexOfNextLevelId)
                        }
                        val _tmpGender: fitness.online.app.core.domain.model.user.UserGender
                        val _tmp_3: String?
                        if (statement.isNull(_columnIndexOfGender)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.getText(_columnIndexOfGender)
                        }
                        // Gender is nullable in the column but required in the entity. A NULL
                        // column, or a string the converter maps to null, stops the query with
                        // IllegalStateException.
                        _tmpGender = dao.userEnumsConverter.fromStringToGender(_tmp_3) ?: kotlin.error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
                        val _tmpWithEquipment: Boolean
                        // Booleans are stored as integers: 0 maps to false and any other value
                        // maps to true. For example, 1 or 2 both give true.
                        _tmpWithEquipment = statement.getLong(_columnIndexOfWithEquipment).toInt() != 0
                        val _tmpFrequency: String?
                        if (statement.isNull(_columnIndexOfFrequency)) {
                            _tmpFrequency = null
                        } else {
                            _tmpFrequency = statement.getText(_columnIndexOfFrequency)
                        }
                        val _tmpCategories: List<String>
                        val _tmp_4: String?
                        if (statement.isNull(_columnIndexOfCategories)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = statement.getText(_columnIndexOfCategories)
                        }
                        // categories and contents both pass through the same string-list converter
                        // and must come back non-null. Otherwise error throws and no list is
                        // returned.
                        _tmpCategories = dao.stringListConverter.fromString(_tmp_4) ?: kotlin.error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        val _tmpContents: List<String>
                        val _tmp_5: String?
                        if (statement.isNull(_columnIndexOfContents)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = statement.getText(_columnIndexOfContents)
                        }
                        _tmpContents = dao.stringListConverter.fromString(_tmp_5) ?: kotlin.error("Expected NON-NULL 'kotlin.collections.List<kotlin.String>', but it was NULL.")
                        // Arguments are positional and must follow the entity constructor's
                        // parameter order. Reordering any of them would silently swap fields of
                        // the same type, for example title and description.
                        _item_1 =
                            TrainingTemplateEntity(_tmpTemplateId,_tmpGroupId,_tmpTitle,_tmpDescription,_tmpLength,_tmpWeight,_tmpType,_tmpTrainingLocation,_tmpGpInappId,_tmpCreatedAt,_tmpUpdatedAt,_tmpPhoto,_tmpAuthor,_tmpLevel,_tmpNextLevelId,_tmpGender,_tmpWithEquipment,_tmpFrequency,_tmpCategories,_tmpContents,)
                        _result.add(_item_1)
                    }
                    // The try block's value is the filled list. The finally block still runs
                    // before it is returned.
                    _result
                } finally {
                    statement.close()
                }
            }
            // Permission result handler: p1 is the granted flag, it is resolved through the
            // fragment for the notifications permission, and the outcome goes to the captured
            // callback. The only difference from kind 5 is the narrower type that second is cast
            // to.
            4 -> {
                val fragment = first as Fragment
                val permission = second as AppPermission.Notifications
                val callback = third as (Any?) -> Any?
                callback(fragment.proceedPermissionResult(permission, p1 as Boolean))
                // The callback's own return value is discarded, so this branch always returns
                // Unit.
                Unit
            }
            // Same flow as kind 4 for any AppPermission: p1 must be a Boolean, or the cast fails
            // before the callback runs.
            5 -> {
                val fragment = first as Fragment
                val permission = second as AppPermission
                val callback = third as (Any?) -> Any?
                callback(fragment.proceedPermissionResult(permission, p1 as Boolean))
                Unit
            }
            // Tap handler for a text field's selection state. onTap always runs first. The
            // long-press callback, the cursor handle and the cursor move are applied only when the
            // field is enabled and focused.
            6 -> {
                val onTap = first as () -> Any?
                val selectionState = second as TextFieldSelectionState
                val onLongPress = third as () -> Any?
                val offset = p1 as Offset
                // Runs before any state check, so the tap callback fires even for disabled or
                // unfocused fields.
                onTap.invoke()
                // The layout state is read from a private field by name, because the later offset
                // conversion needs it.
                val textLayoutState = selectionState.hidden("textLayoutState") as androidx.compose.foundation.text.input.internal.TextLayoutState
                // Both enabled, read reflectively, and isFocused must be true. A tap on a disabled
                // or unfocused field changes neither the toolbar nor the cursor.
                if (selectionState.hidden("enabled") as Boolean && selectionState.isFocused) {
                    // Read-only fields skip the long-press callback and the cursor handle, but
                    // they still hide the toolbar and move the cursor below.
                    if (!(selectionState.hidden("readOnly") as Boolean)) {
                        onLongPress.invoke()
                        // The handle is only shown when there is visible text. An empty field gets
                        // its cursor moved but no handle.
                        if (selectionState.textFieldState.visualText.isNotEmpty()) {
                            // hiddenCall searches only the runtime class's own declared methods,
                            // takes the first one with this name and passes the arguments
                            // unchecked. The name string must match the JVM method name exactly.
                            selectionState.hiddenCall("setShowCursorHandle", true)
                        }
                    }
                    // The toolbar is hidden before the cursor moves, so a tap closes any open text
                    // menu.
                    selectionState.updateTextToolbarState(TextToolbarState.None)
                    // The tap offset is first clamped into the visible bounds of the input text
                    // and then converted from decoration-box coordinates to text-layout
                    // coordinates. The packed long of the result is passed as the single argument.
                    selectionState.hiddenCall("placeCursorAtNearestOffset-k-4lQ0M", textLayoutState.fromDecorationToTextLayout(textLayoutState.coercedInVisibleBoundsOfInputText(offset)).packedValue)
                }
                Unit
            }
            // Starts a cursor-handle drag. startRef receives the handle's starting point, and
            // endRef is cleared. Both are shared holders that later drag callbacks keep reading.
            7 -> {
                val startRef = first as Ref.LongRef
                val selectionState = second as TextFieldSelectionState
                val endRef = third as Ref.LongRef
                val offset = p1 as Offset
                // The start is the bottom centre of the current cursor rectangle, adjusted by
                // getAdjustedCoordinates, and stored as the Offset's packed long so that it fits
                // in a LongRef.
                startRef.element = getAdjustedCoordinates((selectionState.hiddenCall("getCursorRect") as androidx.compose.ui.geometry.Rect).bottomCenter).packedValue
                // Offset.Zero
                endRef.element = 0L
                // Touch mode is switched on before the drag begins.
                selectionState.isInTouchMode = true
                // Updates the stored window position of the text layout. Unspecified is used when
                // the layout coordinates are missing. The field name carries Kotlin's "$delegate"
                // suffix because the property is delegated to a MutableState.
                HandlePositions.updatePosition((selectionState.hiddenCall("getTextLayoutCoordinates") as androidx.compose.ui.layout.LayoutCoordinates?)?.positionInWindow() ?: Offset.Unspecified,
                        selectionState.hidden("startTextLayoutPositionInWindow\$delegate") as MutableState<Offset>)
                // Rebuilds the Offset from the packed long stored above, so the drag starts
                // exactly at the cursor point just computed.
                selectionState.updateHandleDragging(Handle.Cursor, Offset(startRef.element))
                Unit
            }
            // Sets the status of one photo upload row, identified by its guid. The status is bound
            // to the first placeholder and the guid string to the second, matching the order in
            // the SQL.
            8 -> {
                val status = first as String
                val dao = second as PhotoUploadDao_Impl
                val guid = third as Uuid
                val statement = (p1 as SQLiteConnection).prepare("UPDATE photo_uploads SET status = ? WHERE guid = ?")
                try {
                    var _argIndex = 1
                    statement.bindText(_argIndex, status)
                    _argIndex = 2
                    // The guid goes through the DAO's UUID converter. A null conversion binds
                    // NULL, and a WHERE clause comparing against NULL matches no rows.
                    val _tmp: String? = dao.__converter.fromUuidToString(guid)
                    if (_tmp == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindText(_argIndex, _tmp)
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            // Builds the text field's context menu. Each entry is enabled or disabled by one bit
            // of the availability mask, and each gets a MenuItemAction tagged with a distinct
            // number.
            9 -> {
                val menuAvailability = first as State<MenuItemsAvailability>
                val manager = second as TextFieldSelectionManager
                val contextMenuState = third as ContextMenuState
                val contextMenuScope = p1 as ContextMenuScope
                // Bits used here: 1 for copy, 2 for paste, 4 for cut, 8 for select all and 16
                // (0x10) for autofill. For example, a mask of 5 enables cut and copy and disables
                // paste, select all and autofill.
                val available = menuAvailability.value.value
                // The infix and binds tighter than ==, so this reads as (available and 4) == 4.
                contextMenuScope.TextItem(contextMenuState, TextContextMenuItems.Cut,
                    available and 4 == 4, MenuItemAction(manager, 1))
                // Copy uses bit 1. With a mask of 5, the result 5 and 1 = 1 enables it.
                contextMenuScope.TextItem(contextMenuState, TextContextMenuItems.Copy,
                    available and 1 == 1, MenuItemAction(manager, 2))
                // Paste uses bit 2. With a mask of 5, the result 5 and 2 = 0 disables it.
                contextMenuScope.TextItem(contextMenuState, TextContextMenuItems.Paste,
                    available and 2 == 2, MenuItemAction(manager, 3))
                // Select all uses bit 8. It is enabled only when that exact bit is set, whatever
                // the other bits are.
                contextMenuScope.TextItem(contextMenuState,
                    TextContextMenuItems.SelectAll,
                    available and 8 == 8,
                    MenuItemAction(manager, 4))
                // Autofill uses bit 16, written in hex here. A mask of 16 or more does not enable
                // it unless that particular bit is set; 32, for example, leaves it off.
                contextMenuScope.TextItem(contextMenuState,
                    TextContextMenuItems.Autofill,
                    available and 0x10 == 16,
                    MenuItemAction(manager, 5))
                Unit
            }
            // Reducer for the invoices screen. It ignores the intent context in p1 and returns a
            // new Content state built from the captured service type, paging data and optional
            // statuses.
            10 -> {
                val serviceType = first as TrainerServiceType
                val pagingData = second as PagingData<fitness.online.app.util.viewbinding.AdapterDelegateItem>
                val statuses = third as List<fitness.online.app.activity.main.fragment.invoices.adapter.PaidInvoiceDelegateItem>?
                val context = p1 as IntentContext<*>
                // statuses may be null, and it is passed to Content unchanged.
                fitness.online.app.activity.main.fragment.invoices.ViewState.Content(serviceType, pagingData, statuses)
            }
            // Loads client users with three related records per user, in two passes over the same
            // statement. The first pass collects user ids. The DAO then fills the related maps.
            // The second pass builds one join per row, taking related records from those maps.
            11 -> {
                val sql = first as String
                val ids = second as List<Long>
                val dao = third as UserClientsDao_Impl
                val connection = p1 as SQLiteConnection
                // The connection is kept in a local because the DAO fill calls below need the same
                // connection as the main statement.
                val statement = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_item in ids) {
                        statement.bindLong(_argIndex, _item)
                        _argIndex++
                    }
                    val _columnIndexOfUserId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "user_id")
                    val _columnIndexOfEmail: Int = androidx.room.util.getColumnIndexOrThrow(statement, "email")
                    val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                    val _columnIndexOfGender: Int = androidx.room.util.getColumnIndexOrThrow(statement, "gender")
                    val _columnIndexOfFirstName: Int = androidx.room.util.getColumnIndexOrThrow(statement, "first_name")
                    val _columnIndexOfLastName: Int = androidx.room.util.getColumnIndexOrThrow(statement, "last_name")
                    val _columnIndexOfBirthday: Int = androidx.room.util.getColumnIndexOrThrow(statement, "birthday")
                    val _columnIndexOfLocation: Int = androidx.room.util.getColumnIndexOrThrow(statement, "location")
                    val _columnIndexOfStatus: Int = androidx.room.util.getColumnIndexOrThrow(statement, "status")
                    val _columnIndexOfAbout: Int = androidx.room.util.getColumnIndexOrThrow(statement, "about")
                    val _columnIndexOfAvatarUrl: Int = androidx.room.util.getColumnIndexOrThrow(statement, "avatar_url")
                    val _columnIndexOfIsOnline: Int = androidx.room.util.getColumnIndexOrThrow(statement, "is_online")
                    // Each sparse array maps a user id to its related record. Keys are inserted
                    // with null values first, and the fill calls replace them with what they find.
                    val _collectionUserDetails: LongSparseArray<UserExtendedDetailsEntity?> =
                            LongSparseArray<UserExtendedDetailsEntity?>()
                    val _collectionUserData: LongSparseArray<UserClientDataEntity?> =
                            LongSparseArray<UserClientDataEntity?>()
                    val _collectionSubscription: LongSparseArray<UserSubscriptionEntity?> =
                            LongSparseArray<UserSubscriptionEntity?>()
                    // First pass: only the user_id column is read, once per relation map.
                    while (statement.step()) {
                        val _tmpKey: Long
                        _tmpKey = statement.getLong(_columnIndexOfUserId)
                        // Putting an id twice overwrites the same key, so duplicate user ids in
                        // the result produce one lookup each.
                        _collectionUserDetails.put(_tmpKey, null)
                        val _tmpKey_1: Long
                        _tmpKey_1 = statement.getLong(_columnIndexOfUserId)
                        _collectionUserData.put(_tmpKey_1, null)
                        val _tmpKey_2: Long
                        _tmpKey_2 = statement.getLong(_columnIndexOfUserId)
                        _collectionSubscription.put(_tmpKey_2, null)
                    }
                    // reset rewinds the statement so the second loop runs the same query again.
                    // SQLite keeps the bound ids across a reset, so they are not bound a second
                    // time.
                    statement.reset()
                    // The three fill calls must run between the passes: after every key is known
                    // and before any join reads the maps.
                    dao.fillExtendedDetails(connection, _collectionUserDetails)
                    dao.fillClientEntities(connection, _collectionUserData)
                    dao.fillSubscriptions(connection, _collectionSubscription)
                    val _result: MutableList<UserClientJoin> = mutableListOf()
                    // Second pass: each row becomes a UserClientJoin. Rows whose ids the fill
                    // calls found nothing for get null related records.
                    while (statement.step()) {
                        val _item_1: UserClientJoin
                        val _tmpI: UserCoreEntity
                        val _tmpUserId: Long
                        _tmpUserId = statement.getLong(_columnIndexOfUserId)
                        val _tmpEmail: String
                        _tmpEmail = statement.getText(_columnIndexOfEmail)
                        val _tmpType: UserType
                        val _tmp: String?
                        if (statement.isNull(_columnIndexOfType)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getText(_columnIndexOfType)
                        }
                        // Type, gender and status are nullable in their columns but required in
                        // the entity. Either a NULL column or an unknown string mapped to null
                        // aborts the query with IllegalStateException.
                        _tmpType = dao.__userEnumsConverter.fromStringToType(_tmp) ?: kotlin.error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
                        val _tmpGender: UserGender
                        val _tmp_1: String?
                        if (statement.isNull(_columnIndexOfGender)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getText(_columnIndexOfGender)
                        }
                        _tmpGender = dao.__userEnumsConverter.fromStringToGender(_tmp_1) ?: kotlin.error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
                        val _tmpFirstName: String?
                        if (statement.isNull(_columnIndexOfFirstName)) {
                            _tmpFirstName = null
                        } else {
                            _tmpFirstName = statement.getText(_columnIndexOfFirstName)
                        }
                        val _tmpLastName: String?
                        if (statement.isNull(_columnIndexOfLastName)) {
                            _tmpLastName = null
                        } else {
                            _tmpLastName = statement.getText(_columnIndexOfLastName)
                        }
                        val _tmpBirthday: String?
                        if (statement.isNull(_columnIndexOfBirthday)) {
                            _tmpBirthday = null
                        } else {
                            _tmpBirthday = statement.getText(_columnIndexOfBirthday)
                        }
                        // Birthday is stored as text and converted to a LocalDate. A NULL column,
                        // or whatever the converter returns null for, leaves the date null without
                        // failing.
                        val _tmp_2: java.time.LocalDate?
                        _tmp_2 = dao.__localDateConverter.fromStringToLocalDate(_tmpBirthday)
                        val _tmpLocation: String?
                        if (statement.isNull(_columnIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = statement.getText(_columnIndexOfLocation)
                        }
                        val _tmpStatus: UserStatus
                        val _tmp_3: String?
                        if (statement.isNull(_columnIndexOfStatus)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.getText(_columnIndexOfStatus)
                        }
                        _tmpStatus = dao.__userEnumsConverter.fromStringToStatus(_tmp_3) ?: kotlin.error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
                        val _tmpAbout: String?
                        if (statement.isNull(_columnIndexOfAbout)) {
                            _tmpAbout = null
                        } else {
                            _tmpAbout = statement.getText(_columnIndexOfAbout)
                        }
                        val _tmpAvatarUrl: String?
                        if (statement.isNull(_columnIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = statement.getText(_columnIndexOfAvatarUrl)
                        }
                        val _tmpIsOnline: Boolean
                        // Integer to boolean: 0 means offline and any other value means online.
                        _tmpIsOnline = statement.getLong(_columnIndexOfIsOnline).toInt() != 0
                        _tmpI =
                            UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmp_2,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline,)
                        val _tmpUserDetailsCollectionKey: Long
                        _tmpUserDetailsCollectionKey = statement.getLong(_columnIndexOfUserId)
                        // Lookups use the same user_id read on this row. get returns the value
                        // that the fill call stored, or null.
                        val _tmpUserV2ClientDataCollection: UserExtendedDetailsEntity? =
                                _collectionUserDetails.get(_tmpUserDetailsCollectionKey)
                        val _tmpUserDataCollectionKey: Long
                        _tmpUserDataCollectionKey = statement.getLong(_columnIndexOfUserId)
                        val _tmpUserV2ClientDataCollection_1: UserClientDataEntity? =
                                _collectionUserData.get(_tmpUserDataCollectionKey)
                        val _tmpSubscriptionCollectionKey: Long
                        _tmpSubscriptionCollectionKey = statement.getLong(_columnIndexOfUserId)
                        val _tmpSubscriptionCollection: UserSubscriptionEntity? =
                                _collectionSubscription.get(_tmpSubscriptionCollectionKey)
                        // The core entity comes first, followed by details, client data and
                        // subscription, in the constructor's parameter order.
                        _item_1 =
                            UserClientJoin(_tmpI,_tmpUserV2ClientDataCollection,_tmpUserV2ClientDataCollection_1,_tmpSubscriptionCollection,)
                        _result.add(_item_1)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Disposable effect body that forwards lifecycle events from owner to the captured
            // action through an observer tagged with 5. It returns the disposal handle that
            // Compose calls when the effect leaves.
            12 -> {
                val owner = first as LifecycleOwner
                val action = second as Function1<Lifecycle.Event, Unit>
                val onDispose = third as () -> Unit
                val disposableEffectScope = p1 as DisposableEffectScope
                // A new observer is created on every run of the effect, so each run registers and
                // later removes its own instance.
                val observer = EventForwardingObserver(action, 5)
                owner.lifecycle.addObserver(observer)
                // On disposal the captured onDispose runs first, and only then is the observer
                // removed. Events arriving during onDispose can therefore still reach the action.
                disposableEffectScope.onDispose { onDispose(); owner.lifecycle.removeObserver(observer) }
            }
            // Adds a long-click semantics action with the given label that shows the tooltip.
            13 -> {
                val label = first as String
                val scope = second as CoroutineScope
                val tooltipState = third as TooltipState
                (p1 as SemanticsPropertyReceiver).onLongClick(label,
                        { scope.launch { tooltipState.show() }; true })
                // The semantics block itself returns Unit; the Boolean belongs only to the inner
                // action.
                Unit
            }
            // Trainer counterpart of kind 11. It uses the same two-pass approach, but with two
            // relation maps, extended details and trainer data, filled by the trainer DAO.
            14 -> {
                val sql = first as String
                val ids = second as List<Long>
                val dao = third as UserTrainersDao_Impl
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(sql)
                try {
                    var _argIndex = 1
                    for (_item in ids) {
                        statement.bindLong(_argIndex, _item)
                        _argIndex++
                    }
                    val _columnIndexOfUserId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "user_id")
                    val _columnIndexOfEmail: Int = androidx.room.util.getColumnIndexOrThrow(statement, "email")
                    val _columnIndexOfType: Int = androidx.room.util.getColumnIndexOrThrow(statement, "type")
                    val _columnIndexOfGender: Int = androidx.room.util.getColumnIndexOrThrow(statement, "gender")
                    val _columnIndexOfFirstName: Int = androidx.room.util.getColumnIndexOrThrow(statement, "first_name")
                    val _columnIndexOfLastName: Int = androidx.room.util.getColumnIndexOrThrow(statement, "last_name")
                    val _columnIndexOfBirthday: Int = androidx.room.util.getColumnIndexOrThrow(statement, "birthday")
                    val _columnIndexOfLocation: Int = androidx.room.util.getColumnIndexOrThrow(statement, "location")
                    val _columnIndexOfStatus: Int = androidx.room.util.getColumnIndexOrThrow(statement, "status")
                    val _columnIndexOfAbout: Int = androidx.room.util.getColumnIndexOrThrow(statement, "about")
                    val _columnIndexOfAvatarUrl: Int = androidx.room.util.getColumnIndexOrThrow(statement, "avatar_url")
                    val _columnIndexOfIsOnline: Int = androidx.room.util.getColumnIndexOrThrow(statement, "is_online")
                    val _collectionUserDetails: LongSparseArray<UserExtendedDetailsEntity?> =
                            LongSparseArray<UserExtendedDetailsEntity?>()
                    val _collectionUserV2TrainerData: LongSparseArray<UserV2TrainerDataEntity?> =
                            LongSparseArray<UserV2TrainerDataEntity?>()
                    // First pass: each user_id becomes a key with a null placeholder in both maps.
                    while (statement.step()) {
                        val _tmpKey: Long
                        _tmpKey = statement.getLong(_columnIndexOfUserId)
                        _collectionUserDetails.put(_tmpKey, null)
                        val _tmpKey_1: Long
                        _tmpKey_1 = statement.getLong(_columnIndexOfUserId)
                        _collectionUserV2TrainerData.put(_tmpKey_1, null)
                    }
                    // Rewinds the statement with its ids still bound, so the fill reads below see
                    // every key before the rows are turned into joins.
                    statement.reset()
                    // Both reads use the same connection and must finish before the second loop,
                    // or every join would get null related records.
                    dao.readUserExtendedDetails(connection, _collectionUserDetails)
                    dao.readTrainerData(connection, _collectionUserV2TrainerData)
                    val _result: MutableList<UserTrainerJoin> = mutableListOf()
                    // Second pass: the rows arrive in the same order as the first pass, and each
                    // produces one UserTrainerJoin.
                    while (statement.step()) {
                        val _item_1: UserTrainerJoin
                        val _tmpI: UserCoreEntity
                        val _tmpUserId: Long
                        _tmpUserId = statement.getLong(_columnIndexOfUserId)
                        val _tmpEmail: String
                        _tmpEmail = statement.getText(_columnIndexOfEmail)
                        val _tmpType: UserType
                        val _tmp: String?
                        if (statement.isNull(_columnIndexOfType)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getText(_columnIndexOfType)
                        }
                        _tmpType = dao.__userEnumsConverter.fromStringToType(_tmp) ?: kotlin.error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserType', but it was NULL.")
                        val _tmpGender: UserGender
                        val _tmp_1: String?
                        if (statement.isNull(_columnIndexOfGender)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = statement.getText(_columnIndexOfGender)
                        }
                        _tmpGender = dao.__userEnumsConverter.fromStringToGender(_tmp_1) ?: kotlin.error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserGender', but it was NULL.")
                        val _tmpFirstName: String?
                        if (statement.isNull(_columnIndexOfFirstName)) {
                            _tmpFirstName = null
                        } else {
                            _tmpFirstName = statement.getText(_columnIndexOfFirstName)
                        }
                        val _tmpLastName: String?
                        if (statement.isNull(_columnIndexOfLastName)) {
                            _tmpLastName = null
                        } else {
                            _tmpLastName = statement.getText(_columnIndexOfLastName)
                        }
                        val _tmpBirthday: String?
                        if (statement.isNull(_columnIndexOfBirthday)) {
                            _tmpBirthday = null
                        } else {
                            _tmpBirthday = statement.getText(_columnIndexOfBirthday)
                        }
                        val _tmp_2: java.time.LocalDate?
                        _tmp_2 = dao.__localDateConverter.fromStringToLocalDate(_tmpBirthday)
                        val _tmpLocation: String?
                        if (statement.isNull(_columnIndexOfLocation)) {
                            _tmpLocation = null
                        } else {
                            _tmpLocation = statement.getText(_columnIndexOfLocation)
                        }
                        val _tmpStatus: UserStatus
                        val _tmp_3: String?
                        if (statement.isNull(_columnIndexOfStatus)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = statement.getText(_columnIndexOfStatus)
                        }
                        _tmpStatus = dao.__userEnumsConverter.fromStringToStatus(_tmp_3) ?: kotlin.error("Expected NON-NULL 'fitness.online.app.core.domain.model.user.UserStatus', but it was NULL.")
                        val _tmpAbout: String?
                        if (statement.isNull(_columnIndexOfAbout)) {
                            _tmpAbout = null
                        } else {
                            _tmpAbout = statement.getText(_columnIndexOfAbout)
                        }
                        val _tmpAvatarUrl: String?
                        if (statement.isNull(_columnIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = statement.getText(_columnIndexOfAvatarUrl)
                        }
                        val _tmpIsOnline: Boolean
                        _tmpIsOnline = statement.getLong(_columnIndexOfIsOnline).toInt() != 0
                        _tmpI =
                            UserCoreEntity(_tmpUserId,_tmpEmail,_tmpType,_tmpGender,_tmpFirstName,_tmpLastName,_tmp_2,_tmpLocation,_tmpStatus,_tmpAbout,_tmpAvatarUrl,_tmpIsOnline,)
                        val _tmpUserDetailsCollectionKey: Long
                        _tmpUserDetailsCollectionKey = statement.getLong(_columnIndexOfUserId)
                        val _tmpUserV2DetailsCollection: UserExtendedDetailsEntity? =
                                _collectionUserDetails.get(_tmpUserDetailsCollectionKey)
                        val _tmpUserV2TrainerDataCollectionKey: Long
                        _tmpUserV2TrainerDataCollectionKey = statement.getLong(_columnIndexOfUserId)
                        // A missing entry in the trainer data map yields null, which the join
                        // receives unchanged.
                        val _tmpUserV2TrainerDataCollection: UserV2TrainerDataEntity? =
                                _collectionUserV2TrainerData.get(_tmpUserV2TrainerDataCollectionKey)
                        _item_1 =
                            UserTrainerJoin(_tmpI,_tmpUserV2DetailsCollection,_tmpUserV2TrainerDataCollection,)
                        _result.add(_item_1)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Orbit intent body: it casts the current state to the dashboard ViewState and returns
            // the result of updateWidgetType. The delegate item passed along is a copy with its
            // chart side replaced by the captured side.
            15 -> {
                val widgetType = first as WidgetType
                val delegateItem = second as WidgetMeasurementDelegateItem
                val chartSide = third as MeasurementChartSide
                // context must be an IntentContext whose state is the dashboard ViewState, or the
                // cast inside the call below throws.
                val context = p1 as IntentContext<*>
                (context.state as ViewState).updateWidgetType(widgetType, delegateItem.copy(currentSide = chartSide))
            }
            // View binding callback for the item with three actions. It attaches debounced click
            // listeners to the two buttons of the holder passed as p1.
            16 -> {
                val onFirstButtonClick = first as () -> Any?
                val onSecondButtonClick = second as () -> Any?
                val onThirdButtonClick = third as Function1<*, *>
                // The holder's binding must be ItemTextAndButtonsBinding. Both listener calls cast
                // it separately.
                val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
                (holder.binding as ItemTextAndButtonsBinding).firstButton.setDefaultDebounceOnClickListener(
                        ButtonClickAction(7, onFirstButtonClick))
                (holder.binding as ItemTextAndButtonsBinding).secondButton.setDefaultDebounceOnClickListener(
                        ButtonClickAction(3, holder, onSecondButtonClick, onThirdButtonClick))
                Unit
            }
            // Resizes the calendar view to match the expand state of the holder's current item,
            // and returns that state.
            17 -> {
                val holder = first as AdapterDelegateViewBindingViewHolder<*, *>
                val expandAction = second as DashboardCalendarResizeAction
                val collapseAction = third as DashboardCalendarResizeAction
                val calendarView = p1 as CalendarView
                // The holder's item is read at call time, so a rebound holder resizes according to
                // its new item.
                val state = (holder.item as TrainingCalendarDelegateItem).expandState
                // Only Expanded selects the expand action. Every other state, including any state
                // added later, selects the collapse action.
                val direction = if (state == CalendarExpandState.Expanded) expandAction else collapseAction
                // The second argument is false in every call.
                direction.modifyCalendar(calendarView, false)
                // The state is returned so that the caller can see which state was applied.
                state
            }
            // Per-frame scroll step for bringing content into view. It pushes the delta through
            // the nested scroll scope, and it cancels the fling job when less than the full delta
            // is consumed.
            18 -> {
                val scrollNode = first as ContentInViewNode
                val flingJob = second as Job
                val flingScopeRef = third as NestedScrollScope
                val delta = p1 as Float
                // The sign is +1 when reverseDirection is set and -1 otherwise. For example, with
                // reverse off a delta of 10 becomes -10 before it is converted to an offset.
                val sign = if (scrollNode.hidden("reverseDirection") as Boolean) 1.0f else -1.0f
                val overallDelta = sign * delta
                val scrollLogic = scrollNode.hidden("scrollingLogic") as androidx.compose.foundation.gestures.ScrollingLogic
                // The float is turned into an axis offset and reversed where the scrolling logic
                // requires it, before it reaches the nested scroll chain.
                val prePreConsumed = with(scrollLogic) { overallDelta.toOffset().reverseIfNeeded() }
                // scrollBy returns the offset the chain actually consumed, given as user input.
                val preConsumed = flingScopeRef.scrollBy(prePreConsumed, NestedScrollSource.UserInput)
                // The inverse conversion, followed by multiplying by the same sign, brings the
                // consumed amount back into delta's frame. With reverse off and -10 consumed, the
                // result is -10 × -1 = 10.
                val consumedDelta = with(scrollLogic) { preConsumed.reverseIfNeeded().toFloat() } * sign
                // Magnitudes are compared so the direction does not matter. For example, delta 10
                // and consumed 4 give 4 < 10, so the job is cancelled. Consuming all 10 leaves it
                // running.
                if (kotlin.math.abs(consumedDelta) < kotlin.math.abs(delta)) {
                    flingJob.cancel("Scroll animation cancelled because scroll was not consumed ($consumedDelta < $delta)", null)
                }
                Unit
            }
            // Frame callback for a fling animation. It scrolls by the change since the previous
            // frame, records the current value and velocity for the caller, and stops the
            // animation once the scroll stops consuming.
            19 -> {
                val lastValue = first as Ref.FloatRef
                val scrollScope = second as ScrollScope
                val leftoverVelocity = third as Ref.FloatRef
                val animateScope = p1 as AnimationScope<Float, AnimationVector1D>
                // The delta is the current animated value minus the last one seen. For example,
                // going from 100 to 130 gives a delta of 30.
                val delta = (animateScope.value as Number).toFloat() - lastValue.element
                // scrollBy returns how much of the delta was actually applied. It can be less at
                // content edges.
                val scrollConsumed = scrollScope.scrollBy(delta)
                // lastValue is updated even when the scroll fell short, so the next frame's delta
                // is measured from this frame's value.
                lastValue.element = (animateScope.value as Number).toFloat()
                // The velocity vector is converted back to a plain float and stored before any
                // cancel check. After a cancellation the caller still holds the velocity of the
                // last frame.
                leftoverVelocity.element = (animateScope.typeConverter.convertFromVector.invoke(animateScope.velocityVector) as Number).toFloat()
                // The animation is cancelled when more than half a pixel goes unconsumed. For
                // example, a delta of 30 with 28 consumed leaves 2 > 0.5, so the fling stops.
                if (kotlin.math.abs(delta - scrollConsumed) > 0.5f) animateScope.cancelAnimation()
                Unit
            }
            // Drag-end handler. It feeds the final pointer change into the velocity tracker and
            // computes the release velocity against the maximum fling velocity. It then clears the
            // tracker and sends DragStopped on the node's channel, if one exists.
            20 -> {
                val velocityTracker = first as VelocityTracker
                // The two per-axis trackers are private fields, read by name. The velocity
                // calculation and resets below go through them directly.
                val yTracker = velocityTracker.hidden("yVelocityTracker") as androidx.compose.ui.input.pointer.util.VelocityTracker1D
                val xTracker = velocityTracker.hidden("xVelocityTracker") as androidx.compose.ui.input.pointer.util.VelocityTracker1D
                val pointerInputScope = second as PointerInputScope
                val dragGestureNode = third as DragGestureNode
                val change = p1 as PointerInputChange
                // The last change is added before calculating, so the release event contributes to
                // the velocity.
                velocityTracker.addPointerInputChange(change)
                val maxFling: Float = pointerInputScope.viewConfiguration.maximumFlingVelocity
                val maxVelocity = Velocity(maxFling, maxFling)
                // Each axis must be strictly positive. A NaN or zero maximum fails the > test and
                // throws before any velocity is computed.
                if (!(maxVelocity.x > 0f) || !(maxVelocity.y > 0f)) {
                    throwIllegalStateException("maximumVelocity should be a positive value. You specified="
                            + maxVelocity.toString())
                }
                // Each axis is calculated separately against the same maximum fling velocity.
                val velocity = Velocity(xTracker.calculateVelocity(maxVelocity.x), yTracker.calculateVelocity(maxVelocity.y))
                // The trackers are reset only after the velocity is computed, so samples from this
                // gesture cannot leak into the next one.
                xTracker.resetTracking()
                yTracker.resetTracking()
                // The last-move timestamp is cleared together with the per-axis samples.
                velocityTracker.lastMoveEventTimeStamp = 0L
                // The channel field can be null. In that case the velocity is still computed and
                // reset, but nothing is sent.
                val channel = dragGestureNode.hidden("channel") as SendChannel<DragEvent>?
                if (channel != null) {
                    // A NaN axis is replaced with 0, so a gesture with too few samples ends with a
                    // finite, zero velocity on that axis.
                    val finalVelocity = Velocity(
                            if (velocity.x.isNaN()) 0f else velocity.x,
                            if (velocity.y.isNaN()) 0f else velocity.y
                    )
                    // trySend does not suspend. If the event cannot be delivered, the result is
                    // ignored and the handler still returns.
                    channel.trySend(DragEvent.DragStopped(finalVelocity))
                }
                Unit
            }
            // Searches exercises by an optional title fragment and an optional category. Each
            // filter is bound to two placeholders because the SQL uses it in an IS NULL test and
            // again in the comparison.
            21 -> {
                val title = first as String?
                val categoryId = second as Long?
                val dao = third as HandbookExerciseDao_Impl
                // The title is matched anywhere in the column, for example "press" matches "Bench
                // press". Results are ordered by title ascending.
                val statement = (p1 as SQLiteConnection).prepare("""
        SELECT * FROM exercises
        WHERE (? IS NULL OR title LIKE '%' || ? || '%')
        AND (? IS NULL OR category_id = ?)
        ORDER BY title ASC
    """)
                try {
                    var _argIndex = 1
                    // Positions 1 and 2 both receive the title. A null title makes the IS NULL
                    // test true, so the title condition passes for every row.
                    if (title == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindText(_argIndex, title)
                    }
                    _argIndex = 2
                    if (title == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindText(_argIndex, title)
                    }
                    _argIndex = 3
                    // Positions 3 and 4 both receive the category id. A null id drops the category
                    // condition, and a value requires an exact match on category_id.
                    if (categoryId == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindLong(_argIndex, categoryId)
                    }
                    _argIndex = 4
                    if (categoryId == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindLong(_argIndex, categoryId)
                    }
                    // Columns are looked up by name because the query selects every column. Each
                    // expected column must exist, or the lookup throws before any row is read.
                    val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val _columnIndexOfWarning: Int = androidx.room.util.getColumnIndexOrThrow(statement, "warning")
                    val _columnIndexOfCategoryId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "category_id")
                    val _columnIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val _columnIndexOfExerciseType: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "exercise_type")
                    val _columnIndexOfExecutionOrder: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "execution_order")
                    val _columnIndexOfAlternativeIds: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "alternative_ids")
                    val _columnIndexOfFilterTagIds: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "filter_tag_ids")
                    val _columnIndexOfEquipmentType: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "equipment_type")
                    val _columnIndexOfPhoto: Int = androidx.room.util.getColumnIndexOrThrow(statement, "photo")
                    val _columnIndexOfVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement, "video")
                    val _columnIndexOfPreviewVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement, "preview_video")
                    val _columnIndexOfWatchVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement, "watch_video")
                    val _columnIndexOfDarkVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement, "dark_video")
                    val _columnIndexOfDarkPreviewVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "dark_preview_video")
                    val _columnIndexOfDarkWatchVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "dark_watch_video")
                    val _columnIndexOfVideoInstructionmaster: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionmaster")
                    val _columnIndexOfVideoInstructionpreview: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionpreview")
                    val _columnIndexOfVideoInstructionhls240: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls240")
                    val _columnIndexOfVideoInstructionhls360: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls360")
                    val _columnIndexOfVideoInstructionhls480: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls480")
                    val _columnIndexOfVideoInstructionhls720: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls720")
                    val _columnIndexOfVideoInstructionhls1080: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls1080")
                    val _columnIndexOfAnalyticsPieChartValues: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "analytics_pie_chart_values")
                    val _columnIndexOfAnalyticsMusclesValues: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "analytics_muscles_values")
                    val _result: MutableList<HandbookExerciseEntity> = mutableListOf()
                    while (statement.step()) {
                        val _item_1: HandbookExerciseEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpWarning: String?
                        if (statement.isNull(_columnIndexOfWarning)) {
                            _tmpWarning = null
                        } else {
                            _tmpWarning = statement.getText(_columnIndexOfWarning)
                        }
                        val _tmpCategoryId: Long
                        _tmpCategoryId = statement.getLong(_columnIndexOfCategoryId)
                        val _tmpDescription: String
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                        val _tmpExerciseType: HandbookExerciseTypeEntity
                        val _tmp: Int
                        _tmp = statement.getLong(_columnIndexOfExerciseType).toInt()
                        // The exercise type integer is mapped to an enum by a converter held
                        // lazily in the DAO's type converter value.
                        _tmpExerciseType = dao.__typeConverter.value.toEnumExerciseTypeEntity(_tmp)
                        val _tmpExecutionOrder: List<String>
                        val _tmp_1: String
                        _tmp_1 = statement.getText(_columnIndexOfExecutionOrder)
                        // The execution order and the id lists are stored as text and decoded by
                        // the same converter. They are read without NULL checks, so these columns
                        // are expected to be non-null.
                        _tmpExecutionOrder = dao.__typeConverter.value.toStringList(_tmp_1)
                        val _tmpAlternativeIds: List<Long>
                        val _tmp_2: String
                        _tmp_2 = statement.getText(_columnIndexOfAlternativeIds)
                        _tmpAlternativeIds = dao.__typeConverter.value.toLongList(_tmp_2)
                        val _tmpFilterTagIds: List<Long>
                        val _tmp_3: String
                        _tmp_3 = statement.getText(_columnIndexOfFilterTagIds)
                        _tmpFilterTagIds = dao.__typeConverter.value.toLongList(_tmp_3)
                        val _tmpEquipmentType: Long?
                        if (statement.isNull(_columnIndexOfEquipmentType)) {
                            _tmpEquipmentType = null
                        } else {
                            _tmpEquipmentType = statement.getLong(_columnIndexOfEquipmentType)
                        }
                        val _tmpPhoto: String
                        _tmpPhoto = statement.getText(_columnIndexOfPhoto)
                        val _tmpVideo: String
                        _tmpVideo = statement.getText(_columnIndexOfVideo)
                        val _tmpPreviewVideo: String
                        _tmpPreviewVideo = statement.getText(_columnIndexOfPreviewVideo)
                        val _tmpWatchVideo: String
                        _tmpWatchVideo = statement.getText(_columnIndexOfWatchVideo)
                        val _tmpDarkVideo: String
                        _tmpDarkVideo = statement.getText(_columnIndexOfDarkVideo)
                        val _tmpDarkPreviewVideo: String
                        _tmpDarkPreviewVideo = statement.getText(_columnIndexOfDarkPreviewVideo)
                        val _tmpDarkWatchVideo: String
                        _tmpDarkWatchVideo = statement.getText(_columnIndexOfDarkWatchVideo)
                        val _tmpVideoHls: HandbookVideoEmbeddedEntity?
                        if (statement.isNull(_columnIndexOfVideoInstructionmaster) &&
                                statement.isNull(_columnIndexOfVideoInstructionpreview) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls240) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls360) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls480) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls720) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls1080)) {
                            // The embedded video object is null only when all seven
                            // instruction-video columns are NULL. A single non-null column creates
                            // the object.
                            _tmpVideoHls = null
                        } else {
                            // Once any of the seven is non-null, all seven columns are read
                            // together and passed in their declared order.
                            val _tmp_4: String?
                            val _tmp_5: String?
                            val _tmp_6: String?
                            val _tmp_7: String?
                            val _tmp_8: String?
                            val _tmp_9: String?
                            val _tmp_10: String?
                            _tmp_4 = statement.getText(_columnIndexOfVideoInstructionmaster)
                            _tmp_5 = statement.getText(_columnIndexOfVideoInstructionpreview)
                            _tmp_6 = statement.getText(_columnIndexOfVideoInstructionhls240)
                            _tmp_7 = statement.getText(_columnIndexOfVideoInstructionhls360)
                            _tmp_8 = statement.getText(_columnIndexOfVideoInstructionhls480)
                            _tmp_9 = statement.getText(_columnIndexOfVideoInstructionhls720)
                            _tmp_10 = statement.getText(_columnIndexOfVideoInstructionhls1080)
                            _tmpVideoHls =
                                HandbookVideoEmbeddedEntity(_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmp_10,)
                        }
                        val _tmpAnalytics: HandbookExerciseAnalyticsEmbeddedEntity?
                        if (statement.isNull(_columnIndexOfAnalyticsPieChartValues) && statement.isNull(_columnIndexOfAnalyticsMusclesValues)) {
                            // Analytics is null only when both value columns are NULL.
                            _tmpAnalytics = null
                        } else {
                            // Otherwise both columns are read as text and decoded into value
                            // lists.
                            val _tmpPieChartValues: List<HandbookExerciseAnalyticsValueEntity>
                            val _tmp_11: String
                            _tmp_11 = statement.getText(_columnIndexOfAnalyticsPieChartValues)
                            _tmpPieChartValues = dao.__typeConverter.value.toAnalyticsValueList(_tmp_11)
                            val _tmpMuscleValues: List<HandbookExerciseAnalyticsValueEntity>
                            val _tmp_12: String
                            _tmp_12 = statement.getText(_columnIndexOfAnalyticsMusclesValues)
                            _tmpMuscleValues = dao.__typeConverter.value.toAnalyticsValueList(_tmp_12)
                            _tmpAnalytics =
                                HandbookExerciseAnalyticsEmbeddedEntity(_tmpPieChartValues,_tmpMuscleValues,)
                        }
                        // The arguments follow the constructor order: the scalar fields, then the
                        // video variants, then the two embedded objects.
                        _item_1 =
                            HandbookExerciseEntity(_tmpId,_tmpTitle,_tmpWarning,_tmpCategoryId,_tmpDescription,_tmpExerciseType,_tmpExecutionOrder,_tmpAlternativeIds,_tmpFilterTagIds,_tmpEquipmentType,_tmpPhoto,_tmpVideo,_tmpPreviewVideo,_tmpWatchVideo,_tmpDarkVideo,_tmpDarkPreviewVideo,_tmpDarkWatchVideo,_tmpVideoHls,_tmpAnalytics,)
                        _result.add(_item_1)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Fetches exercises by a list of ids, with one placeholder per id. Row mapping is the
            // same as in kind 21, so both must change together when the table changes.
            22 -> {
                val sql = first as String
                val ids = second as List<Long>
                val dao = third as HandbookExerciseDao_Impl
                val statement = (p1 as SQLiteConnection).prepare(sql)
                try {
                    var _argIndex = 1
                    for (_item in ids) {
                        statement.bindLong(_argIndex, _item)
                        _argIndex++
                    }
                    val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val _columnIndexOfWarning: Int = androidx.room.util.getColumnIndexOrThrow(statement, "warning")
                    val _columnIndexOfCategoryId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "category_id")
                    val _columnIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val _columnIndexOfExerciseType: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "exercise_type")
                    val _columnIndexOfExecutionOrder: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "execution_order")
                    val _columnIndexOfAlternativeIds: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "alternative_ids")
                    val _columnIndexOfFilterTagIds: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "filter_tag_ids")
                    val _columnIndexOfEquipmentType: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "equipment_type")
                    val _columnIndexOfPhoto: Int = androidx.room.util.getColumnIndexOrThrow(statement, "photo")
                    val _columnIndexOfVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement, "video")
                    val _columnIndexOfPreviewVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement, "preview_video")
                    val _columnIndexOfWatchVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement, "watch_video")
                    val _columnIndexOfDarkVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement, "dark_video")
                    val _columnIndexOfDarkPreviewVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "dark_preview_video")
                    val _columnIndexOfDarkWatchVideo: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "dark_watch_video")
                    val _columnIndexOfVideoInstructionmaster: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionmaster")
                    val _columnIndexOfVideoInstructionpreview: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionpreview")
                    val _columnIndexOfVideoInstructionhls240: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls240")
                    val _columnIndexOfVideoInstructionhls360: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls360")
                    val _columnIndexOfVideoInstructionhls480: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls480")
                    val _columnIndexOfVideoInstructionhls720: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls720")
                    val _columnIndexOfVideoInstructionhls1080: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "video_instructionhls1080")
                    val _columnIndexOfAnalyticsPieChartValues: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "analytics_pie_chart_values")
                    val _columnIndexOfAnalyticsMusclesValues: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "analytics_muscles_values")
                    // Rows keep the query's order. Ids with no matching row simply produce no
                    // entry, and duplicate ids give whatever the SQL in first returns.
                    val _result: MutableList<HandbookExerciseEntity> = mutableListOf()
                    while (statement.step()) {
                        val _item_1: HandbookExerciseEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpWarning: String?
                        if (statement.isNull(_columnIndexOfWarning)) {
                            _tmpWarning = null
                        } else {
                            _tmpWarning = statement.getText(_columnIndexOfWarning)
                        }
                        val _tmpCategoryId: Long
                        _tmpCategoryId = statement.getLong(_columnIndexOfCategoryId)
                        val _tmpDescription: String
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                        val _tmpExerciseType: HandbookExerciseTypeEntity
                        val _tmp: Int
                        _tmp = statement.getLong(_columnIndexOfExerciseType).toInt()
                        _tmpExerciseType = dao.__typeConverter.value.toEnumExerciseTypeEntity(_tmp)
                        val _tmpExecutionOrder: List<String>
                        val _tmp_1: String
                        _tmp_1 = statement.getText(_columnIndexOfExecutionOrder)
                        _tmpExecutionOrder = dao.__typeConverter.value.toStringList(_tmp_1)
                        val _tmpAlternativeIds: List<Long>
                        val _tmp_2: String
                        _tmp_2 = statement.getText(_columnIndexOfAlternativeIds)
                        _tmpAlternativeIds = dao.__typeConverter.value.toLongList(_tmp_2)
                        val _tmpFilterTagIds: List<Long>
                        val _tmp_3: String
                        _tmp_3 = statement.getText(_columnIndexOfFilterTagIds)
                        _tmpFilterTagIds = dao.__typeConverter.value.toLongList(_tmp_3)
                        val _tmpEquipmentType: Long?
                        if (statement.isNull(_columnIndexOfEquipmentType)) {
                            _tmpEquipmentType = null
                        } else {
                            _tmpEquipmentType = statement.getLong(_columnIndexOfEquipmentType)
                        }
                        val _tmpPhoto: String
                        _tmpPhoto = statement.getText(_columnIndexOfPhoto)
                        val _tmpVideo: String
                        _tmpVideo = statement.getText(_columnIndexOfVideo)
                        val _tmpPreviewVideo: String
                        _tmpPreviewVideo = statement.getText(_columnIndexOfPreviewVideo)
                        val _tmpWatchVideo: String
                        _tmpWatchVideo = statement.getText(_columnIndexOfWatchVideo)
                        val _tmpDarkVideo: String
                        _tmpDarkVideo = statement.getText(_columnIndexOfDarkVideo)
                        val _tmpDarkPreviewVideo: String
                        _tmpDarkPreviewVideo = statement.getText(_columnIndexOfDarkPreviewVideo)
                        val _tmpDarkWatchVideo: String
                        _tmpDarkWatchVideo = statement.getText(_columnIndexOfDarkWatchVideo)
                        // Here too the HLS object is null only when every one of its seven columns
                        // is NULL.
                        val _tmpVideoHls: HandbookVideoEmbeddedEntity?
                        if (statement.isNull(_columnIndexOfVideoInstructionmaster) &&
                                statement.isNull(_columnIndexOfVideoInstructionpreview) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls240) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls360) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls480) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls720) &&
                                statement.isNull(_columnIndexOfVideoInstructionhls1080)) {
                            _tmpVideoHls = null
                        } else {
                            val _tmp_4: String?
                            val _tmp_5: String?
                            val _tmp_6: String?
                            val _tmp_7: String?
                            val _tmp_8: String?
                            val _tmp_9: String?
                            val _tmp_10: String?
                            _tmp_4 = statement.getText(_columnIndexOfVideoInstructionmaster)
                            _tmp_5 = statement.getText(_columnIndexOfVideoInstructionpreview)
                            _tmp_6 = statement.getText(_columnIndexOfVideoInstructionhls240)
                            _tmp_7 = statement.getText(_columnIndexOfVideoInstructionhls360)
                            _tmp_8 = statement.getText(_columnIndexOfVideoInstructionhls480)
                            _tmp_9 = statement.getText(_columnIndexOfVideoInstructionhls720)
                            _tmp_10 = statement.getText(_columnIndexOfVideoInstructionhls1080)
                            _tmpVideoHls =
                                HandbookVideoEmbeddedEntity(_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmp_10,)
                        }
                        val _tmpAnalytics: HandbookExerciseAnalyticsEmbeddedEntity?
                        if (statement.isNull(_columnIndexOfAnalyticsPieChartValues) && statement.isNull(_columnIndexOfAnalyticsMusclesValues)) {
                            _tmpAnalytics = null
                        } else {
                            val _tmpPieChartValues: List<HandbookExerciseAnalyticsValueEntity>
                            val _tmp_11: String
                            _tmp_11 = statement.getText(_columnIndexOfAnalyticsPieChartValues)
                            _tmpPieChartValues = dao.__typeConverter.value.toAnalyticsValueList(_tmp_11)
                            val _tmpMuscleValues: List<HandbookExerciseAnalyticsValueEntity>
                            val _tmp_12: String
                            _tmp_12 = statement.getText(_columnIndexOfAnalyticsMusclesValues)
                            _tmpMuscleValues = dao.__typeConverter.value.toAnalyticsValueList(_tmp_12)
                            _tmpAnalytics =
                                HandbookExerciseAnalyticsEmbeddedEntity(_tmpPieChartValues,_tmpMuscleValues,)
                        }
                        _item_1 =
                            HandbookExerciseEntity(_tmpId,_tmpTitle,_tmpWarning,_tmpCategoryId,_tmpDescription,_tmpExerciseType,_tmpExecutionOrder,_tmpAlternativeIds,_tmpFilterTagIds,_tmpEquipmentType,_tmpPhoto,_tmpVideo,_tmpPreviewVideo,_tmpWatchVideo,_tmpDarkVideo,_tmpDarkPreviewVideo,_tmpDarkWatchVideo,_tmpVideoHls,_tmpAnalytics,)
                        _result.add(_item_1)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Product counterpart of kind 21. It uses the same two-placeholder pattern for the
            // optional title and category, on the products table, ordered by title.
            23 -> {
                val title = first as String?
                val categoryId = second as Long?
                val dao = third as HandbookProductDao_Impl
                val statement = (p1 as SQLiteConnection).prepare("""
        SELECT * FROM products
        WHERE (? IS NULL OR title LIKE '%' || ? || '%')
        AND (? IS NULL OR category_id = ?)
        ORDER BY title ASC
    """)
                try {
                    var _argIndex = 1
                    // The title fills positions 1 and 2. With null, every product passes the title
                    // condition.
                    if (title == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindText(_argIndex, title)
                    }
                    _argIndex = 2
                    if (title == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindText(_argIndex, title)
                    }
                    _argIndex = 3
                    // The category fills positions 3 and 4, so a single nullable argument serves
                    // both the IS NULL test and the equality test.
                    if (categoryId == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindLong(_argIndex, categoryId)
                    }
                    _argIndex = 4
                    if (categoryId == null) {
                        statement.bindNull(_argIndex)
                    } else {
                        statement.bindLong(_argIndex, categoryId)
                    }
                    // All the nutrient columns must be present. Their indices are resolved once
                    // and reused for every row.
                    val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val _columnIndexOfCategoryId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "category_id")
                    val _columnIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(statement, "title")
                    val _columnIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(statement, "description")
                    val _columnIndexOfCalories: Int = androidx.room.util.getColumnIndexOrThrow(statement, "calories")
                    val _columnIndexOfProteins: Int = androidx.room.util.getColumnIndexOrThrow(statement, "proteins")
                    val _columnIndexOfCellulose: Int = androidx.room.util.getColumnIndexOrThrow(statement, "cellulose")
                    val _columnIndexOfCarbohydrates: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "carbohydrates")
                    val _columnIndexOfCholesterol: Int = androidx.room.util.getColumnIndexOrThrow(statement, "cholesterol")
                    val _columnIndexOfFats: Int = androidx.room.util.getColumnIndexOrThrow(statement, "fats")
                    val _columnIndexOfMonounsaturatedFats: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "monounsaturated_fats")
                    val _columnIndexOfSaturatedFats: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "saturated_fats")
                    val _columnIndexOfTransFattyAcids: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "trans_fatty_acids")
                    val _columnIndexOfPolyunsaturatedFats: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "polyunsaturated_fats")
                    val _columnIndexOfBetaCarotene: Int = androidx.room.util.getColumnIndexOrThrow(statement, "beta_carotene")
                    val _columnIndexOfVitaminA: Int = androidx.room.util.getColumnIndexOrThrow(statement, "vitamin_a")
                    val _columnIndexOfVitaminB: Int = androidx.room.util.getColumnIndexOrThrow(statement, "vitamin_b12")
                    val _columnIndexOfVitaminB6: Int = androidx.room.util.getColumnIndexOrThrow(statement, "vitamin_b6")
                    val _columnIndexOfVitaminC: Int = androidx.room.util.getColumnIndexOrThrow(statement, "vitamin_c")
                    val _columnIndexOfVitaminD: Int = androidx.room.util.getColumnIndexOrThrow(statement, "vitamin_d")
                    val _columnIndexOfVitaminE: Int = androidx.room.util.getColumnIndexOrThrow(statement, "vitamin_e")
                    val _columnIndexOfRiboflavin: Int = androidx.room.util.getColumnIndexOrThrow(statement, "riboflavin")
                    val _columnIndexOfIron: Int = androidx.room.util.getColumnIndexOrThrow(statement, "iron")
                    val _columnIndexOfPotassium: Int = androidx.room.util.getColumnIndexOrThrow(statement, "potassium")
                    val _columnIndexOfCalcium: Int = androidx.room.util.getColumnIndexOrThrow(statement, "calcium")
                    val _columnIndexOfMagnesium: Int = androidx.room.util.getColumnIndexOrThrow(statement, "magnesium")
                    val _columnIndexOfCuprum: Int = androidx.room.util.getColumnIndexOrThrow(statement, "cuprum")
                    val _columnIndexOfNatrium: Int = androidx.room.util.getColumnIndexOrThrow(statement, "natrium")
                    val _columnIndexOfPhosphorus: Int = androidx.room.util.getColumnIndexOrThrow(statement, "phosphorus")
                    val _columnIndexOfZinc: Int = androidx.room.util.getColumnIndexOrThrow(statement, "zinc")
                    val _columnIndexOfGlycemiaIndex: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "glycemia_index")
                    val _columnIndexOfDensityOfCaloriesIndex: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "density_of_calories_index")
                    val _columnIndexOfInflammatoryFactor: Int = androidx.room.util.getColumnIndexOrThrow(statement,
                            "inflammatory_factor")
                    val _columnIndexOfAntioxidant: Int = androidx.room.util.getColumnIndexOrThrow(statement, "antioxidant")
                    val _columnIndexOfPhoto: Int = androidx.room.util.getColumnIndexOrThrow(statement, "photo")
                    val _columnIndexOfReceipt: Int = androidx.room.util.getColumnIndexOrThrow(statement, "receipt")
                    val _result: MutableList<HandbookProductEntity> = mutableListOf()
                    while (statement.step()) {
                        val _item_1: HandbookProductEntity
                        val _tmpId: Long
                        _tmpId = statement.getLong(_columnIndexOfId)
                        val _tmpCategoryId: Long
                        _tmpCategoryId = statement.getLong(_columnIndexOfCategoryId)
                        val _tmpTitle: String
                        _tmpTitle = statement.getText(_columnIndexOfTitle)
                        val _tmpDescription: String?
                        if (statement.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = statement.getText(_columnIndexOfDescription)
                        }
                        // Numeric values are read as doubles and narrowed to Float, so digits
                        // beyond Float precision are dropped.
                        val _tmpCalories: Float
                        _tmpCalories = statement.getDouble(_columnIndexOfCalories).toFloat()
                        val _tmpProteins: Float
                        _tmpProteins = statement.getDouble(_columnIndexOfProteins).toFloat()
                        val _tmpCellulose: Float
                        _tmpCellulose = statement.getDouble(_columnIndexOfCellulose).toFloat()
                        val _tmpCarbohydrates: Float
                        _tmpCarbohydrates = statement.getDouble(_columnIndexOfCarbohydrates).toFloat()
                        val _tmpCholesterol: Float
                        _tmpCholesterol = statement.getDouble(_columnIndexOfCholesterol).toFloat()
                        val _tmpFats: Float
                        _tmpFats = statement.getDouble(_columnIndexOfFats).toFloat()
                        val _tmpMonounsaturatedFats: Float
                        _tmpMonounsaturatedFats = statement.getDouble(_columnIndexOfMonounsaturatedFats).toFloat()
                        val _tmpSaturatedFats: Float
                        _tmpSaturatedFats = statement.getDouble(_columnIndexOfSaturatedFats).toFloat()
                        val _tmpTransFattyAcids: Float
                        _tmpTransFattyAcids = statement.getDouble(_columnIndexOfTransFattyAcids).toFloat()
                        val _tmpPolyunsaturatedFats: Float
                        _tmpPolyunsaturatedFats = statement.getDouble(_columnIndexOfPolyunsaturatedFats).toFloat()
                        val _tmpBetaCarotene: Float
                        _tmpBetaCarotene = statement.getDouble(_columnIndexOfBetaCarotene).toFloat()
                        val _tmpVitaminA: Float
                        _tmpVitaminA = statement.getDouble(_columnIndexOfVitaminA).toFloat()
                        val _tmpVitaminB: Float
                        _tmpVitaminB = statement.getDouble(_columnIndexOfVitaminB).toFloat()
                        val _tmpVitaminB6: Float
                        _tmpVitaminB6 = statement.getDouble(_columnIndexOfVitaminB6).toFloat()
                        val _tmpVitaminC: Float
                        _tmpVitaminC = statement.getDouble(_columnIndexOfVitaminC).toFloat()
                        val _tmpVitaminD: Float
                        _tmpVitaminD = statement.getDouble(_columnIndexOfVitaminD).toFloat()
                        val _tmpVitaminE: Float
                        _tmpVitaminE = statement.getDouble(_columnIndexOfVitaminE).toFloat()
                        val _tmpRiboflavin: Float
                        _tmpRiboflavin = statement.getDouble(_columnIndexOfRiboflavin).toFloat()
                        val _tmpIron: Float
                        _tmpIron = statement.getDouble(_columnIndexOfIron).toFloat()
                        val _tmpPotassium: Float
                        _tmpPotassium = statement.getDouble(_columnIndexOfPotassium).toFloat()
                        val _tmpCalcium: Float
                        _tmpCalcium = statement.getDouble(_columnIndexOfCalcium).toFloat()
                        val _tmpMagnesium: Float
                        _tmpMagnesium = statement.getDouble(_columnIndexOfMagnesium).toFloat()
                        val _tmpCuprum: Float
                        _tmpCuprum = statement.getDouble(_columnIndexOfCuprum).toFloat()
                        val _tmpNatrium: Float
                        _tmpNatrium = statement.getDouble(_columnIndexOfNatrium).toFloat()
                        val _tmpPhosphorus: Float
                        _tmpPhosphorus = statement.getDouble(_columnIndexOfPhosphorus).toFloat()
                        val _tmpZinc: Float
                        _tmpZinc = statement.getDouble(_columnIndexOfZinc).toFloat()
                        val _tmpGlycemiaIndex: Float
                        _tmpGlycemiaIndex = statement.getDouble(_columnIndexOfGlycemiaIndex).toFloat()
                        val _tmpDensityOfCaloriesIndex: Float
                        _tmpDensityOfCaloriesIndex = statement.getDouble(_columnIndexOfDensityOfCaloriesIndex).toFloat()
                        val _tmpInflammatoryFactor: Int
                        // inflammatory_factor is the only numeric column read as an integer. It
                        // goes through getLong and is truncated to Int.
                        _tmpInflammatoryFactor = statement.getLong(_columnIndexOfInflammatoryFactor).toInt()
                        val _tmpAntioxidant: Float
                        _tmpAntioxidant = statement.getDouble(_columnIndexOfAntioxidant).toFloat()
                        val _tmpPhoto: String
                        _tmpPhoto = statement.getText(_columnIndexOfPhoto)
                        val _tmpReceipt: List<String>
                        val _tmp: String
                        _tmp = statement.getText(_columnIndexOfReceipt)
                        // receipt text is decoded into a list of strings by the lazily held
                        // converter.
                        _tmpReceipt = dao.__typeConverter.value.toStringList(_tmp)
                        _item_1 =
                            HandbookProductEntity(_tmpId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpCalories,_tmpProteins,_tmpCellulose,_tmpCarbohydrates,_tmpCholesterol,_tmpFats,_tmpMonounsaturatedFats,_tmpSaturatedFats,_tmpTransFattyAcids,_tmpPolyunsaturatedFats,_tmpBetaCarotene,_tmpVitaminA,_tmpVitaminB,_tmpVitaminB6,_tmpVitaminC,_tmpVitaminD,_tmpVitaminE,_tmpRiboflavin,_tmpIron,_tmpPotassium,_tmpCalcium,_tmpMagnesium,_tmpCuprum,_tmpNatrium,_tmpPhosphorus,_tmpZinc,_tmpGlycemiaIndex,_tmpDensityOfCaloriesIndex,_tmpInflammatoryFactor,_tmpAntioxidant,_tmpPhoto,_tmpReceipt,)
                        _result.add(_item_1)
                    }
                    _result
                } finally {
                    statement.close()
                }
            }
            // Resume and pause effect. It registers an observer tagged with 2 that shares
            // currentOnResume with this branch. On disposal it removes the observer and runs any
            // pending pause-or-dispose result.
            24 -> {
                val owner = first as LifecycleOwner
                val onResume = second as LifecycleResumePauseEffectScope
                val onPause = third as Function1<*, *>
                val disposableEffectScope = p1 as DisposableEffectScope
                // Shared holder between the observer and the dispose block. It starts empty and is
                // read back on disposal as the pending result.
                val currentOnResume = Ref.ObjectRef<Any?>()
                // The observer receives the holder, so whatever it stores there is what the
                // dispose block finds.
                val observer = EventCallbackObserver(2, onResume, currentOnResume, onPause)
                owner.lifecycle.addObserver(observer)
                // The observer is removed before the pending result runs, so no lifecycle event
                // can arrive while the cleanup is in progress.
                disposableEffectScope.onDispose {
                    owner.lifecycle.removeObserver(observer)
                    (currentOnResume.element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect()
                }
            }
            // Start and stop counterpart of kind 24. The observer is tagged with 1, and the holder
            // is later read as a stop-or-dispose result.
            25 -> {
                val owner = first as LifecycleOwner
                val onStart = second as LifecycleStartStopEffectScope
                val onStop = third as Function1<*, *>
                val disposableEffectScope = p1 as DisposableEffectScope
                val currentOnStart = Ref.ObjectRef<Any?>()
                val observer = EventCallbackObserver(1, onStart, currentOnStart, onStop)
                owner.lifecycle.addObserver(observer)
                // As in kind 24, removal comes first. The stored result runs only if one was
                // stored, so an effect disposed before any start event runs nothing.
                disposableEffectScope.onDispose {
                    owner.lifecycle.removeObserver(observer)
                    (currentOnStart.element as LifecycleStopOrDisposeEffectResult?)?.runStopOrDisposeEffect()
                }
            }
            // Single-event effect: an observer tagged with 3 is given the target event and a State
            // holding the handler, so the handler can change without the observer being
            // re-registered.
            26 -> {
                val owner = first as LifecycleOwner
                val event = second as Lifecycle.Event
                val onEvent = third as State<() -> Unit>
                val disposableEffectScope = p1 as DisposableEffectScope
                val observer = EventCallbackObserver(3, event, onEvent)
                owner.lifecycle.addObserver(observer)
                // Disposal only unregisters the observer. No final callback runs here.
                disposableEffectScope.onDispose { owner.lifecycle.removeObserver(observer) }
            }
            // Action sink for the course editing screen. A save first clears focus and hides the
            // keyboard. Every action, including save, is then dispatched to the view model.
            27 -> {
                val focusManager = first as FocusManager
                val keyboardController = second as SoftwareKeyboardController?
                val viewModel = third as EditCourseViewModel
                val action = p1 as EditCourseAction
                // Only OnSaveClicked triggers the focus and keyboard cleanup. Other actions leave
                // focus untouched.
                if (action == EditCourseAction.OnSaveClicked) {
                    // The argument true forces focus to clear even if the focused element would
                    // otherwise keep it.
                    focusManager.clearFocus(true)
                    // The keyboard controller is optional. With null, focus is still cleared but
                    // nothing is hidden.
                    keyboardController?.hide()
                }
                // Dispatch happens after the cleanup, so the view model sees the save with focus
                // already released.
                viewModel.dispatchAction(action)
                Unit
            }
            // Completion handler that copies a finished Deferred into a Play services Task.
            // Cancellation cancels the token source. Otherwise the deferred's value or error
            // completes the TaskCompletionSource.
            28 -> {
                val cts = first as CancellationTokenSource
                val deferred = second as Deferred<*>
                val taskCs = third as TaskCompletionSource<Any?>
                // p1 is the completion cause. kotlinx's CancellationException is an alias of the
                // java.util.concurrent class, so coroutine cancellation matches this check.
                if ((p1 as Throwable?) is CancellationException) {
                    cts.cancel()
                } else {
                    // getCompletionExceptionOrNull and getCompleted both require the deferred to
                    // be complete already, and they throw IllegalStateException otherwise. The
                    // branch therefore relies on running after completion.
                    val err = deferred.getCompletionExceptionOrNull()
                    if (err == null) {
                        // With no error the completed value, which may be null, becomes the task
                        // result.
                        taskCs.setResult(deferred.getCompleted())
                    } else {
                        // An error that is not an Exception, for example an Error subclass, is
                        // wrapped in RuntimeExecutionException, because setException only accepts
                        // Exception.
                        val ex = err as? Exception
                        taskCs.setException(ex ?: RuntimeExecutionException(err))
                    }
                }
                Unit
            }
            else -> {
                // Fallback branch for every unmatched kind. Like kind 1, it binds one UUID string
                // per id into the SQL from first and executes it once, using the pending
                // completed-sets DAO's converter.
                val sql = first as String
                val ids = second as List<Uuid>
                val dao = third as PendingExerciseCompletedSetsDao_Impl
                val statement = (p1 as SQLiteConnection).prepare(sql)
                try {
                    // Positions start at 1 and advance per id, so the SQL needs exactly as many
                    // placeholders as the list has ids.
                    var _argIndex = 1
                    for (_item in ids) {
                        val _tmp: String? = dao.__kotlinUuidConverter.fromUuidToString(_item)
                        if (_tmp == null) {
                            statement.bindNull(_argIndex)
                        } else {
                            statement.bindText(_argIndex, _tmp)
                        }
                        _argIndex++
                    }
                    // One step executes the statement. The return value is not used, and the
                    // branch returns Unit.
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
        }
}

/**
 * Reads a private field of a library class (walking up to the declaring superclass). The compiler
 * cannot reach private members of another module, so the branches above go through reflection.
 */
private fun Any.hidden(name: String): Any? {
    // The search starts at the object's runtime class, so a field declared in a superclass is
    // still found.
    var type: Class<*>? = javaClass
    while (type != null) {
        // The first class in the hierarchy that declares the name wins, so a subclass field
        // shadows a superclass field of the same name. setAccessible is applied each time before
        // the value is read.
        type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this) }
        // Moving to the superclass ends with null after Object, which ends the loop.
        type = type.superclass
    }
    // Reached only when no class in the hierarchy declares the name. Callers get
    // NoSuchFieldException rather than null, so a misspelled field name fails loudly.
    throw NoSuchFieldException(name)
}

/** Calls a private method of a library class by its JVM name. */
private fun Any.hiddenCall(name: String, vararg args: Any?): Any? =
    javaClass.declaredMethods.first { it.name == name }.also { it.isAccessible = true }.invoke(this, *args)
