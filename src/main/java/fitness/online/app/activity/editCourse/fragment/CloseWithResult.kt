/*
 * Closes the host activity with OK when the course changed, and with canceled otherwise.
 */
package fitness.online.app.activity.editCourse.fragment

import android.app.Activity

internal class CloseWithResult(
    private val fragment: EditCourseFragmentV2
) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        // Set first so onBackPressed stops intercepting the back press below.
        fragment.resultSent = true
        with(fragment.requireActivity()) {
            setResult(if (changed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
