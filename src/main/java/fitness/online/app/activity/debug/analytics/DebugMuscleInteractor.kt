/*
 * Builds sample muscle markers for the debug model view by pairing muscles from MuscleRepository
 * with a fixed table of activity percentages. getFilteredMuscles keeps only the muscles whose id
 * appears in the table. getModelMarkers turns each kept muscle into a marker coloured by
 * MuscleActivityColorMapper. Both functions run their work on the Default dispatcher.
 */
package fitness.online.app.activity.debug.analytics

import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleActivityColorMapper
import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.data.repository.MuscleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DebugMuscleInteractor(
    private val muscleRepository: MuscleRepository,
    private val muscleActivityColorMapper: MuscleActivityColorMapper
) {
    // Fixed sample activity values by muscle id; only these muscles are shown.
    private val activityByMuscle: Map<Int, Int> = mapOf(
        4 to 42,
        5 to 78,
        6 to 15,
        7 to 63,
        11 to 89,
        12 to 27,
        13 to 94,
        16 to 31,
        19 to 66,
        21 to 83,
        23 to 83,
        22 to 40,
        24 to 18,
        25 to 45,
        26 to 55,
        28 to 29,
        30 to 96,
        34 to 14,
        51 to 77,
        55 to 38,
        58 to 52,
        59 to 85,
        66 to 73,
        67 to 91,
        68 to 26,
        71 to 59,
        72 to 82,
        73 to 17,
        75 to 64,
        76 to 39,
        78 to 75,
        79 to 88,
        64 to 20,
        80 to 23,
        82 to 67,
        29 to 79,
        35 to 12,
        36 to 58,
        37 to 84,
        40 to 35,
        41 to 92,
        43 to 61,
        45 to 47,
        46 to 86,
        48 to 22,
        49 to 70,
        52 to 68,
        54 to 34,
        60 to 90,
        61 to 13,
        69 to 76,
        77 to 40,
        88 to 57,
        89 to 72,
        91 to 61,
        92 to 69,
        93 to 53
    )
    /**
     * Example: muscle id 5 gets 78.0 and the colour the mapper returns for 78.0. The muscles are
     * already filtered by the table's keys, so the 0.0 fallback is reached only if the lookup and
     * the filter stop matching.
     */
    suspend fun getModelMarkers(): List<MuscleModelMarker> = withContext(Dispatchers.Default) {
        getFilteredMuscles().map { muscle: Muscle ->
            val activityPercentage = activityByMuscle[muscle.id]?.toDouble() ?: 0.0
            MuscleModelMarker(
                muscle.id,
                activityPercentage,
                muscle.name,
                muscleActivityColorMapper.colorForPercentage(activityPercentage)
            )
        }
    }

    /**
     * Table ids with no matching muscle in the repository produce no marker. The result keeps the
     * repository's order.
     */
    suspend fun getFilteredMuscles(): List<Muscle> = withContext(Dispatchers.Default) {
        muscleRepository.getAllMuscles().filter { muscle ->
           activityByMuscle.keys.contains(muscle.id)
       }
    }
}
