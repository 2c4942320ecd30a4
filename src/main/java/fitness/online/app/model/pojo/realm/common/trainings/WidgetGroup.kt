package fitness.online.app.model.pojo.realm.common.trainings

/**
 * Its two constants have ordinals 0 and 1 in declared order.
 */
enum class WidgetGroup {
    MAIN,
    SECOND
}
