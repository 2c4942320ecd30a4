/*
 * Wires click and selection listeners onto a view-binding holder for one of two muscle-analytics
 * item layouts. The two public constructors fix kind. The first targets the muscle model item and
 * forwards subscribe clicks and muscle-name toggles. The second targets the no-subscription
 * analytics item, builds the period tabs once and forwards tab selections and subscribe clicks.
 * The listener is stored as (Nothing) -> Unit so either function type fits, and invoke casts it
 * back according to kind.
 */
package app.muscles.ui

import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.R
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.databinding.ItemMuscleAnalyticsModelNoSubscriptionBinding
import fitness.online.app.databinding.ItemWorkoutMuscleModelItemBinding

class MuscleDelegateBindingAction private constructor(
    private val kind: Int,
    private val subscribeClickListener: () -> Unit,
    // Muscle names toggle for kind 0, period selection for kind 1
    private val listener: (Nothing) -> Unit,
) : (Any?) -> Unit {

    /**
     * Kind 0: the listener receives the Boolean reported by the muscle-names toggle.
     */
    constructor(
        subscribeClickListener: () -> Unit,
        muscleNamesToggleListener: (Boolean) -> Unit,
    ) : this(0, subscribeClickListener, muscleNamesToggleListener)

    /**
     * Kind 1: the listener receives the period taken from a selected tab's tag.
     */
    constructor(
        periodSelectedListener: (MusclesAnalyticsPeriod) -> Unit,
        subscribeClickListener: () -> Unit,
    ) : this(1, subscribeClickListener, periodSelectedListener)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(holderRaw: Any?) {
        // An argument that is not an AdapterDelegateViewBindingViewHolder throws
        // ClassCastException here, before any branch runs.
        val holder = holderRaw as AdapterDelegateViewBindingViewHolder<*, *>

        when (kind) {
            0 -> {
                val binding = holder.binding as ItemWorkoutMuscleModelItemBinding
                // This cast is unchecked and holds only because the kind 0 constructor is the one
                // that stored a (Boolean) -> Unit.
                val muscleNamesToggleListener = listener as (Boolean) -> Unit

                binding.muscleModelView.setOnSubscribeClickListener {
                    subscribeClickListener()
                }

                binding.muscleModelView.setOnMuscleNamesToggleListener {
                    muscleNamesToggleListener(it)
                }
            }
            else -> {
                val binding = holder.binding as ItemMuscleAnalyticsModelNoSubscriptionBinding
                val periodSelectedListener = listener as (MusclesAnalyticsPeriod) -> Unit

                // A selected tab without a MusclesAnalyticsPeriod tag is ignored; unselect and
                // reselect events do nothing.
                val tabSelector = object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        (tab.tag as? MusclesAnalyticsPeriod)?.let { periodSelectedListener(it) }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                }

                // Tabs are created only when the layout has none, so rebinding a holder does not
                // duplicate the four period tabs.
                if (binding.tabLayout.tabCount <= 0) {
                    for ((titleId, value) in listOf(
                        R.string.pie_graph_tab_last to MusclesAnalyticsPeriod.LAST_WORKOUT,
                        R.string.pie_graph_tab_week to MusclesAnalyticsPeriod.WEEK,
                        R.string.pie_graph_tab_month to MusclesAnalyticsPeriod.MONTH,
                        R.string.pie_graph_tab_all to MusclesAnalyticsPeriod.ALL_TIME
                    )) {
                        // Each tab uses the string resource id as its id and carries its period as
                        // the tag that the selection listener reads.
                        binding.tabLayout.newTab().apply {
                            id = titleId
                            text = binding.tabLayout.context.getString(titleId)
                            tag = value
                            binding.tabLayout.addTab(this)
                        }
                    }
                }

                // The button and the whole container both send subscribe clicks to the same
                // callback.
                binding.subscribeButton.setOnClickListener {
                    subscribeClickListener()
                }
                binding.subscribeContainer.setOnClickListener {
                    subscribeClickListener()
                }

                // The selection listener is added on attach and removed on detach, so a view that
                // is off screen does not forward tab selections.
                holder.onViewAttachedToWindow {
                    binding.tabLayout.addOnTabSelectedListener(tabSelector)
                }

                holder.onViewDetachedFromWindow {
                    binding.tabLayout.removeOnTabSelectedListener(tabSelector)
                }
            }
        }
    }
}
