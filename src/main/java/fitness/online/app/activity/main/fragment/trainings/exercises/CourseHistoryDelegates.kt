/*
 * Defines the two row kinds of the course history list and the adapter delegates that bind them. A
 * workout row shows its date, day title and completion percentage, and an exercise row reports
 * taps. Each delegate claims its rows by type check in on, so both can serve one list of
 * AdapterDelegateItem.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import fitness.online.app.R
import fitness.online.app.databinding.ItemCourseHistoryDayBinding
import fitness.online.app.databinding.ItemCourseHistoryExerciseBinding
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryExercise
import fitness.online.app.model.pojo.legacy.common.trainings.CourseHistoryItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/** A workout of the history: its date, day and completion. */
data class CourseHistoryDayDelegateItem(val historyItem: CourseHistoryItem) : AdapterDelegateItem {
    /**
     * The id joins the day's id with the date, so one day done on two dates gives two distinct
     * rows.
     */
    override val id: Any
        get() = "day_${historyItem.day.id}_${historyItem.date}"
}

/** An exercise done in the workout above it. */
data class CourseHistoryExerciseDelegateItem(val exercise: CourseHistoryExercise) : AdapterDelegateItem {
    /**
     * The id is keyed by the history record rather than the exercise, so the same exercise done in
     * several workouts still gets separate ids when their records differ.
     */
    override val id: Any
        get() = "set_${exercise.historyRecordId}"
}

internal fun courseHistoryDayDelegate(): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<CourseHistoryDayDelegateItem, AdapterDelegateItem, ItemCourseHistoryDayBinding>(
        viewBinding = { inflater, parent -> ItemCourseHistoryDayBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is CourseHistoryDayDelegateItem },
        block = {
            bind {
                binding.tvDate.text = item.historyItem.date
                binding.tvTitle.text = item.historyItem.day.title
                binding.tvPercentage.text = getString(R.string.course_history_percentage, item.historyItem.completionPercentage)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )

/**
 * The click listener is set once per view holder, outside bind, and reads item only when tapped,
 * so it reports the exercise bound last.
 */
internal fun courseHistoryExerciseDelegate(onClick: (CourseHistoryExercise) -> Unit): AdapterDelegate<List<AdapterDelegateItem>> =
    adapterDelegateViewBinding<CourseHistoryExerciseDelegateItem, AdapterDelegateItem, ItemCourseHistoryExerciseBinding>(
        viewBinding = { inflater, parent -> ItemCourseHistoryExerciseBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is CourseHistoryExerciseDelegateItem },
        block = {
            binding.root.setOnClickListener { onClick(item.exercise) }
            bind { binding.tvTitle.text = item.exercise.handbookExercise.title }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
