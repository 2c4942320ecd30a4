/*
 * Holds the body of a training-day API response as Gson parses it; each field is read from the
 * JSON key named in its annotation, and every field is nullable, so an absent key leaves it null.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName

data class TrainingDayResponseDto(
    @SerializedName("course") val course: TrainingCourse?,
    @SerializedName("exercises") val exercises: List<TrainingDayExerciseDto>?,
    @SerializedName("training_days") val trainingDays: List<TrainingDayDto>?,
    @SerializedName("completed_sets") val completedSets: List<ExerciseCompletedSetDto>?,
    @SerializedName("training_day") val trainingDay: TrainingDayDto?,
    @SerializedName("training_template") val trainingTemplate: TrainingTemplateDto?,
)
