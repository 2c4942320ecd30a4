/*
 * Loads one user for the about page on first attach and on every refresh, and hands the result to
 * the view as a single state.
 */
package fitness.online.app.activity.main.fragment.user.page.about

import cynonex.UserAboutViewAction
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Reads the user from the local store (the profile screen has already fetched it) and falls back
 * to the server when nothing is cached.
 */
class UserAboutFragmentPresenter(
    private val userId: Long,
    private val usersRepository: UsersRepository,
) : UserAboutFragmentContract.Presenter() {

    override fun onFirstViewAttach() {
        load()
    }

    override fun onRefresh() {
        load()
    }

    private fun load() {
        presenterScope.launch {
            try {
                val userFull = usersRepository.getUserV2(userId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
                // Without a full user, the short user is fetched on its own; if both are missing,
                // nothing is shown and no error is raised.
                val userShort = userFull?.toUserShort()
                    ?: usersRepository.getUserShort(userId, FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
                    ?: return@launch
                // The state may carry a null full user, and the view then shows only the own text
                // and location.
                executeViewAction(UserAboutViewAction(UserAboutLoadState(userShort, userFull), 0))
            } catch (e: CancellationException) {
                // Rethrown so cancellation ends the coroutine without showing an error.
                throw e
            } catch (e: Throwable) {
                sendViewAction { it.showError(e) }
            }
        }
    }
}
