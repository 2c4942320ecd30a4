/*
 * For the active user, fills in any missing height and weight units from the country reported by
 * the geo API. It also records the device time zone when it differs from the stored one. Both
 * results go into one parameter object that is sent in a single update. The work runs in the app
 * IO scope, and any failure is logged rather than thrown.
 */
package fitness.online.app.util.units

import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.legacy.geo.GeoApi
import fitness.online.app.data.remote.v2.UserUpdateRepository
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UpdateParam
import fitness.online.app.data.repository.users.UpdateUserParams
import fitness.online.app.util.coroutines.AppIoScope
import java.time.ZoneId
import kotlin.coroutines.EmptyCoroutineContext
import timber.log.Timber

class UserDefaultUnitsResolver(
	private val userUpdateRepository: UserUpdateRepository,
	private val geoApi: GeoApi,
	private val appIoScope: AppIoScope,
	private val activeUserRepository: ActiveUserRepository,
) {
	/**
	 * Returns params unchanged when both units are already set, so the geo call is skipped.
	 * Otherwise only the unset units are filled in.
	 */
	private suspend fun checkForMetricUnits(
		user: UserV2,
		params: UpdateUserParams
	): UpdateUserParams {
		val details = user.extendedDetails
		if (details.weightUnit != null && details.heightUnit != null) return params

		val countryCode = geoApi.getCurrentCountry().currentCountry
		// A null country falls back to "metric". Any other value counts as non-metric and gives
		// inches and pounds.
		val units = countryCode?.measurementUnits ?: "metric"
		val isMetric = units == "metric"

		// Only set units for attributes that are currently unset
		return params.copy(
			newHeightUnit = if (details.heightUnit == null)
				UpdateParam.Set(if (isMetric) UserHeightUnit.CENTIMETERS else UserHeightUnit.INCHES)
			else null,
			newWeightUnit = if (details.weightUnit == null)
				UpdateParam.Set(if (isMetric) UserWeightUnit.KILOGRAMS else UserWeightUnit.POUND)
			else null
		)
	}

	/**
	 * Does nothing without an active user. Otherwise it returns at once and the update finishes
	 * later, using the user captured here.
	 */
	fun loadDefaultUnitsFromGeoAndLocale() {
		val user = activeUserRepository.activeUser ?: return

		appIoScope.launchTracking(EmptyCoroutineContext) {
			coRunCatching {
				UpdateUserParams()
					.let { checkForMetricUnits(user, it) }
					.let {
						// Determine if time zone update is needed: compare current system timezone with stored one
						val currentZoneId: ZoneId? = runCatching { ZoneId.systemDefault() }
							.onFailure { e -> Timber.e(e, "Failed to get device timezone") }
							.getOrNull()

						val storedZoneId: ZoneId? = user.extendedDetails.timeZone
						// If the device zone cannot be read, the params go on without a time zone
						// change.
						if (currentZoneId == null) {
							it
						} else if (storedZoneId == currentZoneId) {
							Timber.i("updateTimeZone not called: timezone unchanged, current=${currentZoneId.id} user=${storedZoneId?.id}")
							it
						} else {
							Timber.i("updateTimeZone called: timezone changed, current=${currentZoneId.id} user=${storedZoneId?.id}")
							it.copy(newTimeZone = UpdateParam.Set(currentZoneId))
						}
					}
					.let {
						// The update is sent whichever of the branches above ran.
						userUpdateRepository.updateRaw(user, it)
					}
			}.onFailure { e ->
				Timber.e(e, "Failed to set default user units or timezone")
			}
		}
	}
}
