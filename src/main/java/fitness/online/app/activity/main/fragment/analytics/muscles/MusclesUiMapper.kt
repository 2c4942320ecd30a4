/*
 * Turns the muscles analytics domain state into a ViewState holding the list of adapter items for
 * the screen. map puts a header item first, then appends items from at most one of three branches
 * chosen by selectedPieChartType: STANDARD builds a volume pie chart with a per-group breakdown,
 * while EXTENDED and ALL build either pie charts or percentage lists according to
 * selectedViewType. A branch that yields data ends with the shared info item; one that yields none
 * collapses to a no-data item, and in the ALL branch that no-data result may keep the muscle
 * selection filter. The subscription flag decides locking, expandability and animation skipping
 * throughout.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MultilevelPieChartDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupFilterDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupHeaderItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupInfoDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupPercentagesDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesHeaderDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesViewTypeSelectionDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.toMuscleModelViewState
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MultilevelPieChartListItemsMapper
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MuscleGroupPercentagesListItemsMapper
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper
import fitness.online.app.core.domain.model.analytics.Muscle
import fitness.online.app.core.extensions.orZero
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The marker mapper is internal rather than private, so other code in the module can reach it; the
 * other three mappers are used only inside this class.
 */
class MusclesUiMapper(
    internal val musclesModelMarkerMapper: MusclesModelMarkerMapper,
    private val resourcesFacade: ResourcesFacade,
    private val pieChartUiMapper: MultilevelPieChartListItemsMapper,
    private val muscleListItemsMapper: MuscleGroupPercentagesListItemsMapper
) {

    /**
     * Validations:
     * 1. analyticsData != null
     * 2. musclesFilter != null
     */
    fun map(state: DomainState): ViewState {
        // If either input is missing, no items are built at all and a ViewState with only
        // isLoading set to true is returned, leaving every other field at its default.
        if (state.analyticsData == null || state.musclesFilter == null) {
            return ViewState(isLoading = true)
        }
        val muscleModelState = state.muscleModelState
        val hasSubscription = state.hasSubscription
        // Only the UNSUPPORTED state turns the model widget off; every other init state counts as
        // supported.
        val isModelWidgetEnabledAndReady = muscleModelState != MuscleModelViewManager.InitState.UNSUPPORTED
        // The same non-subscriber flag is later passed to the standard chart as both expandable
        // and isLocked, so those three behaviours always change together.
        val shouldSkipAnimation = !hasSubscription
        val muscleModelViewState = muscleModelState.toMuscleModelViewState(shouldSkipAnimation)

        // Non-subscribers get an empty marker list, whatever modelMuscles holds.
        val markers = if (hasSubscription) musclesModelMarkerMapper.map(state.modelMuscles) else listOf()
        // The tab indexes come from enum ordinals, so the tab order in the header must match the
        // declaration order of the period and pie chart type enums.
        val headerDelegateItem = MusclesHeaderDelegateItem(
            id = HEADER_LIST_ID,
            selectedPeriodTabIndex = state.selectedPeriodTab.ordinal,
            selectedPieChartTabIndex = state.selectedPieChartType.ordinal,
            muscleModelMarkers = markers,
            muscleModelViewState = muscleModelViewState,
            isMuscleMarkersEnabled = state.isMuscleMarkersEnabled,
            isMuscleModelWidgetChecked = state.isMuscleModelWidgetEnabled,
            isMuscleModelSupported = isModelWidgetEnabledAndReady,
            isAllCoursesDataChecked = state.isAllCoursesDataEnabled
        )
        // Each of the three branches checks a different chart type, so at most one yields items
        // and the others stay empty lists.
        val standardChartItems = if (state.selectedPieChartType == MusclePieChartType.STANDARD) {
                val pieChartMap = state.pieChartMap
                val standardMuscles = state.standardMusclesTree
                createVolumePieChart(shouldSkipAnimation, state.muscles, pieChartMap, standardMuscles)
        } else listOf()

        val customViewTypeChartItems = if (state.selectedPieChartType == MusclePieChartType.EXTENDED) {
            // The when over MuscleChartsViewType has no else branch, so adding a new view type
            // will not compile until it is handled here and in the ALL branch.
            when(state.selectedViewType) {
                MuscleChartsViewType.CHART -> createCustomPieChart(state.extendedMusclesTree, state)
                MuscleChartsViewType.LIST -> createCustomViewTypePercentageList(state.pieChartMap, state.extendedMusclesTree, state)
            }
        } else listOf()

        val customChartItems = if (state.selectedPieChartType == MusclePieChartType.ALL) {
            when(state.selectedViewType) {
                MuscleChartsViewType.CHART -> createRichPieChart(state.selectedAllMusclesTree, state)
                MuscleChartsViewType.LIST -> createPercentageList(state.pieChartMap, state.selectedAllMusclesTree, state)
            }
        } else listOf()

        // isLoading is copied from state, so a loaded list can still be shown with the loading
        // flag set.
        return ViewState(
            isLoading = state.isLoading,
            selectedPieChartType = state.selectedPieChartType,
            items = listOf(headerDelegateItem) + standardChartItems + customViewTypeChartItems + customChartItems
        )
    }

    /**
     * Builds the view-type selector and the selection filter, then for each top-level muscle a
     * group header followed by its children's percentage rows.
     */
    private fun createPercentageList(
        pieChartMap: Map<Int, Double>,
        selectedAllMusclesTree: List<Muscle>,
        state: DomainState
    ): List<AdapterDelegateItem> {
        val delegates = mutableListOf<AdapterDelegateItem>()
        delegates.add(MusclesViewTypeSelectionDelegateItem(VIEW_TYPE_ITEM_ID, state.selectedViewType))
        delegates.add(createSelectionFilterItem(state))
        selectedAllMusclesTree.forEach { muscle ->
            val children = muscle.children.mapNotNull {
                // mapItem may return null for a child, and those children are dropped.
                muscleListItemsMapper.mapItem(
                    it, pieChartMap, showBackground = true, isLocked = !state.hasSubscription
                )
            }
            // A group whose children all map to null gets no header, so headers never appear
            // without rows.
            if (children.isNotEmpty()) {
                delegates.add(
                    MuscleGroupHeaderItemDelegate(id = muscle.id, title = muscle.name)
                )
                delegates.addAll(children)
            }
        }
        // The selector and filter are always present, so emptiness is judged by the presence of a
        // percentage row. Example: two groups whose children all map to null leave two items and
        // no row, which leads to the fallback.
        return if (delegates.any { it is MuscleGroupPercentagesDelegateItem }.not()) {
            buildFallbackItems(state)
        } else {
            delegates.add(createInfoItem())
            delegates
        }
    }

    /**
     * Unlike the ALL list, this one has no selection filter and maps the whole tree in one
     * mapItems call.
     */
    private fun createCustomViewTypePercentageList(
        pieChartMap: Map<Int, Double>,
        standardMuscles: List<Muscle>,
        state: DomainState
    ): List<AdapterDelegateItem> {
        val delegates = mutableListOf<AdapterDelegateItem>()
        delegates.add(MusclesViewTypeSelectionDelegateItem(VIEW_TYPE_ITEM_ID, state.selectedViewType))
        val children = muscleListItemsMapper.mapItems(
            muscles = standardMuscles,
            percentagesMap = pieChartMap,
            showBackground = true,
            isLocked = !state.hasSubscription
        )
        delegates.addAll(children)
        // When no percentage row is produced, the result is a single no-data item, and the
        // view-type selector is not kept.
        return if (delegates.any { it is MuscleGroupPercentagesDelegateItem }) {
            delegates.add(createInfoItem())
            delegates
        } else {
            listOf(
                EmptyDataDelegateItem(
                    titleRes = R.string.common_chart_no_data,
                    imageRes = R.drawable.ic_pie_chart_no_data
                )
            )
        }
    }

    /**
     * Same shape as createPercentageList, but it shows one pie chart per selected muscle instead
     * of rows, and it judges emptiness by the presence of a chart item.
     */
    private fun createRichPieChart(
        selectedMuscles: List<Muscle>,
        state: DomainState
    ): List<AdapterDelegateItem> {
        val delegates = mutableListOf<AdapterDelegateItem>()
        delegates.add(MusclesViewTypeSelectionDelegateItem(VIEW_TYPE_ITEM_ID, state.selectedViewType))
        delegates.add(createSelectionFilterItem(state))
        delegates.addAll(createPieChartItems(selectedMuscles, state))
        return if (delegates.any { it is MultilevelPieChartDelegateItem }) {
            delegates.add(createInfoItem())
            delegates
        } else {
            buildFallbackItems(state)
        }
    }

    private fun createSelectionFilterItem(state: DomainState): MuscleGroupFilterDelegateItem {
        // A single selected muscle shows its own name; zero or several fall back to a text chosen
        // by selection mode. Example: a tree holding only a muscle named "Chest" shows "Chest".
        val text = if (state.selectedAllMusclesTree.size == 1) {
            state.selectedAllMusclesTree.first().name
        } else {
            resourcesFacade.getString(
                when (state.musclesSelectionMode) {
                    MuscleChartsSelectionMode.ALL -> R.string.muscles_open_selection_all_value
                    MuscleChartsSelectionMode.NONE -> R.string.muscles_open_selection_none_value
                    MuscleChartsSelectionMode.SOME -> R.string.muscles_open_selection_multiple_value
                }
            )
        }
        return MuscleGroupFilterDelegateItem(
            id = OPEN_MUSCLES_SELECTION_ITEM_ID,
            selectedMuscleValue = text,
            showLockIcon = !state.hasSubscription
        )
    }

    private fun buildFallbackItems(state: DomainState): List<AdapterDelegateItem> {
        val localDelegateItems = mutableListOf<AdapterDelegateItem>()
        // The filter is kept only when the mode is not ALL and some muscle has a positive value;
        // an id missing from pieChartMap counts as zero through orZero. Example: mode SOME and
        // pieChartMap {5: 12.0} with muscle 5 present gives the filter followed by the no-data
        // item.
        val extAllowedAndHasSelectedMuscleWithData =
            state.musclesSelectionMode != MuscleChartsSelectionMode.ALL &&
                    state.muscles
                        .any { state.pieChartMap[it.id].orZero() > 0 }
        if (extAllowedAndHasSelectedMuscleWithData) {
            localDelegateItems.add(createSelectionFilterItem(state))
        }
        val fallbackItem = EmptyDataDelegateItem(
            titleRes = R.string.common_chart_no_data,
            imageRes = R.drawable.ic_pie_chart_no_data
        )
        localDelegateItems.add(fallbackItem)
        return localDelegateItems
    }

    /**
     * Passes no parent id, so the chart is built from the whole hierarchy, and then the per-group
     * rows from the standard tree are appended.
     */
    private fun createVolumePieChart(
        shouldSkipAnimation: Boolean,
        muscles: List<Muscle>,
        pieChartMap: Map<Int, Double>,
        standardMuscles: List<Muscle>
    ): List<AdapterDelegateItem> {
        val chartItems = mutableListOf<AdapterDelegateItem>()
        val totalVolumePieChartDelegate = pieChartUiMapper.mapWithDefaults(
            parentMuscleId = null,
            musclesHierarchy = muscles,
            pieChartMap = pieChartMap,
            expandable = shouldSkipAnimation,
            type = MusclePieChartType.STANDARD
        )
        // mapWithDefaults may return null, in which case only the breakdown rows remain.
        totalVolumePieChartDelegate?.let(chartItems::add)
        val volumeBreakdownByMuscleGroup = muscleListItemsMapper.mapItems(
            muscles = standardMuscles,
            percentagesMap = pieChartMap,
            showBackground = false,
            isLocked = shouldSkipAnimation
        )
        chartItems.addAll(volumeBreakdownByMuscleGroup)
        // With neither a chart nor any rows, the result is a single no-data item without the info
        // item.
        return if (chartItems.isEmpty()) {
            listOf(
                EmptyDataDelegateItem(
                    titleRes = R.string.common_chart_no_data,
                    imageRes = R.drawable.ic_pie_chart_no_data
                )
            )
        } else {
            chartItems.add(createInfoItem())
            chartItems
        }
    }

    /**
     * Each call creates a new item with the same fixed id and the same resource text.
     */
    private fun createInfoItem(): MuscleGroupInfoDelegateItem {
        return MuscleGroupInfoDelegateItem(
            id = INFO_ITEM_ID,
            title = resourcesFacade.getString(R.string.muscles_tab_info_item)
        )
    }

    /**
     * Like createRichPieChart, but without the selection filter; with no chart the result is only
     * the no-data item, and the selector is dropped too.
     */
    private fun createCustomPieChart(
        muscleTree: List<Muscle>,
        state: DomainState
    ): List<AdapterDelegateItem> {
        val delegates = mutableListOf<AdapterDelegateItem>()
        delegates.add(MusclesViewTypeSelectionDelegateItem(VIEW_TYPE_ITEM_ID, state.selectedViewType))
        delegates.addAll(createPieChartItems(muscleTree, state))
        return if (delegates.any { it is MultilevelPieChartDelegateItem }) {
            delegates.add(createInfoItem())
            delegates
        } else {
            listOf(
                EmptyDataDelegateItem(
                    titleRes = R.string.common_chart_no_data,
                    imageRes = R.drawable.ic_pie_chart_no_data
                )
            )
        }
    }

    /**
     * For each muscle in the tree, builds a chart with that muscle as the parent, over all of
     * state.muscles. A null chart drops its header too, so headers and charts always come in
     * pairs. Example: three muscles where the middle one returns null give four items.
     */
    private fun createPieChartItems(
        muscleTree: List<Muscle>,
        state: DomainState
    ) = muscleTree.flatMap { muscle: Muscle ->
        pieChartUiMapper.mapWithDefaults(
            parentMuscleId = muscle.id,
            musclesHierarchy = state.muscles,
            pieChartMap = state.pieChartMap,
            expandable = !state.hasSubscription,
            type = state.selectedPieChartType
        )?.let {
            listOf(MuscleGroupHeaderItemDelegate(id = muscle.id, title = muscle.name), it)
        }.orEmpty()
    }

    companion object {

        /**
         * Fixed ids, so these items keep the same id across every call to map.
         */
        private const val HEADER_LIST_ID = "header_list_id"
        private const val INFO_ITEM_ID = "info_item_id"
        private const val VIEW_TYPE_ITEM_ID = "view_type_item_id"
        private const val OPEN_MUSCLES_SELECTION_ITEM_ID = "open_muscles_selection_item_id"
    }
}
