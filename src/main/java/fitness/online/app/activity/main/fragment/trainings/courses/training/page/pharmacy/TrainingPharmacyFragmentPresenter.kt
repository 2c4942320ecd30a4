package fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.data.CoursePharmacyRepository
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.recycler.data.pharmacy.PharmacyData
import fitness.online.app.recycler.item.pharmacy.PharmacyItem
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.view.progressBar.ProgressBarEntry
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The pharmacy of the course [courseId]: the stored entries with their handbook pharmacies, kept
 * in step with the server's (courses/{id}/pharmacies). In an editable course a new entry is
 * picked from the handbook, an entry is edited by a tap and deleted after a long press.
 */
class TrainingPharmacyFragmentPresenter(
    val courseId: Long,
    private val isCourseEditable: Boolean,
    private val coursePharmacyRepository: CoursePharmacyRepository,
    private val handbookRepository: HandbookRepository,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
) : BaseFragmentPresenter<TrainingPharmacyFragmentContract.View>() {

    enum class TrainingPharmacyType { LIST, CALENDAR }

    var type: TrainingPharmacyType = TrainingPharmacyType.LIST

    var items: List<PharmacyItem> = emptyList()

    /** The day a new entry is taken on. */
    var selectedDate: LocalDate = LocalDate.now()

    var trainingCourse: TrainingCourse? = null

    var loading: Boolean = false

    private var remoteLoaded = false

    private var progressBarEntry: ProgressBarEntry? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        coursePharmacyRepository.observePharmaciesByCourseId(courseId).map { pharmacies ->
            pharmacies.mapNotNull { pharmacy ->
                // An entry whose handbook pharmacy is not stored is left out.
                val handbook = handbookRepository.getPharmacy(pharmacy.handbookId) ?: return@mapNotNull null
                PharmacyItem(PharmacyData(pharmacy, handbook, ::onPharmacyClicked, ::onPharmacyLongClicked))
            }
        }.onEach {
            items = it
            refreshList()
        }.launchIn(presenterScope)
        presenterScope.launch {
            trainingCourse = runCatching { trainingCoursesRepository.getCourseById(courseId, FetchStrategy.NONE) }.getOrNull()
            sendViewAction { it.updateList() }
        }
        refresh()
    }

    override fun onRefresh() {
        refresh()
    }

    fun refresh() {
        if (loading) return
        loading = true
        updateLoadingState()
        presenterScope.launch {
            coursePharmacyRepository.loadPharmaciesByCourseId(courseId)
                .onSuccess { remoteLoaded = true }
                .onFailure { error -> sendViewAction { it.showError(error) } }
            loading = false
            updateLoadingState()
            refreshList()
        }
    }

    /** The blocking progress while a request runs; the pull-to-refresh spinner stops with it. */
    fun updateLoadingState() {
        if (loading) {
            if (progressBarEntry == null) sendViewAction { progressBarEntry = it.showProgressBar(false) }
        } else {
            sendViewAction { view ->
                progressBarEntry?.let(view::hideProgressBar)
                progressBarEntry = null
                view.setProgressVisible(false)
            }
        }
    }

    private fun refreshList() {
        val shown = items.sortedBy { it.data.pharmacy.useDate }
        sendViewAction { view ->
            view.setCalendarMode(type == TrainingPharmacyType.CALENDAR)
            if (shown.isEmpty() && remoteLoaded) view.showEmptyState() else view.dataReplace(shown)
        }
    }

    /** Editing needs an editable course that is not locked by the subscription. */
    fun isEditAllowed(): Boolean = isCourseEditable && !isSubscriptionRequired()

    /** A course made from a template keeps its pharmacy for subscribers (or a trial). */
    private fun isSubscriptionRequired(): Boolean =
        trainingCourse?.hasTemplate == true && !subscriptionHelperFacade.subscriptionHelper.hasSubscriptionOrTrial()

    /** The add button: a new entry for the selected day, picked from the handbook. */
    fun onAddPharmacy() {
        presenterScope.launch {
            try {
                val course = trainingCourse ?: trainingCoursesRepository.getCourseById(courseId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
                trainingCourse = course
                if (isEditAllowed()) sendViewAction { it.selectNewPharmacy(course, selectedDate) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                sendViewAction { it.showError(e) }
            }
        }
    }

    fun onPharmacyClicked(data: PharmacyData) {
        if (isEditAllowed()) sendViewAction { it.editPharmacy(data) }
    }

    fun onPharmacyLongClicked(data: PharmacyData) {
        if (isEditAllowed()) sendViewAction { it.askToDelete(data) }
    }

    fun onDeleteConfirmed(data: PharmacyData) {
        if (loading) return
        loading = true
        updateLoadingState()
        presenterScope.launch {
            coursePharmacyRepository.deletePharmacy(courseId, data.pharmacy.itemId)
                .onFailure { error -> sendViewAction { it.showError(error) } }
            loading = false
            updateLoadingState()
        }
    }
}
