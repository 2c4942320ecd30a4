package fitness.online.app.activity.selectorParameters.fragment.interactor

import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import kotlin.math.roundToInt

/**
 * Range and starting value of the height picker, and the unit the user picks height in.
 */
class SelectorBodyHeightInteractor(
    private val userMeasurementUnitsRepository: UserMeasurementUnitsRepository,
) {

    /** Read on every access, so a unit changed in settings applies the next time. */
    val userHeightUnit: UserHeightUnit
        get() = userMeasurementUnitsRepository.userHeight

    fun getMaxAvailableHeight(): BodyHeight = BodyHeight(MAX_HEIGHT_CM)

    fun getMinAvailableHeight(): BodyHeight = BodyHeight(MIN_HEIGHT_CM)

    fun getDefaultHeight(): BodyHeight = BodyHeight(DEFAULT_HEIGHT_CM)

    /** A height read elsewhere (Health Connect), rounded and kept inside the picker's range. */
    fun heightValueFromCm(cm: Double): BodyHeight = BodyHeight(cm.roundToInt().coerceIn(MIN_HEIGHT_CM, MAX_HEIGHT_CM))

    private companion object {
        const val MIN_HEIGHT_CM = 100
        const val MAX_HEIGHT_CM = 250
        const val DEFAULT_HEIGHT_CM = 170
    }
}
