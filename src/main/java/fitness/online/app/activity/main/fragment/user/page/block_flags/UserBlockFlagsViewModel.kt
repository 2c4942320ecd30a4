/*
 * Keeps one user's block settings as switches in an Orbit MVI container, reading and writing them
 * through the blocked users repository. On start it observes that user's stored flags and asks for
 * a refresh of the blocked list once a network connection is available. A toggle updates the
 * switches at once, then launches a delayed write in the app IO scope that a newer toggle cancels.
 * currentFlags holds the flags the repository last emitted and is the base each toggle is mapped
 * onto.
 */
package fitness.online.app.activity.main.fragment.user.page.block_flags

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.NetworkConnectionPendingAction
import fitness.online.app.activity.main.fragment.user.page.block_flags.mapper.UserBlockFlagsUiMapper
import fitness.online.app.core.domain.model.blacklist.BlockedUserFlags
import fitness.online.app.data.repository.blocked_users.BlockedUsersRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.coroutines.AppIoScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber
import java.util.concurrent.CancellationException

class UserBlockFlagsViewModel(
    savedStateHandle: SavedStateHandle,
    val uiMapper: UserBlockFlagsUiMapper,
    private val blockedUsersRepository: BlockedUsersRepository,
    private val networkConnectionPendingAction: NetworkConnectionPendingAction,
    private val appIoScope: AppIoScope
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * A missing id fails construction with an IllegalArgumentException that lists the keys that
     * are present.
     */
    private val userId: Long = savedStateHandle
        .get<Long>(EXTRA_USER_ID)
        ?: throw IllegalArgumentException("User id is null, but expected not null in args: ${savedStateHandle.keys()}")

    private var currentUpdateJob: Job? = null
    private var currentFlags: BlockedUserFlags? = null

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        return when (action) {
            is Action.ChangeUserBlockFlag -> {
                // Cancelling before the intent means a toggle made during the one-second delay
                // drops the earlier, still unsent write.
                currentUpdateJob?.cancel()
                blockingIntent {
                    // Toggles that arrive before the first emission, or whose item type has no
                    // switch in the state, are ignored.
                    val flags = currentFlags ?: return@blockingIntent
                    val previousSwitchData = state.switchesMap[action.checkedItemType] ?: return@blockingIntent
                    val newSwitch = previousSwitchData.copy(isChecked = action.isChecked) ?: return@blockingIntent
                    val newSwitchesMap = state.switchesMap + (action.checkedItemType to newSwitch)

                    val newFlags = uiMapper.toDomain(newSwitchesMap, flags)
                    reduce { reduceBlockFlagsFrom(newFlags) }
                    // Compared with the repository's flags rather than the previous toggle, so
                    // switching an item on and back off launches no write, while the first write
                    // was already cancelled above.
                    if (currentFlags != newFlags) {
                        // The returned job is nullable, so progress hiding is only attached when a
                        // job was started.
                        val job = appIoScope.launchTracking(EmptyCoroutineContext) {
                            updateBlockedUserWithNewFlags(newFlags)
                        }
                        currentUpdateJob = job
                        job?.invokeOnCompletion {
                            intent {
                                reduce { hideProgress() }
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun updateBlockedUserWithNewFlags(newFlags: BlockedUserFlags) {
        try {
            intent {
                reduce { showProgress() }
            }
            // Lets a quick follow-up change cancel this job before the request is sent
            delay(1000)
            blockedUsersRepository.updateBlockedUser(newFlags)
        } catch (ignored: CancellationException) {
        } catch (exception: Exception) {
            // Cancellation is swallowed by the catch above, so only real failures are logged and
            // posted as errors; the toggled switches are not reverted here.
            Timber.e(exception, "Failed to update blocked user flags: $newFlags")
            intent {
                postSideEffect(ViewEffect.ShowError(exception))
            }
        }
    }

    override val container: Container<ViewState, SideEffect> = container(ViewState()) {
        // The observer runs only while the UI is subscribed and starts again on each new
        // subscription.
        intent(registerIdling = false) {
            repeatOnSubscription {
                blockedUsersRepository.observeBlockedUser(userId)
                    .catch {
                        reduce { hideProgress() }
                        postSideEffect(ViewEffect.ShowError(it))
                    }
                    .collect {
                        currentFlags = it
                        reduce { reduceBlockFlagsFrom(it) }
                    }
            }
        }

        intent {
            reduce { showProgress() }
            // Refreshed data reaches the screen through the observer above, not through this call.
            networkConnectionPendingAction.doSingleActionOnConnectionAppear {
                blockedUsersRepository.refreshBlockedUsers()
            }
        }
    }

    /**
     * Rebuilds every switch from a full flag set, so the state never holds only the toggled item.
     */
    private fun IntentContext<ViewState>.reduceBlockFlagsFrom(flags: BlockedUserFlags): ViewState =
        state.copy(switches = uiMapper.mapToUi(flags))

    private fun IntentContext<ViewState>.showProgress(): ViewState = state.copy(isLoading = true)

    private fun IntentContext<ViewState>.hideProgress(): ViewState = state.copy(isLoading = false)

    companion object {
        const val EXTRA_USER_ID = "user_id"
    }
}
