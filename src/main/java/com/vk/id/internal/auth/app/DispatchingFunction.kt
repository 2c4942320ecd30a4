/*
 * Turns one integer opcode into one of thirty single-argument operations behind the shared (Any?)
 * -> Any? function type, so a single class can serve wherever such a lambda is expected. The
 * opcode is fixed at construction, and each invoke runs only the branch it selects. Each branch
 * casts the input to the type it expects, so an input of the wrong type throws ClassCastException.
 * Branches restore Compose text objects from saved lists, copy Orbit intent state, clear a SQLite
 * table, and do small conversions.
 */
package com.vk.id.internal.auth.app

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotationRangeListSaver
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Saver
import androidx.compose.ui.text.SpanStyleSaver
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.sqlite.SQLiteConnection
import com.vk.id.network.http.UrlBuilder
import com.vk.id.test.InternalVKIDMockApi
import com.vk.id.tracking.tracer.TrackingDeps
import fitness.online.app.activity.addCourse.ViewState
import fitness.online.app.chat.ui.chatlist.model.ChatRowUi
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import org.orbitmvi.orbit.syntax.IntentContext
import ru.ok.tracer.lite.TracerLite

/**
 * Single-argument function whose body is chosen by [opcode].
 */
class DispatchingFunction(val opcode: Int) : (Any?) -> Any? {
    /**
     * The casts to generic List and Map.Entry types cannot be checked at runtime, so element types
     * are trusted as given.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (opcode) {
        // Opcodes 0 through 4 pass the cast input to a static helper and return whatever it
        // returns.
        0 -> SilentAuthInfoUtils.a(input as ByteArray)
        1 -> SilentAuthServicesProvider.a(input as VkAuthProviderInfo)
        2 -> UrlBuilder.a(input as Map.Entry<String, String>)
        3 -> InternalVKIDMockApi.a(input as String)
        4 -> TrackingDeps.b(input as TracerLite.Configuration.Builder)
        // This returns true only for null; a non-null value that is not a Rect fails the cast
        // before the comparison.
        5 -> (input as Rect?) == null
        // Opcodes 6 through 14 read the current state from the IntentContext and pass it with a
        // fixed argument set; 7 and 8 match, 9 and 10 match, and 11, 12 and 14 match.
        6 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            false, true, null, false, false, 29,
        )
        7 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            false, false, null, false, true, 13,
        )
        8 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            false, false, null, false, true, 13,
        )
        9 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            false, false, null, false, false, 29,
        )
        10 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            false, false, null, false, false, 29,
        )
        11 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            false, false, null, false, true, 14,
        )
        12 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            false, false, null, false, true, 14,
        )
        13 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            true, false, null, false, false, 30,
        )
        14 -> ViewState.copyWithDefaults(
            (input as IntentContext<*>).state as ViewState,
            false, false, null, false, true, 14,
        )
        // The stored value is widened to Float, for example 12 becomes 12.0f.
        15 -> (input as ExerciseCompletedSet).value.toFloat()
        16 -> (input as ChatRowUi).id
        // This uses the chat list ViewState, a different type from the one in opcodes 6 to 14.
        17 -> fitness.online.app.chat.ui.chatlist.ViewState.copyWithOptional(
            (input as IntentContext<*>).state as fitness.online.app.chat.ui.chatlist.ViewState,
            null, null, null, false, 0, 55,
        )
        18 -> {
            val context = input as IntentContext<*>
            fitness.online.app.chat.ui.chatlist.ViewState.copyWithOptional(
                context.state as fitness.online.app.chat.ui.chatlist.ViewState,
                null, null, null, false,
                (context.state as fitness.online.app.chat.ui.chatlist.ViewState).avatarOpaque + 1,
                31,
            )
        }
        19 -> {
            // The statement has no WHERE clause, so stepping it once removes every row of
            // photo_uploads.
            val statement = (input as SQLiteConnection).prepare("DELETE FROM photo_uploads")
            try {
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        20 -> Unit
        // This is true for null and for any other non-ParagraphStyle value.
        21 -> input !is ParagraphStyle
        22 -> {
            val info = input as ParagraphInfo
            // The range prints as half-open, so start 0 and end 5 give "[0, 5)".
            StringBuilder("[").append(info.startIndex).append(", ").append(info.endIndex).append(')').toString()
        }
        // The list holds four saved span styles in order: default, focused, hovered, pressed.
        23 -> {
            val list = input as List<Any?>
            val saver = SpanStyleSaver
            val styleValue = list[0]
            // An entry is restored only when it is non-null, and when it is false only if the
            // saver is a NonNullValueClassSaver; otherwise that style stays null.
            val style = if ((styleValue == false && saver !is NonNullValueClassSaver) || styleValue == null) {
                null
            } else {
                saver.restore(styleValue)
            }
            val focusedValue = list[1]
            val focusedStyle = if ((focusedValue == false && saver !is NonNullValueClassSaver) || focusedValue == null) {
                null
            } else {
                saver.restore(focusedValue)
            }
            val hoveredValue = list[2]
            val hoveredStyle = if ((hoveredValue == false && saver !is NonNullValueClassSaver) || hoveredValue == null) {
                null
            } else {
                saver.restore(hoveredValue)
            }
            val pressedValue = list[3]
            val pressedStyle = if ((pressedValue == false && saver !is NonNullValueClassSaver) || pressedValue == null) {
                null
            } else {
                saver.restore(pressedValue)
            }
            TextLinkStyles(style, focusedStyle, hoveredStyle, pressedStyle)
        }
        24 -> {
            val list = input as List<Any?>
            // The saved form is [text, annotations], so the annotations at index 1 are restored
            // before the text at index 0 is read.
            val annotationsValue = list[1]
            val saver = AnnotationRangeListSaver
            val annotations = if ((annotationsValue == false && saver !is NonNullValueClassSaver) || annotationsValue == null) {
                null
            } else {
                saver.restore(annotationsValue) as List<AnnotatedString.Range<out AnnotatedString.Annotation>>
            }
            val textValue = list[0]
            val text = if (textValue != null) textValue as String else null
            // A null text makes the !! throw NullPointerException, while null annotations are
            // passed through.
            AnnotatedString(annotations, text!!)
        }
        25 -> TextDecoration(input as Int)
        26 -> {
            val list = input as List<Float>
            // The two floats are taken in order: index 0 goes to the first constructor parameter
            // and index 1 to the second.
            TextGeometricTransform(list[0], list[1])
        }
        27 -> {
            val list = input as List<Any>
            val firstLineValue = list[0]
            val saver = TextUnit.Saver
            val firstLine = if ((firstLineValue == false && saver !is NonNullValueClassSaver) || firstLineValue == null) {
                null
            } else {
                saver.restore(firstLineValue)
            }
            val restLineValue = list[1]
            val restLineSaver = TextUnit.Saver
            val restLine = if ((restLineValue == false && restLineSaver !is NonNullValueClassSaver) || restLineValue == null) {
                null
            } else {
                restLineSaver.restore(restLineValue)
            }
            // Both indents must restore to non-null values, because a null entry at either index
            // makes the !! throw.
            TextIndent(firstLine!!, restLine!!)
        }
        // Any opcode outside 0 to 28, including negative values, reaches the final branch, which
        // wraps a Float in BaselineShift.
        28 -> FontWeight(input as Int)
        else -> BaselineShift(input as Float)
    }
}
