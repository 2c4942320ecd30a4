package fitness.online.app.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Closes the soft keyboard if it is open for this fragment's window.
 */
fun Fragment.hideKeyboard() {
    val activity = activity ?: return
    val view = activity.currentFocus ?: view ?: activity.window?.decorView ?: return
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens the soft keyboard for the view that has focus in this fragment's window (the fragment's
 * own view when nothing has focus).
 */
fun Fragment.showKeyboard() {
    val activity = activity ?: return
    val view = activity.currentFocus ?: view ?: return
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The keyboard's done action on this field closes the keyboard.
 */
fun android.widget.EditText.hideKeyboardOnActionDone() {
    setOnEditorActionListener { view, actionId, _ ->
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
        }
        false
    }
}
