/*
 * Binds a view holder as either a calendar row or a measurement row. The calendar row gets
 * expanded and collapsed resize holders, its day-event data and day and month listeners. The
 * measurement row wires the row and its three buttons to the callbacks, and most listeners are
 * built with the holder itself. The binding is cast by mode, so a binder must only be attached to
 * matching views.
 */
package app.ui.delegates

import app.action.lambdas.ActionCallback
import app.chat2.DelegateBindingAccessor
import app.delegates.adapter.DelegateClickListener
import app.delegates.click.DelegateItemClickListener
import app.training.ItemLongClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.TrainingCalendarDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.createCalendarHolder
import fitness.online.app.databinding.ItemDashboardCalendarBinding
import fitness.online.app.databinding.ItemMeasurementBinding
import fitness.online.app.view.calendar.CalendarExpandState
import lambdas.DayClickListener
import lambdas.ListenerForwarder

// mode 0 binds a dashboard calendar item, any other mode binds a measurement item
class TrainingDelegateBinder private constructor(
        val mode: Int,
        val onItemClick: (Any?) -> Unit,
        val onItemLongClick: (Any?) -> Unit,
        val onDayClick: (Any?, Any?) -> Unit
) : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {

    /**
     * Both secondary constructors take the same function types in a different order, and that
     * order picks the mode: (item, long-click, day) gives 1, (item, day, long-click) gives 0.
     */
    constructor(
            onItemClick: (Any?) -> Unit,
            onItemLongClick: (Any?) -> Unit,
            onDayClick: (Any?, Any?) -> Unit
    ) : this(1, onItemClick, onItemLongClick, onDayClick)

    constructor(
            onItemClick: (Any?) -> Unit,
            onDayClick: (Any?, Any?) -> Unit,
            onItemLongClick: (Any?) -> Unit
    ) : this(0, onItemClick, onItemLongClick, onDayClick)

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        when (mode) {
            0 -> {
                val binding = holder.binding as ItemDashboardCalendarBinding
                // Two holders are built over the same binding, one for the expanded and one for
                // the collapsed state, both reporting clicks to onItemClick.
                val expandedCallback = createCalendarHolder(
                        binding,
                        CalendarExpandState.Expanded,
                        DelegateBindingAccessor(holder, 2),
                        onItemClick
                )
                val defaultCallback = createCalendarHolder(
                        holder.binding as ItemDashboardCalendarBinding,
                        CalendarExpandState.Collapsed,
                        DelegateBindingAccessor(holder, 3),
                        onItemClick)
                (holder.binding as ItemDashboardCalendarBinding).calendar.apply {
                    // Listeners are cleared before the data and resize actions change and attached
                    // again only afterwards.
                    setOnDayClickListener(null)
                    setOnMonthChangeListener(null)
                    // The item must be a TrainingCalendarDelegateItem, otherwise the cast throws.
                    dayEventProvider = (holder.item as TrainingCalendarDelegateItem).data
                    // The collapsed holder goes first, the expanded second, and both are also
                    // handed to the ActionCallback with the holder.
                    setupResizeActions(defaultCallback, expandedCallback, ActionCallback(holder, expandedCallback, defaultCallback, 17))
                    setOnDayClickListener(DayClickListener(24, holder, onDayClick))
                    // In this mode onItemLongClick is reused as the month-change handler.
                    setOnMonthChangeListener(ListenerForwarder(5, onItemLongClick))
                }
            }
            else -> {
                (holder.binding as ItemMeasurementBinding).root.setOnClickListener(DelegateClickListener(onItemClick, holder, 16))
                (holder.binding as ItemMeasurementBinding).root.setOnLongClickListener(ItemLongClickListener(onItemLongClick, holder, 3))
                (holder.binding as ItemMeasurementBinding).primaryButton
                        .setOnClickListener(DelegateItemClickListener(holder, onDayClick, 1))
                (holder.binding as ItemMeasurementBinding).secondaryButton.setOnClickListener(DelegateItemClickListener(holder, onDayClick, 2))
                (holder.binding as ItemMeasurementBinding).tertiaryButton.setOnClickListener(DelegateItemClickListener(holder, onDayClick, 3))
            }
        }
    }
}
