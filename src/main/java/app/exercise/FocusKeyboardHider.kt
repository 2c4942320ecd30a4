/*
 * Hides the soft keyboard from a view as soon as that view loses focus.
 */
package app.exercise

import android.view.View
import fitness.online.app.util.extensions.hideSoftKeyboard

class FocusKeyboardHider
    : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            view.hideSoftKeyboard()
        }
    }
}
