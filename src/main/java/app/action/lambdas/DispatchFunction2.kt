/*
 * Runs one of nine small callbacks over the same captured values; caseId picks the branch, and
 * each branch casts firstArg, secondArg and p1 to the types it needs. The branches insert a
 * database row, commit IME text into a text buffer, pass a substring on, place a scrolled child,
 * prune a recompose scope's tracked reads, build a calendar month, report a prefetched item's
 * size, copy a screen state and run a raw paging query. A branch whose casts do not match the
 * captured values throws ClassCastException.
 */
package app.action.lambdas

import android.content.ContentValues

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.imeReplace
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextRange
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.paging.SQLiteStatementCursor
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import com.kizitonwose.calendarview.model.CalendarMonth

import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.ViewState
import fitness.online.app.feature.handbook.domain.model.HandbookCategory

import java.time.YearMonth

import kotlin.jvm.internal.Ref

import org.orbitmvi.orbit.syntax.IntentContext

/** Runs one of several small callbacks, chosen by [caseId], over the same captured arguments. */
class DispatchFunction2(val firstArg: Any?,
                        val intArg: Int,
                        val secondArg: Any?,
                        val caseId: Int): Function1<Any?, Any?> {
    /**
     * Fixes caseId to 2, the substring branch, whose casts match these parameter types.
     */
    constructor(
        firstArg: CharSequence,
        intArg: Int,
        secondArg: Function1<*, *>,
    ): this(
        firstArg,
        intArg,
        secondArg,
        2,
    )

    /**
     * Takes secondArg before intArg and passes them on in the primary constructor's order.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        intArg: Int,
        caseId: Int,
    ): this(
        firstArg,
        intArg,
        secondArg,
        caseId,
    )

    /**
     * Returns the branch result; branches run only for their side effects return Unit.
     */
    override operator fun invoke(p1: Any?): Any? = when(caseId) {
        0 -> {
            firstArg as String
            secondArg as ContentValues
            p1 as SupportSQLiteDatabase
            // intArg is passed as the conflict algorithm, so the insert resolves key clashes by
            // that rule and returns the new row id.
            p1.insert(firstArg, intArg, secondArg)
        }
        // Replaces the active composition, or the selection if there is none, with firstArg; then
        // re-marks the text as composing and moves the cursor by intArg.
        1 -> {
            val sendText = firstArg as String
            val spansToRemove = secondArg as List<Nothing>?
            p1 as TextFieldBuffer
            val composition = p1.composition
            if (composition != null) {
                val compositionStart = composition.start
                val compositionEnd = composition.end
                p1.imeReplace(compositionStart, compositionEnd, sendText)
                val newCursorPosition = sendText.length
                val start = compositionStart
                val end = start + sendText.length
                // Empty text leaves no composing region, because a zero-length range is skipped.
                if (newCursorPosition > 0) p1.setComposition(start, end, spansToRemove)
            } else {
                val selectionStart = p1.selection.start
                val selectionEnd = p1.selection.end
                p1.imeReplace(selectionStart, selectionEnd, sendText)
                val newCursorPosition = sendText.length
                val start = selectionStart
                val end = start + sendText.length
                if (newCursorPosition > 0) p1.setComposition(start, end, spansToRemove)
            }
            
            val oldCursorPosition = p1.selection.start
            val newCursorPosition = sendText.length
            
            // With intArg 1 the cursor stays at the selection start; with intArg 0 it moves back
            // by the text length, so for "abc" a start of 5 gives 2.
            val cursor = if (intArg > 0) oldCursorPosition + intArg - 1
            else oldCursorPosition + intArg - newCursorPosition
            // Clamping keeps a large positive or negative intArg inside 0..length.
            p1.selection = TextRange(cursor.coerceIn(0, p1.length))
            Unit
        }
        // Passes on the piece of firstArg that starts at p1 and is intArg chars long; p1 must lie
        // in 0..length, or subSequence throws.
        2 -> {
            firstArg as CharSequence
            secondArg as (CharSequence) -> Any?
            p1 as Int
            firstArg.let {
                
                val start = p1
                val end = start + intArg
                // A negative end, as an overflowing sum gives, or one past the end falls back to
                // the text end; for "hello", p1 1 and intArg 10 give "ello".
                val newIndex = if (end < 0 || end > it.length) it.length else end
                secondArg(it.subSequence(start, newIndex))
            }
        }
        // Places the child offset by the scroll value; intArg is the largest allowed scroll.
        3 -> {
            firstArg as ScrollNode
            secondArg as Placeable
            p1 as Placeable.PlacementScope
            with(p1) {
                firstArg.let { node ->
                    secondArg.let { placeable ->
                        var mainAxisPosition = node.state.value
                        // The two steps clamp the scroll value into 0..intArg, so with intArg 100
                        // a value of 130 becomes 100.
                        mainAxisPosition = if (mainAxisPosition < 0) 0 else mainAxisPosition
                        mainAxisPosition = if (mainAxisPosition > intArg) intArg else mainAxisPosition
                        // Only the scrolling axis gets an offset: a value of 30 out of 100 gives
                        // -30, or 30 - 100 = -70 when scrolling is reversed.
                        val x = if (node.isVertical) 0 else if (node.reverseScrolling) mainAxisPosition - intArg else -mainAxisPosition
                        val y = if (!node.isVertical) 0 else if (node.reverseScrolling) mainAxisPosition - intArg else -mainAxisPosition
                        withMotionFrameOfReferencePlacement { placeable.placeWithLayer(x, y) }
                    }
                }
            }
            
        }
        4 -> {
            firstArg as RecomposeScopeImpl
            secondArg as MutableObjectIntMap<Any>
            p1 as Composition
            // Prunes only if the scope's token still equals intArg, the map is the scope's own
            // tracked set and the composition is a CompositionImpl; otherwise it does nothing.
            if (firstArg.currentToken == intArg && secondArg == firstArg.trackedInstances && p1 is CompositionImpl) {
                // Drop every tracked instance whose token differs from the current one
                secondArg.removeIf { any, i ->
                    val remove = i != intArg
                    if (remove) {
                        // Each dropped entry also loses its observation in the composition, and
                        // derived states lose their dependency record too.
                        p1.removeObservation(any, firstArg)
                        if (any is DerivedState<*>) {
                            p1.removeDerivedStateObservation(any)
                            firstArg.trackedDependencies?.remove(any)
                        }
                    }
                    remove
                }
            }
            Unit
        }
        5 -> {
            // Both Ref holders are shared across calls, so each call reads the current month and
            // takes the next index.
            firstArg as Ref.ObjectRef<YearMonth>
            secondArg as Ref.IntRef
            p1 as List<Nothing>
            CalendarMonth(
                firstArg.element,
                p1.toList(),
                secondArg.element++,
                intArg
            )
            
        }
        6 -> {
            firstArg as ((LazyListPrefetchResultScopeImpl) -> Unit)?
            secondArg as LazyListMeasureResult
            p1 as LazyLayoutPrefetchState.PrefetchResultScope
            // With no callback nothing is measured; otherwise the placeables' main-axis sizes are
            // added and passed on with intArg.
            firstArg?.let { callback ->
                (0 until p1.placeablesCount)
                    .fold(0) { curr, next ->
                        curr + if (secondArg.orientation == Orientation.Vertical) p1.getSize(next).height else p1.getSize(next).width
                    }
                    .also { callback.invoke(LazyListPrefetchResultScopeImpl(intArg, it)) }
            }
            Unit
        }
        7 -> {
            firstArg as HandbookCategory
            secondArg as List<Nothing>
            p1 as IntentContext<ViewState, *>
            // Returns a new state; the current one is left unchanged.
            p1.state.copy(
                toolbarTitle = firstArg.title,
                itemList = secondArg,
                menuId = intArg
            )
            
        }
        else -> {
            val query = firstArg as RoomRawQuery
            secondArg as LimitOffsetPagingSource<*>
            val tempCount = p1 as SQLiteConnection
            
            // use closes the statement whether the block returns or throws.
            tempCount.prepare(query.sql).use { statement ->
                query.bindingFunction(statement)
                SQLiteStatementCursor(statement, intArg)
                // No row conversion is available here, so this path always fails
                throw NotImplementedError("Unexpected call to a function with no implementation that Room is suppose to generate. Please file a bug at: https://issuetracker.google.com/issues/new?component=413107&template=1096568.")
            }
        }
    }
}
