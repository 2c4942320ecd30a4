/*
 * Lets one function object stand in for many different callbacks, with a `kind` number fixed at
 * construction choosing the branch. Most kinds expect an adapter-delegate view holder: they fill
 * its views from `holder.item` and attach handlers that are built around `listener` and the
 * holder. Kinds 2, 3 and 9–12 instead unpack an indexed item, an animation frame, a pointer change
 * or a prefetch result and pass two parts of it to `listener`. Every branch returns `Unit` except
 * kind 2, which returns the listener's Boolean. The input must match the kind, or a cast throws
 * `ClassCastException`.
 */
package ui.delegates.bindings

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListPrefetchResultScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.core.view.isGone
import app.click.DelegateResultHandler
import app.debug.CheckedChangeHandler
import app.debug.DebugToggleFocusListener
import app.delegates.click.DelegateItemClickListener
import app.recycle.HolderRecycledAction
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.R
import fitness.online.app.activity.debug.adapter.DebugToggleBooleanItem
import fitness.online.app.activity.main.fragment.more.settings.delegates.SettingsSwitchDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryTabSelector
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMeasurementDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.addExerciseHistoryTab
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.bindChart
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.bindTabs
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.selectTab
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.databinding.ItemAddMediaBinding
import fitness.online.app.databinding.ItemDebugToggleSwitchBinding
import fitness.online.app.databinding.ItemDebugToggleTextBinding
import fitness.online.app.databinding.ItemExerciseFilterBinding
import fitness.online.app.databinding.ItemProductFilterBinding
import fitness.online.app.databinding.ItemSettingsDropDownBinding
import fitness.online.app.databinding.ItemSettingsSwitchBinding
import fitness.online.app.databinding.ItemUserBlockSwitchBinding
import fitness.online.app.databinding.ItemWidgetExerciseHistoryBinding
import fitness.online.app.databinding.ItemWidgetMeasurementChartBinding
import fitness.online.app.databinding.ItemWidgetWorkoutChartBinding
import fitness.online.app.recycler.holder.UserBlockFlagSwitchDelegateItem
import fitness.online.app.util.extensions.setSafeCheckedChangeListener
import fitness.online.app.util.extensions.textColor
import kotlin.collections.IndexedValue

// Binds adapter delegate holders or forwards pointer, animation and prefetch callbacks to [listener], selected by [kind].
class AdapterDelegateBinder(
    val kind: Int,
    val listener: Function2<Any?, Any?, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The binding type argument is erased at runtime, so this cast only checks the
                // holder class. A holder with a different binding fails later, when `binding` is
                // read as `ItemExerciseFilterBinding`.
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemExerciseFilterBinding>
                holder.binding.filterToggle.setOnCheckedChangeListener(
                    ExerciseFilterCheckedChangeListener(
                        listener
                    )
                )
                return Unit
            }

            1 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemUserBlockSwitchBinding>
                // Each read of `holder.item` is cast again. An item that is not a
                // `UserBlockFlagSwitchDelegateItem` throws here, before any view is touched. The
                // `enabled` flag is applied to both the row root and the switch.
                holder.binding.root.isEnabled =
                    (holder.item as UserBlockFlagSwitchDelegateItem).enabled
                holder.binding.icon.setImageResource(
                    (holder.item as UserBlockFlagSwitchDelegateItem).iconRes
                )
                holder.binding.title.setText(
                    (holder.item as UserBlockFlagSwitchDelegateItem).title
                )
                holder.binding.switchView.apply {
                    isEnabled = (holder.item as UserBlockFlagSwitchDelegateItem).enabled
                    setSafeCheckedChangeListener(
                        (holder.item as UserBlockFlagSwitchDelegateItem).checked,
                        DelegateResultHandler(listener, holder, 0),
                    )
                }
                return Unit
            }

            2 -> {
                val (index, item) = input as IndexedValue<*>
                // This branch alone returns the listener's result. If `listener` returns anything
                // other than a Boolean, including null, the cast throws.
                return listener.invoke(index, item) as Boolean
            }

            3 -> {
                // After the `as` cast, `input` is smart-cast to `AnimationScope`, so the next line
                // can read `velocityVector` without casting it again.
                val value = (input as AnimationScope<*, *>).value
                // Only one-dimensional animations fit this branch. For any other vector type, this
                // cast throws.
                val velocity = (input.velocityVector as AnimationVector1D).value
                listener.invoke(value, velocity)
                return Unit
            }

            4 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemWidgetExerciseHistoryBinding>
                holder.binding.tabs.apply {
                    // The three tabs are added only while the tab layout is empty, so calling this
                    // again on the same holder does not duplicate them. The selection listener
                    // below has no such guard and is added on every call.
                    if (tabCount == 0) {
                        addExerciseHistoryTab(
                            R.string.exercise_chart_tab_days,
                            ExerciseHistoryType.DAYS,
                        )
                        addExerciseHistoryTab(
                            R.string.exercise_chart_tab_weeks,
                            ExerciseHistoryType.WEEKS,
                        )
                        addExerciseHistoryTab(
                            R.string.exercise_chart_tab_months,
                            ExerciseHistoryType.MONTHS,
                        )
                    }
                    addOnTabSelectedListener(
                        WidgetExerciseHistoryTabSelector(
                            holder,
                            listener,
                        )
                    )
                }
                holder.onViewRecycled(HolderRecycledAction(holder, 4))
                return Unit
            }

            5 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemWidgetMeasurementChartBinding>
                // The steps run in order. The tabs are bound first, then the tab for `currentSide`
                // is selected, then the chart is drawn for that same side, so the chart matches
                // the selected tab.
                bindTabs(holder.binding, holder.item as WidgetMeasurementDelegateItem, listener)
                selectTab(
                    holder.binding,
                    (holder.item as WidgetMeasurementDelegateItem).currentSide,
                )
                bindChart(
                    holder.binding,
                    holder.item as WidgetMeasurementDelegateItem,
                    (holder.item as WidgetMeasurementDelegateItem).currentSide,
                )
                return Unit
            }

            6 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemWidgetWorkoutChartBinding>
                holder.binding.chart.apply {
                    setMarkerClickListener(
                        DelegateResultHandler(listener, holder, 1)
                    )
                }
                holder.onViewRecycled(HolderRecycledAction(holder, 7))
                return Unit
            }

            7 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemDebugToggleSwitchBinding>
                holder.binding.keyText.text =
                    (holder.item as DebugToggleBooleanItem).key
                holder.binding.descriptionText.text =
                    (holder.item as DebugToggleBooleanItem).description
                holder.binding.toggleSwitch.apply {
                    // Setting `isChecked` on a switch fires its checked-change listener. Removing
                    // the listener first keeps a rebind from reporting the stored state as a user
                    // toggle. The handler is attached again only after the state and enabled flag
                    // are set.
                    setOnCheckedChangeListener(null)
                    isChecked = (holder.item as DebugToggleBooleanItem).checked
                    isEnabled = (holder.item as DebugToggleBooleanItem).enabled
                    setOnCheckedChangeListener(CheckedChangeHandler(holder, listener))
                }
                return Unit
            }

            8 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemDebugToggleTextBinding>
                holder.binding.valueInput.onFocusChangeListener =
                    DebugToggleFocusListener(holder, listener)
                return Unit
            }

            9 -> {
                val event = input as PointerInputChange
                // `positionChange()` is the offset between the previous and current pointer
                // positions. For example, a move from (10, 20) to (13, 18) passes Offset(3, -2).
                // The event is consumed only after `listener` returns.
                listener.invoke(event, event.positionChange()).also {
                    event.consume()
                }
                return Unit
            }

            10 -> {
                val event = input as PointerInputChange
                // Same as kind 9, but only the horizontal part is passed. For a move from (10, 20)
                // to (13, 18), the listener gets 3f.
                listener.invoke(event, event.positionChange().x).also {
                    event.consume()
                }
                return Unit
            }

            11 -> {
                val event = input as PointerInputChange
                // Only the vertical part is passed. For the move from (10, 20) to (13, 18), the
                // listener gets -2f.
                listener.invoke(event, event.positionChange().y).also {
                    event.consume()
                }
                return Unit
            }

            12 -> {
                val scope = input as LazyListPrefetchResultScope
                // The listener's result is discarded, and the `let` block yields `Unit`.
                return scope.let {
                    listener.invoke(scope.index, scope.mainAxisSize)
                    Unit
                }
            }

            13 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemProductFilterBinding>
                holder.binding.root.setOnAction(DelegateResultHandler(listener, holder, 2))
                return Unit
            }

            14 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemSettingsDropDownBinding>
                holder.binding.dropDown.setOnClickListener(
                    DelegateItemClickListener(listener, holder, 4)
                )
                return Unit
            }

            15 -> {
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemSettingsSwitchBinding>
                holder.binding.apply {
                    settingSwitch.apply {
                        // The same clear-set-reattach order as kind 7 keeps the programmatic
                        // `isChecked` from firing `CheckedChangeHandler`.
                        setOnCheckedChangeListener(null)
                        isChecked = (holder.item as SettingsSwitchDelegateItem).checked
                        setOnCheckedChangeListener(CheckedChangeHandler(listener, holder))
                        text = (holder.item as SettingsSwitchDelegateItem).title
                        textColor((holder.item as SettingsSwitchDelegateItem).textColor)
                        setBackgroundColor(
                            context.getColor((holder.item as SettingsSwitchDelegateItem).backgroundColorRes)
                        )
                        // The icon goes in the start position, and the zeros leave top, end and
                        // bottom without a drawable.
                        setCompoundDrawablesRelativeWithIntrinsicBounds((holder.item as SettingsSwitchDelegateItem).iconRes, 0, 0, 0)
                        isClickable = (holder.item as SettingsSwitchDelegateItem).clickable
                    }
                    descriptionText.apply {
                        // The description view is hidden when the description is null, empty or
                        // only whitespace (for example "  "). The text is still assigned in every
                        // case.
                        isGone = (holder.item as SettingsSwitchDelegateItem).description.isNullOrBlank()
                        text = (holder.item as SettingsSwitchDelegateItem).description
                    }
                }
                return Unit
            }

            else -> {
                // Any kind outside 0–15 lands here, including negative values. The input must then
                // be a holder with `ItemAddMediaBinding`.
                val holder = input as AdapterDelegateViewBindingViewHolder<*, ItemAddMediaBinding>
                holder.binding.addButton.setOnClickListener(
                    DelegateItemClickListener(listener, holder, 5)
                )
                return Unit
            }
        }
    }
}
