/*
 * Fetches the full analytics for the request's period through the model's analytics interactor and
 * returns that result unchanged.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles

internal class LoadAnalyticsDataAnalyticsDataLambda(
	private val model: MusclesViewModel,
	private val request: MusclesViewModel.AnalyticsLoadRequest
) {
	suspend operator fun invoke() = run {
		val analyticsInteractor = model.analyticsInteractor
		analyticsInteractor.getPeriodAnalyticsFull(request.period)
	}
}
