/*
 * Turns a CompoundButton checked change into a value passed to onAction. Kind 0 wraps it as
 * SetMuscleModelWidgetEnabled, kind 1 as SetAllCoursesDataEnabled, and any other kind passes the
 * bare Boolean.
 */
package i8

import android.widget.CompoundButton

import fitness.online.app.activity.main.fragment.analytics.muscles.Action

class CheckedChangeDispatcher(val kind: Int, val onAction: (Any?) -> Any?): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when(kind) {
            0 -> {
                onAction(Action.SetMuscleModelWidgetEnabled(isChecked))
            }

            1 -> {
                onAction(Action.SetAllCoursesDataEnabled(isChecked))
            }

            else -> onAction(isChecked)
        }
    }
}
