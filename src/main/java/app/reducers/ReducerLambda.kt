/*
 * Packs many unrelated one-argument functions behind a single Function1, with the integer selector
 * choosing which body runs. The bodies fall into groups: character predicates, a regex-match
 * parser for chat action buttons, state reducers that copy a chat or other ViewState with a few
 * flags changed, SQLite statements on measurement tables, and Compose semantics or typeface
 * callbacks that only cast and return Unit. Every body casts its input, so the selector must match
 * the argument type or the call throws ClassCastException.
 */
package app.reducers

import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceResult
import androidx.sqlite.SQLiteConnection
import fitness.online.app.activity.byEmail.fragment.createPassword.ViewState
import fitness.online.app.chat.ui.messages.ViewState as ChatViewState
import fitness.online.app.chat.ui.messages.delegate.ChatMessageActionButtonUi
import fitness.online.app.core.domain.model.chat.ChatMessage
import org.orbitmvi.orbit.syntax.IntentContext
import kotlin.text.MatchResult

/** Several single-argument lambdas in one class; [selector] picks the body to run. */
class ReducerLambda(val selector: Int) : Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? = when (selector) {
        23 -> (input as Char) == ':'
        16 -> {
            val match = input as MatchResult
            // The match needs at least two capture groups; with groups " Ok " and "open", the
            // button gets label "Ok" and action "open".
            val label = match.groupValues[1].trim()
            val action = match.groupValues[2].trim()
            // Buttons with an empty label or action are skipped
            if (label.isNotBlank() && action.isNotBlank()) ChatMessageActionButtonUi(label, action) else null
        }
        15 -> input as Int != -1
        // copy keeps every other field of the current chat state, so the returned state differs
        // only in the named flags.
        10 -> ((input as IntentContext<*>).state as ChatViewState).copy(addMediaEnabled = true)
        11 -> ((input as IntentContext<*>).state as ChatViewState).copy(addMediaEnabled = true)
        7 -> ((input as IntentContext<*>).state as ChatViewState).copy(addMediaEnabled = false, isSending = true)
        13 -> ((input as IntentContext<*>).state as ChatViewState).copy(isLoadingMore = false)
        20 -> (input as Char) == '-'
        3 -> ((input as IntentContext<*>).state as ViewState).copyWithChanges(isLoading = true)
        25 -> (input as Char) in '0'..'9'
        21 -> (input as Char) == '-'
        24 -> (input as Char) == ':'
        14 -> (input as ChatMessage).id
        18 -> {
            val s = input as SQLiteConnection
            // A single step runs the DELETE; use closes the statement even if stepping throws.
            s.prepare("DELETE FROM measurements").use { st ->
                st.step()
            }
            Unit
        }
        12 -> ((input as IntentContext<*>).state as ChatViewState).copy(isLoadingMore = true)
        17 -> {
            val s = input as SQLiteConnection
            s.prepare("SELECT COUNT(*) FROM measurements").use { st ->
                if (st.step()) st.getLong(0) else 0L
            }
        }
        1 -> { input as TypefaceResult.Immutable; Unit }
        4 -> ((input as IntentContext<*>).state as ViewState).copyWithChanges(isLoading = false)
        // Returns true for every SheetValue, so this function never rejects a value.
        26 -> { input as SheetValue; true }
        22 -> (input as Char).let { it == 'T' || it == 't' }
        5 -> ((input as IntentContext<*>).state as ChatViewState).copy(addMediaEnabled = false)
        2 -> { input as TypefaceRequest; Unit }
        8 -> ((input as IntentContext<*>).state as ChatViewState).copy(isSending = false)
        0 -> { input as TypefaceResult.Immutable; Unit }
        19 -> {
            val s = input as SQLiteConnection
            s.prepare("DELETE FROM measurement_list_session_items").use { st ->
                st.step()
            }
            Unit
        }
        // Both selectors mutate the receiver in place and return Unit, as semantics blocks expect.
        28, 27 -> { (input as SemanticsPropertyReceiver).role = Role.Button; Unit }
        6 -> ((input as IntentContext<*>).state as ChatViewState).copy(addMediaEnabled = true)
        9 -> ((input as IntentContext<*>).state as ChatViewState).copy(addMediaEnabled = true, isSending = false)
        else -> { input as SemanticsPropertyReceiver; Unit }
    }
}
