/*
 * Holds the blocked-users screen state in an Orbit container that starts as Refreshing. On each
 * view subscription it runs a repository refresh and observes the blocked-users flow, mapping each
 * list into Content or turning an error into Error plus a ShowError effect. dispatchAction repeats
 * the same refresh or posts profile navigation. Both refresh paths share expirationTimer.
 */
package fitness.online.app.activity.main.fragment.blocked

import androidx.lifecycle.ViewModel
import fitness.online.app.core.extensions.ExpirationTimer
import fitness.online.app.data.repository.blocked_users.BlockedUsersRepository
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

class BlockedUsersViewModel(
    private val repository: BlockedUsersRepository,
    private val uiMapper: BlockedUsersUiMapper
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Shared by the subscription refresh and RefreshRequested, so the repository refresh is gated
     * through ifTimePassedDo with one 30-second timer state.
     */
    private val expirationTimer = ExpirationTimer(30.seconds)

    override val container: Container<ViewState, SideEffect> = container(ViewState.Refreshing) {
        repeatOnSubscription {
            blockingIntent(true) {
                // Captured so the screen goes back to what it showed before; on first subscription
                // this is Refreshing itself.
                val prevState = state
                reduce { ViewState.Refreshing }
                expirationTimer.ifTimePassedDo { repository.refreshBlockedUsers() }
                reduce { prevState }
            }
            // Lists arriving within 400 ms of each other are debounced to the last one, and
            // collectLatest cancels mapping of a list once a newer one arrives.
            intent(true) {
                repository.observeBlockedUsers()
                    .debounce(400)
                    .catch { error ->
                        Timber.e(error, "Failed to get blocked users")
                        // The catch ends the flow, so the screen stays in Error until a new
                        // subscription starts observing again.
                        postSideEffect(ViewEffect.ShowError(error))
                        reduce { ViewState.Error }
                    }.collectLatest { users ->
                        val items = uiMapper.buildContentList(users)
                        reduce { ViewState.Content(items) }
                    }
            }
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.RefreshRequested -> {
                blockingIntent(true) {
                    val prevState = state
                    reduce { ViewState.Refreshing }
                    expirationTimer.ifTimePassedDo { repository.refreshBlockedUsers() }
                    reduce { prevState }
                }
            }
            is Action.UserProfileClicked -> {
                intent(true) { postSideEffect(Navigation.OpenUserAccessProfile(action.userId)) }
            }
        }
    }

    companion object
}
