/*
 * Runs the onboarding health-permissions screen on an Orbit container: obtainAction either asks
 * the permissions handler directly or posts side effects that the screen turns into navigation. No
 * action here changes the state, which stays Initial. The interactor decides whether the screen is
 * skipped and, once permissions are granted, saves body parameters.
 */
package fitness.online.app.activity.onboarding.health

import androidx.lifecycle.ViewModel
import fitness.online.app.fit.google.health.GoogleHealthProvider
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import kotlinx.coroutines.runBlocking

class OnboardingHealthViewModel(
  private val provider: GoogleHealthProvider,
  private val healthPermissionStateMachine: GoogleHealthPermissionStateMachine,
  private val permissionsHandler: GoogleHealthPermissionsHandler,
  private val onboardingHealthInteractor: OnboardingHealthInteractor,
) : ViewModel(), ContainerHost<HealthState, HealthSideEffect> {
  override val container: Container<HealthState, HealthSideEffect> = container<HealthState, HealthSideEffect>(
    initialState = HealthState.Initial,
  )

  /**
   * Asked synchronously by the onboarding wizard when it picks the next step, so the interactor's
   * check is run to completion here.
   */
  fun shouldSkipHealthScreen(): Boolean = runBlocking { onboardingHealthInteractor.shouldSkipHealthScreen() }

  fun obtainAction(action: HealthAction) {
    when (action) {
      HealthAction.OnScreenCreated -> {
        // Creating the screen marks the permission state machine's request storage as belonging to
        // a new user.
        healthPermissionStateMachine.requestStorage.isNewUser = true
      }

      HealthAction.RequestPermissions -> {
        // Without Health Connect, the user is sent to the install screen instead of a permission
        // request.
        if (provider.isHealthConnectAvailable()) {
          permissionsHandler.requestPermissions()
        } else {
          intent {
            postSideEffect(HealthSideEffect.OpenInstallScreen)
          }
        }
      }

      HealthAction.OpenWarnScreen -> {
        intent {
          postSideEffect(HealthSideEffect.OpenWarnScreen)
        }
      }

      HealthAction.OnPermissionsGranted -> {
        intent {
          // The save completes before the finish effect is posted, so onboarding ends only after
          // the attempt, which logs failures instead of throwing.
          onboardingHealthInteractor.saveHealthConnectBodyParameters()
          postSideEffect(HealthSideEffect.FinishOnboarding)
        }
      }
    }
  }
}
