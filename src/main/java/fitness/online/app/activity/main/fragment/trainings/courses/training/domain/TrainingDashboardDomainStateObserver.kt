/*
 * Keeps one TrainingDashboardDomainState flow in step with whichever course is active. onInit
 * stores a scope and collects the active course id, and each new id runs resetCourseState. That
 * call cancels every per-course job, reads the course, training days and workout results from
 * local storage in parallel, publishes them, then starts the collectors and a remote refresh.
 * Training days and results are read or observed only once their sync markers show a finished
 * sync. A separate loading flow is raised when a load starts with showLoading and lowered on
 * CourseAndDaysLoaded or Error. onInit must run before any other public call, because every launch
 * goes through requireScope.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import android.util.Log
import fitness.online.app.activity.main.fragment.trainings.courses.ActiveCourseInteractor
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.getOrLogNull
import fitness.online.app.data.local.CourseSyncStorage
import fitness.online.app.data.local.PrileTecSyncStorage
import fitness.online.app.data.remote.CourseLoadingState
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.results.PrileTecRepository
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Observes domain state changes (courses loading, training days, workout results)
 * and updates [domainState] accordingly.
 */
class TrainingDashboardDomainStateObserver(
    internal val activeCourseInteractor: ActiveCourseInteractor,
    internal val dashboardInteractor: TrainingDashboardInteractor,
    internal val prileTecRepository: PrileTecRepository,
    private val courseSyncStorage: CourseSyncStorage,
    private val prileTecSyncStorage: PrileTecSyncStorage,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    val clock: Clock
) {

    /**
     * Collectors write here with update and copy, and each one changes only its own fields, so
     * they don't overwrite each other's data; outside code reads it through stateFlow.
     */
    internal val domainState = MutableStateFlow(TrainingDashboardDomainState())
    /**
     * Both flags start false, and only updateLoadingState writes them.
     */
    private val mutableLoadingState = MutableStateFlow(TrainingDashboardLoadingState(false, false))

    /**
     * This is null until onInit runs, so requireScope throws IllegalArgumentException for any
     * launch made before then.
     */
    private var scope: CoroutineScope? = null
    /**
     * A handle is kept for each job so that resetCourseState and cancelObservers can stop it
     * before collectors for a new course start.
     */
    private var activeCourseIdJob: Job? = null
    private var activeCourseJob: Job? = null
    private var trainingDaysJob: Job? = null
    private var prileTecJob: Job? = null
    private var loadingStateJob: Job? = null
    private var courseResetJob: Job? = null
    private var remoteLoadJob: Job? = null
    private var prileTecRefreshJob: Job? = null
    /**
     * This holds the course whose days were already read after CourseAndDaysLoaded, so a repeated
     * emission doesn't read them again; a Loading state or a reset clears it.
     */
    private var daysLoadedForCourseId: Long? = null
    /**
     * This is the clock time of the most recent CourseAndDaysLoaded, and it stays null until the
     * first one.
     */
    var lastLoadedAtMillis: Long? = null
        private set

    /**
     * Calling this again swaps the scope and restarts the id collector, but jobs already launched
     * by resetCourseState keep running in the scope they started in.
     */
    fun onInit(scope: CoroutineScope) {
        this.scope = scope
        activeCourseIdJob?.cancel()
        activeCourseIdJob = requireScope().launch {
            observeActiveCourseId()
        }
    }

    fun stateFlow(): StateFlow<TrainingDashboardDomainState> = domainState

    /**
     * Fire-and-forget refresh: neither loading flag is raised, but the workout-result refresh, the
     * load wait and the measurement refresh all still run.
     */
    fun refreshDataRemote() {
        requireScope().launch {
            loadDataRemoteInternal(blockTouch = false, showLoading = false)
        }
    }

    fun loadingStateFlow(): StateFlow<TrainingDashboardLoadingState> {
        return mutableLoadingState
    }

    /**
     * collect handles ids one at a time, so each resetCourseState finishes before the next id is
     * processed; a null id clears the course state.
     */
    private suspend fun observeActiveCourseId() {
        activeCourseInteractor.activeCourseIdFlow.collect { activeCourseId ->
            resetCourseState(activeCourseId)
        }
    }

    /**
     * The id is read from the current state, so this must be launched after resetCourseState has
     * published activeCourseId; with no id it returns at once.
     */
    private suspend fun observeActiveCourse() {
        val courseId = domainState.value.activeCourseId ?: return
        activeCourseInteractor.activeCourseFlow(courseId).collect { activeCourse ->
            domainState.update { it.copy(activeCourse = activeCourse) }
        }
    }

    /**
     * With no recorded days sync there is nothing to observe yet; handleCourseDaysReady calls this
     * again after a load, and the isActive check keeps it to one collector.
     */
    private fun observeTrainingDays(courseId: Long) {
        if (courseSyncStorage.getLastTrainingDaysSyncTimeOrNull(courseId) == null) return
        if (trainingDaysJob?.isActive == true) return
        trainingDaysJob = requireScope().launch {
            collectTrainingDays(courseId)
        }
    }

    private suspend fun collectTrainingDays(courseId: Long) {
        dashboardInteractor.observeTrainingDaysForCourse(courseId).collect { trainingDays ->
            domainState.update { it.copy(courseTrainingDays = trainingDays) }
        }
    }

    /**
     * Each emission stores the full list and also the subset whose courseId matches this course.
     */
    private suspend fun collectPrileTec(courseId: Long) {
        prileTecRepository.observeAllPrileTec().collect { allResults ->
            domainState.update {
                it.copy(
                    coursePrileTec = allResults.filter { result -> result.courseId == courseId },
                    allPrileTec = allResults,
                )
            }
        }
    }

    /**
     * Because of distinctUntilChanged, a state equal to the previous one does not run
     * handleCourseLoadingState a second time.
     */
    private suspend fun observeLoadCourseState(courseId: Long) {
        dashboardInteractor.observeLoadCourseState(courseId)
            .distinctUntilChanged()
            .collect { state ->
                domainState.update { it.copy(courseLoadingState = state) }
                handleCourseLoadingState(state, courseId)
            }
    }

    /**
     * Only reset events for this course's id trigger a refresh; resets of other courses are
     * dropped by the filter.
     */
    private suspend fun observeCourseReset(courseId: Long) {
        trainingCoursesRepository.observeCourseReset()
            .filter { it == courseId }
            .collect {
                refreshDataRemote()
            }
    }

    /**
     * Nothing happens without an active course id. The previous result refresh is cancelled first,
     * so only the latest one writes to the state. Its DB reload and observation run whether the
     * refresh failed or not.
     */
    internal suspend fun loadDataRemoteInternal(
        blockTouch: Boolean,
        showLoading: Boolean
    ) {
        val courseId = domainState.value.activeCourseId ?: return
        if (showLoading) {
            updateLoadingState(isLoading = true, isLoadingBlockTouch = blockTouch)
        }
        prileTecRefreshJob?.cancel()
        prileTecRefreshJob = requireScope().launch {
            // As the R8 piece refreshPrileTecForCourse does: the refreshed results go into the
            // state, and are observed from then on.
            dashboardInteractor.refreshPrileTec(courseId).exceptionOrNull()?.also {
                Timber.e(it, "Failed to refreshPrileTec in Dashboard for course = $courseId")
            }
            updatePrileTecFromDbIfSynced(courseId)
            startPrileTecObservationIfSynced(courseId)
        }
        // While an earlier wait is still active, no second one is launched.
        if (remoteLoadJob?.isActive != true) {
            remoteLoadJob = requireScope().launch {
                // Starts the shared course and days load again once the last one has finished;
                // the loading-state collector sees its progress.
                dashboardInteractor.observeLoadCourseState(courseId).first { it != CourseLoadingState.Loading }
            }
        }
        // The measurement refresh is not awaited here.
        dashboardInteractor.refreshMeasurementsAsync()
    }

    /**
     * A missing sync key reads as false, so results count as unsynced until the flag is stored.
     */
    internal fun startPrileTecObservationIfSynced(courseId: Long) {
        val resultsSynced = prileTecSyncStorage.storage.getValueOrDefault(
            prileTecSyncStorage.prileTecSyncedKey,
            false
        )
        if (!resultsSynced) return
        if (prileTecJob?.isActive == true) return
        prileTecJob = requireScope().launch {
            collectPrileTec(courseId)
        }
    }

    /**
     * For example, the sequence Loading, then CourseAndDaysLoaded for course 7, first clears
     * daysLoadedForCourseId, then reads course 7's days, lowers both loading flags and records the
     * time.
     */
    private suspend fun handleCourseLoadingState(
        state: CourseLoadingState,
        courseId: Long
    ) {
        when (state) {
            CourseLoadingState.Loading -> daysLoadedForCourseId = null
            CourseLoadingState.CourseAndDaysLoaded -> {
                handleCourseDaysReady(courseId)
                updateLoadingState(isLoading = false, isLoadingBlockTouch = false)
                lastLoadedAtMillis = clock.millis()
            }

            is CourseLoadingState.Error -> updateLoadingState(isLoading = false, isLoadingBlockTouch = false)
        }
    }

    /**
     * If CourseAndDaysLoaded arrives twice for course 7 with no Loading in between, the second
     * call returns here and the days are not read again.
     */
    private suspend fun handleCourseDaysReady(courseId: Long) {
        if (daysLoadedForCourseId == courseId) return
        daysLoadedForCourseId = courseId
        updateTrainingDaysFromDbIfSynced(courseId)
        observeTrainingDays(courseId)
    }

    private suspend fun updateTrainingDaysFromDbIfSynced(courseId: Long) {
        fetchTrainingDaysFromDbIfSynced(courseId)?.let { trainingDays ->
            domainState.update { it.copy(courseTrainingDays = trainingDays) }
        }
    }

    internal suspend fun updatePrileTecFromDbIfSynced(courseId: Long) {
        fetchAllPrileTecFromDbIfSynced()?.let { allPrileTec ->
            domainState.update {
                it.copy(
                    coursePrileTec = allPrileTec.filter { result ->
                        result.courseId == courseId
                    },
                    allPrileTec = allPrileTec,
                )
            }
        }
    }

    /**
     * This returns null in two cases: when the days were never synced, or when the read fails, in
     * which case the failure is logged; callers then leave the existing state as it is.
     */
    internal suspend fun fetchTrainingDaysFromDbIfSynced(courseId: Long) =
        if (courseSyncStorage.getLastTrainingDaysSyncTimeOrNull(courseId) == null) {
            null
        } else {
            coRunCatching {
                dashboardInteractor.getTrainingDaysForCourse(courseId)
            }.getOrLogNull("Failed to load training days for courseId=$courseId")
        }

    /**
     * Returns null when results are unsynced or the read fails (logged), and the full unfiltered
     * list otherwise.
     */
    internal suspend fun fetchAllPrileTecFromDbIfSynced(): List<WorkoutResult>? {
        val resultsSynced = prileTecSyncStorage.storage.getValueOrDefault(
            prileTecSyncStorage.prileTecSyncedKey,
            false
        )
        if (!resultsSynced) return null
        return coRunCatching {
            prileTecRepository.getAllPrileTec()
        }.getOrLogNull("Failed to load all workout results")
    }

    /**
     * Every job for the previous course is cancelled before the new state is written, so old
     * collectors cannot overwrite it with another course's data.
     */
    internal suspend fun resetCourseState(courseId: Long?) {
        activeCourseJob?.cancel()
        trainingDaysJob?.cancel()
        prileTecJob?.cancel()
        loadingStateJob?.cancel()
        courseResetJob?.cancel()
        remoteLoadJob?.cancel()
        prileTecRefreshJob?.cancel()
        daysLoadedForCourseId = null
        if (courseId == null) {
            domainState.update {
                // The positional copy nulls the first six properties in constructor order.
                it.copy(null, null, null, null, null, null)
            }
            updateLoadingState(isLoading = false, isLoadingBlockTouch = false)
            return
        }
        val initialState = loadInitialState(courseId)
        domainState.update {
            it.copy(
                activeCourseId = courseId,
                activeCourse = initialState.activeCourse,
                courseTrainingDays = initialState.courseTrainingDays,
                coursePrileTec = initialState.coursePrileTec,
                allPrileTec = initialState.allPrileTec,
            )
        }
        // This launch must come after the update above, because observeActiveCourse reads
        // activeCourseId from the state.
        activeCourseJob = requireScope().launch {
            observeActiveCourse()
        }
        observeTrainingDays(courseId)
        startPrileTecObservationIfSynced(courseId)
        loadingStateJob = requireScope().launch {
            observeLoadCourseState(courseId)
        }
        courseResetJob = requireScope().launch {
            observeCourseReset(courseId)
        }
        // A course switch shows the loading indicator but never blocks touch.
        loadDataRemoteInternal(blockTouch = false, showLoading = true)
    }

    private suspend fun loadInitialState(courseId: Long): TrainingDashboardDomainState {
        // The three reads run in parallel. A failed getActiveCourse read is logged and leaves the
        // active course null, so it does not propagate out of resetCourseState.
        return coroutineScope {
            val activeCourseDeferred = async {
                coRunCatching {
                    activeCourseInteractor.getActiveCourse(courseId)
                }.getOrLogNull("Failed to load active course for courseId=$courseId")
            }
            val trainingDaysDeferred = async {
                fetchTrainingDaysFromDbIfSynced(courseId)
            }
            val allPrileTecDeferred = async {
                fetchAllPrileTecFromDbIfSynced()
            }
            // All three reads are already running, so the order of the awaits does not change
            // timing; if the results are null, coursePrileTec is null too.
            val allPrileTec = allPrileTecDeferred.await()
            TrainingDashboardDomainState(
                activeCourse = activeCourseDeferred.await(),
                courseTrainingDays = trainingDaysDeferred.await(),
                coursePrileTec = allPrileTec
                    ?.filter { it.courseId == courseId },
                allPrileTec = allPrileTec,
            )
        }
    }

    private fun updateLoadingState(
        isLoading: Boolean,
        isLoadingBlockTouch: Boolean
    ) {
        mutableLoadingState.update {
            it.copy(
                isLoading = isLoading,
                isLoadingBlockTouch = isLoadingBlockTouch,
            )
        }
    }

    /**
     * Every launch in this class goes through here, so calling anything before onInit throws
     * instead of silently dropping work.
     */
    private fun requireScope(): CoroutineScope {
        return requireNotNull(scope) {
            "TrainingDashboardDomainStateObserver is not initialized yet"
        }
    }

    /**
     * This stops and clears every job, but the domain state, the loading state and the scope are
     * left as they are; a later onInit restarts only the id collector.
     */
    fun cancelObservers() {
        activeCourseIdJob?.cancel()
        activeCourseIdJob = null

        activeCourseJob?.cancel()
        activeCourseJob = null

        loadingStateJob?.cancel()
        loadingStateJob = null

        remoteLoadJob?.cancel()
        remoteLoadJob = null

        prileTecRefreshJob?.cancel()
        prileTecRefreshJob = null

        trainingDaysJob?.cancel()
        trainingDaysJob = null

        prileTecJob?.cancel()
        prileTecJob = null

        courseResetJob?.cancel()
        courseResetJob = null
    }

    /**
     * This overload launches in the given scope and stores no job handle, so cancelObservers and
     * resetCourseState cannot stop this collector.
     */
    private fun observeLoadCourseState(scope: CoroutineScope, courseId: Long) {
        scope.launch {
            dashboardInteractor
                .observeLoadCourseState(courseId)
                .distinctUntilChanged()
                .collect { state ->
                    domainState.update { currentState ->
                        currentState.copy(courseLoadingState = state)
                    }
                    handleCourseLoadingState(state, courseId)
                }
        }
    }

    /**
     * Unlike the single-argument version, this one needs no sync check and replaces any running
     * days collector rather than skipping; collectLatest drops an update that is still in progress
     * when a newer list arrives.
     */
    private fun observeTrainingDays(scope: CoroutineScope, courseId: Long) {
        trainingDaysJob?.cancel()
        trainingDaysJob = null

        trainingDaysJob = scope.launch {
            dashboardInteractor
                .observeTrainingDaysForCourse(courseId)
                .distinctUntilChanged()
                .collectLatest { days ->
                    domainState.update { it.copy(courseTrainingDays = days) }
                }
        }
    }

    /**
     * Unlike the single-argument version, this one does not read the sync flag, and it always
     * restarts the results collector.
     */
    private fun startPrileTecObservationIfSynced(
        scope: CoroutineScope,
        courseId: Long
    ) {
        prileTecJob?.cancel()
        prileTecJob = null

        prileTecJob = scope.launch {
            prileTecRepository
                .observeAllPrileTec()
                .collectLatest { results ->
                    val courseResults = results.filter { it.courseId == courseId }
                    domainState.update {
                        it.copy(
                            coursePrileTec = courseResults,
                            allPrileTec = results
                        )
                    }
                }
        }
    }

    companion object {
        /**
         * Twenty minutes, which is 20 × 60 × 1000 = 1,200,000 ms.
         */
        val staleAfterMillis = TimeUnit.MINUTES.toMillis(20)
    }
}
