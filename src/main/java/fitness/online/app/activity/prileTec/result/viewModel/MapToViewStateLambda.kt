/*
 * Maps one domain-state snapshot into the screen's view state. Without a workout result it shows
 * loading with tabs only; otherwise it maps the result, analytics and flags into list items and
 * enables sharing when the list is non-empty.
 */
package fitness.online.app.activity.prileTec.result.viewModel

import fitness.online.app.core.domain.model.user.asClientOrNull
import org.orbitmvi.orbit.syntax.Syntax

class MapToViewStateLambda(private val viewModel: PrileTecViewModel, private val state: PrileTecViewModel.DomainState) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) {
        // Built before the null check so the loading and loaded states carry the same tabs; three
        // workout UUIDs pass workoutCount 3.
        val tabsVm = viewModel.uiMapper.mapTabs(
            workoutCount = state.workoutUuids.size,
            selectedIndex = state.selectedIndex,
        )

        if (state.workoutResult == null) {
            syntax.reduce {
                state.copy(isLoading = true, tabs = tabsVm)
            }
            return
        }

        // False when there is no active user or the user is not a client.
        val isClientWorkoutReviewEnabled =
            viewModel.activeUserRepository.activeUser?.asClientOrNull?.isClientWorkoutReviewEnabled ?: false
        val items = viewModel.uiMapper.mapItemsV2(
            result = state.workoutResult,
            musclesAnalytics = state.musclesAnalytics,
            muscleModelState = state.muscleModelState,
            isShowReview = isClientWorkoutReviewEnabled,
            hasSubscription = state.hasSubscription,
            isMuscleMarkersEnabled = state.isMuscleMarkersEnabled,
        )
        // An empty list leaves the share button disabled.
        val isEmpty = items.isEmpty()
        syntax.reduce {
            state.copy(
                isLoading = false,
                items = items,
                isShareButtonEnabled = !isEmpty,
                tabs = tabsVm,
            )
        }
        // The share tooltip is scheduled only after the reduce has put non-empty items on screen.
        if (!isEmpty) {
            viewModel.subIntent { ScheduleShareReportTooltipIfNeeded(viewModel)(this) }
        }
    }
}
