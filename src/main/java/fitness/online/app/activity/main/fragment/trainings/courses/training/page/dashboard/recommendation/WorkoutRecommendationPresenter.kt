package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation

import fitness.online.app.data.local.widget.DashboardWidgetsInteractor
import fitness.online.app.data.local.widget.MobileWidgetsHelper
import fitness.online.app.model.api.courses.advice.TrainingAdviceRepository
import fitness.online.app.model.pojo.legacy.common.trainings.Widget
import fitness.online.app.model.pojo.legacy.common.trainings.WidgetType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the advices kept for the course [courseId] as they change, and the recommendations
 * widget's dashboard flag; a change of the flag is stored at once in the user's dashboard widgets
 * (synced to the profile).
 */
class WorkoutRecommendationPresenter(
    private val courseId: Long,
    private val trainingAdviceRepository: TrainingAdviceRepository,
    private val dashboardWidgetsInteractor: DashboardWidgetsInteractor,
) : WorkoutRecommendationContract.Presenter() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        presenterScope.launch {
            val enabled = withContext(Dispatchers.IO) {
                dashboardWidgetsInteractor.isDashboardWidgetEnabled(WidgetType.ADVICES, null)
            }
            runOnView { it.setRecommendationsEnabled(enabled) }
        }
        presenterScope.launch {
            trainingAdviceRepository.observeAdvices(courseId).collect { advices ->
                runOnView { it.showAdvices(advices) }
            }
        }
    }

    override fun onRecommendationsChecked(checked: Boolean) {
        presenterScope.launch(Dispatchers.IO) {
            MobileWidgetsHelper.updateWidgetEnabled(Widget(WidgetType.ADVICES, checked))
        }
    }
}
