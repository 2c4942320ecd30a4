/*
 * Maps each TrainingAdvice to an AdviceUi with its title, its body when there is one, and an icon
 * chosen by advice type. It then wraps the list with two visibility flags in one
 * WidgetRecommendationDelegateItem.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.AdviceUi
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.WidgetRecommendationDelegateItem
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.core.domain.model.training.advice.TrainingAdviceType
import fitness.online.app.util.AppContextHolder

/**
 * Builds the recommendations widget from the course's advices. A guest sees the widget without
 * its content; the description shows while there is no advice yet.
 */
class TrainingRecommendationWidgetBuilder(
    private val contextHolder: AppContextHolder
) {

    /**
     * Advices keep their given order. A null body gives a null text, not an empty one. The two
     * flags are independent: a guest with no advices gets showContent false and showDescription
     * true.
     */
    fun buildDelegateItem(
        advices: List<TrainingAdvice>,
        isGuest: Boolean,
    ): WidgetRecommendationDelegateItem = WidgetRecommendationDelegateItem(
        advices = advices.map { advice ->
            AdviceUi(
                title = TextUi.Text(advice.title),
                text = advice.body?.let { TextUi.Text(it) },
                iconResId = when (advice.type) {
                    // Only REST_TIME and HEART_RATE have icons of their own; every other advice
                    // type falls back to the dumbbell.
                    TrainingAdviceType.REST_TIME -> R.drawable.ic_timer_24
                    TrainingAdviceType.HEART_RATE -> R.drawable.ic_share_pulse
                    else -> R.drawable.ic_dumbbell_24
                },
            )
        },
        showContent = !isGuest,
        showDescription = advices.isEmpty(),
    )
}
