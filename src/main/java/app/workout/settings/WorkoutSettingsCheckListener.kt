/*
 * Supplies the two checkbox listeners of the workout chart widget settings screen, and each one
 * forwards the new checked state to the presenter.
 */
package app.workout.settings

import android.widget.CompoundButton

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.WorkoutWidgetScroll
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.guidedlinecharts.GuidedLineWorkoutChartSettingsFragment
import fitness.online.app.databinding.FragmentWorkoutChartWidgetSettingsBinding
import fitness.online.app.recycler.data.dashboard.WidgetWorkoutData
import fitness.online.app.recycler.item.dashboard.WidgetWorkoutChartItem

/**
 * On each toggle it first drops the saved scroll for this widget's type, then informs the
 * presenter, then swaps the description text: checked shows the display-on-all text and unchecked
 * shows the display-on-current text.
 */
fun GuidedLineWorkoutChartSettingsFragment.workoutSettingsCheckListener() = CompoundButton.OnCheckedChangeListener {
    _, isChecked ->

    (itemHolder?.item as WidgetWorkoutChartItem?)?.let {
        // Because the cast is to a nullable item, a missing holder or item skips the scroll reset,
        // while a non-null item of another type throws ClassCastException.
        val typeName = (it.data as WidgetWorkoutData).widgetType.name
        WorkoutWidgetScroll.removeScroll(typeName)
    }
    (presenter as GuidedLineWorkoutChartSettingsContract.Presenter).onDisplayOnAllChecked(isChecked)
    (binding as FragmentWorkoutChartWidgetSettingsBinding).tvDescription.setText(
        getString(
            if (isChecked) R.string.training_schedule_display_on_all_description
            else R.string.training_schedule_display_on_current_description
        )
    )
}

fun GuidedLineWorkoutChartSettingsFragment.workoutScheduleCheckListener() = CompoundButton.OnCheckedChangeListener {
    _,isChecked ->
    (presenter as GuidedLineWorkoutChartSettingsContract.Presenter).onScheduleChecked(isChecked)
}
