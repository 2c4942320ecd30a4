/*
 * Models an exercise recommendation as a closed set of variants. Two power forms carry pyramid
 * steps and alternatives; the functional and cardio forms carry neither.
 * ExerciseRecommendationsFactory builds each variant from raw nullable fields.
 */
package fitness.online.app.core.domain.model.training.day.exercise

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Experimental
sealed class ExerciseRecommendations {
    /**
     * Power prescription with an absolute weight in kilograms; pyramidSteps is empty when no steps
     * are given.
     */
    data class PowerLinear(
        val sets: Int,
        val repeats: Int,
        val weightKg: Float,
        val pyramidSteps: List<ExercisePyramidEntry> = emptyList(),
        val altRecommendations: List<ExerciseAltRecommendations>
    ) : ExerciseRecommendations() {
        init {
            pyramidSteps.isEmpty()
        }
    }

    /**
     * Same shape as PowerLinear, but the load is a percentage of a maximum rather than kilograms.
     */
    data class PowerByKgPercentage(
        val sets: Int,
        val repeats: Int,
        val percentOfMax: Float,
        val pyramidSteps: List<ExercisePyramidEntry> = emptyList(),
        val altRecommendations: List<ExerciseAltRecommendations>
    ) : ExerciseRecommendations() {
        init {
            pyramidSteps.isEmpty()
        }
    }

    data class FunctionalSeconds(
        val sets: Int,
        val durationSeconds: Int,
        val weightKg: Float?,
    ) : ExerciseRecommendations()

    data class FunctionalRepeats(
        val sets: Int,
        val repeats: Int,
        val weightKg: Float?,
    ) : ExerciseRecommendations()

    /**
     * Both values may be null; the factory fills durationMinutes from the general sets field.
     */
    data class Cardio(
        val durationMinutes: Int?,
        val intervalSets: Int?,
    ) : ExerciseRecommendations()
}
