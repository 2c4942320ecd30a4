/*
 * Deprecated dashboard item for an exercise history chart, holding a subscription flag and an
 * optional subscription callback. The chart type is not kept in the item: every read and write of
 * currentExerciseHistoryType goes to prefs storage keyed by the data's exercise id, so items for
 * the same exercise share one setting. It also records the tab background it receives through
 * HighlightedTabsWidgetItem.
 */
package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryChartWidgetPrefsStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.exercisehistory.ExerciseHistoryType
import fitness.online.app.recycler.data.dashboard.WidgetExerciseHistoryData
import fitness.online.app.recycler.decoration.widget_background.HighlightedTabsWidgetItem

@Deprecated("")
class WidgetExerciseHistoryItem(
    data: WidgetExerciseHistoryData,
    val hasSubscription: Boolean,
    private val exerciseHistoryChartWidgetPrefsStorage: ExerciseHistoryChartWidgetPrefsStorage,
    val onSubscriptionClick: (() -> Unit)?
) : BaseItem<WidgetExerciseHistoryData>(data),
    HighlightedTabsWidgetItem {

    /**
     * Starts as a drawable resource id and is replaced by whatever setTabBackground receives.
     */
    var selectedTabIndex = R.drawable.bg_tab_bar_item

    init {
        // Reads the stored type once on creation; the result is not kept
        exerciseHistoryChartWidgetPrefsStorage.getCurrentExerciseHistoryType(data.exerciseId)
    }

    /**
     * Reads through to storage on every access, so a value set for one exercise id shows at once
     * in any other item with that id.
     */
    var currentExerciseHistoryType: ExerciseHistoryType
        get() = exerciseHistoryChartWidgetPrefsStorage.getCurrentExerciseHistoryType(data.exerciseId)
        set(type) {
            exerciseHistoryChartWidgetPrefsStorage.setCurrentExerciseHistoryType(
                data.exerciseId,
                type
            )
        }

    override fun setTabBackground(selectedTabIndex: Int) {
        this.selectedTabIndex = selectedTabIndex
    }
}
