/*
 * Gson model of a server response about training days. Every field is nullable, so callers must
 * handle a response that carries only some of the course, exercises, training days, completed
 * sets, a single training day and a template.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.model.pojo.realm.common.trainings.TrainingDayDto

class TrainingDayResponseDto(
    @SerializedName(value = "course")
    val course: TrainingCourseDto?,
    @SerializedName(value = "exercises")
    val exercises: List<TrainingDayExerciseDto>?,
    @SerializedName(value = "training_days")
    val trainingDays: List<TrainingDayDto>?,
    @SerializedName(value = "completed_sets")
    val completedSets: List<ExerciseCompletedSetDto>?,
    @SerializedName(value = "training_day")
    val trainingDay: TrainingDayDto?,
    @SerializedName(value = "training_template")
    val trainingTemplate: TrainingTemplateDto?
)
