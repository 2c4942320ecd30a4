/*
 * Carries step, calorie and pulse values for a workout with an optional client key; fromFitResult
 * copies the three values from a FitResult.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.fit.FitResult

data class WorkoutFitClientData(
    val clientKey: String? = null,
    val steps: Int,
    val calories: Int,
    val pulse: Int,
) {

    companion object {

        /**
         * The key is non-null here, although the field itself allows null.
         */
        fun fromFitResult(clientKey: String, fitResult: FitResult) = WorkoutFitClientData(
            clientKey,
            fitResult.steps,
            fitResult.calories,
            fitResult.pulse
        )
    }
}
