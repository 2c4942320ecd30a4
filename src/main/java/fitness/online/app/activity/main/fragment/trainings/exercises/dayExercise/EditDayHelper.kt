package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.day.exercise.TrainingDayExercise
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import fitness.online.app.model.pojo.legacy.common.trainings.EditTrainingDayDto

/**
 * Process-wide state of the training day being edited: the day itself and the draft of handbook
 * exercises picked for it, which is moved into the day only when the user adds them.
 */
class EditDayHelper private constructor() {

    /**
     * The day being edited; null when no day is open for editing.
     */
    var trainingDay: EditTrainingDayDto? = null

    /** The day being edited, as the day screen and its recommendations read it. */
    val editTrainingDay: EditTrainingDayDto?
        get() = trainingDay

    /** The exercises the edited day had when it was put here. */
    var initialExercises: List<TrainingDayExercise> = emptyList()
        private set

    /** Starts editing [day] (a new day when null) with its [exercises]; the draft and changes start empty. */
    fun putDay(day: TrainingDay?, exercises: List<TrainingDayExercise> = emptyList()) {
        trainingDay = EditTrainingDayDto.fromDomain(day, exercises)
        initialExercises = exercises
        hasChanges = false
        pendingExercises.clear()
    }

    /** No day is edited any more. */
    fun clearDay() {
        trainingDay = null
        initialExercises = emptyList()
        hasChanges = false
        pendingExercises.clear()
    }

    /**
     * Set once the edited day has been changed and still has to be saved.
     */
    var hasChanges: Boolean = false

    /**
     * Draft of picked exercises, in pick order, not yet added to [trainingDay].
     */
    val pendingExercises: MutableList<DayExerciseDto> = mutableListOf()

    val selectedExercises: List<DayExerciseDto>
        get() = pendingExercises

    /**
     * Whether the draft holds the handbook exercise with this id.
     */
    fun contains(handbookExerciseId: Long): Boolean =
        pendingExercises.any { it.post_exercise_id == handbookExerciseId }

    fun isExerciseSelected(handbookExerciseId: Long): Boolean = contains(handbookExerciseId)

    /**
     * Toggles the exercise in the draft: a picked exercise is dropped, any other one is appended.
     */
    fun selectExercise(exercise: DayExerciseDto) {
        val handbookExerciseId = exercise.post_exercise_id
        if (handbookExerciseId != null && contains(handbookExerciseId)) {
            pendingExercises.removeAll { it.post_exercise_id == handbookExerciseId }
        } else {
            pendingExercises.add(exercise)
        }
    }

    fun addExercise(exercise: DayExerciseDto) = selectExercise(exercise)

    /**
     * Superset links between the exercises of [trainingDay].
     */
    val superSetHelper = SuperSetHelper { trainingDay?.exercises.orEmpty() }

    object INSTANCE_HOLDER {
        val instance = EditDayHelper()
    }

    companion object {
        @JvmStatic
        fun getInstance(): EditDayHelper = INSTANCE_HOLDER.instance
    }
}
