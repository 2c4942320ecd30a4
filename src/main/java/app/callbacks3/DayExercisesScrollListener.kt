/*
 * Hides the soft keyboard from the root view when the watched view scrolls while the keyboard is
 * visible in the fragment's activity.
 */
package app.callbacks3

import android.view.View

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.util.KeyboardUtils
import fitness.online.app.util.extensions.hideSoftKeyboard

class DayExercisesScrollListener(private val fragment: DayExercisesFragment,
                                 private val rootView: View) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (KeyboardUtils.isKeyboardVisible(fragment.requireActivity())) {
            // A scroll whose previous vertical offset was 0, such as one starting at the top,
            // leaves the keyboard open.
            if (oldScrollY != 0) {
                rootView.hideSoftKeyboard()
            }
        }
    }

}
