/*
 * Immutable dashboard screen state holding flags, the menu id, notifications, course, day and
 * button items, plus two keyed maps for widgets and per-exercise history. Every update method
 * returns a new instance through copy() and leaves the current one untouched. The single-entry
 * helpers all route through updateExerciseHistory or updateWidgetType, where a null value removes
 * the key.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetExerciseHistoryDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMeasurementDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The defaults form the starting state: no menu, no loading, all-null notifications, no course or
 * day items, and empty maps.
 */
data class ViewState(
    val optionsMenuId: Int? = null,
    val isSwipeRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingBlockTouch: Boolean = false,
    val notificationsViewState: NotificationsViewState = NotificationsViewState(null, null, null, null),
    val activeCourseInfoDelegateItem: TrainingCourseDelegateItem? = null,
    val trainingDayDelegateItems: List<AdapterDelegateItem>? = null,
    val trainingNextButtonDelegateItem: AdapterDelegateItem? = null,
    val widgetDelegateItems: Map<WidgetType, AdapterDelegateItem> = emptyMap(),
    val exerciseHistory: Map<Long, ExerciseHistoryViewState> = emptyMap(),
) {

    /**
     * Edits a mutable copy, so the previous ViewState keeps its own map. A null viewState deletes
     * the entry, and removing an absent id changes nothing.
     */
    fun updateExerciseHistory(exerciseId: Long, viewState: ExerciseHistoryViewState?): ViewState {
        val map = exerciseHistory.toMutableMap()
        if (viewState == null) map.remove(exerciseId) else map[exerciseId] = viewState
        return copy(exerciseHistory = map)
    }

    /**
     * Uses the same null-removes rule, keyed by WidgetType. A non-null item replaces any existing
     * entry for that type.
     */
    fun updateWidgetType(type: WidgetType, item: AdapterDelegateItem?): ViewState {
        val map = widgetDelegateItems.toMutableMap()
        if (item == null) map.remove(type) else map[type] = item
        return copy(widgetDelegateItems = map)
    }

    /**
     * Existing entries are kept and the incoming items win on clashes, e.g. {ADVICES: a} +
     * {ADVICES: b} gives {ADVICES: b}.
     */
    fun updateWidgetTypes(items: Map<WidgetType, AdapterDelegateItem>): ViewState =
        copy(widgetDelegateItems = widgetDelegateItems + items)

    /**
     * Every listed key is dropped, absent types are ignored, and duplicates collapse in toSet().
     */
    fun removeWidgetTypes(types: List<WidgetType>): ViewState =
        copy(widgetDelegateItems = widgetDelegateItems - types.toSet())

    /**
     * The name and item are stored together under exerciseId, replacing any earlier entry for that
     * id.
     */
    fun withExerciseHistory(
        exerciseId: Long,
        exerciseName: String,
        item: WidgetExerciseHistoryDelegateItem,
    ): ViewState = updateExerciseHistory(exerciseId, ExerciseHistoryViewState(exerciseName, item))

    fun withoutExerciseHistory(exerciseId: Long): ViewState = updateExerciseHistory(exerciseId, null)

    /** The recommendations widget sits under [WidgetType.ADVICES]; null removes it. */
    fun replaceDashboardRecommendationItem(item: AdapterDelegateItem?): ViewState =
        updateWidgetType(WidgetType.ADVICES, item)

    /**
     * Drops each type in MobileWidgets.measurementsWidgets in a single copy.
     */
    fun removeMeasurementsWidget(): ViewState = removeWidgetTypes(MobileWidgets.measurementsWidgets)

    /**
     * Stores item.copy(currentSide = side) under type, replacing the whole entry rather than
     * merging into it.
     */
    fun withMeasurementsCurrentSide(
        type: WidgetType,
        item: WidgetMeasurementDelegateItem,
        side: MeasurementChartSide,
    ): ViewState = updateWidgetType(type, item.copy(currentSide = side))
}
