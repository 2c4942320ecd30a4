/*
 * Routes a click on a statistics item to a navigation side effect. The kind fixed at construction,
 * not the clicked value, picks between opening a workout result and opening a measurement.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics

import kotlin.uuid.Uuid
import org.orbitmvi.orbit.ContainerHost

// kind 0: a workout result was clicked (Uuid); any other kind: a measurement marker was clicked (Long)
internal class WorkoutOrMeasureClickListener(
    private val host: ContainerHost<StatisticsState, StatisticsSideEffect>,
    private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(o: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind 0 listener receives anything other
                // than a Uuid.
                val workoutGuid = o as Uuid
                host.intent {
                    postSideEffect(StatisticsSideEffect.OpenWorkResult(workoutGuid))
                }
            }
            else -> {
                // Every non-zero kind lands here, so the clicked value must be a Long or the cast
                // throws.
                val measurementId = o as Long
                host.intent {
                    postSideEffect(StatisticsSideEffect.OpenMeasure(measurementId))
                }
            }
        }
    }
}
