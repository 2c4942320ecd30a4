/*
 * Gson body for editing a training day: its id, title and ordered exercise DTOs. fromDomain builds
 * it from domain objects through addExercises, which renumbers positions from 1. onExercisesMove
 * swaps two entries without renumbering them. After saving, the saveDayExercisesIds methods fill
 * in missing ids by matching positions, so positions must be correct before they are called.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.core.extensions.swap

@Deprecated("")
class EditTrainingDayDto {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("exercises")
    val exercises: MutableList<DayExerciseDto> = mutableListOf()

    // Joins the ids (or the post exercise ids) of all exercises
    fun getExercisesHash(): String = exercises.joinToString {
        // An exercise with neither id contributes an empty string. For example, ids 5 and null
        // with post id 12 give "5, 12".
        it.id?.toString() ?: it.post_exercise_id?.toString() ?: ""
    }

    fun addExercises(exercises: List<DayExerciseDto>) {
        this.exercises.addAll(exercises)
        // Renumbering after each add keeps positions equal to list order plus one.
        fixPositions()
    }

    fun fixPositions() {
        // For example, three exercises get positions 1, 2 and 3, whatever they held before.
        this.exercises.forEachIndexed { i, trainingDayExercise ->
            trainingDayExercise.position = i + 1
        }
    }

    fun onExercisesMove(from: DayExerciseDto, to: DayExerciseDto) {
        val fromIndex = exercises.indexOf(from)
        val toIndex = exercises.indexOf(to)
        // An exercise not found by indexOf makes the move a no-op.
        if (fromIndex == -1 || toIndex == -1) return
        // Positions are not renumbered here, so fixPositions must be called if they should follow
        // the new order.
        exercises.swap(fromIndex, toIndex)
    }

    // Takes ids for exercises without id from the remote exercises at the same position
    fun saveDayExercisesIds(exercisesRemote: List<TrainingDayExercise>) {
        exercises.forEach {
            if (it.id == null)
                // The first remote exercise with an equal position wins. With no match, the id
                // stays null.
                it.id = exercisesRemote.firstOrNull { remoteEx ->
                    remoteEx.position == it.position
                }?.id?.value
        }
    }

    // Takes ids for exercises without id from the remote exercises at the same position
    fun saveDayExercisesIdsNew(exercisesRemote: List<TrainingDayExercise>) {
        exercises.forEach {
            if (it.id == null)
                // Uses the same position matching as saveDayExercisesIds.
                it.id = exercisesRemote.firstOrNull { remoteEx ->
                    remoteEx.position == it.position
                }?.id?.value
        }
    }

    companion object {

        /**
         * A null day leaves id and title null. Domain positions are discarded because addExercises
         * renumbers them from 1.
         */
        fun fromDomain(day: TrainingDay?, exercises: List<TrainingDayExercise>): EditTrainingDayDto {
            val dayDto = EditTrainingDayDto().apply {
                id = day?.id
                title = day?.title
            }

            dayDto.addExercises(exercises
                    .map { DayExerciseDto(it) })

            return dayDto
        }
    }
}
