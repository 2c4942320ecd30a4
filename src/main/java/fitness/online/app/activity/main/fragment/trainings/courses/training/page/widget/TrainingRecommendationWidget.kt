package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

import fitness.online.app.util.AppContextHolder

/** The dashboard's recommendations widget; hands out its builder. */
class TrainingRecommendationWidget(
    private val contextHolder: AppContextHolder
) {
    fun provideBuilder() = TrainingRecommendationWidgetBuilder(contextHolder)
}
