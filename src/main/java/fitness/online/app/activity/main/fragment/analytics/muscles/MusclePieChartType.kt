package fitness.online.app.activity.main.fragment.analytics.muscles

/**
 * How deep the muscle pie charts go, in the order of their tabs: STANDARD charts the top-level
 * muscle groups only, EXTENDED adds their first sub level, ALL goes down to every charted level
 * (see getMusclesLevelDepth).
 */
enum class MusclePieChartType {
    STANDARD,
    EXTENDED,
    ALL
}
