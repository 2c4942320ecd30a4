/*
 * Holds a user's extended, mostly optional data: body measurements with their units, a supposed
 * birthday, time zone, location, photos, widget JSON and any active vacation.
 */
package fitness.online.app.core.domain.model.user

import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import java.time.LocalDate
import java.time.ZoneId
import kotlin.uuid.Uuid

data class UserExtendedDetails(
    val userId: Long,
    val userUuid: Uuid?,
    val isGuestProfile: Boolean,
    val weight: Float?,
    val weightUnit: UserWeightUnit?,
    val height: Float?,
    val heightUnit: UserHeightUnit?,
    val forceUpdateBodyParameters: Boolean,
    val supposedBirthday: LocalDate?,
    val everydayLoad: Long?,
    val timeZone: ZoneId?,
    val country: Country?,
    val city: City?,
    val profilePhotos: List<AlternativeMediaAsset>,
    val mobileWidgetsJson: String?,
    val activeVacation: ActiveUserVacation?,
) {
    /**
     * Returns a copy that clears only forceUpdateBodyParameters; weight, height and every other
     * field stay as they are.
     */
    fun copyWithoutForceUpdate() = copy(forceUpdateBodyParameters = false)
}
