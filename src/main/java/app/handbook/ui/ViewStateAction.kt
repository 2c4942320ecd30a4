/*
 * Pairs a list with a mode and, when invoked, either wraps the list in a screen state, appends the
 * input String to it, or places each list item inside the Placeable.PlacementScope passed as
 * input. Modes 5 and 9 copy the current state of the orbit IntentContext given as input, replacing
 * its list with items.
 */
package app.handbook.ui

import androidx.compose.foundation.pager.MeasuredPage
import androidx.compose.ui.layout.Placeable

import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.State
import fitness.online.app.feature.handbook.ui.exercises.filter.ViewState

import java.util.ArrayList

import org.orbitmvi.orbit.syntax.IntentContext

class ViewStateAction(
    val items: ArrayList<Any?>,
    val mode: Int
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        return when (mode) {
            0 -> ViewState(items)
            1 -> ViewState(items)
            2 -> {
                // This changes the caller's list in place, so every holder of items sees the added
                // string; mode 3 does the same.
                items.add(input as String)
                Unit
            }

            3 -> {
                items.add(input as String)
                Unit
            }

            4 -> (input as Placeable.PlacementScope).run {
                // Every item must be a Placeable here or the cast throws; the other placement
                // branches use the same index loop.
                for (index in 0 until items.size) {
                    (items[index] as Placeable).w(0, 0)
                }
            }

            5 -> ((input as IntentContext<*>).state as fitness.online.app.activity.debug.ViewState).copy(items)

            6 -> StatisticsState.Success(items)
            7 -> (input as Placeable.PlacementScope).run {
                for (index in 0 until items.size) {
                    (items[index] as MeasuredPage).place(this)
                }
            }

            8 -> State.Success(items)
            9 -> ((input as IntentContext<*>).state as fitness.online.app.feature.handbook.ui.category.ViewState).copy(items)
            else -> (input as Placeable.PlacementScope).run {
                for (index in 0 until items.size) {
                    (items[index] as Placeable).L(0, 0)
                }
            }
        }
    }
}
