/*
 * Collects whichever of age, weight and height the active user's profile still lacks, then saves
 * them to the profile and to Health Connect. The onCreate intent runs loadPickers, which reads the
 * user and last month's Health Connect measurements and builds a picker only for each missing
 * field, prefilled from Health Connect or from the interactor defaults. Each Save action mirrors a
 * picker value into a private field and into ViewState. SaveBodyParameters converts those fields
 * to kilograms and centimeters, updates the user, writes back only the values Health Connect did
 * not supply, and posts Close. The load-time weightKg and heightCm serve both to prefill the
 * pickers and to decide what gets written back.
 */
package fitness.online.app.activity.selectorParameters.fragment

import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyAgeInteractor
import fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyHeightInteractor
import fitness.online.app.activity.selectorParameters.fragment.interactor.SelectorBodyWeightInteractor
import fitness.online.app.core.domain.model.user.isAgeFilled
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UpdateUserParams
import fitness.online.app.data.repository.users.UpdateUserParamsMapper
import fitness.online.app.data.repository.users.asUpdate
import fitness.online.app.fit.google.health.GoogleHealthReadDataSource
import fitness.online.app.fit.google.health.repository.GoogleHealthMeasurementsRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import fitness.online.app.util.units.UserWeightValue
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber
import java.time.Instant

/**
 * Acts as an Orbit ContainerHost, so every state change goes through reduce inside an intent and
 * one-off events such as errors and closing go out as SideEffect.
 */
class SelectorBodyParametersViewModel(
    private val googleHealthDataManager: GoogleHealthReadDataSource,
    private val googleHealthMeasurementsRepository: GoogleHealthMeasurementsRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val heightInteractor: SelectorBodyHeightInteractor,
    private val weightInteractor: SelectorBodyWeightInteractor,
    private val userMeasurementUnitsRepository: UserMeasurementUnitsRepository,
    private val ageInteractor: SelectorBodyAgeInteractor,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Measurements read from Health Connect during loading, or null when missing or not positive;
     * after loading they are only read, to choose what to write back.
     */
    private var weightKg: Double? = null
    private var heightCm: Double? = null

    /**
     * Current picker selections; saving reads these fields, not ViewState. weightDecimal is the
     * tenths digit, 0..9.
     */
    private var weightInt: Int = 0
    private var weightDecimal: Int = 0
    /**
     * heightFirst is centimeters or whole feet, depending on shownHeightUnit; heightSecond holds
     * inches 0..11 and only affects the result in inches mode.
     */
    private var heightFirst: Int = 0
    private var heightSecond: Int = 0

    /**
     * Stays null when the profile already has an age, so no age update is sent.
     */
    private var age: Int? = null

    /** The units the pickers were built in: what is saved is read in them. */
    private var shownWeightUnit = UserWeightUnit.KILOGRAMS
    private var shownHeightUnit = UserHeightUnit.CENTIMETERS

    /**
     * Starts in loading with no pickers, so the screen shows progress until fetchData sets
     * pickersState.
     */
    override val container: Container<ViewState, SideEffect> = container(
        initialState = ViewState(
            isLoading = true,
            pickersState = null
        )
    ) {
        intent { fetchData() }
    }

    /**
     * Each branch sets its mirrored field even when pickersState or the matching picker is null;
     * in that case only the state copy is a no-op.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when(action) {
            is Action.SaveAge -> intent {
                age = action.age
                reduce {
                    state.copy(
                        pickersState = state.pickersState?.let { pickers ->
                            pickers.copy(agePicker = pickers.agePicker?.copy(value = action.age))
                        }
                    )
                }
            }
            is Action.SaveHeight -> intent {
                heightFirst = action.height
                reduce {
                    state.copy(
                        pickersState = state.pickersState?.let { pickers ->
                            pickers.copy(
                                heightPicker = pickers.heightPicker?.let { picker ->
                                    picker.copy(firstHeightPicker = picker.firstHeightPicker.copy(value = action.height))
                                }
                            )
                        }
                    )
                }
            }
            is Action.SaveHeightInches -> intent {
                // In centimeters mode secondHeightPicker is null, so the state keeps no inches
                // value.
                heightSecond = action.heightInches
                reduce {
                    state.copy(
                        pickersState = state.pickersState?.let { pickers ->
                            pickers.copy(
                                heightPicker = pickers.heightPicker?.let { picker ->
                                    picker.copy(secondHeightPicker = picker.secondHeightPicker?.copy(value = action.heightInches))
                                }
                            )
                        }
                    )
                }

            }
            is Action.SaveWeight -> intent {
                weightInt = action.weight
                reduce {
                    state.copy(
                        pickersState = state.pickersState?.let { pickers ->
                            pickers.copy(
                                weightPicker = pickers.weightPicker?.let { picker ->
                                    picker.copy(firstWeightPicker = picker.firstWeightPicker.copy(value = action.weight))
                                }
                            )
                        }
                    )
                }
            }
            is Action.SaveWeightDecimal -> intent {
                weightDecimal = action.weightDecimal
                reduce {
                    state.copy(
                        pickersState = state.pickersState?.let { pickers ->
                            pickers.copy(
                                weightPicker = pickers.weightPicker?.let { picker ->
                                    picker.copy(secondWeightPicker = picker.secondWeightPicker.copy(value = action.weightDecimal))
                                }
                            )
                        }
                    )
                }
            }
            // Loading, error and closing are handled inside saveBodyParameters.
            Action.SaveBodyParameters -> intent {
                saveBodyParameters()
            }
        }
    }

    /**
     * A failure during loading is logged and swallowed; pickersState stays null but loading is
     * still cleared, so the screen never stays stuck in progress.
     */
    private suspend fun Syntax<ViewState, SideEffect>.fetchData() {
        coRunCatching { loadPickers() }
            .onFailure {
                Timber.e(it, "failed to load select body params screen")
            }
        reduce { state.copy(isLoading = false) }
    }

    private suspend fun Syntax<ViewState, SideEffect>.loadPickers() {
        // With no active user the screen stops loading with no pickers.
        val user = activeUserRepository.getActiveUser()
        if(user == null) {
            reduce { state.copy(isLoading = false) }
            return
        }
        val userExtendedDetails = user.extendedDetails

        // The age picker exists only when the profile has no age, and it always starts at the
        // interactor's default age.
        val agePickerConfigs: NumberPickerConfig? = if(user.isAgeFilled().not()) {
            NumberPickerConfig(
                maxValue = ageInteractor.getMaxAge(),
                minValue = ageInteractor.getMinAge(),
                value = ageInteractor.getDefaultAge(),
                valueUnitsRes = 0
            )
        } else {
            null
        }

        // An exception here propagates to fetchData, which leaves all pickers unset.
        val weightHeight = googleHealthDataManager.getLastMonthWeightAndHeight()
        // Zero or negative readings count as absent, so they neither prefill the pickers nor block
        // writing back. For height, 1.75 m becomes 175.0 cm.
        weightKg = weightHeight.weight?.inKilograms?.takeIf { it > 0 }
        heightCm = weightHeight.height?.inMeters?.times(100)?.takeIf { it > 0 }

        val gender = user.core.gender

        // A weight picker is built only when the profile has no weight.
        val weightPickerConfigs = if (userExtendedDetails.weight == null) {
            val maxWeight = weightInteractor.getMaxWeight()
            val minWeight = weightInteractor.getMinWeight()
            // The interactor's value exposes both kg and pound, so either unit can be read from it
            // below.
            val initWeight = weightKg?.let { weightInteractor.weightValueFromKg(it) } ?: weightInteractor.getDefaultWeight()

            // Recording the unit here lets updateUserParameters read the picker values in the same
            // unit they were shown in.
            val weightField = when (weightInteractor.userWeightUnit.also { shownWeightUnit = it }) {
                // The whole-number picker takes the value rounded to tenths and then truncated:
                // 72.46 kg gives 725 and then 72, and 72.96 kg gives 730 and then 73. This matches
                // the decimal picker, which takes the same 730 and shows 0.
                UserWeightUnit.KILOGRAMS -> NumberPickerConfig(
                    maxValue = maxWeight.kg.roundToInt(),
                    minValue = minWeight.kg.roundToInt(),
                    value = ((initWeight.kg * 10).roundToLong() / 10).toInt(),
                    valueUnitsRes = R.string.units_weight_kg
                )
                UserWeightUnit.POUND -> NumberPickerConfig(
                    maxValue = maxWeight.pound.roundToInt(),
                    minValue = minWeight.pound.roundToInt(),
                    value = ((initWeight.pound * 10).roundToLong() / 10).toInt(),
                    valueUnitsRes = R.string.units_weight_pound
                )
            }
            // The tenths picker is prefilled only when Health Connect gave a weight; default
            // weights start at .0.
            val decimalWeightField = NumberPickerConfig(
                maxValue = 9,
                minValue = 0,
                value = weightKg?.let {
                    // 160.44 lb gives 1604.4, which rounds to 1604, so the picker shows 4 next to
                    // 160.
                    val shown = if (shownWeightUnit == UserWeightUnit.KILOGRAMS) initWeight.kg else initWeight.pound
                    ((shown * 10).roundToLong() % 10).toInt()
                } ?: 0,
                valueUnitsRes = 0
            )
            WeightPickerConfigs(weightField, decimalWeightField)
        } else null

        // A height picker is built only when the profile has no height, and shownHeightUnit is
        // recorded for the save.
        val heightPicker = if (userExtendedDetails.height == null) {
            val maxHeight = heightInteractor.getMaxAvailableHeight()
            val minHeight = heightInteractor.getMinAvailableHeight()
            val initHeight = heightCm?.let { heightInteractor.heightValueFromCm(it) } ?: heightInteractor.getDefaultHeight()
            val heightPickerConfigs: HeightPickerConfigs = when (heightInteractor.userHeightUnit.also { shownHeightUnit = it }) {
                UserHeightUnit.CENTIMETERS -> {
                    HeightPickerConfigs(
                        firstHeightPicker = NumberPickerConfig(
                            maxValue = maxHeight.cm,
                            minValue = minHeight.cm,
                            value = initHeight.cm,
                            valueUnitsRes = R.string.units_height_cm
                        ),
                        secondHeightPicker = null
                    )
                }
                // The first picker is in whole feet and the second in inches 0..11, which starts
                // at the remaining inches of the initial height.
                UserHeightUnit.INCHES -> {
                    // Rounding to whole inches before splitting keeps feet and inches consistent:
                    // 5.75 ft gives 69 inches, shown as 5 ft and 9 in.
                    val initInches = (initHeight.feet * 12).roundToInt()
                    HeightPickerConfigs(
                        firstHeightPicker = NumberPickerConfig(
                            maxValue = maxHeight.feet.roundToInt(),
                            minValue = minHeight.feet.roundToInt(),
                            value = initInches / 12,
                            valueUnitsRes = R.string.units_height_ft
                        ),
                        secondHeightPicker = NumberPickerConfig(
                            maxValue = 11,
                            minValue = 0,
                            value = initInches % 12,
                            valueUnitsRes = R.string.units_height_dm
                        )
                    )
                }
            }
            heightPickerConfigs
        } else null
        // Gender is passed through unchanged from the user's core data.
        val newState = PickersViewState(
            userGenderEnum = gender,
            weightPicker = weightPickerConfigs,
            heightPicker = heightPicker,
            agePicker = agePickerConfigs
        )
        // Seeding the mirrored fields from the initial picker values means saving without touching
        // any picker saves what was shown. Fields left at 0 for missing pickers are ignored when
        // saving.
        age = agePickerConfigs?.value
        heightFirst = newState.heightPicker?.firstHeightPicker?.value ?: 0
        heightSecond = newState.heightPicker?.secondHeightPicker?.value ?: 0
        weightInt = newState.weightPicker?.firstWeightPicker?.value ?: 0
        weightDecimal = newState.weightPicker?.secondWeightPicker?.value ?: 0
        reduce {
            state.copy(
                isLoading = false,
                pickersState = newState
            )
        }
    }

    /**
     * Close on success is posted inside updateUserParameters. On failure the error is shown, and
     * the screen closes after two seconds anyway.
     */
    private suspend fun Syntax<ViewState, SideEffect>.saveBodyParameters() {
        coRunCatching {
            updateUserParameters()
        }.onFailure { exception ->
                Timber.e(exception, "Failed to update user age and weight and height")
                postSideEffect(SideEffect.ShowError(exception))
                delay(2000)
                postSideEffect(SideEffect.Close)
            }
        reduce { state.copy(isLoading = false) }
    }

    private suspend fun Syntax<ViewState, SideEffect>.updateUserParameters() {
        // Loading stays set until saveBodyParameters clears it, after either outcome.
        reduce { state.copy(isLoading = true) }

        val pickersState = state.pickersState
        val userWeight = if (pickersState?.weightPicker != null) {
            // Joining the two picker values as text works because weightDecimal is one digit: 72
            // and 5 give "72.5", which is 72.5.
            val userInputWeight = "$weightInt.$weightDecimal".toDouble()
            // Picker values shown in pounds are converted to kilograms: 160.0 lb is about 72.57
            // kg.
            if (shownWeightUnit == UserWeightUnit.KILOGRAMS) userInputWeight
            else userInputWeight / 2.20462f // pounds to kg, as UserMeasurementUnitsRepository.convertUserWeightToKg
        } else null

        // A null height means the profile already had one, and no height update is sent.
        val userHeight: Double? = if (pickersState?.heightPicker != null) {
            when (shownHeightUnit) {
                UserHeightUnit.CENTIMETERS -> {
                    heightFirst.toDouble()
                }
                // Feet plus inches divided by 12, times 30.48: 5 ft 9 in gives 5.75 × 30.48, about
                // 175.26 cm.
                UserHeightUnit.INCHES -> {
                    ((heightFirst + (heightSecond / 12.0)) * 30.48f).toDouble()
                }
            }
        } else null

        // Each value is null when its picker was not shown, so only the fields collected on this
        // screen are passed as updates.
        val params = UpdateUserParams(
            newAge = age?.asUpdate(),
            newWeight = userWeight?.asUpdate(),
            newHeight = userHeight?.asUpdate()
        )
        // The profile update runs first. If it throws, nothing is written to Health Connect and
        // saveBodyParameters takes the error path.
        activeUserRepository.updateActiveUser(UpdateUserParamsMapper().mapToDto(params, activeUserRepository.requireActiveUser()))
        // Receives kilograms and centimeters, the same values sent to the profile.
        writeBodyParametersToHealthConnect(userWeight, userHeight)
        // Posted after the Health Connect write returns, whether or not that write succeeded.
        postSideEffect(SideEffect.Close)
    }

    /**
     * Writes weight and/or height to Health Connect only for the values
     * that were not read from Health Connect when the screen was loaded.
     */
    private suspend fun writeBodyParametersToHealthConnect(weightKg: Double?, heightCm: Double?) {
        // The same instant is used as the measurement time and, when there is no active user, as
        // the source id.
        val timestamp = Instant.now()

        // Without an active user the current time in millis is used as sourceId.
        val user = activeUserRepository.getActiveUser()
        val sourceId = user?.userId?.toString() ?: timestamp.toEpochMilli().toString()

        // Only write values that Health Connect did not provide before.
        val newHeightCm = heightCm?.takeIf { this.heightCm == null }
        // The parameters shadow the fields, so this.weightKg and this.heightCm are the load-time
        // Health Connect readings. If only height came from Health Connect, only weight is
        // written.
        val newWeightKg = weightKg?.takeIf { this.weightKg == null }

        googleHealthMeasurementsRepository.saveBodyParameters(
            heightCm = newHeightCm,
            weightKg = newWeightKg,
            time = timestamp,
            sourceId = sourceId
        ).onFailure {
            // A write failure is only logged and is not rethrown, so the profile update still
            // counts as a successful save.
            Timber.e(it, "Failed to write body parameters to Health Connect")
        }
    }
}
