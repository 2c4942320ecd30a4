package fitness.online.app.activity.selectorParameters.fragment.interactor

import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.util.units.UserMeasurementUnitsRepository

/**
 * Range and starting value of the weight picker, and the unit the user picks weight in.
 */
class SelectorBodyWeightInteractor(
    private val userMeasurementUnitsRepository: UserMeasurementUnitsRepository,
) {

    /** Read on every access, so a unit changed in settings applies the next time. */
    val userWeightUnit: UserWeightUnit
        get() = userMeasurementUnitsRepository.userWeight

    fun getMaxWeight(): BodyWeight = BodyWeight(MAX_WEIGHT_KG)

    fun getMinWeight(): BodyWeight = BodyWeight(MIN_WEIGHT_KG)

    fun getDefaultWeight(): BodyWeight = BodyWeight(DEFAULT_WEIGHT_KG)

    /** A weight read elsewhere (Health Connect), kept inside the picker's range. */
    fun weightValueFromKg(kg: Double): BodyWeight = BodyWeight(kg.coerceIn(MIN_WEIGHT_KG, MAX_WEIGHT_KG))

    private companion object {
        const val MIN_WEIGHT_KG = 30.0
        const val MAX_WEIGHT_KG = 250.0
        const val DEFAULT_WEIGHT_KG = 70.0
    }
}
