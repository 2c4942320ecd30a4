/*
 * Pushes presenter state into the schedule fragment's views, with mode deciding how the untyped
 * value is cast and which views it updates. Mode 1 does the most: true checks the schedule-off
 * switch and disables and dims the controls that edit the schedule, and false reverses all of it.
 * A value of the wrong type fails at its cast.
 */
package app.schedule.listeners

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment
import fitness.online.app.util.StringUtils
import java.time.DayOfWeek
import java.time.Instant

class WorkoutScheduleUiUpdater(val fragment: WorkoutScheduleFragment, private val mode: Int): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                val daysWithExceptions = p1 as Set<DayOfWeek>
                fragment.binding.weekDaysPicker.setCheckedDays(daysWithExceptions)
            }
            1 -> {
                val value = p1 as Boolean
                fragment.binding.run {
                    scheduleOffSwitch.isChecked = value
                    scheduleOffHint.isEnabled = value
                    // scheduleSwitch always shows the opposite of scheduleOffSwitch, matching the
                    // inverted forwarding in WorkoutScheduleSwitchListener.
                    scheduleSwitch.isChecked = !value
                    weekDaysPicker.isEnabled = !value
                    weekDaysLabel.isEnabled = !value
                    scheduleTabLayout.apply {
                        for (i in 0 until tabCount) {
                            // Tabs are read from the first child of the TabLayout. Each view found
                            // gets its enabled, clickable and focusable flags before the TabView
                            // check, so even the child that stops the loop is changed.
                            val tab = (getChildAt(0) as? ViewGroup)?.getChildAt(i)
                            tab?.isEnabled = !value
                            tab?.isClickable = !value
                            tab?.isFocusable = !value
                            // Stops at the first child that is not a tab view
                            val tabView = tab as? TabLayout.TabView ?: break
                            // Each child of the tab view is set to match as well.
                            for (j in 0 until tabView.childCount) {
                                tabView.getChildAt(j).isEnabled = !value
                            }
                        }
                    }
                    startOnButton.isEnabled = !value
                    firstCountMinusButton.isEnabled = !value
                    firstCountPlusButton.isEnabled = !value
                    secondCountMinusButton.isEnabled = !value
                    secondCountPlusButton.isEnabled = !value
                    startOnText.isEnabled = !value
                    // The cast above already makes p1 a Boolean, so true here gives the section
                    // titles half opacity.
                    val alpha = if(p1) 0.5f else 1f
                    weekDaysTitle.alpha = alpha
                    scheduleTypeTitle.alpha = alpha
                    firstCountTitle.alpha = alpha
                    secondCountTitle.alpha = alpha
                }
            }
            2 -> {
                val value = p1 as Boolean
                fragment.binding.secondarySwitch.isChecked = value
            }
            3 -> {
                val onCurrent = p1 as Boolean
                fragment.binding.run {
                    // The description and the display-on-all switch both follow onCurrent: false
                    // picks the display-on-all text and checks the switch.
                    displayOnDescription.setText(
                        if (!onCurrent) {
                            R.string.training_schedule_display_on_all_description
                        } else {
                            R.string.training_schedule_display_on_current_description
                        }
                    )
                    displayOnAllSwitch.isChecked = !onCurrent
                }
            }
            4 -> fragment.showCyclicStartOn(p1 as Instant)
            5 -> {
                fragment.binding.run {
                    val repetitions = p1 as Int
                    // The count is shown as text after StringUtils.convertNumbersToArabic; mode 6
                    // does the same for the second count.
                    firstCountText.text = StringUtils.convertNumbersToArabic(repetitions.toString())
                }
            }
            6 -> {
                fragment.binding.run {
                    val repetitions = p1 as Int
                    secondCountText.text = StringUtils.convertNumbersToArabic(repetitions.toString())
                }
            }

            else -> {
                fragment.binding.run {
                    val cyclic = p1 as Boolean

                    // This only moves the selection. When cyclic is true and tab 0 is selected,
                    // tab 1 is selected instead; false changes nothing.
                    val dailyTab = scheduleTabLayout.getTabAt(0)
                    if (cyclic && dailyTab?.isSelected == true) scheduleTabLayout.selectTab(scheduleTabLayout.getTabAt(1))
                }
            }
        }
    }
}
