/*
 * Bundles many unrelated callbacks behind one Function1, where the kind field picks the branch,
 * the three untyped fields are cast to whatever that branch needs, and the invoke argument carries
 * the per-call input. The database branches take a SQLiteConnection, prepare a statement, bind
 * arguments from the stored fields, map rows into entities and close the statement in a finally
 * block. Two of them read the result rows twice so that a DAO can fill related child lists between
 * the passes. The other branches serve UI code: reading a stored object, rebuilding template
 * filter state, syncing and drawing a text field, handling key commands, restyling annotated
 * ranges and binding a template filter row. Callers must build each instance with the field order
 * and types its kind expects. A wrong type only fails when invoke runs, as a ClassCastException or
 * a later error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalUuidApi::class)

package app.callbacks5

import android.animation.ObjectAnimator
import android.view.View

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.google.common.base.Optional
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.select_template.SelectTemplateViewModel
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterDelegateItem
import fitness.online.app.activity.main.fragment.trainings.select_template.delegates.TemplateFilterGender
import fitness.online.app.core.domain.model.analytics.MuscleAnalyticsMetricType
import fitness.online.app.database.data.analytics.MusclesAnalyticsGroupDao_Impl
import fitness.online.app.database.data.analytics.MusclesAnalyticsGroupEntity
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.chat.ChatMessageEntity
import fitness.online.app.database.data.chat.ChatMessageFullJoin
import fitness.online.app.database.data.training.exercise.dao.TrainingDayExercisesDao_Impl
import fitness.online.app.database.data.training.exercise.entities.ExerciseAltRecommendationsEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseEntity
import fitness.online.app.database.data.training.exercise.entities.TrainingDayExerciseWithAltRecommendationsJoin
import fitness.online.app.database.data.training.result.WorkoutResultDao_Impl
import fitness.online.app.database.data.training.result.WorkoutResultEntity
import fitness.online.app.databinding.ItemTemplateFilterBinding
import fitness.online.app.util.extensions.setSafeCheckedChangeListener
import fitness.online.app.util.storage.SharedPreferencesStorage
import fitness.online.app.util.viewbinding.getContext

import io.reactivex.internal.util.ExceptionHelper

import java.io.IOException
import java.time.Instant

import kotlin.jvm.internal.Ref
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import ui.delegates.clicks.DelegateClickHandler

import app.delegates.ActionSwitchFunction

import app.edits.SelectionEditFunction

/**
 * Holds three positional fields whose meaning changes with kind, so the same slot can be a DAO in
 * one branch and a query string in another. Kinds 0 to 12 each have their own branch, and any
 * other kind value falls through to the workout results query. The fields are public JvmField
 * values and are never reassigned, so one instance always runs the same branch with the same
 * captured objects.
 */
class ActionDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Takes the query first for readability at call sites, then stores it in the second slot. For
     * example, ActionDispatcher(sql, args, dao, 11) yields first = args, second = sql and third =
     * dao, which is the layout the query branches cast from.
     */
    constructor(query: String, first: Any?, third: Any?, kind: Int) : this(first, query, third, kind)

    /**
     * Runs a query with string arguments and returns a list of ChatMessageFullJoin, one per row.
     * It reads the rows twice: the first pass collects distinct message_id keys, and between the
     * passes the DAO loads each message's media assets into those lists. Every message then gets
     * its list attached in the second pass.
     */
    private fun queryChatMessagesFull(raw: Any?): Any? {
        val query = second as String
        val args = first as List<String>
        val dao = third as ChatMessageDao_Impl
        val connection = raw as SQLiteConnection
        // The finally block below closes the statement on every path, including a throw from a
        // column lookup, a converter or the media loader.
        val statement = connection.prepare(query)
        try {
            // SQLite parameters are 1-based. Arguments ["a", "b"] therefore bind "a" to the first
            // ? and "b" to the second, and the list size must match the placeholder count in the
            // query.
            var i = 1
            for (arg in args) {
                statement.bindText(i, arg)
                i++
            }
            // Each lookup throws if the query's result set lacks that column name. A query that
            // omits any of these nine columns therefore fails before any row is read.
            val columnIndexOrThrow = getColumnIndexOrThrow(statement, "message_id")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "external_id")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "chat_id")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "user_from_id")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "user_to_id")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "body_text")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "create_time")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "message_status")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "message_type")
            // Maps each message_id to a mutable list that starts empty. The list is handed to the
            // DAO to be filled and is then placed into the join objects.
            val map = ArrayMap<String, ArrayList<Any>>()
            // First pass: only the ids are read. The containsKey check keeps one list per id, so
            // duplicate rows with the same id share a single list.
            while (statement.step()) {
                val text = statement.getText(columnIndexOrThrow)
                if (!map.containsKey(text)) {
                    map.put(text, ArrayList())
                }
            }
            // Rewinds the statement to before the first row so the second loop can step through
            // the same rows again. The bound arguments keep their values across the reset, so the
            // query does not need re-binding.
            statement.reset()
            // Must run between the two passes. The map then holds every id from the result set,
            // and the DAO populates the lists in place, so an id with no media keeps its empty
            // list.
            dao.loadMediaAssets(connection, map)
            val converter = dao.enumConverter
            val chatMessageFullJoins = ArrayList<ChatMessageFullJoin>()
            // Second pass: builds one ChatMessageEntity per row in the same order as the first
            // pass.
            while (statement.step()) {
                val text = statement.getText(columnIndexOrThrow)
                // external_id is nullable: a NULL column gives a null Long rather than 0.
                val l = when (statement.isNull(columnIndexOrThrow2)) {
                    true -> null
                    else -> statement.getLong(columnIndexOrThrow2)
                }
                val chatId = statement.getLong(columnIndexOrThrow3)
                val userFromId = statement.getLong(columnIndexOrThrow4)
                val userToId = statement.getLong(columnIndexOrThrow5)
                // body_text is nullable in the same way as external_id.
                val s = if (statement.isNull(columnIndexOrThrow6)) null else statement.getText(columnIndexOrThrow6)
                val l2 = if (statement.isNull(columnIndexOrThrow7)) null else statement.getLong(columnIndexOrThrow7)
                // create_time is read as a nullable Long, but the entity needs an Instant. If the
                // converter returns null, for example for a NULL column, the whole query fails
                // with IllegalStateException instead of producing a partial list.
                val instant = dao.chatConverter.formLongToInstant(l2)
                    ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                val chatMessageStatus = converter.fromStringToChatStatus(statement.getText(columnIndexOrThrow8))
                val chatMessageType = converter.fromStringToChatMessageType(statement.getText(columnIndexOrThrow9))
                val chatMessageEntity = ChatMessageEntity(text, l, chatId, userFromId, userToId, s, instant, chatMessageStatus, chatMessageType)
                // The id was inserted during the first pass, so the lookup finds the list the DAO
                // filled. Duplicate ids get the same list object.
                val value = map.getValue(statement.getText(columnIndexOrThrow))
                val list = value
                val chatMessageFullJoin = ChatMessageFullJoin(chatMessageEntity, list)
                chatMessageFullJoins.add(chatMessageFullJoin)
            }
            // An empty result set gives an empty list. The DAO is still called with an empty map.
            return chatMessageFullJoins
        } finally {
            statement.close()
        }
    }

    /**
     * Binds each Uuid in order after converting it to a string, executes the statement once and
     * returns Unit. Being a single step, it suits statements whose result rows are not read.
     */
    private fun executeUuidStatement(raw: Any?): Any? {
        val query = second as String
        val args = first as List<Uuid>
        val dao = third as WorkoutResultDao_Impl
        val connection = raw as SQLiteConnection
        val statement = connection.prepare(query)
        try {
            var i = 1
            for (arg in args) {
                // When the converter yields null for an element, that parameter is bound as SQL
                // NULL instead of failing. The index still advances, so later arguments keep their
                // positions.
                val uuidAsString = dao.uuidConverter.fromUuidToString(arg)
                when {
                    uuidAsString == null -> statement.bindNull(i)
                    else -> statement.bindText(i, uuidAsString)
                }
                i++
            }
            // The return value of step is ignored. For an update or delete there is no row to
            // read, and for a query only the first step would run.
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }

    /**
     * Dispatches on kind. The branch decides what p1 must be: a SQLiteConnection for the database
     * kinds, a TextFieldValue, DrawScope, range, list of commands, prepared selection or view
     * holder for the UI kinds, and nothing in particular for kinds 0 and 1.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Reads an object of the given class under the given key from SharedPreferencesStorage
            // and passes the result to Optional.b. p1 is ignored.
            0 -> {
                val storage = first as SharedPreferencesStorage
                val key = second as String
                val type = third as Class<*>
                return try {
                    Optional.b(storage.readObject(type, key))
                } catch (e: IOException) {
                    // The storage read can throw the checked IOException. RxJava's
                    // ExceptionHelper.wrapOrThrow turns it into an unchecked exception, which is
                    // thrown here so the callback can still be used where checked exceptions
                    // cannot be declared.
                    throw ExceptionHelper.wrapOrThrow(e)
                }
            }
            // Rebuilds the template list screen state from the view model's current templates and
            // groups, using the filter item with the given gender applied. p1 is ignored, and the
            // result is whatever mapResponseToState returns.
            1 -> {
                val model = first as SelectTemplateViewModel
                val item = second as TemplateFilterDelegateItem
                val gender = third as TemplateFilterGender
                return model.uiMapper
                    .mapResponseToState(
                        model.templates,
                        model.templateGroups,
                        item.changeGender(gender)
                    )
            }
            // Syncs a text field: p1 is the new TextFieldValue, valueState keeps the full value
            // including selection, and textState keeps only the string.
            2 -> return Unit.also {
                val onValueChange = first as (String) -> Unit
                val valueState = second as MutableState<TextFieldValue>
                val textState = third as MutableState<String>
                p1 as TextFieldValue
                // The full value is always stored, so cursor and selection moves are kept even
                // when the text is unchanged.
                valueState.value = p1
                // The comparison must happen before textState is overwritten. For example, if
                // textState holds "abc" and p1.text is "abc" with only the cursor moved,
                // onValueChange is not called; typing "abcd" calls it with "abcd".
                val textUnchanged = textState.value == p1.text
                textState.value = p1.text
                if (!textUnchanged) {
                    onValueChange.invoke(p1.text)
                }
            }
            // Draws a legacy text field into the DrawScope given as p1, using the field's current
            // value and offset mapping.
            3 -> return Unit.also {
                val state = first as LegacyTextFieldState
                val value = second as TextFieldValue
                val offsetMapping = third as OffsetMapping
                p1 as DrawScope
                // The layout result is null until the text has been laid out, and nothing is drawn
                // in that case. The state's stored ranges and paint are read at draw time, so each
                // frame uses their latest values.
                state.layoutResult?.let { textLayoutResult ->
                    val canvas = p1.drawContext.canvas
                    TextFieldDelegate.draw(
                        canvas,
                        value,
                        state.A.value as TextRange,
                        state.B.value as TextRange,
                        offsetMapping,
                        textLayoutResult.value,
                        state.highlightPaint,
                        state.z
                    )
                }
            }
            // Meant to be called for each range of an AnnotatedString in order. The shared
            // BooleanRef carries whether the previous range equalled the target range, and each
            // call updates it.
            4 -> {
                val previousMatched = first as Ref.BooleanRef
                val target = second as AnnotatedString.Range<*>
                val style = third as SpanStyle?
                val range = p1 as AnnotatedString.Range<*>
                // Only the range following a match of the target range gets its style replaced
                val result = if (previousMatched.element &&
                    range.item is SpanStyle &&
                    range.start == target.start &&
                    range.end == target.end
                ) {
                    // A null style replaces the matched range with a default SpanStyle() over the
                    // same bounds. Any non-SpanStyle item, or a range with different bounds, is
                    // returned unchanged.
                    AnnotatedString.Range(style ?: SpanStyle(), range.start, range.end)
                } else {
                    range
                }
                // The flag is set after the decision, so it describes this range for the next
                // call. If ranges [t, x] come in with t equal to the target and x sharing its
                // bounds, x is restyled; x alone is not.
                previousMatched.element = target == range
                return result
            }
            // Forwards the list of edit commands in p1 to TextFieldDelegate.onEditCommand with the
            // processor and value callback. The session is read from the ObjectRef at each call,
            // so a session stored after this dispatcher was built is still used, and a null one is
            // passed as null.
            5 -> {
                TextFieldDelegate.onEditCommand(
                    p1 as List<EditCommand>,
                    first as EditProcessor,
                    second as (TextFieldValue) -> Unit,
                    (third as Ref.ObjectRef<*>).element as TextInputSession?,
                )
                return Unit
            }
            // Applies one KeyCommand to a text field. p1 is the prepared selection that the
            // movement commands mutate, and the fields supply the command, the key input owner and
            // a BooleanRef for whether the key was consumed.
            6 -> {
                val command = first as KeyCommand
                val input = second as TextFieldKeyInput
                val singleLine = input.e
                val onValueChange = input.k
                val selectionManager = input.b
                val undoManager = input.h
                // Only NEW_LINE and TAB in a single-line field write this flag. Every other
                // command leaves it as the caller set it.
                val consumed = third as Ref.BooleanRef
                val selection = p1 as TextFieldPreparedSelection
                // The when covers every KeyCommand entry. A new enum value would stop this
                // exhaustive statement from compiling until it is handled.
                when (command) {
                    KeyCommand.COPY -> selectionManager.copy(false)
                    KeyCommand.PASTE -> selectionManager.paste()
                    KeyCommand.CUT -> selectionManager.cut()
                    // If a selection exists it collapses to its left edge; otherwise the given
                    // function runs to move the cursor. RIGHT_CHAR does the same to the right.
                    KeyCommand.LEFT_CHAR -> selection.collapseLeftOr(ActionSwitchFunction(23))
                    KeyCommand.RIGHT_CHAR -> selection.collapseRightOr(ActionSwitchFunction(24))
                    KeyCommand.LEFT_WORD -> selection.moveCursorLeftByWord()
                    KeyCommand.RIGHT_WORD -> selection.moveCursorRightByWord()
                    KeyCommand.PREV_PARAGRAPH -> selection.moveCursorPrevByParagraph()
                    KeyCommand.NEXT_PARAGRAPH -> selection.moveCursorNextByParagraph()
                    KeyCommand.UP -> selection.moveCursorUpByLine()
                    KeyCommand.DOWN -> selection.moveCursorDownByLine()
                    KeyCommand.PAGE_UP -> selection.moveCursorUpByPage()
                    KeyCommand.PAGE_DOWN -> selection.moveCursorDownByPage()
                    KeyCommand.LINE_START -> selection.moveCursorToLineStart()
                    KeyCommand.LINE_END -> selection.moveCursorToLineEnd()
                    KeyCommand.LINE_LEFT -> selection.moveCursorToLineLeftSide()
                    KeyCommand.LINE_RIGHT -> selection.moveCursorToLineRightSide()
                    KeyCommand.HOME -> selection.moveCursorToHome()
                    KeyCommand.END -> selection.moveCursorToEnd()
                    // Each delete removes the current selection when there is one, and otherwise
                    // runs the given function to build the delete for its unit. The resulting
                    // commands are passed to input.a only when non-null, so a null result changes
                    // nothing.
                    KeyCommand.DELETE_PREV_CHAR ->
                        selection.deleteIfSelectedOr(ActionSwitchFunction(25))?.let { input.a(it) }
                    KeyCommand.DELETE_NEXT_CHAR ->
                        selection.deleteIfSelectedOr(ActionSwitchFunction(26))?.let { input.a(it) }
                    KeyCommand.DELETE_PREV_WORD ->
                        selection.deleteIfSelectedOr(ActionSwitchFunction(27))?.let { input.a(it) }
                    KeyCommand.DELETE_NEXT_WORD ->
                        selection.deleteIfSelectedOr(ActionSwitchFunction(28))?.let { input.a(it) }
                    KeyCommand.DELETE_FROM_LINE_START ->
                        selection.deleteIfSelectedOr(ActionSwitchFunction(29))?.let { input.a(it) }
                    KeyCommand.DELETE_TO_LINE_END ->
                        selection.deleteIfSelectedOr(SelectionEditFunction(0))?.let { input.a(it) }
                    // A multi-line field inserts a newline by committing "\n" with cursor position
                    // 1, which puts the cursor after it. A single-line field instead runs the IME
                    // action handler and records its Boolean result in consumed.
                    KeyCommand.NEW_LINE -> {
                        if (!singleLine) {
                            input.a(listOf(CommitTextCommand("\n", 1)))
                        } else {
                            consumed.element = input
                                .a
                                .onImeActionPerformedWithResult
                                .invoke(input.l)
                        }
                    }
                    // A single-line field sets consumed to false, so the tab is reported as not
                    // handled and no tab character is inserted.
                    KeyCommand.TAB -> {
                        if (!singleLine) {
                            input.a(listOf(CommitTextCommand("\t", 1)))
                        } else {
                            consumed.element = false
                        }
                    }
                    KeyCommand.SELECT_ALL -> selection.selectAll()
                    // Each SELECT_ variant makes the same move as its plain command, then
                    // selectMovement makes the move extend the selection instead of collapsing it.
                    KeyCommand.SELECT_LEFT_CHAR ->
                        selection.moveCursorLeft()
                            .selectMovement()
                    KeyCommand.SELECT_RIGHT_CHAR ->
                        selection.moveCursorRight()
                            .selectMovement()
                    KeyCommand.SELECT_LEFT_WORD ->
                        selection.moveCursorLeftByWord()
                            .selectMovement()
                    KeyCommand.SELECT_RIGHT_WORD ->
                        selection.moveCursorRightByWord()
                            .selectMovement()
                    KeyCommand.SELECT_PREV_PARAGRAPH ->
                        selection.moveCursorPrevByParagraph()
                            .selectMovement()
                    KeyCommand.SELECT_NEXT_PARAGRAPH ->
                        selection.moveCursorNextByParagraph()
                            .selectMovement()
                    KeyCommand.SELECT_LINE_START ->
                        selection.moveCursorToLineStart()
                            .selectMovement()
                    KeyCommand.SELECT_LINE_END ->
                        selection.moveCursorToLineEnd()
                            .selectMovement()
                    KeyCommand.SELECT_LINE_LEFT ->
                        selection.moveCursorToLineLeftSide()
                            .selectMovement()
                    KeyCommand.SELECT_LINE_RIGHT ->
                        selection.moveCursorToLineRightSide()
                            .selectMovement()
                    KeyCommand.SELECT_UP ->
                        selection.moveCursorUpByLine()
                            .selectMovement()
                    KeyCommand.SELECT_DOWN ->
                        selection.moveCursorDownByLine()
                            .selectMovement()
                    KeyCommand.SELECT_PAGE_UP ->
                        selection.moveCursorUpByPage()
                            .selectMovement()
                    KeyCommand.SELECT_PAGE_DOWN ->
                        selection.moveCursorDownByPage()
                            .selectMovement()
                    KeyCommand.SELECT_HOME ->
                        selection.moveCursorToHome()
                            .selectMovement()
                    KeyCommand.SELECT_END ->
                        selection.moveCursorToEnd()
                            .selectMovement()
                    // Collapses the current selection without changing the text.
                    KeyCommand.DESELECT -> selection.deselect()
                    // The current value is snapshotted before undo, so edits not yet recorded are
                    // saved and can be returned to with redo. With no undo manager both calls are
                    // skipped, and a null undo result does not call onValueChange.
                    KeyCommand.UNDO -> {
                        undoManager?.makeSnapshot(selection.value)
                        undoManager?.undo()?.let { onValueChange(it) }
                    }
                    // Redo only calls onValueChange when the undo manager exists and returns a
                    // value.
                    KeyCommand.REDO ->
                        undoManager?.redo()?.let {
                            onValueChange(it)
                        }
                    // CHARACTER_PALETTE and CENTER are accepted but do nothing.
                    KeyCommand.CHARACTER_PALETTE -> {}
                    KeyCommand.CENTER -> {}
                }
                return Unit
            }
            // Binds a template filter row in a view holder. It sets the summary text, wires the
            // grouped switch and gender radio buttons, shows either the summary or the filter
            // list, rotates the arrow and reports expansion.
            7 -> return Unit.also {
                val onGroupedChanged = first as (Boolean) -> Unit
                val onGenderChanged = second as (TemplateFilterGender) -> Unit
                val onExpanded = third as () -> Unit
                p1 as AdapterDelegateViewBindingViewHolder<TemplateFilterDelegateItem, ItemTemplateFilterBinding>
                p1.binding
                    .run {
                        val delegateItem = p1.item
                        // The summary string has the grouped or not-grouped template as the outer
                        // format and the gender word as its argument.
                        tvType.text = getContext().getString(
                            when {
                                delegateItem.grouped -> R.string.grouped_template
                                else -> R.string.not_grouped_template
                            },
                            getContext().getString(
                                when {
                                    // Only MEN chooses the men string; WOMEN and any other value
                                    // show the women string.
                                    delegateItem.genderFilter == TemplateFilterGender.MEN -> R.string.men
                                    else -> R.string.women
                                }
                            )
                        )
                    }
                p1.binding
                    .run {
                        val groupedValue = p1.item.grouped
                        // The helper receives both the current value and the callback, so the
                        // switch shows the item's grouped state on each bind.
                        switchGrouped.setSafeCheckedChangeListener(groupedValue, onGroupedChanged)
                    }
                p1.binding
                    .run {
                        val genderValue = p1.item.genderFilter
                        // Each radio button gets its own DelegateClickHandler around the same
                        // gender callback. The checked states come from the item, so exactly one
                        // button is checked whenever genderFilter is MEN or WOMEN.
                        rbMen.setSafeCheckedChangeListener(
                            genderValue == TemplateFilterGender.MEN,
                            DelegateClickHandler(3, onGenderChanged)
                        )
                        rbWomen.setSafeCheckedChangeListener(
                            genderValue == TemplateFilterGender.WOMEN,
                            DelegateClickHandler(4, onGenderChanged)
                        )
                    }
                p1.binding
                    .run {
                        val expandedValue = p1.item.expanded
                        // The two views toggle in opposite directions: when expanded, the summary
                        // text is gone and the filter list is visible, and when collapsed the
                        // reverse.
                        tvType.visibility = when {
                            expandedValue -> View.GONE
                            else -> View.VISIBLE
                        }
                        rvFilter.visibility = when {
                            expandedValue -> View.VISIBLE
                            else -> View.GONE
                        }
                    }
                // Animates the arrow's X rotation over 300 ms to -180 when expanded or 0 when
                // collapsed. With a single target value, ObjectAnimator starts from the view's
                // current rotation, so rebinding a row already in place gives no visible jump.
                ObjectAnimator
                    .ofFloat(
                        p1.binding.ivArrow,
                        View.ROTATION_X,
                        when {
                            p1.item.expanded -> -180f
                            else -> 0f
                        }
                    )
                    .apply { duration = 300 }
                    .start()
                // Runs on every bind of an expanded item, not only when expansion changes.
                if (p1.item.expanded) {
                    onExpanded.invoke()
                }
            }
            // Loads the muscle analytics rows for one keyHash and metric type, with p1 as the
            // connection. The metric type is stored as text, so the same converter turns it into a
            // string for binding and back into the enum for each row.
            8 -> {
                val keyHash = second as String
                val dao = first as MusclesAnalyticsGroupDao_Impl
                val metricType = third as MuscleAnalyticsMetricType
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM muscles_analytics_group WHERE keyHash = ? AND metricType = ?")
                try {
                    statement.bindText(1, keyHash)
                    statement.bindText(2, dao.converter.fromMetricTypeToString(metricType))
                    val columnIndexOrThrow = getColumnIndexOrThrow(statement, "keyHash")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "metricType")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "muscleId")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "percentage")
                    val entities = ArrayList<MusclesAnalyticsGroupEntity>()
                    while (statement.step()) {
                        val text = statement.getText(columnIndexOrThrow)
                        val metricTypeText = statement.getText(columnIndexOrThrow2)
                        val rowMetricType = dao.converter.fromStringToMetricType(metricTypeText)
                        // muscleId is read as a Long and narrowed with toInt, so values outside
                        // the Int range would wrap.
                        val muscleId = statement.getLong(columnIndexOrThrow3).toInt()
                        val percentage = statement.getDouble(columnIndexOrThrow4)
                        entities.add(MusclesAnalyticsGroupEntity(text, rowMetricType, muscleId, percentage))
                    }
                    // No matching rows give an empty list.
                    return entities
                } finally {
                    statement.close()
                }
            }
            // Loads training day exercises for a list of numeric ids with their alternative
            // recommendations attached. It uses the same two-pass scheme as the chat query, keyed
            // by training_day_exercise_id in a LongSparseArray.
            9 -> {
                val query = second as String
                val ids = first as List<Number>
                val dao = third as TrainingDayExercisesDao_Impl
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(query)
                try {
                    // Each Number is bound as a Long starting at index 1. For example, [3, 8]
                    // fills the first two placeholders with 3 and 8.
                    var index = 1
                    ids.forEach { value ->
                        statement.bindLong(index, value.toLong())
                        index++
                    }
                    val columnIndexOrThrow = getColumnIndexOrThrow(statement, "training_day_exercise_id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "training_day_id")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "handbook_exercise_id")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "position")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "created_at")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "deleted_at")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "status")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "superset_id")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "comment")
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(statement, "set_type")
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(statement, "weight_type")
                    val columnIndexOrThrow12 = getColumnIndexOrThrow(statement, "sets")
                    val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "rest_time_sec")
                    val columnIndexOrThrow14 = getColumnIndexOrThrow(statement, "handbook_exercise_type")
                    val columnIndexOrThrow15 = getColumnIndexOrThrow(statement, "main_recommended_repeats")
                    val columnIndexOrThrow16 = getColumnIndexOrThrow(statement, "main_recommended_weight")
                    val columnIndexOrThrow17 = getColumnIndexOrThrow(statement, "main_recommended_max_weight_percent")
                    val columnIndexOrThrow18 = getColumnIndexOrThrow(statement, "main_recommended_sets")
                    val columnIndexOrThrow19 = getColumnIndexOrThrow(statement, "main_recommended_pyramid")
                    // Maps each exercise id to the recommendation list attached to it in the
                    // second pass.
                    val recommendations = LongSparseArray<List<ExerciseAltRecommendationsEntity>>()
                    // First pass: only ids are read. An id not yet present is passed to
                    // recommendations.f together with a fresh empty list.
                    while (statement.step()) {
                        val key = statement.getLong(columnIndexOrThrow)
                        if (!recommendations.containsKey(key)) {
                            recommendations.f(key, ArrayList())
                        }
                    }
                    // Rewinds to the first row for the second pass while keeping the bound ids.
                    statement.reset()
                    // Must run between the passes so that the second pass finds the
                    // recommendations loaded for each id.
                    dao.loadAltRecommendations(connection, recommendations)
                    val instantConverter = dao.instantLongConverter
                    val joins = ArrayList<TrainingDayExerciseWithAltRecommendationsJoin>()
                    while (statement.step()) {
                        val exerciseId = statement.getLong(columnIndexOrThrow)
                        val trainingDayId = statement.getLong(columnIndexOrThrow2)
                        val handbookExerciseId = statement.getLong(columnIndexOrThrow3)
                        val position = statement.getLong(columnIndexOrThrow4).toInt()
                        // created_at and deleted_at are nullable, and a NULL column goes to the
                        // converter as null.
                        val createdAt = instantConverter.formLongToInstant(
                            when {
                                statement.isNull(columnIndexOrThrow5) -> null
                                else -> statement.getLong(columnIndexOrThrow5)
                            }
                        )
                        val deletedAt = instantConverter.formLongToInstant(
                            when {
                                statement.isNull(columnIndexOrThrow6) -> null
                                else -> statement.getLong(columnIndexOrThrow6)
                            }
                        )
                        // status, set_type and weight_type are stored as text and converted to
                        // enums. comment and handbook_exercise_type are read directly with
                        // getText.
                        val trainingDayExerciseStatus = dao.getConverter().fromStringToTrainingDayExerciseStatus(statement.getText(columnIndexOrThrow7))
                        val supersetId = when {
                            statement.isNull(columnIndexOrThrow8) -> null
                            else -> statement.getLong(columnIndexOrThrow8).toInt()
                        }
                        val comment = statement.getText(columnIndexOrThrow9)
                        val trainingDayExerciseSetType = dao.getConverter().fromStringToSetType(statement.getText(columnIndexOrThrow10))
                        val trainingDayExerciseWeightType = dao.getConverter().fromStringToWeightType(statement.getText(columnIndexOrThrow11))
                        val sets = statement.getLong(columnIndexOrThrow12).toInt()
                        val restTimeSec = statement.getLong(columnIndexOrThrow13).toInt()
                        val exerciseType = statement.getText(columnIndexOrThrow14)
                        val recommendedRepeats = when {
                            statement.isNull(columnIndexOrThrow15) -> null
                            else -> statement.getLong(columnIndexOrThrow15).toInt()
                        }
                        // Weights are stored as doubles and narrowed to Float, so very precise
                        // values lose digits.
                        val recommendedWeight = when {
                            statement.isNull(columnIndexOrThrow16) -> null
                            else -> statement.getDouble(columnIndexOrThrow16).toFloat()
                        }
                        val recommendedMaxWeightPercent = when {
                            statement.isNull(columnIndexOrThrow17) -> null
                            else -> statement.getDouble(columnIndexOrThrow17).toFloat()
                        }
                        val recommendedSets = when {
                            statement.isNull(columnIndexOrThrow18) -> null
                            else -> statement.getLong(columnIndexOrThrow18).toInt()
                        }
                        val pyramidJson = statement.getText(columnIndexOrThrow19)
                        // main_recommended_pyramid is stored as JSON text and parsed by the DAO
                        // converter for every row.
                        val fromJsonToExercisePyramid = dao.getConverter().fromJsonToExercisePyramid(pyramidJson)
                        val trainingDayExerciseEntity = TrainingDayExerciseEntity(
                            exerciseId,
                            trainingDayId,
                            handbookExerciseId,
                            position,
                            createdAt,
                            deletedAt,
                            trainingDayExerciseStatus,
                            supersetId,
                            comment,
                            trainingDayExerciseSetType,
                            trainingDayExerciseWeightType,
                            sets,
                            restTimeSec,
                            exerciseType,
                            recommendedRepeats,
                            recommendedWeight,
                            recommendedMaxWeightPercent,
                            recommendedSets,
                            fromJsonToExercisePyramid,
                        )
                        // Looks up the list by the same id column used in the first pass.
                        val value = recommendations.get(statement.getLong(columnIndexOrThrow))
                        // If the sparse array has no entry for the id, the row fails with
                        // IllegalStateException carrying this message.
                        val nonNullValue = value ?: error("Required value was null.")
                        val list = nonNullValue
                        val trainingDayExerciseWithAltRecommendationsJoin = TrainingDayExerciseWithAltRecommendationsJoin(trainingDayExerciseEntity, list)
                        joins.add(trainingDayExerciseWithAltRecommendationsJoin)
                    }
                    return joins
                } finally {
                    statement.close()
                }
            }
            // Executes one write statement. The string fills the first placeholder and the numeric
            // ids fill the rest; p1 is the connection, and the branch returns Unit.
            10 -> return Unit.also {
                val query = second as String
                val text = first as String
                val ids = third as List<Number>
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(query)
                try {
                    statement.bindText(1, text)
                    // Ids start at index 2 because index 1 holds the text. For example, text "x"
                    // with ids [5, 7] binds "x", 5 and 7 to the first three placeholders.
                    var index = 2
                    for (number in ids) {
                        statement.bindLong(index, number.toLong())
                        index++
                    }
                    // A single step runs the statement, and no rows are read.
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Kind 11 passes the connection to the chat query, with first as the string arguments
            // and third as the chat DAO.
            11 -> return queryChatMessagesFull(p1)
            // Kind 12 passes the connection to the Uuid-bound statement, with first as the Uuid
            // list and third as the workout result DAO.
            12 -> return executeUuidStatement(p1)
            else -> {
                // Every kind other than 0 to 12 lands here, including negative values. It loads
                // the workout results whose ended_at lies within an inclusive range, ordered by
                // ended_at from oldest to newest.
                val dao = first as WorkoutResultDao_Impl
                val from = second as Instant?
                val to = third as Instant?
                val connection = p1 as SQLiteConnection
                // Both bounds are inclusive, so a result ending exactly at from or to is included.
                val statement = connection.prepare("\n        SELECT * FROM workout_results\n        WHERE ended_at >= ?\n        AND ended_at <= ?\n        ORDER BY ended_at ASC\n        ")
                try {
                    val converter = dao.instantLongConverter
                    // A null bound, or a converter returning null, binds SQL NULL. In SQL,
                    // comparing with NULL is never true, so that filter matches no rows.
                    val fromMillis = converter.fromInstantToLong(from)
                    if (fromMillis == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, fromMillis)
                    }
                    val toMillis = converter.fromInstantToLong(to)
                    if (toMillis == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, toMillis)
                    }
                    // Each of the twenty lookups throws if the table lacks that column.
                    val columnIndexOrThrow = getColumnIndexOrThrow(statement, "guid")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "server_id")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "training_day_id")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(statement, "training_day_title")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(statement, "course_id")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(statement, "started_at")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(statement, "ended_at")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(statement, "percentage")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(statement, "calculated_percentage")
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(statement, "calculated_calories")
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(statement, "client_key")
                    val columnIndexOrThrow12 = getColumnIndexOrThrow(statement, "steps")
                    val columnIndexOrThrow13 = getColumnIndexOrThrow(statement, "calories")
                    val columnIndexOrThrow14 = getColumnIndexOrThrow(statement, "pulse")
                    val columnIndexOrThrow15 = getColumnIndexOrThrow(statement, "review")
                    val columnIndexOrThrow16 = getColumnIndexOrThrow(statement, "rest_time_average")
                    val columnIndexOrThrow17 = getColumnIndexOrThrow(statement, "all_weight")
                    val columnIndexOrThrow18 = getColumnIndexOrThrow(statement, "all_repeats")
                    val columnIndexOrThrow19 = getColumnIndexOrThrow(statement, "all_seconds")
                    val columnIndexOrThrow20 = getColumnIndexOrThrow(statement, "all_minutes")
                    val results = ArrayList<WorkoutResultEntity>()
                    while (statement.step()) {
                        // guid may be read as null, but the entity needs a Uuid. A NULL guid, or a
                        // string the converter cannot map, throws IllegalStateException and aborts
                        // the whole query.
                        val guid = if (statement.isNull(columnIndexOrThrow)) null else statement.getText(columnIndexOrThrow)
                        val uuid = dao.uuidConverter.fromStringToUuid(guid)
                            ?: throw IllegalStateException("Expected NON-NULL 'kotlin.uuid.Uuid', but it was NULL.")
                        val serverId = if (statement.isNull(columnIndexOrThrow2)) null else statement.getLong(columnIndexOrThrow2)
                        val trainingDayId = statement.getLong(columnIndexOrThrow3)
                        val trainingDayTitle = if (statement.isNull(columnIndexOrThrow4)) null else statement.getText(columnIndexOrThrow4)
                        val courseId = statement.getLong(columnIndexOrThrow5)
                        // started_at and ended_at pass through the same converter as the bounds,
                        // so the stored Longs match what was bound.
                        val startedAt = converter.formLongToInstant(
                            if (statement.isNull(columnIndexOrThrow6)) null else statement.getLong(columnIndexOrThrow6)
                        )
                        val endedAt = converter.formLongToInstant(
                            if (statement.isNull(columnIndexOrThrow7)) null else statement.getLong(columnIndexOrThrow7)
                        )
                        // percentage is treated as non-null. Unlike the columns after it, it has
                        // no isNull check.
                        val percentage = statement.getLong(columnIndexOrThrow8).toInt()
                        val calculatedPercentage = if (statement.isNull(columnIndexOrThrow9)) null else statement.getLong(columnIndexOrThrow9).toInt()
                        val calculatedCalories = if (statement.isNull(columnIndexOrThrow10)) null else statement.getDouble(columnIndexOrThrow10)
                        val clientKey = if (statement.isNull(columnIndexOrThrow11)) null else statement.getText(columnIndexOrThrow11)
                        val steps = if (statement.isNull(columnIndexOrThrow12)) null else statement.getLong(columnIndexOrThrow12).toInt()
                        val calories = if (statement.isNull(columnIndexOrThrow13)) null else statement.getLong(columnIndexOrThrow13).toInt()
                        val pulse = if (statement.isNull(columnIndexOrThrow14)) null else statement.getLong(columnIndexOrThrow14).toInt()
                        val review = if (statement.isNull(columnIndexOrThrow15)) null else statement.getText(columnIndexOrThrow15)
                        val restTimeAverage = if (statement.isNull(columnIndexOrThrow16)) null else statement.getLong(columnIndexOrThrow16)
                        // all_weight, all_seconds and all_minutes are read as doubles and narrowed
                        // to Float. The other optional counts are Longs narrowed to Int.
                        val allWeight = if (statement.isNull(columnIndexOrThrow17)) null else statement.getDouble(columnIndexOrThrow17).toFloat()
                        val allRepeats = if (statement.isNull(columnIndexOrThrow18)) null else statement.getLong(columnIndexOrThrow18).toInt()
                        val allSeconds = if (statement.isNull(columnIndexOrThrow19)) null else statement.getDouble(columnIndexOrThrow19).toFloat()
                        val allMinutes = if (statement.isNull(columnIndexOrThrow20)) null else statement.getDouble(columnIndexOrThrow20).toFloat()
                        results.add(
                            WorkoutResultEntity(
                                uuid, serverId, trainingDayId, trainingDayTitle, courseId, startedAt, endedAt,
                                percentage, calculatedPercentage, calculatedCalories, clientKey, steps, calories,
                                pulse, review, restTimeAverage, allWeight, allRepeats, allSeconds, allMinutes
                            )
                        )
                    }
                    // The list follows the ORDER BY of the query, and an empty range gives an
                    // empty list.
                    return results
                } finally {
                    statement.close()
                }
            }
        }
    }
}
