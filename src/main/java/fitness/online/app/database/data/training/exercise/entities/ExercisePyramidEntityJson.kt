package fitness.online.app.database.data.training.exercise.entities

import com.google.gson.annotations.SerializedName

/**
 * One pyramid step (weight and repeats), stored as JSON.
 */
class ExercisePyramidEntityJson(
    @SerializedName("weight")
    val weight: Float,
    @SerializedName("repeats")
    val repeats: Int
)
