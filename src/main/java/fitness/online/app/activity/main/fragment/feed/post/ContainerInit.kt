package fitness.online.app.activity.main.fragment.feed.post

import kotlinx.coroutines.CoroutineScope
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Launches the read-status, worker-error and header subscription intents and stores the guest
 * flag in the state.
 */
internal suspend fun CoroutineScope.containerInit(viewModel: PostViewModel, syntax: Syntax<ViewState, SideEffect>) {
    // The guest flag is read first but written to state only after the three intents are started.
    val guestUser = viewModel.guestAccountFlagRepository.getIsGuestAccount()
    viewModel.intent(true) { markPostAsReadIfNeeded(viewModel) }
    viewModel.intent(true) { subscribeOnWorkerErrors(viewModel) }
    viewModel.intent(true) { observePostHeader(viewModel) }
    syntax.reduce { state.copy(isGuestUser = guestUser) }
}
