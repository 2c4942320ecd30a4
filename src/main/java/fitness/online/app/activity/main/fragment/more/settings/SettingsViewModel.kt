/*
 * Drives the settings screen as an Orbit MVI container. On creation it loads the active user,
 * copies three server-side client flags into mutable fields, and builds the list of UI items from
 * those fields plus local storage, timer sound, theme and locale. User actions arrive through
 * dispatchAction. Local toggles write storage and rebuild the list at once, while server flags go
 * through handleBooleanSettingChange, which shows the new value first and reverts it if the update
 * call fails. Account deletion is a chain of side effects: a renewing-subscription check, two
 * confirmations, then the delete call.
 */
package fitness.online.app.activity.main.fragment.more.settings

import android.os.Build
import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor
import fitness.online.app.activity.main.fragment.more.DeleteAccountResult
import fitness.online.app.activity.main.fragment.more.MoreInteractor
import fitness.online.app.core.domain.model.AppSubscriptionSource
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.domain.model.user.asClientOrNull
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.local.SettingsStorage
import fitness.online.app.data.remote.v2.UserUpdateRepository
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.GuestAccountFlagRepository
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.locale.SessionLocaleManager
import fitness.online.app.util.timerSound.TimerSoundHelper
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * State is a loading flag plus the rendered item list; SideEffect carries one-shot events to the
 * view, such as errors, delete-account dialogs and logout.
 */
class SettingsViewModel(
    private val activeUserRepository: ActiveUserRepository,
    private val settingsStorage: SettingsStorage,
    private val guestAccountFlagRepository: GuestAccountFlagRepository,
    private val timerSoundHelper: TimerSoundHelper,
    private val sessionLocaleManager: SessionLocaleManager,
    private val userUpdateRepository: UserUpdateRepository,
    private val uiMapper: SettingsUiMapper,
    private val moreInteractor: MoreInteractor,
    private val authLogoutInteractor: AuthLogoutInteractor,
    private val resources: ResourcesFacade,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Set only by loadScreenData, so it stays null when there is no active user, and the update
     * methods below then fail their requireNotNull.
     */
    private var currentUser: UserV2? = null

    /**
     * These three mirror the server flags and are what buildContentList renders;
     * handleBooleanSettingChange compares against them to skip no-op changes and flips them back
     * on failure.
     */
    var measurementsVisible: Boolean = false
    var personalMessagesEnabled: Boolean = false
    var workoutMessageEnabled: Boolean = false

    /**
     * Starts not loading with an empty list; the creation block runs buildScreen as the first
     * intent, so the list fills once the user is loaded.
     */
    override val container = container<ViewState, SideEffect>(
        ViewState(
            isLoading = false,
            screenContent = listOf()
        )
    ) { intent { buildScreen() } }

    /**
     * Each action runs in its own intent, and the caller gets that intent's Job.
     */
    fun dispatchAction(action: Action): Job = intent {
        ActionLogger.logDispatchAction(this@SettingsViewModel, action)
        when (action) {
            is Action.TimerSoundChanged -> {
                // This setting executed immediately
                settingsStorage.isTimerSoundEnabled = action.isEnabled

                // and need to change UI now
                val screenContent = buildContentList()

                reduce {
                    state.copy(screenContent = screenContent)
                }
            }
            is Action.TimerSoundUpdated -> {
                // TimerSound update executed immediately
                // and need to change UI now
                val screenContent = buildContentList()

                // No storage write here: buildContentList rereads the selected title from
                // timerSoundHelper, so the rebuilt list picks up a sound chosen elsewhere.
                reduce {
                    state.copy(screenContent = screenContent)
                }
            }
            is Action.LanguageChanged -> {
                // Only the locale changes in this branch; no list is rebuilt.
                sessionLocaleManager.setLocaleByTag(action.languageTag)
            }

            // region Account Deletion
            is Action.DeleteRequestClicked -> {
                // The nested intent lets this dispatch finish while the subscription check runs
                // with its own loading toggles.
                intent { checkRenewingSubscription() }
            }
            is Action.DeleteConfirmed -> {
                // Second deletion step, reached after the first warning: the view is asked for a
                // final confirmation.
                intent { postSideEffect(SideEffect.OpenDeleteAccountFinalConfirmation) }
            }
            is Action.DeleteFinalConfirmed -> {
                intent { onDeleteConfirmClicked() }
            }
            // endregion

            // region Server Related
            is Action.PushSettingsChanged -> {
                // This setting executed immediately
                settingsStorage.isPushEnabled = action.isEnabled

                // Push is kept in local storage only, so there is no server call and nothing to
                // roll back.
                val screenContent = buildContentList()
                reduce {
                    state.copy(screenContent = screenContent)
                }
            }

            is Action.MeasurementsVisibilityChanged -> {
                // With notifyOnComplete false, isLoading is set to false during the early update
                // and not touched afterwards, so no spinner shows while this request runs.
                handleBooleanSettingChange(
                    enabled = measurementsVisible,
                    value = action.isEnabled,
                    logMessage = "Failed to update flag for measurements",
                    onChanged = {
                        measurementsVisible = it
                    },
                    notifyOnComplete = false,
                ) { value ->
                    updateMeasurementsPublic(value)
                }
            }

            is Action.PersonalMessagesEnabledChanged -> {
                // Uses the default notifyOnComplete true: loading shows while the server call runs
                // and is cleared afterwards, on success or failure.
                handleBooleanSettingChange(
                    enabled = personalMessagesEnabled,
                    value = action.isEnabled,
                    logMessage = "Failed to update flag for personal messages",
                    onChanged = {
                        personalMessagesEnabled = it
                    },
                ) { value ->
                    updatePersonalMessagesEnabled(value)
                }
            }

            is Action.WorkoutMessageChanged -> {
                handleBooleanSettingChange(
                    enabled = workoutMessageEnabled,
                    value = action.isEnabled,
                    logMessage = "Failed to update flag for workout review",
                    onChanged = {
                        workoutMessageEnabled = it
                    },
                ) { value ->
                    updateWorkoutReviewEnabled(value)
                }
            }
            // endregion
        }
    }

    // region Private Methods
    private suspend fun Syntax<ViewState, SideEffect>.buildScreen() {
        // Without an active user the screen stays empty and not loading, and currentUser stays
        // null.
        val currentUser = activeUserRepository.getActiveUser() ?: run {
            reduce { state.copy(isLoading = false) }
            return
        }

        reduce { state.copy(isLoading = true) }
        // On failure the list keeps its previous content; only loading is cleared and the error is
        // posted.
        coRunCatching {
            loadScreenData(currentUser)
        }.onFailure { e ->
            Timber.e(e, "Failed to get Settings Screen data")
            postSideEffect(SideEffect.ShowError(e))
            reduce { state.copy(isLoading = false) }
        }
    }

    private suspend fun Syntax<ViewState, SideEffect>.loadScreenData(currentUser: UserV2) {
        this@SettingsViewModel.currentUser = currentUser

        // asClientOrNull yields null for a user that is not a client, so every flag defaults to
        // false.
        measurementsVisible = currentUser.asClientOrNull?.isClientMeasurementsPublic ?: false
        personalMessagesEnabled = currentUser.asClientOrNull?.isPersonalMessagesEnabled ?: false
        workoutMessageEnabled = currentUser.asClientOrNull?.isClientWorkoutReviewEnabled ?: false

        val screenContent = buildContentList()

        reduce {
            state.copy(isLoading = false, screenContent = screenContent)
        }
    }

    /**
     * Reads the current fields and stores on every call, so callers must update a field or storage
     * before calling for the change to appear.
     */
    private fun buildContentList(): List<AdapterDelegateItem> {
        return uiMapper.buildContentList(
            isSkip = guestAccountFlagRepository.getIsGuestAccount(),
            isTrainer = activeUserRepository.isActiveUserTrainer(),
            isPushEnabled = settingsStorage.isPushEnabled,
            isClientMeasurementsPublic = measurementsVisible,
            isPersonalMessagesEnabled = personalMessagesEnabled,
            isClientWorkoutReviewEnabled = workoutMessageEnabled,
            isTimerSoundEnabled = settingsStorage.isTimerSoundEnabled,
            timerSoundName = timerSoundHelper.getSelectedTimerSoundTitle(),
            appearanceMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The appearance mode is passed only on Android 10 (Q) and later, and the locale
                // tag only on Android 13 (Tiramisu) and later; otherwise each is null.
                DarkModeController.appThemeMode
            } else null,
            currentLocaleTag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                sessionLocaleManager.currentLocaleTag
            } else null,
        )
    }

    private suspend fun Syntax<ViewState, SideEffect>.checkRenewingSubscription() {

        reduce { state.copy(isLoading = true) }

        moreInteractor.checkRenewingSubscription()
            .onSuccess { isRenewing: Boolean ->

            val source: AppSubscriptionSource? =
                currentUser
                    ?.asClientOrNull
                    ?.subscriptionDetails
                    ?.purchasedSubscription
                    ?.subscriptionSource

            // For example, PLAY_MARKET gives a single plain text, while SERVER gives website text
            // plus a link text.
            val info: SubscriptionTextInfo? = when (source) {
                AppSubscriptionSource.SERVER -> SubscriptionTextInfo.Link(
                    websiteText = resources.getString(R.string.delete_account_subscription_website),
                    linkText = resources.getString(R.string.app_link),
                )
                AppSubscriptionSource.PLAY_MARKET -> SubscriptionTextInfo.Plain(
                    text = resources.getString(R.string.delete_account_subscription_google_play),
                )
                AppSubscriptionSource.APP_STORE -> SubscriptionTextInfo.Plain(
                    text = resources.getString(R.string.delete_account_subscription_app_store),
                )
                null -> null
            }

            postSideEffect(
                SideEffect.OpenDeleteAccountWarning(isRenewing, info)
            )
        }.onFailure { e ->
            Timber.e(e, "Error on getting subscriptions")
            postSideEffect(SideEffect.ShowError(e))
        }

        // Runs after either branch, so loading is cleared whatever the check returned.
        reduce { state.copy(isLoading = false) }
    }


    private suspend fun Syntax<ViewState, SideEffect>.onDeleteConfirmClicked() {
        reduce { state.copy(isLoading = true) }

        // Deletion is the last step, after DeleteFinalConfirmed; errors keep the user on the
        // screen with an error shown.
        when (val result = authLogoutInteractor.deleteAccount()) {
            is DeleteAccountResult.Error -> {
                Timber.e(result.throwable, "Error on Deleting Account")
                postSideEffect(SideEffect.ShowError(result.throwable))
            }
            DeleteAccountResult.Success -> {
                // Success only tells the view to log out; loading is still cleared below.
                postSideEffect(SideEffect.OnLogout)
            }
        }

        reduce { state.copy(isLoading = false) }
    }

    /**
     * Runs as a subIntent of the dispatching intent. Here enabled is the current field, value is
     * the request, onChanged writes the field and block makes the server call. For example, with
     * measurementsVisible false and a toggle to true: the field becomes true, the list is rebuilt
     * showing true, and updateMeasurementsPublic(true) runs. If that throws, the field returns to
     * false and the list is rebuilt again.
     */
    private suspend fun handleBooleanSettingChange(
        enabled: Boolean,
        value: Boolean,
        logMessage: String,
        onChanged: (Boolean) -> Unit,
        notifyOnComplete: Boolean = true,
        block: suspend (Boolean) -> Unit,
    ) = subIntent {
        // Equal values return at once, so a repeated toggle event causes no server call and no
        // state change.
        if (enabled == value) return@subIntent
        onChanged(value)
        coRunCatching {
            // Show the new value right away, before the server call
            val screenContent = buildContentList()
            reduce {
                state.copy(isLoading = notifyOnComplete, screenContent = screenContent)
            }
            block(value)
        }
            .onFailure { e ->
                Timber.e(e, logMessage)
                // Rollback: the field goes back to its old value before the rebuild, so the view
                // shows the value the server still holds.
                onChanged(!value)
                val screenContent = buildContentList()
                reduce {
                    state.copy(screenContent = screenContent)
                }
            }
        // Only the loading path turned the spinner on, so only it clears it here.
        if (notifyOnComplete) {
            reduce { state.copy(isLoading = false) }
        }
    }

    private suspend fun updateMeasurementsPublic(value: Boolean) {
        // Throws when loading never set the user; this happens inside handleBooleanSettingChange's
        // coRunCatching block, whose failure branch reverts the toggle.
        val currentUser = requireNotNull(currentUser) {
            "Expected to have any user info on settings screen"
        }

        userUpdateRepository.updateClientMeasurementsPublic(
            userV2 = currentUser,
            isPublic = value,
        )
    }

    private suspend fun updatePersonalMessagesEnabled(value: Boolean) {
        val currentUser = requireNotNull(currentUser) {
            "Expected to have any user info on settings screen"
        }

        userUpdateRepository.updatePersonalMessagesEnabled(
            userV2 = currentUser,
            isPersonalMessagesEnabled = value,
        )
    }

    private suspend fun updateWorkoutReviewEnabled(value: Boolean) {
        val currentUser = requireNotNull(currentUser) {
            "Expected to have any user info on settings screen"
        }

        userUpdateRepository.updateClientWorkoutReviewEnabled(
            userV2 = currentUser,
            isEnabled = value,
        )
    }
    // endregion Private Methods
}
