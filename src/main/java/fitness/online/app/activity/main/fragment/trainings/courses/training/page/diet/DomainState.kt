package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet

import fitness.online.app.core.domain.model.diet.DietModel
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.feature.handbook.domain.model.HandbookProduct
import fitness.online.app.util.emptyString
import fitness.online.app.util.subscription.SubscriptionHelperFacade

/**
 * In isTargetCourseAvailable, a null subscriptionState counts as no subscription. Since ?: binds
 * tighter than &&, the default true replaces only the subscription check, and courseFromTemplate
 * (a course made from a template) must still hold.
 */
data class DomainState(
    val loadingState: LoadingStateType = LoadingStateType.None,
    val diet: DietModel? = null,
    val editMode: Boolean = false,
    val trainer: Boolean = false,
    val handbookProducts: Map<Long, HandbookProduct> = HashMap(),
    val handbookProductCategoryId: Long? = null,
    val comment: String = emptyString(),
    val trainingCourse: TrainingCourse? = null,
    val courseFromTemplate: Boolean = false,
    val subscriptionState: SubscriptionHelperFacade.SubscriptionState? = null,
    val courseEditable: Boolean = true
) {
    // True for a target course when no subscription is active
    fun isTargetCourseAvailable(): Boolean =
        subscriptionState?.hasSubscription?.not() ?: true && courseFromTemplate
}
