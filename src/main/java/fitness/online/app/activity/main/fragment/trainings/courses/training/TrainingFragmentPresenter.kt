package fitness.online.app.activity.main.fragment.trainings.courses.training

import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.util.user.UserNameFormatter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The course screen: shows the course given by id, or else the user's active course, and follows
 * the active course when the user picks another one.
 */
class TrainingFragmentPresenter(
    private val requestedCourseId: Long?,
    private val activeCourseRepository: ActiveCourseRepository,
    private val coursesRepository: TrainingCoursesRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val usersRepository: UsersRepository,
    val userFormatter: UserNameFormatter,
) : TrainingFragmentContract.Presenter() {

    /** Whether the "change workout" tip may still be shown over the toolbar. */
    var shouldShowTip: Boolean = true

    var course: TrainingCourse? = null
        private set

    private var loadJob: Job? = null

    override fun onFirstViewAttach() {
        loadCourse()
        if (requestedCourseId == null) {
            presenterScope.launch {
                // The first value is the course loaded above; later ones are a newly chosen course.
                activeCourseRepository.observeCurrentCourseId().filterNotNull().distinctUntilChanged().drop(1).collect { courseId ->
                    if (courseId != course?.id) loadCourse()
                }
            }
        }
    }

    /** Forgets the course on screen, so its pages are rebuilt for the next one. */
    fun resetCourseState() {
        course = null
        sendViewAction { it.clearDaysList() }
    }

    /** Shows [course] with the pages this user gets for it. */
    suspend fun showTrainingCourse(view: TrainingFragmentContract.View, course: TrainingCourse) {
        this.course = course
        val isTrainer = activeUserRepository.isActiveUserTrainer()
        // A trainer edits the courses he sells; a client edits only a course of his own making.
        val canEditCourse = if (isTrainer) course.hasInvoice else course.isStandalone
        view.setTrainingCourse(course, isTrainer, canEditCourse)
        view.setActionBarTitle(titleOf(course))
        view.showContent()
    }

    /** A trainer sees his client's name over the client's course; anyone else the course's name. */
    private suspend fun titleOf(course: TrainingCourse): String {
        val client = course.invoice?.targetClientId?.takeIf { activeUserRepository.isActiveUserTrainer() }
        return client?.let { userFormatter.format(usersRepository.getUserCore(it, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)) } ?: course.name
    }

    private fun loadCourse(fetchStrategy: FetchStrategy = FetchStrategy.IF_NULL_FETCH_FROM_REMOTE) {
        loadJob?.cancel()
        loadJob = presenterScope.launch {
            val courseId = requestedCourseId ?: activeCourseRepository.getCurrentCourseId()
            sendViewAction { view ->
                view.hideContent()
                if (courseId != null) view.showCourseLoading(courseId)
            }
            val loaded = try {
                courseId?.let { coursesRepository.getCourseById(it, fetchStrategy) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(e, "Failed to load course %s", courseId)
                null
            }
            if (loaded == null) {
                sendViewAction { it.showCourseError() }
            } else {
                executeViewAction(ShowTrainingCourseAction(this@TrainingFragmentPresenter, loaded))
                // A rename (in the course editor) reaches the stored course: the title follows it
                // (the flow ends if the course is deleted).
                coursesRepository.observeCourseById(loaded.id).catch { }.distinctUntilChangedBy { it.name }.drop(1).collect { renamed ->
                    val title = titleOf(renamed)
                    sendViewAction { it.setActionBarTitle(title) }
                }
            }
        }
    }

    /** Loads the course on screen again from the server. */
    fun refreshCourse() {
        val courseId = course?.id ?: requestedCourseId ?: activeCourseRepository.getCurrentCourseId()
        presenterScope.launch {
            courseId?.let { coursesRepository.refreshCourse(it) }?.onFailure { Timber.e(it, "Failed to refresh course %d", courseId) }
            loadCourse(FetchStrategy.NONE)
        }
    }

    override fun pay(trainingCourse: TrainingCourse) {
        val invoice = trainingCourse.invoice ?: return
        sendViewAction { it.openPay(trainingCourse.id, invoice.invoiceId) }
    }

    /** The payment page came back: its result is known to the server, so the course is loaded again. */
    override fun onWebViewResultUrl(resultUrl: String) {
        refreshCourse()
    }

    override fun onResult(courseId: Long, invoice: ServiceInvoice) {
        executeViewAction(PaymentConfirmedAction(courseId, invoice, this))
    }

    override fun onRefresh() {
        refreshCourse()
    }
}
