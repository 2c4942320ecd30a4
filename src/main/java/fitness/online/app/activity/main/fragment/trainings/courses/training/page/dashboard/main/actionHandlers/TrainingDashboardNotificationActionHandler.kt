/*
 * Keeps the dashboard's notification slots in ViewState.notificationsViewState in step with the
 * active course and with interactor flags, and turns notification clicks into navigation side
 * effects. startObserving launches two long-lived intents. The first maps the domain state to a
 * NotificationDomainSnapshot, copies it into the mutable fields, and re-evaluates the add-day and
 * share-day items. The second combines three interactor flows and re-evaluates the introduction,
 * share-day and body-parameter items. Share-day depends on both sources, so the latest tutorial
 * flag is cached between them. ADD_DAY and SHARE_DAY clicks read activeCourseId, so a domain
 * snapshot must have set it first.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.DashboardNotificationType
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.DashboardNotificationDelegateItem
import fitness.online.app.activity.measure.MeasurementCreateContract
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Reduces for notifications, sets [ViewState.notificationsViewState].
 */
class TrainingDashboardNotificationActionHandler(
	private val containerHost: ContainerHost<ViewState, SideEffect>,
	private val dashboardInteractor: TrainingDashboardInteractor,
	private val domainStateObserver: TrainingDashboardDomainStateObserver,
) {

	/**
	 * Last course id from the domain state. It stays null until the first snapshot arrives, and
	 * while it is null, ADD_DAY and SHARE_DAY clicks fail in requireNotNull.
	 */
	private var activeCourseId: Long? = null

	/**
	 * Copy of the active course's hasInvoice, or null without a course. Add-day and share-day both
	 * test for false explicitly, so null hides them.
	 */
	private var activeCourseFlag: Boolean? = null
	private var courseHasDays: Boolean? = null
	/**
	 * Tells "days not loaded" apart from "loaded but empty", since courseHasDays is false in both
	 * cases.
	 */
	private var courseDaysLoaded: Boolean = false

	/**
	 * Latest share tutorial flag from the interactor, cached so a domain change can re-evaluate
	 * share-day without waiting for the notification flow to emit again.
	 */
	private var courseShareTutorialShown: Boolean = false

	/**
	 * Starts observing the domain state and the notification sources.
	 */
	fun startObserving() {
		// Both calls launch intents and return at once, without waiting for any emission.
		observeDomainState()
		observeNotificationsState()
	}

	private fun observeDomainState() = containerHost.intent {
		// Collection is tied to container subscription and restarts when the view subscribes
		// again.
		repeatOnSubscription {
			domainStateObserver.stateFlow()
				.map {
					// distinctUntilChanged compares whole snapshots, so an equal id, course and
					// day list is ignored. collectLatest cancels a handler still running when a
					// newer snapshot arrives.
					NotificationDomainSnapshot(
						it.activeCourseId,
						it.activeCourse,
						it.courseTrainingDays
					)
				}
				.distinctUntilChanged()
				.collectLatest { (courseId, course, days) ->
					activeCourseId = courseId
					activeCourseFlag = course?.hasInvoice
					courseDaysLoaded = days != null
					// Example: days = null gives loaded false and hasDays false, while days =
					// emptyList gives loaded true and hasDays false.
					courseHasDays = !days.isNullOrEmpty()
					// Runs in a fresh intent that reads the fields just set; each invalidate call
					// launches its own intent as well.
					containerHost.intent {
						invalidateAddDayNotification()
						invalidateShareDayNotification(courseShareTutorialShown)
					}
				}
		}
	}

	private fun observeNotificationsState() = containerHost.intent {
		repeatOnSubscription {
			// combine emits only after all three flows have emitted at least once, and then again
			// on any change. collect() just drives it.
			combine(
				dashboardInteractor.observeWorkoutListIntroduction(),
				dashboardInteractor.observeCourseShareTutorialShown(),
				dashboardInteractor.observeNeedToUpdateBodyParameters()
			) { workoutListIntroduction,
				shareTutorialShown,
				needUpdateBodyParameters ->
				courseShareTutorialShown = shareTutorialShown
				invalidateWorkoutListIntroduction(workoutListIntroduction)
				// Until the domain observer sets activeCourseFlag, this keeps share-day hidden
				// whatever the flag is.
				invalidateShareDayNotification(shareTutorialShown)
				invalidateUpdateParametersNotification(needUpdateBodyParameters)
			}.collect()
		}
	}

	/**
	 * Handles notifications click actions.
	 */
	fun handle(notificationAction: Action.Notification): Job = containerHost.intent {
		when (notificationAction) {
			is Action.Notification.OnClick -> containerHost.subIntent {
				handleNotificationClick(notificationAction.type)
			}
		}
	}

	/**
	 * Handles [DashboardNotificationDelegateItem] click.
	 */
	private suspend fun Syntax<ViewState, SideEffect>.handleNotificationClick(
		type: DashboardNotificationType
	) = when (type) {
		DashboardNotificationType.WORKOUT_INTRODUCTION -> {
			postSideEffect(Navigation.ShowIntroductionBottomSheet)
		}
		DashboardNotificationType.ADD_DAY -> {
			// Throws IllegalArgumentException, ending this intent, if no course id has been
			// observed yet.
			val courseId = requireNotNull(activeCourseId) { "Active course is not set." }
			postSideEffect(Navigation.ShowAddDayScreen(courseId))
		}
		DashboardNotificationType.SHARE_DAY -> {
			val courseId = requireNotNull(activeCourseId) { "Active course is not set." }
			postSideEffect(Navigation.ShowShareCourseBottomSheet(courseId, true))
			dashboardInteractor.tutorialStorage.persistentStorage
				.setValue(dashboardInteractor.tutorialStorage.shareCourseIntroduction, false)
		}
		DashboardNotificationType.UPDATE_BODY_PARAMS -> containerHost.subIntent {
			handleUpdateParametersClicked()
		}
	}

	/**
	 * Handles update parameters click.
	 */
	private suspend fun Syntax<ViewState, SideEffect>.handleUpdateParametersClicked() {
		val user = dashboardInteractor.getActiveUser()
		// A missing user or missing details yields null height and weight, which are passed on
		// unchanged.
		val height = user?.extendedDetails?.height?.toDouble()
		val weight = user?.extendedDetails?.weight?.toDouble()
		val bodyParametersData = MeasurementCreateContract.InputParams(height, weight)
		postSideEffect(Navigation.ShowMeasurementScreen(bodyParametersData))
	}

	/**
	 * Add day notification. Shown when the selected course's days are loaded, but it does not contain days.
	 */
	private fun invalidateAddDayNotification(): Job = containerHost.intent {
		// Example: hasInvoice false with days loaded and empty gives the ADD_DAY item. hasInvoice
		// true or null, or days not yet loaded, gives null.
		val delegateItem = if (activeCourseFlag == false && courseDaysLoaded && courseHasDays == false) {
			DashboardNotificationDelegateItem(DashboardNotificationType.ADD_DAY)
		} else null
		// Skips reduce when the slot already holds an item with the same id, or both are null,
		// avoiding a redundant state emission.
		if (state.notificationsViewState.addDay?.id == delegateItem?.id) return@intent
		reduce {
			state.copy(
				notificationsViewState = state.notificationsViewState.copy(addDay = delegateItem)
			)
		}
	}

	/**
	 * [DashboardNotificationType.SHARE_DAY] notification. Shown when the share tutorial flag is set for the selected course.
	 */
	private fun invalidateShareDayNotification(tutorialShown: Boolean): Job = containerHost.intent {
		// Example: tutorial flag true with hasInvoice false shows the item. A true or null
		// hasInvoice clears it.
		val delegateItem = if (tutorialShown && activeCourseFlag == false) {
			DashboardNotificationDelegateItem(DashboardNotificationType.SHARE_DAY)
		} else null
		if (state.notificationsViewState.shareDay?.id == delegateItem?.id) return@intent
		reduce {
			state.copy(
				notificationsViewState = state.notificationsViewState.copy(shareDay = delegateItem)
			)
		}
	}

	/**
	 * Update parameters notification. Shown if user needs to update body params.
	 */
	private fun invalidateUpdateParametersNotification(needUpdate: Boolean): Job = containerHost.intent {
		val delegateItem = if (needUpdate) {
			DashboardNotificationDelegateItem(DashboardNotificationType.UPDATE_BODY_PARAMS)
		} else null
		// Unlike add-day and share-day, this reduces on every emission without an id check.
		reduce {
			state.copy(
				notificationsViewState = state.notificationsViewState.copy(updateBodyParameters = delegateItem)
			)
		}
	}

	private fun invalidateWorkoutListIntroduction(visible: Boolean): Job = containerHost.intent {
		val delegateItem = if (visible) {
			DashboardNotificationDelegateItem(DashboardNotificationType.WORKOUT_INTRODUCTION)
		} else null
		reduce {
			state.copy(
				notificationsViewState = state.notificationsViewState.copy(workoutIntroduction = delegateItem)
			)
		}
	}

	/**
	 * Its equality over all three fields is what distinctUntilChanged uses to drop repeated domain
	 * states.
	 */
	data class NotificationDomainSnapshot(
		val courseId: Long? = null,
		val activeCourse: TrainingCourse? = null,
		val daysOfCourse: List<TrainingDay>? = null,
	)
}
