package fitness.online.app.util.units

import fitness.online.app.NetworkConnectionPendingAction
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.remote.v2.UserUpdateRepository
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UpdateParam
import fitness.online.app.data.repository.users.UpdateUserParams
import fitness.online.app.util.coroutines.combineToPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Репозиторий для хранения данных о единицах измерения роста/веса пользователя.
 *
 * Все хранимые данные - в метрических единицах, и представлены типами [UserMeasurementValue].
 * Нужен конвертер [UserMeasurementValue] в сырое значение double и обратно.
 */
class UserMeasurementUnitsRepository(
    private val storage: UserMeasurementUnitsStorage,
    private val userUpdateRepository: UserUpdateRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val networkConnectionPendingAction: NetworkConnectionPendingAction
) {

    /**
     * Конвертировать размер в см в тип [UserHeightValue] с учетом настроек юзера.
     *
     * @param [valueInCm] - Размер в см.
     * @param [removeFoot] - Убрать фут
     */
    fun convertCmToUserHeightUnit(valueInCm: Double, removeFoot: Boolean): UserHeightValue =
        if (userHeight == UserHeightUnit.CENTIMETERS) UserHeightValue(valueInCm)
        else {
            if (removeFoot)
                // Both branches give inches. 182.88 cm / 30.48 = 6 ft, and 6 * 12 = 72 in. The
                // else branch multiplies by inches per cm: 182.88 * 0.393701 ≈ 72.0.
                UserHeightValue((valueInCm / CM_IN_FOOT * INCH_IN_FOOT))
            else UserHeightValue(valueInCm * CM_IN_INCH)
        }

    /**
     * Конвертировать [value] в [Double] с учетом настроек единицы измерения юзера.
     */
    fun convertFromUserValue(value: UserMeasurementValue): Double =
        when (value) {
            is UserHeightValue -> if (userHeight == UserHeightUnit.CENTIMETERS) value.userValue
            else value.userValue / INCH_IN_FOOT * CM_IN_FOOT // in -> cm

            is UserWeightValue -> convertUserWeightToKg(value)
            is UserDishWeightValue -> value.grams
        }

    /**
     * Конвертировать размер в кг в тип [UserWeightValue] с учетом настроек юзера.
     *
     * @param [valueInKg] - Размер в кг.
     */
    fun convertKgToUserWeightUnit(valueInKg: Double): UserWeightValue =
        if (userWeight.isKilograms()) UserWeightValue(valueInKg)
        else {
            // Pounds are rounded to one decimal. 70 kg * 2.20462 = 154.3234, so 1543.234 rounds to
            // 1543, giving 154.3. Converting back gives about 69.99 kg, not 70.
            val valueInPounds = Math.round(valueInKg * KILOGRAM_IN_POUND * 10.0) / 10.0
            UserWeightValue(valueInPounds)
        }

    /**
     * Конвертировать [UserWeightValue] в кг с учетом настроек единицы измерения веса.
     */
    fun convertUserWeightToKg(userWeightValue: UserWeightValue): Double {
        val value = userWeightValue.userValue
        // Pounds to kg is not rounded.
        return if (userWeight.isKilograms()) value
        else value / KILOGRAM_IN_POUND
    }

    /**
     * The active user's backend unit wins over the locally stored one, which is used only when
     * there is no user or the field is null. It is read again on every access.
     */
    val userHeight
        get() =
            activeUserRepository.activeUser?.extendedDetails?.heightUnit
                ?: storage.userHeight

    val userWeight: UserWeightUnit
        get() =
            activeUserRepository.activeUser?.extendedDetails?.weightUnit
                ?: storage.userWeight

    /**
     * Обновить значения на бэке с единицами измерения веса и роста.
     */
    suspend fun migrateLocalDataToRemote(): Result<Unit> =
        coRunCatching {
            // With no active user this returns a successful Result and sends nothing.
            val user = activeUserRepository.activeUser ?: return@coRunCatching

            val details = user.extendedDetails
            // Only units the backend lacks are taken from local storage. When both are already
            // set, nothing is sent.
            val updateParams = when {
                // The both-null case must come first. Otherwise the heightUnit == null branch
                // would match and the weight unit would never be sent.
                details.weightUnit == null && details.heightUnit == null ->
                    UpdateUserParams(
                        newHeightUnit = UpdateParam.Set(storage.userHeight),
                        newWeightUnit = UpdateParam.Set(storage.userWeight)
                    )

                details.heightUnit == null ->
                    UpdateUserParams(
                        newHeightUnit = UpdateParam.Set(storage.userHeight)
                    )

                details.weightUnit == null ->
                    UpdateUserParams(
                        newWeightUnit = UpdateParam.Set(storage.userWeight)
                    )

                else -> return@coRunCatching
            }
            // The update goes through networkConnectionPendingAction with the user and params
            // captured above.
            networkConnectionPendingAction.doSingleActionOnConnectionAppear {
                userUpdateRepository.updateFromRawParams(user, updateParams)
            }
        }

    /**
     * The backend unit overrides the stored one whenever both sources have emitted.
     */
    fun observeUserHeightUnit(): Flow<UserHeightUnit> =
        combineToPair(
            activeUserRepository.observeActiveUser().map { it?.extendedDetails?.heightUnit },
            storage.observeUserHeightUnit()
        ).map { (fromBackend, stored) -> fromBackend ?: stored }

    fun observeUserWeightUnit(): Flow<UserWeightUnit> =
        combineToPair(
            activeUserRepository.observeActiveUser().map { it?.extendedDetails?.weightUnit },
            storage.observeUserWeightUnit()
        ).map { (fromBackend, stored) -> fromBackend ?: stored }

    /**
     * Задать значение для единицы измерения роста.
     */
    suspend fun updateHeightUnit(unit: UserHeightUnit): Result<Unit> = coRunCatching {
        // Only the remote user is updated here; local storage is not written.
        val user = activeUserRepository.requireActiveUser()
        userUpdateRepository
            .updateFromRawParams(
                userV2 = user,
                rawParams = UpdateUserParams(newHeightUnit = UpdateParam.Set(unit))
            )
    }

    /**
     * Задать [UserWeightUnit].
     */
    suspend fun updateWeightUnit(unit: UserWeightUnit): Result<Unit> = coRunCatching {
        val user = activeUserRepository.requireActiveUser()
        userUpdateRepository
            .updateFromRawParams(
                userV2 = user,
                rawParams = UpdateUserParams(newWeightUnit = UpdateParam.Set(unit))
            )
    }

    /**
     * These are Float constants, so in the Double arithmetic above they widen and carry float
     * rounding error in the low digits.
     */
    companion object {
        // Размер фута в сантиметрах
        private const val CM_IN_FOOT = 30.48f

        // Количество дюймов в сантиметре
        private const val CM_IN_INCH = 0.393701f

        // Количество дюймов в футе
        private const val INCH_IN_FOOT: Float = 12f

        // Количество фунтов в килограмме
        private const val KILOGRAM_IN_POUND = 2.20462f
    }
}
