/*
 * Serializable pyramid step with non-null repeats and a Float weight, built either from the domain
 * entry or from the legacy ExercisePyramid.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName

import fitness.online.app.core.domain.model.training.day.exercise.ExercisePyramidEntry
import fitness.online.app.util.orZero

class ExercisePyramidDto(
    @SerializedName("repeats")
    val repeats: Int,

    @SerializedName("weight")
    val weight: Float
) {

    constructor(exercisePyramidEntry: ExercisePyramidEntry) : this(
        exercisePyramidEntry.repeats.orZero(),
        exercisePyramidEntry.weight.orZero()
    )

    /**
     * weightInKg is narrowed from Double to Float here, so any precision beyond Float is dropped.
     */
    constructor(exercisePyramid: ExercisePyramid) : this(
        exercisePyramid.repeats.orZero(),
        exercisePyramid.weightInKg?.toFloat().orZero(),
    )
}
