/*
 * Wraps one EditWidgetGroup in a data class, which gives it value equality.
 */
package fitness.online.app.recycler.data.dashboard

data class EditWidgetGroupData(
    val group: EditWidgetGroup
)
