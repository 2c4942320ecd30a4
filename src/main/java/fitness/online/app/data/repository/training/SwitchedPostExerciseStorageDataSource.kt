/*
 * Reads saved exercise switches from a private shared-preferences file, keyed by training day
 * exercise id.
 */
package fitness.online.app.data.repository.training

import android.content.Context

import fitness.online.app.core.types.TrainingDayExerciseId

@Deprecated("")
class SwitchedPostExerciseStorageDataSource(
    private val context: Context
) {
    fun getAll(): Map<TrainingDayExerciseId, Long> {
        // Keys end with the numeric id of the training day exercise
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .all
            .filterKeys { key ->
                key.takeLastWhile { it.isDigit() }
                    .toLongOrNull() != null
            }
            .mapKeys { (key, _) ->
                key
                    .takeLastWhile { it.isDigit() }
                    .toLong()
                    .let(::TrainingDayExerciseId)
            }
            .mapValues { (_, value) -> (value as Int).toLong() }
    }

    private companion object {
        private const val NAME = "fitness_online_switch_prefs.xml"
    }
}
