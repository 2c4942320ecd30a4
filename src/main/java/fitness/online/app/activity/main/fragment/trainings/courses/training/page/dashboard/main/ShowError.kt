/*
 * Side effect that carries a failure's Throwable to whatever consumes SideEffect values.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main

data class ShowError(
    val error: Throwable
) : SideEffect
