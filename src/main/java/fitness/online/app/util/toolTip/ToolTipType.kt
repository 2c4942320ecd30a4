package fitness.online.app.util.toolTip

/**
 * The one-time tooltips of the app. The name is the key under which [ToolTipPrefsHelper] records
 * that a tooltip was shown, so renaming a value shows that tooltip again.
 */
enum class ToolTipType {
    CHANGE_WORKOUT,
    SKIP_DAY,
    REORDER_EXERCISES,
    CREATE_SUPER_SET,
    LINE_SUPERSET,
    FILL_RECOMMENDATIONS,
    HOW_TO_GET_100,
    CALENDAR_WORKOUT,
    SHARE_COURSE,
    PIE_CHART,
    WORKOUT_RESULT_FIT_CALORIES,
    SHARE_REPORT,
    POST_SUBSCRIBE_NOTIFICATIONS,
}
