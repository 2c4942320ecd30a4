/*
 * Routes a compound button's checked change to one of two targets carried as untyped fields, with
 * the type code telling how to cast them.
 */
package app.view.callback

import android.widget.CompoundButton

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

import fitness.online.app.activity.debug.adapter.DebugBaseUrlDelegateItem
import fitness.online.app.view.calendar.ChooseDaysView

import java.time.DayOfWeek

import kotlin.jvm.functions.Function1

class CheckedChangeDispatcher(
    val type: Int,
    val target: Any?,
    val value: Any?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val view = target as ChooseDaysView
                val day = value as DayOfWeek
                // Passes the day and the new state on to the calendar's day listener if one is
                // set.
                view.onCheckedDayChangeListener?.onCheckedDayChanged(day, isChecked)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as Function1<String?, Unit>
                val holder = value as AdapterDelegateViewBindingViewHolder<*, *>
                // Only a check, never an uncheck, reports the debug item's base URL to the
                // callback.
                if (isChecked) {
                    function.invoke((holder.item as DebugBaseUrlDelegateItem).baseUrl)
                }
            }
        }
    }
}
