/*
 * Implements many unrelated one-argument callbacks as one function object, where the integer kind
 * selects the body that invoke runs. Each instance holds four captured values. The body for its
 * kind casts them, and the argument, to the types it needs, so the capture order set at
 * construction must match that body. The bodies cover text context menu items and sessions, text
 * offset mapping, animation frames, drag state creation, geometry building, mouse wheel scrolling,
 * lazy layout and text field effects, a lazy list of days, and two statements run on an SQLite
 * connection.
 */
package app.textfield

import androidx.collection.ArrayMap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$2$invoke$lambda$5$lambda$4$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$36$lambda$35$$inlined$onDispose$1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.MenuItemsAvailability
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.android.filament.RenderableManager
import composables.AddDayItemLambda
import fitness.online.app.activity.editCourse.ui.sections.`EditCourseDaysSectionKt$EditCourseDaysSection$lambda$6$0$$inlined$itemsIndexed$1`
import fitness.online.app.activity.editCourse.ui.sections.`EditCourseDaysSectionKt$EditCourseDaysSection$lambda$6$0$$inlined$itemsIndexed$2`
import fitness.online.app.activity.editCourse.ui.sections.`EditCourseDaysSectionKt$EditCourseDaysSection$lambda$6$0$$inlined$itemsIndexed$3`
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.domain.model.chat.ChatMessageType
import fitness.online.app.database.data.chat.ChatMessageDao_Impl
import fitness.online.app.database.data.chat.ChatMessageEntity
import fitness.online.app.database.data.chat.ChatMessageFullJoin
import fitness.online.app.database.data.training.result.WorkoutResultDao_Impl
import io.github.sceneview.geometries.Geometry
import io.github.sceneview.node.GeometryNode
import kotlin.jvm.internal.Ref
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import lambdas.DayKeyLambda
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * The fields are read only inside invoke. A kind that does not match the captured objects fails
 * with a ClassCastException at the first cast. Any kind other than 0 to 11 runs the last branch,
 * which binds the same nullable long to positions 1 and 2, binds UUID strings from position 3
 * onward (null strings as SQL null), and steps the statement once.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Builds a kind 1 instance. toolbarState is stored third and selectionState fourth, which is
     * the reverse of the parameter order, because the kind 1 branch reads them in that order.
     */
    constructor(onClick: () -> Unit, closePredicate: (() -> Boolean)?, selectionState: TextFieldSelectionState, toolbarState: TextToolbarState) : this(onClick, closePredicate, toolbarState, selectionState, 1)

    /**
     * Each branch returns its own result. Most return Unit; kind 2 returns the previous map value,
     * kind 6 returns the result of its call, kinds 5, 8 and 10 return a newly built object, and
     * kind 11 returns a list.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Adds five menu items in a fixed order, each enabled by one bit of the value read from
        // c1: 4 for Cut, 1 for Copy, 2 for Paste, 8 for SelectAll and 16 for Autofill. For
        // example, a value of 5 enables only Cut and Copy. The value is read once, so all five
        // checks use the same number.
        0 -> { val c1 = captured1 as State<MenuItemsAvailability>; val c2 = captured2 as ContextMenuState; val c3 = captured3 as Function2<*, *, *>; val c4 = captured4 as TextFieldSelectionState; (p1 as ContextMenuScope).run { val available = c1.value.a; TextFieldSelectionState_androidKt.a(this, c2, c3, c4, TextContextMenuItems.Cut, available and 4 == 4); TextFieldSelectionState_androidKt.a(this, c2, c3, c4, TextContextMenuItems.Copy, available and 1 == 1); TextFieldSelectionState_androidKt.a(this, c2, c3, c4, TextContextMenuItems.Paste, available and 2 == 2); TextFieldSelectionState_androidKt.a(this, c2, c3, c4, TextContextMenuItems.SelectAll, available and 8 == 8); TextFieldSelectionState_androidKt.a(this, c2, c3, c4, TextContextMenuItems.Autofill, available and 16 == 16) }; Unit }
        // Runs the click action first, then closes the session unless the predicate returns false.
        // A null predicate counts as true, so the session closes. The toolbar state is updated
        // last, after the session may already be closed.
        1 -> { val c1 = captured1 as (() -> Unit); val c2 = captured2 as (() -> Boolean)?; val c3 = captured3 as TextToolbarState; val c4 = captured4 as TextFieldSelectionState; (p1 as TextContextMenuSession).run { c1(); if (c2?.invoke() ?: true) close(); c4.updateTextToolbarState(c3) }; Unit }
        // The argument list must hold at least two numbers, read as index and end offset. The text
        // that c2 returns for that range is appended to the accumulated string, and c4 maps the
        // end offset to the new total length. For example, with an accumulated "ab" and c2
        // returning "xyz" for end offset 5, the string becomes "abxyz" and 5 maps to 5. The result
        // is the length previously stored for that offset, or null.
        2 -> { val c1 = captured1 as Ref.ObjectRef<String>; val c2 = captured2 as (String, Int, Int) -> Any?; val c3 = captured3 as AnnotatedString; val c4 = captured4 as MutableMap<Int, Int>; (p1 as List<Int>).let { (index, endOffset) -> c1.element += c2.invoke(c3.text, index, endOffset) as String; c4.put(endOffset, c1.element.length) } }
        // After the frame is copied into the Animatable's internal state, the current value is
        // passed through c1.c. If the result equals the current value, only the optional listener
        // runs. Otherwise the new value is written to both the internal state and c2 before the
        // listener sees it, then scope.a() is called and c4 is set to true.
        3 -> { val c1 = captured1 as Animatable<Any?, AnimationVector>; val c2 = captured2 as AnimationState<Any?, AnimationVector>; val c3 = captured3 as ((Animatable<Any?, AnimationVector>) -> Unit)?; val c4 = captured4 as Ref.BooleanRef; (p1 as AnimationScope<Any?, AnimationVector>).run { SuspendAnimationKt.updateState(this, c1.internalState); val newValue = c1.c(e.value); if (newValue == e.value) { c3?.invoke(c1) } else { c1.internalState.b.value = newValue; c2.b.value = newValue; c3?.invoke(c1); a(); c4.element = true } }; Unit }
        // Receives the frame time in nanoseconds, and lastFrameTime comes from c1's state when
        // present. If c2.d is still Long.MIN_VALUE, or the context's duration scale differs from
        // the cached c3, then c2.d takes this frame's time, every entry's i is set, and the scale
        // is cached. A scale of 0 sets each entry's e to its g.c. Otherwise play time is the
        // elapsed time divided by the scale: with c2.d at 1,000,000, lastFrameTime at 3,000,000
        // and scale 2, it is 1,000,000. An entry with i set takes that value as its j.
        4 -> { val c1 = captured1 as MutableState<State<Long>?>; val c2 = captured2 as InfiniteTransition; val c3 = captured3 as Ref.FloatRef; val c4 = captured4 as CoroutineScope; (p1 as Long).let { withFrameNanos -> val lastFrameTime = c1.value?.value ?: withFrameNanos; if (c2.d == Long.MIN_VALUE || c3.element != SuspendAnimationKt.getDurationScale(c4.coroutineContext)) { c2.d = withFrameNanos; c2.b.forEach { it.i = true }; c3.element = SuspendAnimationKt.getDurationScale(c4.coroutineContext) }; val durationScale = c3.element; if (durationScale == 0f) { c2.b.forEach { it.e.setValue(it.g.c); it.i = true } } else { val playTime = ((lastFrameTime - c2.d) / durationScale).toLong(); var allFinished = true
        // the owning transition reports that it is running while any of its animations is unfinished
        c2.b.forEach { if (!it.h) { c2.c.value = false; if (it.i) { it.i = false; it.j = playTime }; val playTime2 = playTime - it.j; val v = it.g.d(playTime2); it.e.setValue(v); it.h = it.g.b(playTime2) }; if (!it.h) allFinished = false }; c2.e.value = !allFinished }; Unit } }
        // Passes p1 as the first constructor argument, followed by the four captured functions in
        // capture order. The new state is the result.
        5 -> { val c1 = captured1 as (Any?) -> Any?; val c2 = captured2 as () -> Any?; val c3 = captured3 as () -> Any?; val c4 = captured4 as (Any?) -> Any?; AnchoredDraggableState(p1, c1, c2, c3, c4) }
        // Hands the geometry, both lists, the function and the builder from p1, in that order, to
        // GeometryNode.b.
        6 -> { val c1 = captured1 as Geometry; val c2 = captured2 as List<Any?>; val c3 = captured3 as List<Any?>; val c4 = captured4 as (Any?) -> Any?; GeometryNode.b(c1, c2, c3, c4, p1 as RenderableManager.Builder) }
        // c1 holds the amount already applied, so delta is only the new part: with an animated
        // value of 30 and c1 at 10, delta is 20. When MouseWheelScrollableKt.a(delta) is false,
        // c2.c applies delta through the nested scroll scope. If a of the remainder is also false,
        // scope.a() is called and the block returns; otherwise delta is added to c1. When a(delta)
        // is true, c1 is left unchanged. In both surviving cases, c4 applied to the total decides
        // whether scope.a() is called.
        7 -> { val c1 = captured1 as Ref.FloatRef; val c2 = captured2 as MouseWheelScrollingLogic; val c3 = captured3 as NestedScrollScope; val c4 = captured4 as androidx.compose.foundation.gestures.c; (p1 as AnimationScope<Float, AnimationVector>).let { scope -> val delta = (scope.e.value as Number).toFloat() - c1.element; if (!MouseWheelScrollableKt.a(delta)) { if (!MouseWheelScrollableKt.a(delta - c2.c(c3, delta))) { scope.a(); return@let Unit }; c1.element += delta }; if (c4.invoke(c1.element) as Boolean) scope.a(); Unit } }
        // Installs a handle provider, built from the item factory, the subcompose state and the
        // scheduler, on the prefetch state. It then returns the dispose handle built around that
        // same state.
        8 -> { val c1 = captured1 as LazyLayoutPrefetchState; val c2 = captured2 as LazyLayoutItemContentFactory; val c3 = captured3 as SubcomposeLayoutState; val c4 = captured4 as PrefetchScheduler; (p1 as DisposableEffectScope).run { c1.`setPrefetchHandleProvider$foundation_release`(PrefetchHandleProvider(c2, c3, c4)); `LazyLayoutKt$LazyLayout$2$invoke$lambda$5$lambda$4$$inlined$onDispose$1`(c1) } }
        // Emits one item per day, using the size of c1 at the moment this scope runs. Keys come
        // from DayKeyLambda(4) over c1, content types come from c1, and row content receives c1,
        // the reorder state, the optional callback and c4. One trailing "add_day" item follows;
        // lazy list keys must be unique, so no day key may equal "add_day".
        9 -> { val c1 = captured1 as SnapshotStateList<Any?>; val c2 = captured2 as ReorderableLazyListState; val c3 = captured3 as ((Any?) -> Unit)?; val c4 = captured4 as MutableState<Any?>; p1 as LazyListScope; p1.run { items(c1.size, `EditCourseDaysSectionKt$EditCourseDaysSection$lambda$6$0$$inlined$itemsIndexed$1`(DayKeyLambda(4), c1), `EditCourseDaysSectionKt$EditCourseDaysSection$lambda$6$0$$inlined$itemsIndexed$2`(c1), ComposableLambdaKt.composableLambdaInstance(2039820996, true, `EditCourseDaysSectionKt$EditCourseDaysSection$lambda$6$0$$inlined$itemsIndexed$3`(c1, c2, c3, c1, c4))); item("add_day", "add_day", ComposableLambdaKt.composableLambdaInstance(-779031817, true, AddDayItemLambda(2, c3))) }; Unit }
        // The input is restarted only when c1.a() returns true. The restart passes the current
        // value, the state's processor, the IME options and both callbacks, and the returned
        // session is stored on the state. The dispose handle is returned in either case.
        10 -> { val c1 = captured1 as LegacyTextFieldState; val c2 = captured2 as TextInputService; val c3 = captured3 as TextFieldValue; val c4 = captured4 as ImeOptions; (p1 as DisposableEffectScope).run { if (c1.a()) { c1.setInputSession(TextFieldDelegate.Companion.`restartInput$foundation_release`(c2, c3, c1.processor, c4, c1.onValueChange, c1.onImeActionPerformed)) }; `CoreTextFieldKt$CoreTextField$lambda$36$lambda$35$$inlined$onDispose$1`() } }
        // The statement is closed by use even if binding or reading throws. The message type binds
        // to position 1 and each status to the next position from 2, so three statuses take
        // positions 2, 3 and 4. The SQL in c1 needs one placeholder per bound value.
        11 -> { val c1 = captured1 as String; val c2 = captured2 as ChatMessageDao_Impl; val c3 = captured3 as ChatMessageType; val c4 = captured4 as List<ChatMessageStatus>; (p1 as SQLiteConnection).run { prepare(c1).use { statement ->
            val converter = c2.commonEnumsConverter; statement.bindText(1, converter.fromChatMessageTypeToString(c3)); var _argIndex = 2; for (_item in c4) { statement.bindText(_argIndex, converter.fromChatStatusToString(_item)); _argIndex++ }
            // Column positions are looked up by name once, so a missing column throws before any
            // row is read.
            val _columnIndexOfMessageId = getColumnIndexOrThrow(statement, "message_id"); val _columnIndexOfExternalId = getColumnIndexOrThrow(statement, "external_id"); val _columnIndexOfChatId = getColumnIndexOrThrow(statement, "chat_id"); val _columnIndexOfUserFromId = getColumnIndexOrThrow(statement, "user_from_id"); val _columnIndexOfUserToId = getColumnIndexOrThrow(statement, "user_to_id"); val _columnIndexOfBodyText = getColumnIndexOrThrow(statement, "body_text"); val _columnIndexOfCreateTime = getColumnIndexOrThrow(statement, "create_time"); val _columnIndexOfMessageStatus = getColumnIndexOrThrow(statement, "message_status"); val _columnIndexOfMessageType = getColumnIndexOrThrow(statement, "message_type")
            // first pass collects the message ids whose related rows are loaded before the rows are built
            val map = ArrayMap<String, ArrayList<Any?>>(); while (statement.step()) { val key = statement.getText(_columnIndexOfMessageId); if (!map.containsKey(key)) { map.put(key, ArrayList()) } }; statement.reset(); c2.fetchRelations(this, map)
            // This second pass runs over the same rows after reset. A create_time that is null, or
            // that the converter maps to null, throws IllegalStateException and discards the whole
            // result. getValue cannot miss, because the first pass put every message id in the
            // map. Each join receives the list stored for its id, as fetchRelations left it.
            val result = ArrayList<ChatMessageFullJoin>(); while (statement.step()) { val messageId = statement.getText(_columnIndexOfMessageId); val externalId = if (statement.isNull(_columnIndexOfExternalId)) null else statement.getLong(_columnIndexOfExternalId); val chatId = statement.getLong(_columnIndexOfChatId); val userFromId = statement.getLong(_columnIndexOfUserFromId); val userToId = statement.getLong(_columnIndexOfUserToId); val bodyText = if (statement.isNull(_columnIndexOfBodyText)) null else statement.getText(_columnIndexOfBodyText); val createTimeMillis = if (statement.isNull(_columnIndexOfCreateTime)) null else statement.getLong(_columnIndexOfCreateTime); val createTime = c2.instantConverter.formLongToInstant(createTimeMillis) ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL."); val status = converter.fromStringToChatStatus(statement.getText(_columnIndexOfMessageStatus)); val type = converter.fromStringToChatMessageType(statement.getText(_columnIndexOfMessageType)); val entity = ChatMessageEntity(messageId, externalId, chatId, userFromId, userToId, bodyText, createTime, status, type); result.add(ChatMessageFullJoin(entity, map.getValue(statement.getText(_columnIndexOfMessageId)))) }; result } } }
        else -> { val c1 = captured1 as String; val c2 = captured2 as Long?; val c3 = captured3 as List<Uuid>; val c4 = captured4 as WorkoutResultDao_Impl; (p1 as SQLiteConnection).run { prepare(c1).use { statement -> if (c2 == null) { statement.bindNull(1) } else { statement.bindLong(1, c2) }; if (c2 == null) { statement.bindNull(2) } else { statement.bindLong(2, c2) }; var _argIndex = 3; for (_item in c3) { val _tmp: String? = c4.uuidConverter.fromUuidToString(_item); if (_tmp == null) { statement.bindNull(_argIndex) } else { statement.bindText(_argIndex, _tmp) }; _argIndex++ }; statement.step() } }; Unit }
    }
}
