package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import timber.log.Timber

/**
 * Refreshes workout results for a course; a failure is only logged, then the results are
 * updated from the db and observed.
 */
internal suspend fun TrainingDashboardDomainStateObserver.refreshPrileTecForCourse(
    courseId: Long,
) {
    // A failed Result is only logged here, never thrown.
    dashboardInteractor.refreshPrileTec(courseId).exceptionOrNull()?.also {
        Timber.e(it, "Failed to refreshPrileTec in Dashboard for course = $courseId")
    }

    // Still runs after a failed refresh, so db results are used anyway.
    updatePrileTecFromDbIfSynced(courseId)
    startPrileTecObservationIfSynced(courseId)
}
