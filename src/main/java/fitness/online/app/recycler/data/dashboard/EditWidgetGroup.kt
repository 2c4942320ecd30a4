/*
 * Lists the widget groups for dashboard editing, each tied to a string resource for its label.
 */
package fitness.online.app.recycler.data.dashboard

import androidx.annotation.StringRes
import fitness.online.app.R

enum class EditWidgetGroup(@StringRes val nameResId: Int) {
    SELECTED(
        R.string.training_edit_dashboard_message
    ),
    MAIN(
        R.string.training_edit_dashboard_more_widgets
    ),
    SECOND(
        R.string.training_edit_dashboard_measure_widgets
    );

    companion object {
        /**
         * Returns a new array of the entries in declaration order: SELECTED, MAIN, SECOND.
         */
        fun sorted(): Array<EditWidgetGroup> = entries.toTypedArray()
    }
}
