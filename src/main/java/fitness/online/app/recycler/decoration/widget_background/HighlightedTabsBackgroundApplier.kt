/*
 * Gives highlighted dashboard widget items alternating tab-bar drawables and returns a new list.
 * Pie, exercise-history and measurement items are swapped for copies that carry the chosen
 * drawable. HighlightedWidgetsBackgroundUtilDelegate decides which items are highlighted. The
 * counter steps on every highlighted item, so parity follows position among highlighted items, the
 * same position WidgetBackgroundDecorationDelegate looks up for row colors.
 */
package fitness.online.app.recycler.decoration.widget_background

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMeasurementDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetPieDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class HighlightedTabsBackgroundApplier {

    private val highlightedUtilDelegate = HighlightedWidgetsBackgroundUtilDelegate()

    fun apply(items: List<AdapterDelegateItem>): List<AdapterDelegateItem> {
        if (items.isEmpty()) return items

        // Counts highlighted widgets only, so their tab backgrounds alternate
        var i = -1

        // The counter starts at -1, so the first highlighted item gets 0. For highlighted items A,
        // B, C the counter gives 0, 1, 2, so their tabs are plain, white, plain.
        return items.map { item ->
            val highlighted = highlightedUtilDelegate.isHighlightedWidgetItem(item)
            if (highlighted) {
                i++
            }

            if (highlighted) {
                // An even counter picks bg_tab_bar_item and an odd one picks the white variant.
                val tabBackground = if (i % 2 == 0) {
                    R.drawable.bg_tab_bar_item
                } else {
                    R.drawable.bg_tab_bar_item_white
                }

                // Only these three types get a copy. Other highlighted types such as
                // recommendation, calendar or chart items come back unchanged, but they have
                // already moved the counter on.
                when (item) {
                    is WidgetPieDelegateItem -> {
                        item.copy(tabBackground = tabBackground)
                    }
                    is WidgetExerciseHistoryDelegateItem -> {
                        item.copy(tabBackground = tabBackground)
                    }
                    is WidgetMeasurementDelegateItem -> {
                        item.copy(tabBackground = tabBackground)
                    }
                    else -> item
                }
            } else {
                // Items that are not highlighted, such as titles, neither change nor move the
                // counter.
                item
            }
        }
    }
}
