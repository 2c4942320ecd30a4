/*
 * Chooses the single item, or no item, that the muscle analytics widget adds to the dashboard. The
 * choice is made from boolean flags checked in a fixed order, and the selected period and marker
 * list are passed through.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.muscleanalytics

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.MuscleAnalyticsModelNoSubscriptionDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetMuscleAnalyticsModelDelegateItem
import fitness.online.app.analytics.modelviewer.MuscleModelMarker
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * Builds the muscle analytics widget: nothing while the widget is off, the locked picture without a
 * subscription or trial, else the 3D model with the period's markers.
 */
class MuscleAnalyticsWidgetBuilder {

    /**
     * The checks run in order. A disabled widget returns null even for a subscriber, which drops
     * it from the list. Without a subscription or trial, the markers, the marker flag and the
     * model state are ignored. Only selectedPeriod reaches both kinds of item.
     */
    fun execute(
        isWidgetEnabled: Boolean,
        hasSubscriptionOrTrial: Boolean,
        isMuscleMarkersEnabled: Boolean,
        selectedPeriod: MusclesAnalyticsPeriod,
        markers: List<MuscleModelMarker>,
        isMuscleModelInitialized: Boolean,
    ): AdapterDelegateItem? = when {
        !isWidgetEnabled -> null
        !hasSubscriptionOrTrial -> MuscleAnalyticsModelNoSubscriptionDelegateItem(
            imageResId = R.drawable.ic_muscles_analytics,
            selectedPeriod = selectedPeriod,
        )
        else -> WidgetMuscleAnalyticsModelDelegateItem(
            selectedPeriod = selectedPeriod,
            muscleAnalyticsMarkers = markers,
            isMuscleMarkersEnabled = isMuscleMarkersEnabled,
            isMuscleModelInitialized = isMuscleModelInitialized,
        )
    }
}
