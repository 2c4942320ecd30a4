/*
 * Marks the view as refreshing, then asks the view model to reload the active user.
 */
package fitness.online.app.activity.zenviLio

import org.orbitmvi.orbit.syntax.Syntax

/**
 * Handler for RefreshCourses intent.
 */
internal class RefreshCoursesHandler(
    private val model: MyTrainingCoursesViewModel,
) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        // The flag is set before the reload starts, and nothing here resets it to false.
        syntax.reduce(SetRefreshing(true))
        model.refreshActiveUser()
    }
}
