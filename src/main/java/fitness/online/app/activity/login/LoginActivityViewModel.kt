/*
 * Picks the first screen the login activity shows. When the container starts, it runs the storage
 * migration and then asks the interactor for a navigation action. It uses the after-skip variant
 * when the saved-state flag is set, and posts the matching single side effect. A failed migration
 * posts only an error effect. Later, dispatchAction handles user actions; finishing the tutorial
 * leads straight to the login fragment.
 */
package fitness.online.app.activity.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.ImportantAppDataMigrator
import fitness.online.app.util.ActionLogger.logDispatchAction
import fitness.online.app.util.extensions.getNonNull
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class LoginActivityViewModel(
        private val interactor: LoginActivityInteractor,
        private val appDataMigrator: ImportantAppDataMigrator,
        savedInstanceStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    companion object {
        /**
         * The transition helpers read this same key from the launching Intent's extras, so one
         * extra drives both the screen choice and the animation.
         */
        const val IS_FLOW_OPENED_AFTER_SKIP = "after_skip"
    }

    /**
     * Read once at construction; an absent value means false, so a normal launch takes the plain
     * navigation path.
     */
    private val isFlowOpenedAfterSkip =
            savedInstanceStateHandle.getNonNull(IS_FLOW_OPENED_AFTER_SKIP, false)

    override val container: Container<ViewState, SideEffect> =
        container(ViewState) {
            intent(registerIdling = true) {
                // Navigation is chosen only after the migration returns, so the interactor sees
                // migrated storage.
                appDataMigrator.migrateStorages()
                    .onFailure {
                        postSideEffect(ViewEffect.ShowMigrationError)
                        // Returning here skips the navigation lookup, so no navigation effect
                        // follows the error.
                        return@intent
                    }
                val navigationAction = if (isFlowOpenedAfterSkip) {
                    interactor.getNavigationScreenAfterSkipFlow()
                } else interactor.getNavigationScreen()

                val navigation = when (navigationAction) {
                    LoginActivityNavigationAction.Onboarding -> Navigation.OpenOnboardingActivity
                    LoginActivityNavigationAction.Login -> {
                        // Only the login branch carries the flag; for example, after a skip the
                        // fragment receives true.
                        ViewEffect.ShowLoginFragment(isFlowOpenedAfterSkip)
                    }
                    LoginActivityNavigationAction.AboutApp -> Navigation.OpenAboutAppActivity
                }
                postSideEffect(navigation)
            }
        }

    fun dispatchAction(action: Action) {
        logDispatchAction(action)
        when (action) {
            Action.TutorialFinished -> intent(registerIdling = true) {
                // Skips the interactor and always leads to the login fragment, still passing the
                // after-skip flag.
                postSideEffect(ViewEffect.ShowLoginFragment(isFlowOpenedAfterSkip))
            }
        }
    }
}
