/*
 * Everything the share screen receives from the mapper; null text or stat fields mean the value
 * was withheld by subscription rules or had neither a target nor any work done.
 */
package fitness.online.app.activity.prileTec.share

import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.view.charts.charts.MultilevelPieChartView

data class ShareResultUiModel(
    val dateText: String,
    val courseInfo: ShareResultCourseData,
    val durationText: String,
    val caloriesText: String?,
    val pulseText: String?,
    val repsStats: ShareResultStatsData?,
    val weightStats: ShareResultStatsData?,
    val cardioStats: ShareResultStatsData?,
    val muscleMarkers: List<MuscleModelMarker>,
    val isMuscleMarkersEnabled: Boolean,
    val analyticsPieChartState: MultilevelPieChartView.State?,
)
