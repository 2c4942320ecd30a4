/*
 * Gson model of one muscle-load share for an exercise; setters are private, so only
 * deserialization fills it.
 */
package fitness.online.app.core.network.legacy.handbook

import com.google.gson.annotations.SerializedName

/**
 * Has a no-arg constructor, so keys missing from JSON leave the 0 defaults.
 */
class HandbookExerciseMuscleLoadDto {

    @SerializedName("muscle_group_id")
    var muscleGroupId: Int = 0
        private set

    @SerializedName("percentage")
    var percentage: Double = 0.0
        private set

    @SerializedName("post_exercise_id")
    var postExerciseId: Long = 0
        private set
}
