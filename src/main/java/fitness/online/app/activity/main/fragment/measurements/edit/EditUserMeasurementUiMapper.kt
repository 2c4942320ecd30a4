/*
 * Builds the edit-measurement screen's ViewState from a UserMeasurement: both public entry points
 * run the shared private mapping, then set the create/edit flag and the title resource. The
 * mapping reads the active user's gender to pick placeholder drawables for each photo slot. It
 * also builds a localized title with a unit label for every measurement type, converts stored
 * values into the user's units, and copies the date, mission, trainer and assets into the incoming
 * state. The source measurement is stored on the state, and each row's starting value is
 * duplicated into originalUserValue.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import fitness.online.app.R
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.extensions.orZero
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.DateUtils
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import java.time.Instant
import java.util.Locale

class EditUserMeasurementUiMapper(
        private val appContextHolder: AppContextHolder,
        private val activeUserRepository: ActiveUserRepository,
        private val unitsFormatter: MeasurementUnitsFormatter,
        private val userMeasurementUnitsRepository: UserMeasurementUnitsRepository) {

    /**
     * Drawables for each photo slot, used only when the active user's gender is FEMALE.
     */
    private val femalePlaceholders = mapOf(
            MeasurementImageType.LEFT to R.drawable.photo_preview_woman_1,
            MeasurementImageType.CENTER to R.drawable.photo_preview_woman_2,
            MeasurementImageType.RIGHT to R.drawable.photo_preview_woman_3)
    /**
     * Used for male users and also as the fallback when the gender is null or any other non-female
     * value.
     */
    private val malePlaceholders = mapOf(
            MeasurementImageType.LEFT to R.drawable.photo_preview_man_1,
            MeasurementImageType.CENTER to R.drawable.photo_preview_man_2,
            MeasurementImageType.RIGHT to R.drawable.photo_preview_man_3
    )

    /**
     * Shares all mapping with mapToStateOnEdit; only isCreateMode and the title resource differ.
     */
    fun mapToStateOnCreate(state: ViewState, newMeasurement: UserMeasurement): ViewState =
            mapToState(state, newMeasurement).copy(
                    isCreateMode = true,
                    screenTitleResId = R.string.my_progress_title_new
            )

    fun mapToStateOnEdit(state: ViewState, editMeasurement: UserMeasurement): ViewState =
            mapToState(state, editMeasurement).copy(
                    isCreateMode = false,
                    screenTitleResId = R.string.my_progress_title_edit
            )

    /**
     * Returns a copy of viewState in which every MeasurementType and every MeasurementImageType
     * gets an entry, even when the measurement has no value or asset for it. Fields this method
     * does not set keep the values from the incoming state.
     */
    private fun mapToState(viewState: ViewState, userMeasurement: UserMeasurement): ViewState {
        val measuredAtStr = mapMeasureAtToString(measurementAt = userMeasurement.measuredAt)
        val measuredAt = userMeasurement.measuredAt
        val mission = userMeasurement.mission
        val trainerName = userMeasurement.trainerName
        val assets = userMeasurement.assets

        // A null activeUserCore yields a null gender, which selects the male placeholders.
        val activeUserCore = activeUserRepository.activeUserCore
        val gender = activeUserCore?.gender
        val placeholders = when (gender) {
            UserGender.FEMALE -> femalePlaceholders
            else -> malePlaceholders
        }

        // Throws for any image type missing from the chosen map. Both maps cover LEFT, CENTER and
        // RIGHT.
        fun getPlaceholder(type: MeasurementImageType): Int =
                placeholders[type] ?: throw IllegalArgumentException("Error to get placeholder for type $type and gender $gender")

        // Built eagerly for all entries, so a missing placeholder fails here before any
        // ImageViewState is created.
        val placeholdersByType = MeasurementImageType.entries.associateWith { type -> getPlaceholder(type) }

        // A slot without an asset gets a null imageUrl and a null originalAsset, so only its
        // placeholder is available. The error flag always starts as false.
        val imagesState = MeasurementImageType.entries.associateWith { type ->
            val asset = assets[type]
            ImageViewState(
                    placeholderResId = placeholdersByType[type]
                            ?: throw IllegalArgumentException("Error to get placeholder for type $type"),
                    imageUrl = asset?.photo,
                    isErrorVisible = false,
                    originalAsset = asset,
            )
        }

        val values = userMeasurement.values

        // This context supplies every string lookup and the locale below.
        val context = appContextHolder.requireContext()

        // Takes the first locale of the resource configuration and falls back to the JVM default
        // when it is null. It is used only to lowercase side labels.
        val currentLocale: Locale = context.resources.configuration.locales.get(0)
                ?: Locale.getDefault()

        // Both labels are fetched once and reused for every title.
        val weightUnitLabel = unitsFormatter.getUserWeightLabel()
        val heightUnitLabel = unitsFormatter.getUserHeightLabel()

        // WEIGHT gets the weight unit label and every other type gets the height label. For
        // example, WAIST becomes measurements_title_template(waist text, height label).
        // BICEPS_LEFT is first combined as side_title_template(biceps text, lowercased left text),
        // and that result is then passed through measurements_title_template with the height
        // label.
        fun getTitle(type: MeasurementType): String {
            val unitTitle = if (type == MeasurementType.WEIGHT) weightUnitLabel else heightUnitLabel
            val typeTitle = context.getString(
                when (type) {
                    MeasurementType.HEIGHT -> R.string.my_progress_height
                    MeasurementType.WEIGHT -> R.string.my_progress_weight
                    MeasurementType.NECK -> R.string.my_progress_neck
                    MeasurementType.SHOULDERS -> R.string.my_progress_shoulders
                    MeasurementType.CHEST -> R.string.my_progress_chest
                    MeasurementType.WAIST -> R.string.my_progress_waist
                    MeasurementType.BUTTOCKS -> R.string.my_progress_buttocks
                    MeasurementType.WRIST_LEFT,
                    MeasurementType.WRIST_RIGHT -> R.string.my_progress_wrist
                    MeasurementType.FOREARM_LEFT,
                    MeasurementType.FOREARM_RIGHT -> R.string.my_progress_forearm
                    MeasurementType.BICEPS_LEFT,
                    MeasurementType.BICEPS_RIGHT -> R.string.my_progress_biceps
                    MeasurementType.THIGH_LEFT,
                    MeasurementType.THIGH_RIGHT -> R.string.my_progress_hip
                    MeasurementType.SHIN_LEFT,
                    MeasurementType.SHIN_RIGHT -> R.string.my_progress_shin
                    MeasurementType.ANKLE_LEFT,
                    MeasurementType.ANKLE_RIGHT -> R.string.my_progress_ankle
                }
            )
            // Only left/right paired types have a side string. Every other type maps to null and
            // takes the single-template branch.
            val side = when (type) {
                MeasurementType.WRIST_LEFT -> R.string.my_progress_wrist_left
                MeasurementType.WRIST_RIGHT -> R.string.my_progress_wrist_right
                MeasurementType.FOREARM_LEFT -> R.string.my_progress_forearm_left
                MeasurementType.FOREARM_RIGHT -> R.string.my_progress_forearm_right
                MeasurementType.BICEPS_LEFT -> R.string.my_progress_biceps_left
                MeasurementType.BICEPS_RIGHT -> R.string.my_progress_biceps_right
                MeasurementType.THIGH_LEFT -> R.string.my_progress_hip_left
                MeasurementType.THIGH_RIGHT -> R.string.my_progress_hip_right
                MeasurementType.SHIN_LEFT -> R.string.my_progress_shin_left
                MeasurementType.SHIN_RIGHT -> R.string.my_progress_shin_right
                MeasurementType.ANKLE_LEFT -> R.string.my_progress_ankle_left
                MeasurementType.ANKLE_RIGHT -> R.string.my_progress_ankle_right
                else -> null
            }
            return when (side) {
                null -> {
                    context.getString(R.string.measurements_title_template, typeTitle, unitTitle)
                }
                else -> {
                    // The side text is lowercased with the UI locale before it is inserted into
                    // the combined title.
                    val sideStr = context.getString(side).lowercase(currentLocale)
                    val typeSideTitle = context.getString(
                        R.string.my_progress_measurement_side_title_template,
                        typeTitle,
                        sideStr
                    )
                    context.getString(
                        R.string.measurements_title_template,
                        typeSideTitle,
                        unitTitle
                    )
                }
            }
        }

        // Titles for all types are computed before the rows that look them up.
        val titles = MeasurementType.entries.associateWith { type -> getTitle(type) }

        val measurementsStates = MeasurementType.entries.associateWith { type ->
            val valueInKg = values[type].orZero()
            val userValue = when (type == MeasurementType.WEIGHT) {
                true -> userMeasurementUnitsRepository.convertKgToUserWeightUnit(valueInKg)
                false -> userMeasurementUnitsRepository.convertCmToUserHeightUnit(valueInKg, true)
            }
            // userValue and originalUserValue start out identical.
            MeasureViewState(
                    title = titles[type] ?: throw IllegalArgumentException("Error to get Title for type=$type"),
                    userValue = userValue,
                    originalUserValue = userValue
            )
        }

        // Date string, raw instant and the untouched source measurement are all stored together.
        return viewState.copy(
                measuredAtStr = measuredAtStr,
                mission = mission,
                trainerName = trainerName,
                measurements = measurementsStates,
                imagesState = imagesState,
                measuredAt = measuredAt,
                originalMeasurement = userMeasurement,
        )
    }

    /**
     * Converts the Instant to epoch milliseconds and formats it through
     * DateUtils.toFriendlyLocaleDate with the "S-" argument. The method is public, so it can be
     * called outside the mapping.
     */
    fun mapMeasureAtToString(measurementAt: Instant): String {
        val dateStr = DateUtils.toFriendlyLocaleDate(
                measurementAt.toEpochMilli(),
                "S-"
        )
        return dateStr
    }
}
