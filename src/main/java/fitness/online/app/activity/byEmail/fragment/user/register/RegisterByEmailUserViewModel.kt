/*
 * Registers a client account by email for a sign-up screen, using an Orbit MVI container that
 * holds a ViewState and posts SideEffects. Each click shows loading, hides the keyboard, calls
 * AuthInteractor, then either navigates or reports and shows the error, and clears loading. The
 * saved "after_skip" flag controls both the lazy-account merge and the navigation target.
 */
package fitness.online.app.activity.byEmail.fragment.user.register

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.login.AuthInteractor
import fitness.online.app.activity.login.AuthUserType
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.legacy.user.UserGenderDto
import fitness.online.app.core.network.legacy.user.UserTypeDto
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.analytics.Analytics
import fitness.online.app.util.extensions.getNonNull
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * Screen logic class
 */
class RegisterByEmailUserViewModel(
    savedStateHandle: SavedStateHandle,
    private val analytics: Analytics,
    private val authInteractor: AuthInteractor,
    private val activeUserRepository: ActiveUserRepository,
) : ViewModel(),
    ContainerHost<ViewState, SideEffect> {

    /**
     * The screen starts out not loading, and each sign-up attempt toggles this single field.
     */
    override val container: Container<ViewState, SideEffect> = container(ViewState(isLoading = false))
    /**
     * This is read once at construction, with false as the fallback, meaning a normal sign-up that
     * ends on the main screen.
     */
    private val afterSkip: Boolean = savedStateHandle.getNonNull("after_skip", false)

    /**
     * All form values come from the action, not from the state.
     */
    fun dispatchAction(action: Action.ClickSignup) {
        intent {

            reduce {
                state.copy(isLoading = true)
            }

            // This is posted before the network call, so the keyboard closes while loading is
            // shown.
            postSideEffect(ViewEffect.HideKeyboard)

            // If active user - use gender from it. Otherwise from params
            val isMale = activeUserRepository.activeUserCore
                ?.isMale ?: action.isGenderMale

            coRunCatching {
                authInteractor.registerByEmail(
                    email = action.email,
                    password = action.password,
                    firstName = action.name,
                    lastName = action.surname,
                    genderEnum = if (isMale) {
                        // For example, an active user whose isMale is false is sent as FEMALE even
                        // when the form chose male.
                        UserGenderDto.MALE
                    } else {
                        UserGenderDto.FEMALE
                    },
                    authUserType = AuthUserType.Client,
                    mergeLazyAccount = afterSkip,
                )
                // This runs only when registerByEmail returns without throwing; when afterSkip is
                // true, the screen closes with a result instead of opening the main screen.
                subIntent {
                    Timber.i("Navigating after signup")
                    if (afterSkip) {
                        postSideEffect(Navigation.CloseScreenWithResult)
                    } else {
                        // By default, let's move on usual path
                        postSideEffect(Navigation.OpenMainScreen)
                    }
                }
            }
                .onFailure { error ->
                    subIntent {
                        Timber.i(error, "Failed to sign up user")
                        // A failure is reported as a client sign-up carrying the error, with no
                        // account type and no extra params.
                        analytics.onSignup(
                            userType = UserTypeDto.CLIENT,
                            accountType = null,
                            extraParams = null,
                            exception = error,
                        )

                        postSideEffect(
                            ViewEffect.ShowError(
                                error = error,
                            ),
                        )
                    }
                }

            // This is reached after both success and failure, so loading is not left on after an
            // error.
            reduce {
                state.copy(isLoading = false)
            }

        }
    }

}
