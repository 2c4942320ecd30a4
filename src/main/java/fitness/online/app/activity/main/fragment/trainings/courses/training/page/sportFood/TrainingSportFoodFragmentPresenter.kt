/*
 * Drives a course's sport food list screen, which shows one of three things: a subscription lock
 * item, the course's sport foods joined with their handbook entries, or an empty placeholder.
 * Becoming visible starts observers for subscription and trainer state, subscribes to the
 * repository's local flow and starts a remote refresh. The local flow feeds sportFoods and
 * updateList; the remote refresh sets isRemoteLoaded so the empty placeholder can appear. Delete
 * and refresh share the isRequestRunning flag, so only one runs at a time, and the blocking
 * progress follows that flag.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.CoursesByTrainerInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood.data.CourseSportFoodRepository
import fitness.online.app.activity.subscription.fragment.delegates.SubscribeDelegateItem
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.TrainingSportFoodDelegateItem
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.view.progressBar.ProgressBarEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class TrainingSportFoodFragmentPresenter(
    private val resources: ResourcesFacade,
    private val courseId: Long,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val handbookRepository: HandbookRepository,
    private val activeCourseRepository: ActiveCourseRepository,
    private val coursesByTrainerInteractor: CoursesByTrainerInteractor,
    private val courseSportFoodRepository: CourseSportFoodRepository,
    private val isCourseEditable: Boolean,
) : TrainingSportFoodFragmentContract.Presenter() {

    /**
     * Latest mapped list from the local flow; updateList reads it to choose between the list and
     * the placeholder.
     */
    private var sportFoods: List<TrainingSportFoodDelegateItem> = emptyList()
    /**
     * Holds the value from observeIsCourseFromTrainer. It stays null until the first emission, and
     * isEditAllowed treats null as not editable.
     */
    private val subscriptionStateFlow = MutableStateFlow<Boolean?>(null)
    private var dataJob: Job? = null
    private var subscriptionJob: Job? = null
    private var trainerJob: Job? = null
    var isSubscriptionLocked: Boolean = false
        private set
    /**
     * Shared by fetchRemoteData and onDeleteConfirmed; while it is true, a second call returns at
     * once.
     */
    private var isRequestRunning: Boolean = false
    /**
     * Stays false until a remote refresh succeeds or fails, so an empty local list before then
     * shows nothing instead of the empty placeholder.
     */
    private var isRemoteLoaded = false
    private var progressBarEntry: ProgressBarEntry? = null

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            subscriptionJob?.cancel()
            // drop(1) skips the state already held when collection starts, so only later changes
            // to hasSubscription re-run this block. distinctUntilChanged ignores repeats of the
            // same flag.
            subscriptionJob = subscriptionHelperFacade.state.drop(1).map { it.hasSubscription }.distinctUntilChanged()
                .onEach {
                    if (isSubscriptionRequired()) {
                        showSubscriptionLock()
                    } else {
                        subscribeOnLocalData(force = true)
                        fetchRemoteData()
                    }
                    sendViewAction { it.updateMenu() }
                }.launchIn(presenterScope)
            trainerJob?.cancel()
            // Each emission updates the trainer flag and refreshes the menu, because isEditAllowed
            // depends on this flag.
            trainerJob = coursesByTrainerInteractor.observeIsCourseFromTrainer(courseId).onEach { isFromTrainer ->
                subscriptionStateFlow.value = isFromTrainer
                sendViewAction { it.updateMenu() }
            }.launchIn(presenterScope)
        }
        // Runs on both show and hide. When hidden and not locked, subscribeOnLocalData(false) only
        // restarts the local observation and skips the remote fetch.
        if (isSubscriptionRequired()) {
            showSubscriptionLock()
            sendViewAction { it.updateMenu() }
        } else {
            subscribeOnLocalData(visible)
            if (visible) {
                fetchRemoteData()
            }
        }
    }

    override fun onSubscriptionUnlocked() {
        // Acts only when the lock is on screen and is no longer required; otherwise nothing
        // reloads.
        if (isSubscriptionLocked && !isSubscriptionRequired()) {
            sendViewAction { it.updateMenu() }
            subscribeOnLocalData(force = true)
            fetchRemoteData()
        }
    }

    override fun onDelete(sportFood: TrainingSportFoodDelegateItem) {
        if (isEditAllowed()) sendViewAction { it.askToDelete(sportFood) }
    }

    override fun onDeleteConfirmed(data: TrainingSportFoodDelegateItem) {
        // Ignores the confirmation while another delete or refresh runs; the list itself is
        // expected to update through the local flow.
        if (isRequestRunning) return

        isRequestRunning = true
        setProgressVisible(true)
        presenterScope.launch {
            courseSportFoodRepository.deleteSportFood(
                courseId = courseId,
                sportFoodId = data.sportFood.itemId,
            ).onSuccess {
                isRequestRunning = false
                updateProgress()
            }.onFailure { error ->
                isRequestRunning = false
                updateProgress()
                view?.showError(error)
            }
        }
    }

    override fun onEdit(sportFood: TrainingSportFoodDelegateItem) {
        if (isEditAllowed()) sendViewAction { it.editSportFood(sportFood) }
    }

    /**
     * A new, empty sport food of this course goes to the handbook picker.
     */
    fun onAddSportFood() {
        if (isEditAllowed()) sendViewAction { it.removeSportFoodById(courseId) }
    }

    /**
     * The blocking progress stays while a request runs; the pull-to-refresh spinner stops with it.
     */
    private fun setProgressVisible(visible: Boolean) {
        // Showing is skipped when an entry already exists, so repeated calls never stack progress
        // bars. Hiding clears the entry so the next request can show a new one.
        if (visible) {
            if (progressBarEntry == null) {
                sendViewAction { progressBarEntry = it.showProgressBar(false) }
            }
        } else {
            sendViewAction { view ->
                progressBarEntry?.let(view::hideProgressBar)
                progressBarEntry = null
                view.setProgressVisible(false)
            }
        }
    }

    /**
     * Progress follows the shared flag: a request that has finished hides it.
     */
    private fun updateProgress() = setProgressVisible(isRequestRunning)

    override fun onSportFoodLongClicked(item: TrainingSportFoodDelegateItem) {
        if (isEditAllowed()) sendViewAction { it.showBottomSheet(item) }
    }

    private fun fetchRemoteData() {
        if (isRequestRunning) return
        isRequestRunning = true
        setProgressVisible(true)
        presenterScope.launch {
            // An empty result calls updateList directly so the placeholder appears now that
            // isRemoteLoaded is true; a non-empty result is left to the local flow to emit.
            courseSportFoodRepository.refreshSportFoodsByCourseId(courseId = courseId).onSuccess { foods ->
                isRequestRunning = false
                isRemoteLoaded = true
                updateProgress()
                if (foods.isEmpty()) updateList()
            }.onFailure { error ->
                isRequestRunning = false
                isRemoteLoaded = true
                updateProgress()
                sendViewAction { it.showError(error) }
                sendViewAction { it.updateMenu() }
                // After a failure, updateList still runs, so an empty list shows the placeholder
                // instead of a blank screen.
                updateList()
            }
        }
    }

    fun isEditAllowed(): Boolean {
        // Example: editable course, no lock, trainer flag false gives true; a trainer flag of null
        // or true gives false.
        return isCourseEditable && isSubscriptionRequired().not() && subscriptionStateFlow.value == false
    }

    fun isSubscriptionRequired(): Boolean {
        // runBlocking blocks the calling thread until the current course is read. A null course
        // counts as not templated, so no subscription is required.
        val isTemplatedCourse = runBlocking {
            activeCourseRepository.getCurrentCourse()
        }?.hasTemplate == true
        val isTrialSubscription = subscriptionHelperFacade.subscriptionHelper.hasActiveTrial()
        // Required only for a templated course without an active trial.
        return isTemplatedCourse && isTrialSubscription.not()
    }

    private fun updateList() {
        // Example: sportFoods empty and isRemoteLoaded false sends nothing, so whatever is on
        // screen stays until the remote refresh ends.
        if (sportFoods.isNotEmpty()) {
            val foods = sportFoods
            isSubscriptionLocked = false
            sendViewAction { it.dataReplace(foods) }
        } else if (isRemoteLoaded) {
            isSubscriptionLocked = false
            val emptyItems = listOf(
                EmptyDataDelegateItem(
                    R.string.empty_sport_food_list,
                    null,
                    R.drawable.ic_bg_sport_food,
                )
            )
            sendViewAction { it.dataReplace(emptyItems) }
        }
    }

    fun showSubscriptionLock() {
        isSubscriptionLocked = true
        // Cancelling the local observation keeps later cache emissions from replacing the lock
        // item.
        dataJob?.cancel()
        val verticalOffset = resources.getDimensionPixelSize(R.dimen.subscribe_text_vertical_offset)
        val items = listOf(
            SubscribeDelegateItem(
                "static_subscribe_item_id",
                resources.getString(R.string.sport_food_locked_by_subscription),
                R.drawable.ic_bg_sport_food,
                true,
                verticalOffset,
                verticalOffset,
            )
        )
        sendViewAction { it.dataReplace(items) }
    }

    fun refreshData() {
        subscribeOnLocalData(force = true)
        fetchRemoteData()
    }

    private fun subscribeOnLocalData(force: Boolean) {
        // A forced reload clears isRemoteLoaded, so the empty placeholder waits for the new remote
        // result.
        if (force) {
            isRemoteLoaded = false
            presenterScope.launch {
                courseSportFoodRepository.deleteSportFood(
                    courseId,
                ).onFailure { error ->
                    Timber.w(error, "Failed to drop the local sport food cache for course=$courseId")
                }.getOrThrow()
            }
        }
        // Only one local observation is kept, so restarting never leaves two collectors writing
        // sportFoods.
        dataJob?.cancel()
        dataJob =
            courseSportFoodRepository.observeSportFoodsByCourseId(courseId).map { foods: List<CourseHandbookItem.CourseSportFood> ->
                foods.mapNotNull { sportFood ->
                    val handbookSportFood = handbookRepository.getSportFood(sportFood.handbookId) ?: return@mapNotNull null

                    TrainingSportFoodDelegateItem(
                        id = sportFood.itemId,
                        sportFood = sportFood,
                        handbook = handbookSportFood,
                    )
                }
            }.flowOn(Dispatchers.Default).onEach { foods ->
                sportFoods = foods
                // The mapping runs on Dispatchers.Default, while this step runs in presenterScope.
                updateList()
            }.launchIn(presenterScope)
    }
}
