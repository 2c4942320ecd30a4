/*
 * Maps each next-button action from the training dashboard to an Orbit intent on the shared
 * container host. Most branches only post a dialog or navigation effect. The reset branch needs an
 * active course: it clears the workout session timer, then calls the reset interactor with the
 * loading flag set. A failed reset is shown as an error effect. The reset itself runs only on
 * OnResetConfirmed, after OnResetClicked has asked for the dialog.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.ResetCourseInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardInteractor
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost

/**
 * Класс для обработки всех действий кнопки NextButton в дашборде
 */

internal class DashboardNextButtonActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val dashboardInteractor: TrainingDashboardInteractor,
    private val resetCourseInteractor: ResetCourseInteractor
) {

    fun handle(action: Action.NextButton): Job =
        containerHost.intent(registerIdling = true) {
            when (action) {
                Action.NextButton.OnResetClicked -> {
                    postSideEffect(ViewEffect.ShowResetCourseConfirmDialog)
                }

                Action.NextButton.OnResetConfirmed -> containerHost.subIntent {
                    // With no active course id the sub-intent returns early, so the timer, loading
                    // flag and course stay untouched.
                    val activeCourseId = dashboardInteractor.getActiveCourseId() ?: return@subIntent
                    // The timer is cleared before the reset request, so it stays cleared even if
                    // the reset later fails.
                    WorkoutSessionTimer.resetAndRemove()
                    reduce { state.copy(isLoading = true) }
                    val resetResult = resetCourseInteractor.resetCourse(activeCourseId)
                    resetResult.exceptionOrNull()?.let {
                        postSideEffect(ViewEffect.ShowError(it))
                    }
                    // Runs on both success and failure, because a failure only posts an effect and
                    // does not return early.
                    reduce { state.copy(isLoading = false) }
                }

                Action.NextButton.OnSelectTemplateClicked -> {
                    postSideEffect(Navigation.OpenSelectTemplateScreen)
                }

                is Action.NextButton.OnCreateCourseClicked -> {
                    postSideEffect(Navigation.CreateCourse(action.templateId))
                }
            }
        }
}
