package fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.workoutchart

import fitness.online.app.core.domain.model.training.result.WorkoutResult

/**
 * The workout results a workout chart is built from: [allPrileTec] holds every result, and
 * [activeCoursePrileTec] only those of the active course.
 */
data class WorkoutDataPack(
    val allPrileTec: List<WorkoutResult>,
    val activeCoursePrileTec: List<WorkoutResult>
)
