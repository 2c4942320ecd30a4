package fitness.online.app.recycler.data.dashboard

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.AdviceUi

/**
 * The recommendations widget of the legacy dashboard list: the advices to show, whether they are
 * shown at all, and whether the description above them is.
 */
data class TrainingDashboardRecommendationData(
    val advices: List<AdviceUi>,
    val showContent: Boolean,
    val showDescription: Boolean
)
