package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto

/**
 * Superset links between neighbouring exercises of the day being edited. Exercises in one
 * superset share the same nonzero [DayExerciseDto.superset] value; 0 means no superset.
 */
class SuperSetHelper(
    private val exercisesProvider: () -> List<DayExerciseDto>
) {

    /**
     * The exercises of the edited day in their order; with [skipDeleted] the ones marked for
     * deletion are left out.
     */
    private fun chain(skipDeleted: Boolean): List<DayExerciseDto> =
        exercisesProvider().let { exercises ->
            if (skipDeleted) exercises.filterNot { it.isDeleted() } else exercises
        }

    /**
     * The exercise before [dto] in the edited day, or null when [dto] is first or not in the day.
     */
    fun findPrevious(dto: DayExerciseDto, skipDeleted: Boolean): DayExerciseDto? {
        val exercises = chain(skipDeleted)
        // Looked up by identity: dtos compare equal by value.
        val index = exercises.indexOfFirst { it === dto }
        return if (index > 0) exercises[index - 1] else null
    }

    /**
     * The exercise after [dto] in the edited day, or null when [dto] is last or not in the day.
     */
    fun findNext(dto: DayExerciseDto, skipDeleted: Boolean): DayExerciseDto? {
        val exercises = chain(skipDeleted)
        val index = exercises.indexOfFirst { it === dto }
        return if (index != -1) exercises.getOrNull(index + 1) else null
    }

    /**
     * Whether [dto] is linked into one superset with the exercise before it. With [inEditedDay]
     * the neighbour is looked up in the edited day, otherwise [previous] is used.
     */
    fun hasPreviousSuperSetItem(
        dto: DayExerciseDto,
        previous: DayExerciseDto?,
        inEditedDay: Boolean
    ): Boolean {
        val neighbour = if (inEditedDay) findPrevious(dto, true) else previous
        return neighbour != null && dto.isSuperset() && neighbour.superset == dto.superset
    }

    /**
     * Whether [dto] is linked into one superset with the exercise after it. With [inEditedDay]
     * the neighbour is looked up in the edited day, otherwise [next] is used.
     */
    fun hasNextSuperSetItem(
        dto: DayExerciseDto,
        next: DayExerciseDto?,
        inEditedDay: Boolean
    ): Boolean {
        val neighbour = if (inEditedDay) findNext(dto, true) else next
        return neighbour != null && dto.isSuperset() && neighbour.superset == dto.superset
    }

    /**
     * Renumbers the supersets of the edited day as 1, 2, 3... in their order. A run of neighbours
     * sharing a value is one superset; a run of a single exercise is no superset and gets 0.
     */
    fun normalizeSupersets() {
        val exercises = chain(true)
        var number = 0
        var start = 0
        while (start < exercises.size) {
            val value = exercises[start].superset
            var end = start + 1
            while (end < exercises.size && value != 0 && exercises[end].superset == value) end++
            val run = exercises.subList(start, end)
            if (value == 0 || run.size == 1) {
                run.forEach { it.superset = 0 }
            } else {
                number++
                run.forEach { it.superset = number }
            }
            start = end
        }
    }
}
