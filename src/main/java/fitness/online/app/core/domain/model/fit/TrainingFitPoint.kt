/*
 * Holds one training sample: a time value with pulse, steps and calories.
 */
package fitness.online.app.core.domain.model.fit

data class TrainingFitPoint(

    val time: Long,

    val pulse: Int,

    val steps: Int,

    val calories: Int
)
