package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import com.trimf.recycler.item.BaseItem
import fitness.online.app.model.pojo.legacy.common.trainings.DayExerciseDto
import java.util.concurrent.atomic.AtomicInteger

/**
 * The exercises of a training day in their order, with what the day screen builds from them: the
 * row data of each exercise and the list items to show.
 */
class ExerciseChainData(
    val exerciseDtos: List<DayExerciseDto>
) {

    /**
     * Whether the rows are laid out with superset links.
     */
    var supersetMode: Boolean = false

    /**
     * How many entries of [dayExerciseDatas] have been built so far.
     */
    val exerciseCount = AtomicInteger(0)

    /**
     * The row data built for the exercises, in the order of [exerciseDtos].
     */
    val dayExerciseDatas: MutableList<Any> = mutableListOf()

    /**
     * The list items shown for the day.
     */
    val items: MutableList<BaseItem<*>> = mutableListOf()

    /**
     * The exercise before [position], or null for the first one.
     */
    fun getPreviousDayExerciseDto(position: Int): DayExerciseDto? = exerciseDtos.getOrNull(position - 1)

    /**
     * The exercise after [position], or null for the last one.
     */
    fun getNextDayExerciseDto(position: Int): DayExerciseDto? = exerciseDtos.getOrNull(position + 1)
}
