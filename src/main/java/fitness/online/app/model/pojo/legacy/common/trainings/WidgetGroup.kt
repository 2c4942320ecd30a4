/*
 * The two groups that WidgetType.getGroup sorts each widget type into.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

enum class WidgetGroup {
    MAIN,
    SECOND,
}
