/*
 * Turns the repository's post stream for the model's feed type and user into paged adapter items,
 * then stores each new page set in screenContent. The paging data is cached in the view model
 * scope on the default dispatcher. Collection suspends for as long as the stream stays open.
 */
package fitness.online.app.activity.main.fragment.feed

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.plus
import org.orbitmvi.orbit.syntax.Syntax

internal class ContainerHandler(
    private val model: FeedViewModel,
    private val activeUserId: Long
) {

    suspend operator fun invoke(syntax: Syntax<ViewState, SideEffect>) = with(syntax) {
        // The model's reducer runs first, so the initial state is in place before any paging data
        // arrives.
        reduce(model::reduce)

        // The guest flag is read once, before collecting starts, and every mapped item reuses that
        // value.
        val isGuest = model.guestAccountFlagRepository.getIsGuestAccount()
        model.postRepository
            .observePosts(model.feedType, model.userId)
            .map { posts ->
                posts.map<_, AdapterDelegateItem> { post ->
                    with(model.uiMapper) {
                        post.mapPostToDelegateItem(activeUserId, isGuest, false)
                    }
                }
            }
            .cachedIn(model.viewModelScope + Dispatchers.Default)
            .distinctUntilChanged()
            .collect { pagingData -> reduce { state.copy(screenContent = pagingData) } }
    }
}
