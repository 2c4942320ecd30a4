/*
 * Turns the muscles tab's domain state into a ViewState: the loading state is copied as is, and
 * the content is an ordered list of adapter items. When analytics data exists, the list holds, in
 * order, an optional muscle model item, a title, per-muscle progress rows sorted by score and an
 * optional pie chart. Subscription status sets whether the model is locked, whether markers are
 * enabled and whether the chart is expandable.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.toMuscleModelViewState
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MultilevelPieChartListItemsMapper
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MuscleProgressStatsListItemsMapper
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper
import fitness.online.app.activity.main.fragment.analytics.muscles.utils.standardMusclesTree
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.muscles.delegate.MuscleModelViewDelegateItem
import fitness.online.app.recycler.data.commondelegateitems.TitleWithMoreDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem

internal class HandbookExerciseMuscleUiMapper(
    private val resources: ResourcesFacade,
    private val musclesModelMarkerMapper: MusclesModelMarkerMapper,
    private val progressStatsMapper: MuscleProgressStatsListItemsMapper,
    private val pieChartMapper: MultilevelPieChartListItemsMapper,
) {

    /**
     * Items are added in display order. With scores A=3 and B=7 for standard-tree muscles, the
     * rows come out B then A. With only A scored, no rows are added at all.
     */
    fun map(state: DomainState): ViewState {
        val analyticsData = state.analyticsData
        val hasSubscription = state.hasSubscription
        // Null analytics data gives an empty content list, but loadingState is still copied from
        // the domain state.
        val content: List<AdapterDelegateItem> = if (analyticsData == null) {
            emptyList()
        } else {
            buildList {
                // The model item is left out entirely for the UNSUPPORTED init state. Without a
                // subscription it is built locked, with markers disabled.
                if (state.muscleModelState != MuscleModelViewManager.InitState.UNSUPPORTED) {
                    add(
                        MuscleModelViewDelegateItem(
                            markers = musclesModelMarkerMapper.map(analyticsData.modelMuscles),
                            isMuscleMarkersEnabled = hasSubscription,
                            muscleModelState = state.muscleModelState.toMuscleModelViewState(
                                isLocked = !hasSubscription,
                            )
                        )
                    )
                }
                // The title is always added once analytics data exists, even when no progress rows
                // or chart follow it.
                add(
                    TitleWithMoreDelegateItem(
                        title = resources.getString(R.string.exercise_muscle_details_title),
                        moreText = null
                    )
                )

                // Progress stats are shown only when at least two muscles have a score
                analyticsData.musclesHierarchy
                    .standardMusclesTree
                    .mapNotNull { muscle -> analyticsData.pieChartMap[muscle.id]?.let { muscle to it } }
                    .takeIf { it.size >= 2 }
                    ?.sortedByDescending { (_, score) -> score }
                    ?.map { (muscle, score) ->
                        progressStatsMapper.mapToProgressStatsItem(muscle, score)
                    }
                    .orEmpty()
                    .let { addAll(it) }

                // Without a subscription the chart is built expandable. If mapWithDefaults returns
                // null, no chart item is added.
                pieChartMapper
                    .mapWithDefaults(
                        musclesHierarchy = analyticsData.musclesHierarchy,
                        pieChartMap = analyticsData.pieChartMap,
                        expandable = !hasSubscription,
                        type = MusclePieChartType.EXTENDED
                    )
                    ?.let { add(it) }
            }
        }
        return ViewState(
            loadingState = state.loadingState,
            content = content
        )
    }

}
