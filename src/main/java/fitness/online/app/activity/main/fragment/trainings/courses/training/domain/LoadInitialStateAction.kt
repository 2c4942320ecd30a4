/*
 * Builds the starting dashboard state for one course by reading, in parallel, the current active
 * course, the course's training days and the workout results, then also keeping the results
 * filtered to that course.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

internal class LoadInitialStateAction(
    private val courseId: Long,
    private val observer: TrainingDashboardDomainStateObserver
) {
    /**
     * All three reads start in the caller's scope before any await. An empty source makes first or
     * single throw, and await rethrows that exception here.
     */
    suspend operator fun invoke(scope: CoroutineScope): TrainingDashboardDomainState {
        val activeCourseDeferred = scope.async {
            observer.activeCourseInteractor.observeActiveCourse()
                .distinctUntilChanged()
                .first()
        }
        val courseTrainingDaysDeferred = scope.async {
            observer.courseTrainingInteractor.observeCourseTrainingDays(courseId)
                .distinctUntilChanged()
                .first()
        }
        val allPrileTecDeferred = scope.async {
            observer.workoutInteractor.observeResults()
                .take(1)
                .single()
        }
        val activeCourse = activeCourseDeferred.await()
        val courseTrainingDays = courseTrainingDaysDeferred.await()
        val allPrileTec = allPrileTecDeferred.await()
        // Null results stay null. Otherwise, with courseId 5, entries whose courseId is 5, 7, 5
        // leave two.
        val coursePrileTec = allPrileTec?.filter { it.courseId == courseId }

        return TrainingDashboardDomainState(
            activeCourseId = courseId,
            activeCourse = activeCourse,
            courseTrainingDays = courseTrainingDays,
            coursePrileTec = coursePrileTec,
            allPrileTec = allPrileTec
        )
    }
}
