/*
 * Drives the training dashboard's options menu through an Orbit container. observeDomainState maps
 * each domain state to its active course id and course, skips repeats, and passes each new
 * snapshot to applyDomainSnapshot. That method stores the snapshot and reduces the view state to
 * the matching menu resource. handle reads the stored snapshot to post navigation side effects, so
 * an active course id must have arrived before a click.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.actionHandlers

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.domain.TrainingDashboardDomainStateObserver
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.Navigation
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.SideEffect
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.ViewState
import fitness.online.app.core.domain.model.training.course.TrainingCourse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.ContainerHost

class DashboardOptionsMenuActionHandler(
    val containerHost: ContainerHost<ViewState, SideEffect>,
    val domainStateObserver: TrainingDashboardDomainStateObserver
) {

    /**
     * Both fields stay null until the first snapshot is applied.
     */
    private var domainState = OptionsMenuDomainState()

    data class OptionsMenuDomainState(
        val activeCourseId: Long? = null,
        val activeCourse: TrainingCourse? = null
    )

    fun observeDomainState() {
        containerHost.intent {
            repeatOnSubscription {
                domainStateObserver.stateFlow().map { domainState ->
                    OptionsMenuDomainState(
                        domainState.activeCourseId,
                        domainState.activeCourse
                    )
                }.distinctUntilChanged().collectLatest { domainState ->
                    applyDomainSnapshot(domainState)
                }
            }
        }
    }

    private fun applyDomainSnapshot(domainState: OptionsMenuDomainState) {
        // Assigned directly rather than inside the intent, so handle reads the latest snapshot
        // even before the reduce below has run.
        this.domainState = domainState

        containerHost.intent {
            // Only a course with isStandalone true gets the custom menu; a null course falls back
            // to the default one.
            val optionsMenuId = if (domainState.activeCourse?.isStandalone == true)
                R.menu.menu_training_day_custom
            else R.menu.menu_training_day

            reduce { state.copy(optionsMenuId = optionsMenuId) }
        }
    }

    fun handle(action: Action.OptionsMenu) =
        containerHost.intent {
            when (action) {

                Action.OptionsMenu.OnHistoryClicked -> {
                    // Throws if clicked before a snapshot with a non-null course id was applied.
                    val activeCourseId = requireNotNull(domainState.activeCourseId) { "Active course is not set." }

                    postSideEffect(Navigation.ShowCourseHistoryScreen(activeCourseId))
                }

                Action.OptionsMenu.OnCoursesEditClicked -> {
                    val activeCourseId = requireNotNull(domainState.activeCourseId) { "Active course is not set." }

                    postSideEffect(Navigation.ShowEditCourseScreen(activeCourseId))
                }
            }
        }

}
