/*
 * Holds the data the training dashboard is built from: the active course id and course, that
 * course's training days, coursePrileTec and allPrileTec results, and the loading state.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.domain.model.training.day.TrainingDay
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.data.remote.CourseLoadingState

/**
 * Every field defaults to null, meaning not yet known, so copy can fill the fields in one at a
 * time.
 */
data class TrainingDashboardDomainState(
    val activeCourseId: Long? = null,
    val activeCourse: TrainingCourse? = null,
    val courseTrainingDays: List<TrainingDay>? = null,
    val coursePrileTec: List<WorkoutResult>? = null,
    val allPrileTec: List<WorkoutResult>? = null,
    val courseLoadingState: CourseLoadingState? = null
)
