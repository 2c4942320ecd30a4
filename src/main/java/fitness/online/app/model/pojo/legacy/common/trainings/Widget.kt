/*
 * Holds one widget's type, its enabled flag and an optional exercise id.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

data class Widget(
    val type: WidgetType,
    val isEnabled: Boolean,
    val exerciseId: String? = null,
)
