/*
 * Decides after each text field state change whether the IME needs a full input restart, an update
 * of the four selection and composition bounds, or nothing at all.
 */
package app.input

import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.ui.text.TextRange

/**
 * A [TextFieldState.NotifyImeListener] that keeps the IME informed of certain changes
 * regarding the selection and composition.
 */
class ImeChangeListener(
    val inputMethodManager: ComposeInputMethodManager,
) : TextFieldState.NotifyImeListener {

    override fun onChange(
        oldValue: TextFieldCharSequence,
        newValue: TextFieldCharSequence,
        restartInput: Boolean
    ) {
        val oldSelection = oldValue.d
        val oldComposition = oldValue.getComposition_MzsxiRA()

        val newSelection = newValue.d
        val newComposition = newValue.getComposition_MzsxiRA()

        // A restart request wins even if the selection also moved, so the bounds update is
        // skipped.
        if (restartInput) {
            inputMethodManager.c()
        } else if (!TextRange.c(oldSelection, newSelection) ||
            oldComposition != newComposition
        ) {
            // When there is no composition, both composition bounds are sent as -1.
            inputMethodManager.a(
                TextRange.g(newSelection),
                TextRange.f(newSelection),
                if (newComposition != null) TextRange.g(newComposition.a) else -1,
                if (newComposition != null) TextRange.f(newComposition.a) else -1,
            )
        }
    }
}
