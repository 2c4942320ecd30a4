/*
 * Drives the login screen with Orbit MVI: dispatchAction runs each Action as an intent that
 * updates ViewState with reduce and posts navigation or view effects. Social sign-in is a round
 * trip: AuthorizeBySocialStarted turns loading on and asks the view to run the provider flow, and
 * the view returns the result as AuthorizedBySocial. Guest sign-up and social success both end in
 * onAuthSuccess, and whether the screen was opened after a skip decides where it navigates. A
 * pending referral deep link is checked on creation and on request.
 */
package fitness.online.app.activity.login.fragment

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.login.AuthInteractor
import fitness.online.app.activity.login.AuthUserType
import fitness.online.app.activity.login.SocialAuthFacadeException
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.model.api.courses.ReferralRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.GuestAccountFlagRepository
import fitness.online.app.util.deeplink.DeepLinkHandler
import fitness.online.app.util.extensions.getNonNull
import fitness.online.app.util.locale.LocaleHelper
import java.net.ConnectException
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class LoginViewModel(
	resources: Resources,
	localeHelper: LocaleHelper,
	savedStateHandle: SavedStateHandle,
	private val guestAccountFlagRepository: GuestAccountFlagRepository,
	private val authInteractor: AuthInteractor,
	private val connectionObserver: NetworkConnectionObserver,
	private val referralRepository: ReferralRepository,
	private val deepLinkHandler: DeepLinkHandler,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {
	companion object {
		const val ARG_LOGIN_OPENED_AFTER_SKIP = "after_skip"
	}
	/**
	 * Read once from the saved arguments and false when absent; it seeds the initial state and is
	 * passed to email, trainer and social login.
	 */
	private val openedAfterSkip = savedStateHandle.getNonNull(ARG_LOGIN_OPENED_AFTER_SKIP, false)

	/**
	 * onCreate runs when the container is first created, so the referral check happens on screen
	 * open without any view action.
	 */
	override val container: Container<ViewState, SideEffect> = container(
		initialState = ViewState(
			false,
			openedAfterSkip,
			localeHelper.isRu(resources),
			!openedAfterSkip,
		),
		onCreate = {
			checkPendingDeepLink()
		}
	)

	fun dispatchAction(action: Action) {
		ActionLogger.logDispatchAction(this, action)
		when (action) {
			Action.CloseClicked -> intent {
				postSideEffect(Navigation.Close)
			}
			Action.ByEmailClicked -> intent {
				postSideEffect(Navigation.LoginByEmailClicked(openedAfterSkip))
			}
			Action.ByTrainerClicked -> intent {
				postSideEffect(Navigation.LoginAsTrainerClicked(openedAfterSkip))
			}
			is Action.AuthorizeBySocialStarted -> intent {
				// With a connection, loading stays on until the view reports back through
				// AuthorizedBySocial; without one, only the error is shown and loading is left
				// unchanged.
				if (connectionObserver.connectionInfo.hasConnection) {
					reduce { state.copy(isLoading = true) }
					postSideEffect(ViewEffect.AuthorizeBySocial(action.source))
				} else {
					postSideEffect(ViewEffect.ShowError(ConnectException()))
				}
			}
			Action.SkipClicked -> intent {
				if (connectionObserver.connectionInfo.hasConnection) {
					// Guest registration runs in its own intent, and loading is cleared after the
					// try block whether registration succeeded or failed.
					intent {
						reduce { state.copy(isLoading = true) }
						try {
							authInteractor.registerGuest()
							onAuthSuccess()
						} catch (t: Throwable) {
							Timber.e(t, "Failed to create guest account")
							postSideEffect(ViewEffect.ShowError(t))
						}
						reduce { state.copy(isLoading = false) }
					}
				} else {
					postSideEffect(ViewEffect.ShowError(ConnectException()))
				}
			}
			is Action.AuthorizedBySocial -> intent {
				reduce { state.copy(isLoading = true) }
				try {
					// getOrThrow rethrows a failed provider result into the catch blocks below; an
					// existing user is signed in, and anyone else is registered as a Client.
					val profile = action.profile.getOrThrow()
					if (authInteractor.isUserSignedUp(profile)) {
						authInteractor.signInBySocial(profile, openedAfterSkip)
					} else {
						authInteractor.registerBySocial(profile, AuthUserType.Client, openedAfterSkip)
					}
					onAuthSuccess()
				} catch (e: SocialAuthFacadeException) {
					// A cancelled social flow shows no error to the user and is logged only at
					// info level; other facade failures are logged and shown.
					if (e.isCancellation) {
						Timber.i(e, "user cancelled the flow")
					} else {
						Timber.e(e, "failed to get profile")
						postSideEffect(ViewEffect.ShowError(e))
					}
				} catch (t: Throwable) {
					Timber.e(t, "failed to get profile")
					postSideEffect(ViewEffect.ShowError(t))
				}
				// Reached after success and after either caught failure, so this action never
				// leaves loading on.
				reduce { state.copy(isLoading = false) }
			}

			Action.CheckDeepLink -> checkPendingDeepLink()
			Action.RemovePendingDeepLink -> intent { deepLinkHandler.consumePendingDeepLink() }
		}
	}

	private fun checkPendingDeepLink() = intent {
		if (referralRepository.hasPendingReferralDeeplink()) {
			postSideEffect(ViewEffect.ShowReferralDeeplinkDialog)
		}
	}

	/**
	 * Starts its own intent; after a skip, the guest flag repository is told of the login and the
	 * screen closes, and otherwise onboarding opens.
	 */
	private fun onAuthSuccess() = intent {
		if (openedAfterSkip) {
			guestAccountFlagRepository.notifyLoginSuccess()
			postSideEffect(Navigation.Close)
		} else {
			postSideEffect(Navigation.OpenOnboarding)
		}
	}
}
