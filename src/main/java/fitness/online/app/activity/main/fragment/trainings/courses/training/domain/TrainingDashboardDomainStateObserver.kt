package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import android.util.Log
import fitness.online.app.data.remote.CourseLoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Observes domain state changes (courses loading, training days, workout results)
 * and updates [domainState] accordingly.
 */
class TrainingDashboardDomainStateObserver(
    private val activeCourseInteractor: ActiveCourseInteractor,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val prileTecRepository: PrileTecRepository,
    private val courseSyncStorage: CourseSyncStorage,
    private val prileTecSyncStorage: PrileTecSyncStorage,
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val clock: Clock,
    private val domainState: MutableStateFlow<TrainingDashboardDomainState>,
    private val mutableLoadingState: MutableStateFlow<TrainingDashboardLoadingState>,
) {

    private var trainingDaysJob: Job? = null
    private var prileTecJob: Job? = null
    private var courseResetJob: Job? = null

    /**
     * Cancels the stored observer jobs first so collectors for a previous course stop writing into
     * domainState before new ones start.
     */
    fun observeCourseDomainState(scope: CoroutineScope, courseId: Long) {
        cancelObservers()

        observeCourseReset(scope, courseId)
        observeLoadCourseState(scope, courseId)
        observeTrainingDays(scope, courseId)
        startPrileTecObservationIfSynced(scope, courseId)
    }

    /**
     * Nulling each job after cancelling makes repeated calls harmless.
     */
    fun cancelObservers() {
        trainingDaysJob?.cancel()
        trainingDaysJob = null

        prileTecJob?.cancel()
        prileTecJob = null

        courseResetJob?.cancel()
        courseResetJob = null
    }

    private fun observeCourseReset(scope: CoroutineScope, courseId: Long) {
        courseResetJob?.cancel()
        courseResetJob = null
        
        // Observe course reset events (from trainingCoursesRepository)
        // to detect when our course is being reset and update our domain state
        courseResetJob = scope.launch {
            // collectLatest restarts the reset if another reset for this course arrives while
            // resetCourseState is suspended in the snapshot reload.
            trainingCoursesRepository
                .observeCourseReset()
                .filter { it == courseId } // Only process reset for our specific course
                .collectLatest { resetCourseId ->
                    Log.w("SESSION_MGMT", "[DASHBOARD_DOMAIN_OBSERVER] ========== CALLING resetCourseState")                    
                    resetCourseState(resetCourseId)
                }
        }
    }

    private fun observeLoadCourseState(scope: CoroutineScope, courseId: Long) {
        scope.launch {
            dashboardInteractor
                .observeLoadCourseState(courseId)
                .distinctUntilChanged()
                .collect { state ->
                    domainState.update { currentState ->
                        currentState.copy(courseLoadingState = state)
                    }
                    // domainState already holds the new loading state when the handler runs.
                    handleCourseLoadingState(state, courseId)
                }
        }
    }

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
     * Clears days and results before dropping the sync markers and reloading, so stale data is
     * never shown beside a fresh snapshot.
     */
    private suspend fun resetCourseState(courseId: Long) {
        domainState.update { it.copy(courseTrainingDays = emptyList()) }

        // Cancelled before clearing results so a pending emission cannot refill
        // coursePrileTec after the clear.
        prileTecJob?.cancel()
        prileTecJob = null

        domainState.update { it.copy(coursePrileTec = emptyList()) }

        dashboardInteractor.trackPrileTecReset(courseId)
        prileTecSyncStorage.clearSyncedAt(courseId)

        dashboardInteractor.trackCourseSynced(courseId)
        courseSyncStorage.clearSyncedAt(courseId)

        // The reload result is written here directly. The loading-state collector also writes
        // courseLoadingState, so whichever write happens last wins.
        val reloadState =
            dashboardInteractor.loadCourseSnapshotSuspended(courseId, clock.instantNow())
        domainState.update { it.copy(courseLoadingState = reloadState) }
        handleCourseLoadingState(reloadState, courseId)
    }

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
                    // Both lists are set in one update so readers never see course results and all
                    // results from different emissions.
                    domainState.update {
                        it.copy(
                            coursePrileTec = courseResults,
                            allPrileTec = results
                        )
                    }
                }
        }
    }

    suspend fun updateTrainingDaysFromDbIfSynced(courseId: Long) {
        dashboardInteractor.updateCourseDataFromDbSuspend(courseId)
    }

    private suspend fun updatePrileTecFromDbIfSynced(courseId: Long) {
        dashboardInteractor.updatePrileTecFromDbSuspend(courseId)
    }

    private suspend fun handleCourseLoadingState(state: CourseLoadingState, courseId: Long) {
    }
}
