/*
 * Binds the exercise page's header from an ExerciseHistoryTitleItem. bind stores the item, fills
 * the counts and repeats progress bars with their goals, current values and listeners, and hands
 * the item to the timer delegate. The goals are kept in fields because showCounts and showRepeats
 * format text against them, so those calls show this item's goals only after bind has run. The
 * adapter delegate at the bottom makes one holder per view holder, with its click listeners built
 * once in init, and calls bind for every item.
 */
package fitness.online.app.recycler.holder.trainings

import android.view.LayoutInflater
import app.exercise.CountsProgressListener
import app.exercise.ExerciseTitleClickListener
import app.exercise.RepeatsProgressListener
import app.exercise.TimerProgressListener
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.R
import fitness.online.app.databinding.ItemExerciseHistoryTitleBinding
import fitness.online.app.model.pojo.legacy.common.trainings.isFloatValuesExpected
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryTitleItem
import fitness.online.app.util.trainingTimer.ExerciseTimerStorage
import fitness.online.app.util.trainingTimer.statemachine.ExerciseTimerStateMachine
import fitness.online.app.util.trainings.ExerciseHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.getString

/**
 * The exercise page's header ([ExerciseHistoryTitleItem]): today's sets against the planned sets,
 * the last set's repetitions against the planned ones, and the exercise's timer
 * ([ExerciseHistoryTimerUiDelegate]).
 */
class ExerciseHistoryTitleHolder(
    @JvmField val binding: ItemExerciseHistoryTitleBinding,
    exerciseTimerStorage: ExerciseTimerStorage,
) {

    /** The item bound last; null until the first bind. */
    @JvmField
    var item: ExerciseHistoryTitleItem? = null

    @JvmField
    val timerUi = ExerciseHistoryTimerUiDelegate(binding, exerciseTimerStorage)

    private var countsGoal = 0f
    private var repeatsGoal = 0

    /**
     * These are built before any item exists, so each listener gets the holder rather than an
     * item, plus its own index. item stays null until the first bind.
     */
    init {
        binding.countsProgressBar.setOnClickListener(ExerciseTitleClickListener(this, 0))
        binding.timerStartClick.setOnClickListener(ExerciseTitleClickListener(this, 1))
        binding.timerIcon.setOnClickListener(ExerciseTitleClickListener(this, 2))
        binding.premiumPlaceholder.setOnClickListener(ExerciseTitleClickListener(this, 3))
    }

    fun bind(item: ExerciseHistoryTitleItem) {
        this.item = item
        val data = item.data
        val todaySets = data.getTodayCompletedSets()
        val timed = data.dayExercise.isFloatValuesExpected
        val counts = ExerciseHelper.getTodayCompletedValuesStatistics(data.dayExercise, todaySets)
        // Stored before the bar gets its listener and progress, so showCounts, if called from
        // them, formats against this item's goal and not the previous one's.
        countsGoal = counts.goal
        binding.countsProgressBar.progressListener =
            CountsProgressListener(this, counts.goal, counts.goal, if (timed) MODE_VALUES else MODE_SETS, item, timed)
        // The maximum is set before the progress, so the value is measured against this item's
        // goal.
        binding.countsProgressBar.setProgressMax(counts.goal)
        binding.countsProgressBar.setProgressWithAnimation(counts.completed, 0L, 0L)

        // With no planned repetitions the goal is 0.
        repeatsGoal = data.activeTrainingDayExercise.activeExerciseRepeats ?: 0
        // The latest set by completedAt gives the shown value. Sets at 10:00 with 12 repeats and
        // at 10:05 with 10 repeats show 10, and no sets today shows 0.
        val lastRepeats = todaySets.maxByOrNull { it.completedAt }?.completedRepeats ?: 0
        binding.repeatsProgressBar.progressListener =
            RepeatsProgressListener(this, repeatsGoal.toFloat(), repeatsGoal.toFloat(), MODE_SETS, item)
        binding.repeatsProgressBar.setProgressMax(repeatsGoal.toFloat())
        binding.repeatsProgressBar.setProgressWithAnimation(lastRepeats.toFloat(), 0L, 0L)

        val timer = ExerciseTimerStateMachine.compute(data.activeTrainingDayExercise)
        // Only the two running modes count as active. The flag is written on the item before the
        // item is handed to the timer delegate.
        item.timerActive = timer.mode == ExerciseTimerStateMachine.TimerMode.TIMER_IN_PROGRESS ||
            timer.mode == ExerciseTimerStateMachine.TimerMode.REST_IN_PROGRESS
        binding.timerProgressBar.progressListener = TimerProgressListener(item, timer.maxProgress, timer.maxProgress, timerUi)
        timerUi.updateTimer(item, true)
    }

    /** Today's sets (or, in [MODE_VALUES], the summed values) done of the planned ones. */
    fun showCounts(value: Float, mode: Int) {
        binding.countsText.text = if (mode == MODE_VALUES) {
            binding.getString(R.string.exercise_history_values_progress, value, countsGoal)
        } else {
            // Sets are whole numbers, so both sides are truncated: a value of 2.7 against a goal
            // of 4.0 shows as 2 and 4.
            binding.getString(R.string.exercise_history_sets_progress, value.toInt(), countsGoal.toInt())
        }
    }

    /** The last set's repetitions of the planned ones. */
    fun showRepeats(repeats: Int) {
        binding.repeatsText.text = binding.getString(R.string.exercise_history_repeats_progress, repeats, repeatsGoal)
    }

    companion object {
        /** Counted in whole sets. */
        const val MODE_SETS = 0

        /** Counted in summed values (a single-set cardio's minutes). */
        const val MODE_VALUES = 1
    }
}

/** The header row of the exercise page's list. */
fun exerciseHistoryTitleAdapterDelegate(
    exerciseTimerStorage: ExerciseTimerStorage,
): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<ExerciseHistoryTitleItem, AdapterDelegateItem, ItemExerciseHistoryTitleBinding>(
        viewBinding = { inflater, parent -> ItemExerciseHistoryTitleBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is ExerciseHistoryTitleItem },
        block = {
            val holder = ExerciseHistoryTitleHolder(binding, exerciseTimerStorage)
            bind { holder.bind(item) }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
