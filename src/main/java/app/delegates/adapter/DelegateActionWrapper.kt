/*
 * Picks one of many small behaviours by an integer kind fixed at construction and runs it on the
 * single argument. Some kinds attach click or tab listeners to a view-binding view holder. The
 * others cast the argument and pass it to the listener, wrapped in a chat, muscle or dashboard
 * action. The listener is the only shared state. Each branch casts without checking, so the caller
 * must pair each kind with the type its branch expects, or the call throws a ClassCastException.
 */
package app.delegates.adapter

import androidx.core.view.isVisible
import app.delegates.click.DelegateItemInvokeFunction
import com.google.android.filament.gltfio.FilamentAsset
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addService.delegates.itemCornerRadius
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesViewTypeSelectionTabListener
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.DashboardNotificationType
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.TrainingDayDelegateItem
import fitness.online.app.chat.ui.channel.Action
import fitness.online.app.common.delegates.TrainingDashboardWidgetTitleDelegateItem
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.core.domain.model.chat.ChatMessage
import fitness.online.app.databinding.ItemDashboardWidgetTitleBinding
import fitness.online.app.databinding.ItemEditServiceSelectTypeBinding
import fitness.online.app.databinding.ItemMuscleGroupSelectionBinding
import fitness.online.app.databinding.ItemMusclesViewTypeBinding
import fitness.online.app.databinding.ItemOrderBinding
import fitness.online.app.databinding.ItemSettingsSelectionBinding
import fitness.online.app.databinding.ItemShareResultPreviewBinding
import fitness.online.app.databinding.ItemPrileTecExerciseBinding
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.extensions.applyRound
import fitness.online.app.util.extensions.initMinTouchArea
import fitness.online.app.util.extensions.removeDebounceOnClickListener
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.getContext
import fitness.online.app.view.calendar.CalendarExpandState
import fitness.online.app.view.projectionView.CompositePreviewContainer
import io.github.sceneview.loaders.ModelLoader
import fitness.online.app.activity.main.fragment.analytics.muscles.Action as MuscleAction
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action as DashboardAction

/**
 * Shared callback whose behaviour is selected by [kind]: binds adapter delegate views
 * or forwards values to [listener] wrapped into the matching screen action.
 */
@Suppress("UNCHECKED_CAST")
class DelegateActionWrapper(val kind: Int, val listener: Function1<Any, Any?>) : Function1<Any, Any?> {
    /**
     * The when is an expression, so the last value of each branch is what invoke returns. Branches
     * that end in a listener call add Unit so the listener's result is dropped, and
     * setOnClickListener already yields Unit.
     */
    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
            // Kinds 0 and 3 differ only in the integer handed to ItemClickListener (0 versus 2).
            holder.itemView.setOnClickListener(ItemClickListener(listener, holder, 0))
        }
        1 -> {
            val message = p1 as ChatMessage
            listener.invoke(Action.OnVisibleBoundaryChanged(message))
            Unit
        }
        2 -> {
            val actionUrl = p1 as String
            listener.invoke(Action.OnActionUrlClick(actionUrl))
            Unit
        }
        3 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, *>
            holder.itemView.setOnClickListener(ItemClickListener(listener, holder, 2))
        }
        4 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, ItemPrileTecExerciseBinding>
            // Unlike kinds 0 and 3, this branch sets the root's click through
            // setDefaultDebounceOnClickListener and wraps the listener in
            // DelegateItemInvokeFunction, built with the holder and the integer 2.
            holder.binding.root.setDefaultDebounceOnClickListener(DelegateItemInvokeFunction(listener, holder, 2))
            Unit
        }
        5 -> {
            // Kind 5 passes the argument to the listener, then returns the argument itself, not
            // the listener's result.
            p1.also { listener(it) }
        }
        6 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, ItemEditServiceSelectTypeBinding>
            // apply returns the root after rounding its corners with itemCornerRadius, so the
            // click listener lands on that same rounded view.
            holder.binding.root.apply { applyRound(itemCornerRadius) }
                .setOnClickListener(ItemClickListener(listener, holder, 5))
        }
        7 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, ItemSettingsSelectionBinding>
            holder.binding.btnAction.setOnClickListener(ItemClickListener(listener, holder, 6))
        }
        8 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, ItemOrderBinding>
            val binding = holder.binding
            // This is the only branch that uses the ItemClickListener overload taking the holder
            // first and no integer.
            binding.btnEdit.setOnClickListener(ItemClickListener(holder, listener))
        }
        // Kind 9 passes the Long unwrapped and returns whatever the listener returns, not Unit.
        9 -> listener.invoke(p1 as Long)
        10 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, ItemMuscleGroupSelectionBinding>
            holder.binding.btnItem.setOnClickListener(ItemClickListener(listener, holder, 8))
        }
        11 -> {
            // Kind 11 expects a Boolean and wraps it in the muscle-screen action, not the chat
            // Action used by kinds 1 and 2.
            listener.invoke(MuscleAction.SetMuscleMarkersEnabled(p1 as Boolean))
            Unit
        }
        12 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, ItemMusclesViewTypeBinding>
            // Tabs and the selection listener are appended each time this runs, so invoking kind
            // 12 twice on one holder leaves four tabs and two listeners.
            with(holder.binding) {
                // The list tab is added first, so it sits at position 0 and the chart tab at
                // position 1.
                tabs.addTab(tabs.newTab().setText(R.string.muscles_view_tab_list))
                tabs.addTab(tabs.newTab().setText(R.string.muscles_view_tab_chart))
                tabs.addOnTabSelectedListener(MusclesViewTypeSelectionTabListener(listener))
            }
        }
        13 -> {
            val holder = p1 as AdapterDelegateViewBindingViewHolder<*, ItemShareResultPreviewBinding>
            holder.binding.btnShare.setOnClickListener(ItemClickListener(listener, holder, 9))
        }
        14 -> {
            // Kind 14 turns the flow around: the listener gets the bound item and must return a
            // CompositePreviewContainer, which becomes the preview's source container. Any other
            // return value throws on the cast.
            val holder = p1 as AdapterDelegateViewBindingViewHolder<Any, ItemShareResultPreviewBinding>
            holder.binding.container.sourceContainer =
                (listener(holder.item) as CompositePreviewContainer)
        }
        15 -> {
            val asset = p1 as FilamentAsset
            // Kind 15 hands both the listener and the asset to ModelLoader.a and returns its
            // result.
            ModelLoader.a(listener, asset)
        }
        16 -> {
            val time = p1 as Long
            // Kinds 16 to 28 each cast to one type and wrap it in a dashboard action. The argument
            // itself is wrapped, except for kinds 23 and 27, which pass item.key and item.day.
            listener.invoke(DashboardAction.Measurements.OnMarkerClicked(time))
            Unit
        }
        17 -> {
            val state = p1 as CalendarExpandState
            listener.invoke(DashboardAction.Calendar.OnExpandStateChanged(state))
            Unit
        }
        18 -> {
            val type = p1 as WidgetType
            listener.invoke(DashboardAction.UserStatsWidget.OnSubscriptionClick(type))
            Unit
        }
        19 -> {
            val type = p1 as WidgetType
            listener.invoke(DashboardAction.Workouts.OnSubscriptionClick(type))
            Unit
        }
        20 -> {
            val id = p1 as Long
            listener.invoke(DashboardAction.NextButton.OnCreateCourseClicked(id))
            Unit
        }
        21 -> {
            val period = p1 as MusclesAnalyticsPeriod
            listener.invoke(DashboardAction.MuscleAnalytics.OnPeriodSelected(period))
            Unit
        }
        22 -> {
            val period = p1 as MusclesAnalyticsPeriod
            listener.invoke(DashboardAction.MuscleAnalytics.OnPeriodSelected(period))
            Unit
        }
        23 -> {
            val item = p1 as DashboardTitleDelegateItem
            listener.invoke(DashboardAction.Title.OnMoreClicked(item.key))
            Unit
        }
        24 -> {
            val type = p1 as DashboardNotificationType
            listener.invoke(DashboardAction.Notification.OnClick(type))
            Unit
        }
        25 -> {
            val courseId = p1 as Long
            listener.invoke(DashboardAction.MyTrainingCourse.OnInvoiceInfoClick(courseId))
            Unit
        }
        26 -> {
            val courseId = p1 as Long
            listener.invoke(DashboardAction.MyTrainingCourse.OnShareClick(courseId))
            Unit
        }
        27 -> {
            val item = p1 as TrainingDayDelegateItem
            listener.invoke(DashboardAction.TrainingDays.OnDayClicked(item.day))
            Unit
        }
        28 -> {
            val month = p1 as CalendarMonth
            listener.invoke(DashboardAction.Calendar.OnMonthChanged(month))
            Unit
        }
        else -> {
            // Any kind not matched above, including negatives and values above 28, ends here. The
            // argument must then be a holder for a dashboard widget title item, and a wrong kind
            // fails on this cast instead of being ignored.
            val holder = p1 as AdapterDelegateViewBindingViewHolder<TrainingDashboardWidgetTitleDelegateItem, ItemDashboardWidgetTitleBinding>
            val binding = holder.binding
            val item = holder.item

            // The text is resolved from item.title with the binding's context, and the size comes
            // from item.titleSize.value().
            binding.tvTitle.text = item.title.getString(binding.getContext())
            binding.tvTitle.setTextSize(item.titleSize.value())

            with(binding.btnMore) {
                // The touch area is set before the visibility check, so it applies whether the
                // button ends up shown or hidden.
                initMinTouchArea()
                if (item.showHeaderMore) {
                    isVisible = true
                    setDefaultDebounceOnClickListener(DelegateItemInvokeFunction(listener, holder, 3))
                } else {
                    // When showHeaderMore is false, the button is hidden and its debounced
                    // listener is removed. A holder bound earlier with the button shown therefore
                    // does not keep that earlier callback.
                    isVisible = false
                    removeDebounceOnClickListener()
                }
            }
            Unit
        }
    }
}
