/*
 * Adapts a one-argument event from a list delegate into a two-argument callback, putting first a
 * type read from the item currently bound to holder. kind picks the item class and the expected
 * event: 0 a Boolean switch state, 1 a Uuid, any other value a filter slider action. Every branch
 * returns Unit.
 */
package app.click

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetWorkoutChartDelegateItem
import fitness.online.app.feature.handbook.ui.calories.delegate.HandbookProductFilterDelegateItem
import fitness.online.app.feature.handbook.ui.calories.filter.FilterSliderView
import fitness.online.app.recycler.holder.UserBlockFlagSwitchDelegateItem

import kotlin.uuid.Uuid

// Forwards a delegate's event to [callback] together with the type taken from the bound item.
@OptIn(kotlin.uuid.ExperimentalUuidApi::class)
class DelegateResultHandler(
    val callback: Function2<Any?, Any?, Any?>,
    val holder: AdapterDelegateViewBindingViewHolder<*, *>,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(any: Any?): Any? =
        when (kind) {
            0 -> {
                val booleanOpt = (any as Boolean)
                val type = (holder.item as UserBlockFlagSwitchDelegateItem).type
                callback.invoke(type, booleanOpt)
                Unit
            }

            // A null or non-Uuid event is dropped without calling back, whereas the other branches
            // cast strictly and throw on a mismatch.
            1 -> {
                (any as? Uuid)?.let { optUuid ->
                    callback.invoke(
                        (holder.item as WidgetWorkoutChartDelegateItem).widgetType,
                        optUuid
                    )
                }
                Unit
            }

            else -> {
                val action = any as FilterSliderView.Action
                val type = (holder.item as HandbookProductFilterDelegateItem).type
                callback.invoke(type, action)
                Unit
            }
        }
}
