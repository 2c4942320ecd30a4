package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import android.text.Editable
import android.text.TextWatcher

/**
 * Simple watcher for [android.widget.EditText] that forwards changes immediately
 * to the given [onTextChanged] callback.
 */
class DietCommentTextWatcher(
    private val onTextChanged: (String) -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    /**
     * Fires on every change, programmatic ones included, and always passes the whole current text
     * rather than only the changed range.
     */
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // A null text is reported as an empty string
        onTextChanged.invoke(s?.toString().orEmpty())
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
