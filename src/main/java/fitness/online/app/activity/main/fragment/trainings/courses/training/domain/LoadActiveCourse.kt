package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.core.extensions.getOrLogNull

/**
 * Loads the active course, logging the failure and returning null if it can't be loaded.
 */
internal suspend fun TrainingDashboardDomainStateObserver.loadActiveCourse(courseId: Long) =
    activeCourseInteractor.getActiveCourse()
        .getOrLogNull("Failed to load active course for courseId=$courseId")
