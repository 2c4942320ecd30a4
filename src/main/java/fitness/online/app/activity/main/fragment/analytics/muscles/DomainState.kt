/*
 * Immutable snapshot of the muscle analytics screen: loading flag, chosen tabs, period and chart
 * types, feature toggles, subscription, and the optional loaded analytics and group filter. The
 * derived getters read through to analyticsData and musclesFilter and go through requireNotNull,
 * so they throw IllegalArgumentException until both are set.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleGroupAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.MusclesGroupSelection
import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod

data class DomainState(
    val isLoading: Boolean,
    val selectedPeriodTab: MuscleModelPeriodTab,
    val isMuscleMarkersEnabled: Boolean,
    val isMuscleModelWidgetEnabled: Boolean,
    val isAllCoursesDataEnabled: Boolean,
    val muscleModelState: MuscleModelViewManager.InitState?,
    val selectedPieChartType: MusclePieChartType,
    val selectedViewType: MuscleChartsViewType,
    val selectedAnalyticsPeriod: MusclesAnalyticsPeriod,
    val analyticsData: MuscleAnalyticsFull?,
    val musclesFilter: MusclesGroupSelection?,
    val hasSubscription: Boolean
) {

    /**
     * Throws while musclesFilter is null, so read it only once the filter has been set.
     */
    val selectedTopMuscleGroupIds: Set<Int> get() = requireNotNull(musclesFilter).selectedTopMuscleGroupIds
    val allMusclesTree: List<Muscle> get() = requireNotNull(analyticsData?.allMusclesTree)
    val allTopMusclesIds: Set<Int> get() = requireNotNull(musclesFilter).allTopMusclesIds
    val extendedMusclesTree: List<Muscle> get() = requireNotNull(analyticsData?.extendedMusclesTree)
    val modelMuscles: List<MuscleGroupAnalyticsFull> get() = requireNotNull(analyticsData?.modelMuscles)
    val muscles: List<Muscle> get() = requireNotNull(analyticsData?.musclesHierarchy)
    val pieChartMap: Map<Int, Double> get() = requireNotNull(analyticsData).pieChartMap

    val musclesSelectionMode: MuscleChartsSelectionMode
        get() = when {
            // Set equality is checked first, so when both sets are empty the mode is ALL rather
            // than NONE.
            allTopMusclesIds == selectedTopMuscleGroupIds ->
                MuscleChartsSelectionMode.ALL
            // For example, all {1,2,3} with selected {2} gives SOME, and selected {} with all
            // {1,2} gives NONE.
            selectedTopMuscleGroupIds.isNotEmpty() ->
                MuscleChartsSelectionMode.SOME
            else ->
                MuscleChartsSelectionMode.NONE
        }

    val standardMusclesTree: List<Muscle> get() = requireNotNull(analyticsData?.standardMusclesTree)
    /**
     * Keeps the order of allMusclesTree and drops each entry whose id is not a selected top group
     * id; for example, selected {2} keeps only the muscle with id 2.
     */
    val selectedAllMusclesTree: List<Muscle>
        get() = allMusclesTree.filter {
            selectedTopMuscleGroupIds.contains(it.id)
        }
}
