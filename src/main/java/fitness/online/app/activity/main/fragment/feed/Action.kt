package fitness.online.app.activity.main.fragment.feed

import androidx.paging.CombinedLoadStates
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import kotlinx.coroutines.flow.Flow

sealed interface Action {
    data object CloseClicked : Action
    data object RefreshRequested : Action
    data class FavouriteClicked(val postId: Long, val favourite: Boolean) : Action
    data class DeleteClicked(val postId: Long) : Action

    /**
     * One action for both reactions: isLike true is a like, false a dislike.
     */
    data class ReactionClicked(val postId: Long, val isLike: Boolean) : Action
    data class RetrySendPostClicked(val postId: Long) : Action
    data class MenuClicked(val postId: Long) : Action

    /**
     * Hands the adapter's load states to the view model, which reports connection errors from them.
     */
    data class ConnectLoadStateFlow(val combinedLoadStatesFlow: Flow<CombinedLoadStates>) : Action
    data class ScrollButtonStateChanged(val buttonState: ScrollToStartButtonState) : Action
}
