/*
 * Turns one MuscleAnalyticsFull into adapter list items for two sections of a result list. Each
 * section starts with a large widget title. In the muscle model section, the title is followed by
 * a model item whose markers are mapped from the model muscles. In the pie chart section, the
 * title is followed by the single item built by the pie chart mapper. The two methods do not
 * depend on each other.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclePieChartType
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleAnalyticsFull
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MultilevelPieChartListItemsMapper
import fitness.online.app.activity.main.fragment.analytics.muscles.mappers.MusclesModelMarkerMapper
import fitness.online.app.activity.prileTec.result.adapter.WorkoutMuscleAnalyticsModelDelegateItem
import fitness.online.app.common.delegates.TrainingDashboardWidgetTitleDelegateItem
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.widget.MuscleModelView

class WorkoutMusclesAnalyticsUiMapper(
	private val musclesMarkerMapper: MusclesModelMarkerMapper,
	private val pieChartUiMapper: MultilevelPieChartListItemsMapper
)
{
	/**
	 * Always returns two items, title then model; the view state and the marker switch pass
	 * straight through.
	 */
	fun mapMuscleModelItemsV2(
		analytics: MuscleAnalyticsFull,
		muscleModelState: MuscleModelView.State,
		isMuscleMarkersEnabled: Boolean
	): List<AdapterDelegateItem> = buildList {
		add(
			TrainingDashboardWidgetTitleDelegateItem(
				id = "muscle_model_title_${R.string.muscle_model_analytics_widget_title}",
				title = TextUi.Res(R.string.muscle_model_analytics_widget_title),
				titleSize = TrainingDashboardWidgetTitleDelegateItem.TitleSize.LARGE,
			)
		)

		add(
			element = WorkoutMuscleAnalyticsModelDelegateItem(
				muscleModelState = muscleModelState,
				muscleModelMarkers = musclesMarkerMapper.map(
					muscleAnalytics = analytics.modelMuscles,
				),
				isMuscleMarkersEnabled = isMuscleMarkersEnabled,
				id = "muscle_model",
			)
		)
	}

	/**
	 * Returns either nothing or exactly two items, so a title never appears without its chart.
	 */
	fun mapPieChartItemsV2(
		analytics: MuscleAnalyticsFull,
		hasSubscription: Boolean
	): List<AdapterDelegateItem> {
		if (analytics.pieChartMap.isEmpty()) return emptyList()

		// The chart is made expandable only when there is no subscription; a null result also
		// yields an empty list.
		val item = pieChartUiMapper.mapWithDefaults(
			musclesHierarchy = analytics.musclesHierarchy,
			pieChartMap = analytics.pieChartMap,
			expandable = hasSubscription.not(),
			type = MusclePieChartType.STANDARD,
		) ?: return emptyList()

		return buildList {
			add(
				TrainingDashboardWidgetTitleDelegateItem(
					id = "pie_chart_title_${R.string.exercise_muscle_details_title}",
					title = TextUi.Res(R.string.exercise_muscle_details_title),
					titleSize = TrainingDashboardWidgetTitleDelegateItem.TitleSize.LARGE,
				)
			)

			add(item)
		}
	}
}
