/*
 * Resets a course through the repository, then wipes its local sync markers, reloads its training
 * days and stamps a new sync time before handing back the reset course.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import fitness.online.app.core.domain.model.training.course.TrainingCourse
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.data.local.CourseSyncStorage
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import fitness.online.app.model.api.courses.days.TrainingDaysRepository
import java.time.Instant

class ResetCourseInteractor(
    private val trainingCoursesRepository: TrainingCoursesRepository,
    private val trainingDaysRepository: TrainingDaysRepository,
    private val courseSyncStorage: CourseSyncStorage
) {

    suspend fun resetCourse(courseId: Long): Result<TrainingCourse> {
        // The block gets the course from the reset and returns it unchanged as the final result
        // value.
        return trainingCoursesRepository.resetCourse(courseId).mapCoCatching { course ->
            courseSyncStorage.setLastCourseDeltaSyncTime(
                courseId,
                Instant.ofEpochSecond(0)
            )
            // Both sync times are set to the epoch and the stored server updated-at key is
            // removed, dropping the course's earlier sync position.
            courseSyncStorage.setLastTrainingDaysSyncTime(
                courseId,
                Instant.ofEpochSecond(0)
            )
            courseSyncStorage.storage.remove(CourseSyncStorage.trainingDaysServerUpdatedAtKey(courseId))
            // The second argument is null; getOrThrow turns a failed refresh into an exception
            // inside the block, so the sync time below is not stamped.
            trainingDaysRepository.refreshCourseTrainingDays(courseId, null).getOrThrow()
            // This replaces the epoch value written above, and runs only after the refresh
            // succeeded.
            courseSyncStorage.setLastTrainingDaysSyncTime(courseId)

            course
        }
    }

}
