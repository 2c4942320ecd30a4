package fitness.online.app.util

import android.widget.EditText

/**
 * Sets the text only when it differs from what the field shows, so re-binding the same state
 * neither fires the text watchers again nor moves the caret.
 */
fun EditText.setSafeText(text: CharSequence?) {
    val newText = text ?: ""
    if (this.text.toString() != newText.toString()) {
        setText(newText)
    }
}
