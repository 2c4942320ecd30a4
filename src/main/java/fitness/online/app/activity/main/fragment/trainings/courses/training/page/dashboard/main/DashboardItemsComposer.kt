/*
 * Builds the ordered list of adapter items for a training dashboard from a ViewState and the
 * user's widget order. The list stays empty until both the active course item and the training-day
 * items are present. It is filled in a fixed sequence: notifications, the course card, a
 * next-training block, one titled block per enabled widget that has data, then two buttons. The
 * finished list is passed through the background applier before it is returned.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardTitleKey
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.EditDashboardButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MeasurementsButtonDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.recycler.decoration.widget_background.HighlightedTabsBackgroundApplier
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class DashboardItemsComposer(
    val titleProvider: DashboardTitleProvider,
    val highlightedTabsBackgroundApplier: HighlightedTabsBackgroundApplier
) {
    fun compose(
        state: ViewState,
        orderedWidgets: List<Widget>
    ): List<AdapterDelegateItem> {
        val courseInfo: TrainingCourseDelegateItem? = state.activeCourseInfoDelegateItem
        val trainingDayItems = state.trainingDayDelegateItems
        // Both values must be loaded; if either is still null, nothing is shown, not even
        // notifications.
        if (courseInfo == null || trainingDayItems == null) return emptyList()
        val items = mutableListOf<AdapterDelegateItem>()
        items += state.notificationsViewState.items
        if (courseInfo != null) items += courseInfo
        if (trainingDayItems != null) {
            // The title is added when there is at least one day item or a next button, so an empty
            // day list still gets a heading if a next button exists.
            if (trainingDayItems.isNotEmpty() || state.trainingNextButtonDelegateItem != null) {
                items += titleProvider.get(DashboardTitleKey.NextTraining, null)
                items += trainingDayItems
                state.trainingNextButtonDelegateItem?.let { items += it }
            }
        }
        orderedWidgets
            .asSequence()
            // Only widgets that are shown on the dashboard
            .filter { it.isEnabled }
            .forEach { widget ->
                if (widget.type == WidgetType.WIDGET_EXERCISE_TYPE) {
                    // The widget stores the exercise id as text; a non-numeric id, or an id absent
                    // from exerciseHistory, drops the widget without a title.
                    widget.exerciseId?.toLongOrNull()?.let { exerciseId ->
                        state.exerciseHistory[exerciseId]?.let { exerciseHistoryItem ->
                            val titleKey = DashboardTitleKey.Exercise(exerciseId, true)
                            items += titleProvider.get(
                                titleKey,
                                exerciseHistoryItem.exerciseName
                            )
                            items += exerciseHistoryItem.item
                        }
                    }
                } else {
                    // Other widget types appear only when the state holds an item for that exact
                    // type.
                    state.widgetDelegateItems[widget.type]?.let { item ->
                        val titleKey = DashboardTitleKey.Widget(widget.type, true)
                        items += titleProvider.get(titleKey, null)
                        items += item
                    }
                }
            }
        // These buttons always close the list, whatever widgets were added.
        items += MeasurementsButtonDelegateItem()
        items += EditDashboardButtonDelegateItem()
        return highlightedTabsBackgroundApplier.apply(items)
    }
}
