/*
 * Drives the "my programs" screen through an Orbit container that starts in a loading state with
 * no headers or content. On creation it refreshes the active user, starts observing courses and
 * collects push events on viewModelScope. User actions come in through dispatchAction, are logged,
 * and each runs inside its own intent, mostly through a handler or helper function that is handed
 * this view model to reach its repositories. buildMappedCoursesFlow turns paged courses into
 * adapter items, attaching the author trainer to each invoiced course before mapping.
 */
package fitness.online.app.activity.zenviLio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import fitness.online.app.activity.main.fragment.invoices.interactor.TrainerInvoiceListInteractor
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.fcm.observer.PushEventsObserver
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.util.ActionLogger.logDispatchAction
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.iconNotifications.NotificationBadgeRemoteDataSource
import fitness.online.app.util.subscription.SubscriptionHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * Модель для фрагмента "Мои программы"
 */

class MyTrainingCoursesViewModel(
  internal val activeCourseRepository: ActiveCourseRepository,
  internal val activeUserRepository: ActiveUserRepository,
  internal val trainingCoursesRepository: TrainingCoursesRepository,
  internal val usersRepository: UsersRepository,
  internal val uiMapper: MyTrainingCoursesUiMapper,
  internal val invoiceInteractor: TrainerInvoiceListInteractor,
  internal val subscriptionHelper: SubscriptionHelper,
  internal val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
  internal val notificationBadgeRemoteDataSource: NotificationBadgeRemoteDataSource,
  private val pushEventsObserver: PushEventsObserver
) : ViewModel(),
  ContainerHost<ViewState, SideEffect> {

  /**
   * onCreate first awaits refreshActiveUser and only then queues course observation as an intent;
   * push events are collected in viewModelScope, so that collection ends when the view model is
   * cleared.
   */
  override val container = container<ViewState, SideEffect>(
    initialState = ViewState(
      isRefreshing = false,
      isLoading = true,
      headers = emptyList(),
      screenContent = null
    ),
    onCreate = {
      refreshActiveUser()
      intent { observeCourses(this@MyTrainingCoursesViewModel) }
      pushEventsObserver.events
        .onEach { observePushEvents(it, this@MyTrainingCoursesViewModel) }
        .launchIn(viewModelScope)
    }
  )

  /**
   * Built once when the view model is constructed, so later state changes do not rebuild the
   * buttons.
   */
  val topButtons = listOf(uiMapper.createTopButtons())

  internal fun dispatchAction(action: Action) {
    logDispatchAction(action)

    when (action) {
      is Action.Refresh -> {
        // Handler objects are built per action and invoked with the intent's syntax scope, so they
        // can read state, reduce it and post side effects.
        intent {
          RefreshCoursesHandler(this@MyTrainingCoursesViewModel)(this)
        }
      }
      is Action.OnInvoicePaymentConfirmation -> {
        intent {
          PaymentConfirmationHandler(action.invoice)(this)
        }
      }
      is Action.OnInvoiceInfoClick -> {
        intent {
          InvoiceInfoClickedHandler(this@MyTrainingCoursesViewModel, action.courseId)(this)
        }
      }
      is Action.OnCourseClick -> {
        intent {
          onCourseClicked(this@MyTrainingCoursesViewModel, action.courseId)
        }
      }
      is Action.OnDeleteCourseConfirmed -> {
        intent {
          onDeleteCourseConfirmed(this@MyTrainingCoursesViewModel, action.courseId)
        }
      }
      is Action.OnCourseViewed -> {
        // Viewing a course is handled by two separate intents, so the course handler and
        // viewInvoice are launched independently rather than one after the other in a single
        // block.
        intent {
          ViewCourseHandler(this@MyTrainingCoursesViewModel, action.courseId)(this)
        }
        intent {
          viewInvoice(action.courseId)
        }
      }
    }
  }

  /**
   * Обновить активного пользователя.
   */
  internal suspend fun refreshActiveUser() {
    activeUserRepository.refreshActiveUser()
  }

  /**
   * Both calls share one coRunCatching block: if refreshCourses throws, refreshActiveUser is
   * skipped and the error is captured instead of reaching the push-event collector.
   */
  internal suspend fun refreshCoursesOnPush() {
    coRunCatching {
      trainingCoursesRepository.refreshCourses()
      refreshActiveUser()
    }
  }

  /**
   * Поток PagingData с трансформированными данными
   * TrainingCourse -> AdapterDelegateItem.
   * Подгружает автора (тренера) по invoice.authorTrainerId
   */
  internal fun buildMappedCoursesFlow(
    flow: Flow<PagingData<TrainingCourse>>,
    user: UserV2,
    isActive: Boolean
  ): Flow<PagingData<AdapterDelegateItem>> = flow.map { pagingData ->
    pagingData.map { course ->
      val courseWithTrainer = course.invoice?.let { invoice ->
        val trainer = usersRepository.getUserCore(invoice.authorTrainerId, FetchStrategy.NONE)
        // Only courses with an invoice get a trainer lookup, done with FetchStrategy.NONE; a
        // course without an invoice falls through the elvis unchanged, and copy leaves the
        // original course untouched.
        course.copy(trainerAuthor = trainer)
      } ?: course

      // The active course is marked later (observeCoursesPage), so no current course id here.
      uiMapper.mapCourseToDelegateItem(null, user, courseWithTrainer, isActive)
    }
  }
}
