package fitness.online.app.activity.onboarding.health

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UpdateUserParams
import fitness.online.app.data.repository.users.UpdateUserParamsMapper
import fitness.online.app.data.repository.users.asUpdate
import fitness.online.app.fit.google.health.GoogleHealthProvider
import fitness.online.app.fit.google.health.GoogleHealthReadDataSource
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionStateMachine
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import timber.log.Timber

class OnboardingHealthInteractor(
  private val activeUserRepository: ActiveUserRepository,
  private val provider: GoogleHealthProvider,
  private val permissionsHandler: GoogleHealthPermissionsHandler,
  private val googleHealthReadDataSource: GoogleHealthReadDataSource,
  private val permissionStateMachine: GoogleHealthPermissionStateMachine,
) {

  /**
   * Returns true once when the user should be routed back into the onboarding
   * health flow to grant the full set of required permissions: Health Connect
   * is available, the user is not a trainer and some required permissions are
   * missing. The stored version is then set, so later calls return false.
   */
  suspend fun consumePostUpdateHealthReshow(): Boolean {
    val storage = permissionStateMachine.requestStorage
    // A stored version of 1 or more means the reshow was already consumed, so this returns before
    // any provider or permission query.
    if (storage.shownPermissionsVersion >= 1) return false

    if (!provider.isPlayStoreEnabled()) return false

    if (activeUserRepository.isActiveUserTrainer()) return false

    val hasAllRequired = permissionsHandler.hasAllRequiredPermissions()
    if (hasAllRequired) return false

    // Set only on the path that returns true, so a user skipped as trainer or without Play Store
    // is checked again on later calls.
    storage.shownPermissionsVersion = 1
    return true
  }

  /**
   * Read weight and height from Health Connect and save them to the user profile
   * if they are not already filled in.
   */
  @Suppress("TooGenericExceptionCaught")
  suspend fun saveHealthConnectBodyParameters() {
    val user = activeUserRepository.getActiveUser() ?: return
    if (user.core.isTrainer) return
    val details = user.extendedDetails
    // Both values are already set, so nothing from Health Connect could be written.
    if (details.weight != null && details.height != null) return
    // Failures are only logged, never rethrown, so callers go on as if the save succeeded.
    coRunCatching {
      val record = googleHealthReadDataSource.getLastMonthWeightAndHeight()
      val weightKg = record.weight
        ?.inKilograms
        ?.takeIf { details.weight == null }
      // Converted to centimetres, e.g. 1.75 m gives 175.0.
      val heightCm = record.height
        ?.inMeters
        ?.times(other = 100)
        ?.takeIf { details.height == null }
      // Avoids an update call that would change nothing.
      if (weightKg == null && heightCm == null) return@coRunCatching
      activeUserRepository.updateActiveUser(
        params = UpdateUserParamsMapper().mapToDto(UpdateUserParams(
          newWeight = weightKg?.asUpdate(),
          newHeight = heightCm?.asUpdate(),
        ), user)
      )
    }.onFailure {
      Timber.e(it, "Failed to save Health Connect body parameters")
    }
  }

  /**
   * Whether we should skip the health_connect screen.
   */
  suspend fun shouldSkipHealthScreen(): Boolean {
    val isActiveUserTrainer = activeUserRepository.isActiveUserTrainer()
    // Without Play Store the screen is always skipped, whatever the role or permissions.
    if (!provider.isPlayStoreEnabled()) return true

    val hasAllRequired = permissionsHandler.hasAllRequiredPermissions()
    return hasAllRequired || isActiveUserTrainer
  }
}
