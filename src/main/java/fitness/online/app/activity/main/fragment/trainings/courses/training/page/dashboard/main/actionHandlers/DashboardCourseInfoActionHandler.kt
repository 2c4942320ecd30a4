/*
 * Turns changes of the active training course into a dashboard course card and handles the clicks
 * on that card. observeDomainState narrows the observer's state flow to its active course and
 * passes each distinct value to onActiveCourseChanged. That method maps the course, the active
 * user and the subscription flag into the view state and may post a tooltip. handle turns each
 * card action into a navigation side effect; the invoice-info path first loads the course, its
 * invoice and the trainer name from repositories, and logs any failure instead of navigating. All
 * work runs inside intents of the shared container host.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.RepositoriesDependencies
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.zenviLio.TrainingCoursesUiMapper
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.extensions.NoCourseFoundException
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.util.user.UserNameFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.ContainerHost
import timber.log.Timber

class DashboardCourseInfoActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val repositories: RepositoriesDependencies,
    private val trainingCoursesUiMapper: TrainingCoursesUiMapper,
    private val userNameFormatter: UserNameFormatter,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val domainStateObserver: TrainingDashboardDomainStateObserver
) {

    // Rebuilds the course card each time the active course changes while subscribed.
    fun observeDomainState() {
        containerHost.intent {
            // Collection runs only while the container has subscribers and starts again on each
            // new subscription.
            repeatOnSubscription {
                domainStateObserver
                    .stateFlow()
                    .map { it.activeCourse }
                    .distinctUntilChanged()
                    .collectLatest { onActiveCourseChanged(it) }
            }
        }
    }

    fun handle(
        action: Action.MyTrainingCourse,
    ): Job = containerHost.intent {
        when (action) {
            is Action.MyTrainingCourse.OnPayOrExtendInvoiceClick -> {
                val courseId = action.courseId
                val invoiceId = action.invoiceId
                // Each branch posts its side effect from a nested intent launched on the same
                // container host.
                containerHost.intent {
                    postSideEffect(Navigation.ShowPayScreen(courseId, invoiceId))
                }
            }

            is Action.MyTrainingCourse.OnInvoiceInfoClick -> {
                val id = action.courseId
                containerHost.intent {
                    // Any exception thrown below ends in onFailure, so no screen opens. For
                    // example, a course found with a null invoice raises IllegalArgumentException,
                    // which is only logged.
                    coRunCatching {
                        // A course missing for this ID with FetchStrategy.NONE becomes a
                        // NoCourseFoundException rather than a null passed onward.
                        val course = repositories.trainingCoursesRepository
                            .getCourseById(id, FetchStrategy.NONE)
                            ?: throw NoCourseFoundException("Course is not found by ID = $id")

                        val invoice = course.invoice
                            ?: throw IllegalArgumentException("Error to show  = $id")

                        val trainerId = invoice.authorTrainerId
                        // A user missing for the invoice's author trainer ID raises an exception,
                        // so the order screen is never shown without a trainer name.
                        val trainerName = repositories.usersRepository.getUserCore(trainerId, FetchStrategy.NONE)
                            ?.let { userNameFormatter.format(it) }
                            ?: throw IllegalArgumentException("Error to get trainer name for Id $trainerId of course $id")

                        // The formatted invoice price is passed as the last argument of the
                        // order-info navigation.
                        val priceStreamUrl = trainingCoursesUiMapper.formatInvoicePrice(invoice)
                        postSideEffect(
                            Navigation.ShowOrderInfoScreen(
                                course,
                                invoice,
                                trainerName,
                                priceStreamUrl
                            )
                        )
                    }.onFailure {
                        Timber.e(
                            it,
                            "Error to handle to open invoice. Course ID = $id"
                        )
                    }
                }
            }

            is Action.MyTrainingCourse.OnShareClick -> {
                containerHost.intent {
                    postSideEffect(
                        Navigation.ShowShareCourseBottomSheet(
                            action.courseId,
                            false
                        )
                    )
                }
            }
        }
    }

    private fun onActiveCourseChanged(course: TrainingCourse?): Job = containerHost.intent {
        // A null course returns early without reduce, so the card keeps its previous item.
        val activeCourse = course ?: return@intent
        // With no active user the card is also left unchanged.
        val activeUserCore = repositories.activeUserRepository.activeUserCore ?: return@intent
        // The subscription flag is read once, at the moment the course changes. A later
        // subscription change alone does not rebuild the card.
        val hasSubscription = dashboardInteractor.subscriptionHelper.state.value.hasSubscription
        val mappedItem = trainingCoursesUiMapper.mapCourseToDelegateItem(
            activeCourse.id,
            activeUserCore,
            activeCourse,
            hasSubscription,
            false,
            true,
            false
        )
        // Only the course card field of the view state is replaced; every other field is copied
        // unchanged.
        reduce { state.copy(activeCourseInfoDelegateItem = mappedItem) }
        // The tooltip is posted on every distinct active course that has a template, so it can
        // appear again after the course changes.
        if (activeCourse.hasTemplate) {
            postSideEffect(ViewEffect.ShowToolTip(ToolTipType.HOW_TO_GET_100))
        }
    }
}
