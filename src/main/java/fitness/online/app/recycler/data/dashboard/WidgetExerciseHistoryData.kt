/*
 * Pairs an exercise id with that exercise's chart load state.
 */
package fitness.online.app.recycler.data.dashboard

class WidgetExerciseHistoryData(
    val exerciseId: Long,
    val chartData: WidgetExerciseData
)
