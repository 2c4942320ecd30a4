/*
 * Lets the user set a course's workout schedule: a switch turns it off, a tab picks week days or a
 * cycle, and check boxes pick the days. Plus and minus buttons set the cycle's workout and rest
 * counts, and a date dialog sets when the cycle starts. Each control forwards to the presenter,
 * which sends back a whole State through displayState. The applyingState flag, checked by
 * userChange, stops the listeners fired while that State is put on the controls from reporting it
 * back as user changes.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder
import fitness.online.app.databinding.FragmentWorkoutScheduleBinding
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.view.calendar.CalendarUtil
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject

/**
 * The workout schedule of the course [ARG_COURSE_ID] (the workout calendar widget's title action
 * opens it).
 */
@AndroidEntryPoint
class WorkoutScheduleFragment :
    Hilt_WorkoutScheduleFragment<FragmentWorkoutScheduleBinding, WorkoutScheduleContract.Presenter>(),
    WorkoutScheduleContract.View,
    ToolBarController {

    @Inject
    lateinit var trainingCoursesRepository: TrainingCoursesRepository

    /** True while the presenter's state is put on the controls: those are no user changes. */
    private var applyingState = false

    private val dayBoxes = mutableMapOf<DayOfWeek, CheckBox>()

    override val title: String
        get() = getString(R.string.training_schedule)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWorkoutScheduleBinding =
        FragmentWorkoutScheduleBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = WorkoutScheduleFragmentPresenter(
            requireArguments().getLong(ARG_COURSE_ID),
            trainingCoursesRepository,
            CourseHolder(requireContext().applicationContext),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            scheduleTabLayout.addTab(scheduleTabLayout.newTab().setText(R.string.training_schedule_week_days))
            scheduleTabLayout.addTab(scheduleTabLayout.newTab().setText(R.string.training_schedule_cyclic))
            scheduleTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Tab position 1 means the cyclic schedule and 0 the week days; displayState
                // selects tabs by the same indexes, so the two must change together.
                override fun onTabSelected(tab: TabLayout.Tab) = userChange { presenter.onScheduleTypeSelected(tab.position == 1) }
                override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
            // The fragment can outlive its view and build a new one, so boxes of an earlier view
            // are dropped before the new ones are made and mapped.
            dayBoxes.clear()
            CalendarUtil.getDaysOfWeek().forEach { day ->
                val box = CheckBox(requireContext()).apply {
                    text = day.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    // Zero width with weight 1 gives every day's box an equal share of the
                    // picker's row.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    setOnCheckedChangeListener { _, checked -> userChange { presenter.onWeekDayChanged(day, checked) } }
                }
                dayBoxes[day] = box
                weekDaysPicker.addView(box)
            }
            scheduleOffSwitch.setOnCheckedChangeListener { _, checked -> userChange { presenter.onScheduleOffChanged(checked) } }
            // Clicks are never raised by displayState, so the count buttons need no userChange
            // guard; the presenter keeps each count between 1 and its maximum.
            firstCountMinusButton.setOnClickListener { presenter.changeFirstCount(false) }
            firstCountPlusButton.setOnClickListener { presenter.changeFirstCount(true) }
            secondCountMinusButton.setOnClickListener { presenter.changeSecondCount(false) }
            secondCountPlusButton.setOnClickListener { presenter.changeSecondCount(true) }
            startOnButton.setOnClickListener { pickStartOn() }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun userChange(action: () -> Unit) {
        if (!applyingState) action()
    }

    /** The cycle starts today at the earliest. */
    private fun pickStartOn() {
        // Today is taken once and serves both as the dialog's default and as the earliest date
        // accepted from it.
        val today = LocalDate.now()
        // Before the course is read the presenter has no state and returns null, so the dialog
        // opens on today.
        val selected = presenter.getCurrentCyclicStartOn() ?: today
        // The date dialog counts months from 0, so March (month 3) goes in as 2 and comes back as
        // 2, made 3 again. The picked date is then turned into midnight UTC, the zone the
        // presenter and showCyclicStartOn read it back in.
        DialogHelper.showDatePickerDialog(
            requireActivity(), selected.year, selected.monthValue - 1, selected.dayOfMonth,
            onDateSet = { year, month, day ->
                val date = LocalDate.of(year, month + 1, day).let { if (it.isBefore(today)) today else it }
                presenter.onCyclicStartOnChanged(date.atStartOfDay(ZoneOffset.UTC).toInstant())
            },
            onCancel = {},
        )
    }

    override fun displayState(state: WorkoutScheduleContract.State) {
        // The flag stays raised until showCyclicStartOn is done, so the isChecked and selectTab
        // calls below, which fire their listeners at once, never reach the presenter.
        applyingState = true
        with(binding) {
            scheduleOffSwitch.isChecked = state.scheduleOff
            scheduleTabLayout.selectTab(scheduleTabLayout.getTabAt(if (state.cyclic) 1 else 0))
            dayBoxes.forEach { (day, box) ->
                box.isChecked = day in state.weekDays
                // With the schedule off, the day boxes still show the kept days but cannot be
                // changed; the off switch itself is never disabled, so the schedule can be turned
                // on again.
                box.isEnabled = !state.scheduleOff
            }
            // Only one picker shows at a time: the day boxes for the week-day schedule, the cyclic
            // group for the cycle.
            weekDaysPicker.isVisible = !state.cyclic
            cyclicGroup.isVisible = state.cyclic
            listOf(firstCountMinusButton, firstCountPlusButton, secondCountMinusButton, secondCountPlusButton, startOnButton)
                .forEach { it.isEnabled = !state.scheduleOff }
            // Half transparency marks the tab strip as inactive while the schedule is off.
            scheduleTabLayout.alpha = if (state.scheduleOff) 0.5f else 1f
            firstCountText.text = state.workoutDays.toString()
            secondCountText.text = state.restDays.toString()
        }
        showCyclicStartOn(state.startOn)
        applyingState = false
    }

    override fun showCyclicStartOn(startOn: Instant) {
        // The instant is read in UTC, the zone start dates are built in, so midnight UTC shows as
        // that same calendar date in any device zone.
        val date = startOn.atZone(ZoneOffset.UTC).toLocalDate()
        binding.startOnText.text = getString(
            R.string.training_schedule_cyclic_starts_on,
            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        )
    }

    companion object {
        private const val ARG_COURSE_ID = "course_id"

        /**
         * The course id is the only argument; onCreate reads it back with requireArguments.
         */
        fun newInstance(courseId: Long): Fragment = WorkoutScheduleFragment().withArgs(ARG_COURSE_ID to courseId)
    }
}
