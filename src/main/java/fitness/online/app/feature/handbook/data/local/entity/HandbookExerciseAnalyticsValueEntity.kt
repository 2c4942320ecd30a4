/*
 * Pairs one muscle id with a percentage, read and written through Gson.
 */
package fitness.online.app.feature.handbook.data.local.entity

import com.google.gson.annotations.SerializedName

/**
 * SerializedName binds the snake_case key muscle_id to muscleId.
 */
data class HandbookExerciseAnalyticsValueEntity(
    @SerializedName("muscle_id")
    val muscleId: Int,
    @SerializedName("percentage")
    val percentage: Double
)
