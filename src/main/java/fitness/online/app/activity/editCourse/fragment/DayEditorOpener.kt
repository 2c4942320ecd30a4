/*
 * Opens the day editor by starting a shared editing session for the request, then pushing the day
 * exercises screen.
 */
package fitness.online.app.activity.editCourse.fragment

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.OpenDayEditorRequest
import fitness.online.app.util.extensions.pushFragment

internal class DayEditorOpener(
    private val fragment: EditCourseFragmentV2
) : (OpenDayEditorRequest) -> Unit {
    override fun invoke(request: OpenDayEditorRequest) {
        // Started before the push, so the session exists in the activity-scoped model before the
        // editor screen opens.
        fragment.daySharedViewModel.startSession(request)
        fragment.pushFragment(DayExercisesFragment.newInstance(request))
    }
}
