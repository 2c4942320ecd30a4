package fitness.online.app.activity.prileTec.share.editor

import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Observes changes to the internal domain state and updates the view state accordingly.
 */
internal suspend fun Syntax<ViewState, SideEffect>.observeDomainState(viewModel: ShareEditorViewModel) {
    // collectLatest drops a still-running reduce when a newer state arrives, so only the latest
    // state reaches the view.
    viewModel.domainState.collectLatest { state ->
        reduce(DomainStateIntent(viewModel, state))
    }
}
