/*
 * Pairs a widget type with its enabled state, and exerciseId is null unless given.
 */
package fitness.online.app.model.pojo.realm.common.trainings

data class Widget(
    val type: WidgetType,
    val isEnabled: Boolean,
    val exerciseId: String? = null
)
