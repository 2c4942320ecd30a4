package fitness.online.app.activity.main.fragment.feed.post.selector

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.feed.FeedType
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The feed tab's selector: which feed is shown (first the one in the "type" argument), and
 * whether writing a post opens the editor or asks a user who is not signed in to log in.
 */
class FeedSelectorViewModel(
    private val activeUserRepository: ActiveUserRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    override val container: Container<ViewState, SideEffect> =
        container(ViewState(savedStateHandle.get<FeedType>("type") ?: FeedType.ALL))

    fun dispatchAction(action: Action) = intent {
        when (action) {
            is Action.FeedTypeSelected -> reduce { state.copy(selectedFeedType = action.feedType) }
            Action.CreatePostClicked -> postSideEffect(
                if (activeUserRepository.getActiveUser() != null) Navigation.OpenCreatePost else ViewEffect.ShowLoginDialog
            )
        }
    }
}
