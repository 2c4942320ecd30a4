/*
 * Turns one UserMeasurement into the Content view state for a measurement details screen. map
 * builds a header from three photo slots of the sorted asset list plus the mission and trainer
 * text. It then walks two fixed config lists: single configs give one converted number per type,
 * and paired configs merge a left and a right reading into one text line. Both results are maps
 * keyed by measurement type, and Content reads them back with getValue. Units, labels and
 * conversions come from the injected formatter and repository, and strings come from the context
 * held by AppContextHolder.
 */
package fitness.online.app.activity.main.fragment.measurements.details

import androidx.annotation.StringRes
import com.lannera.online.app.common.FormatHelper
import fitness.online.app.R
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.util.AppContextHolder
import fitness.online.app.util.DateUtils
import fitness.online.app.util.StringUtils
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import java.math.RoundingMode

internal class MeasurementDetailsUiMapper(
    val appContextHolder: AppContextHolder,
    val measurementUnitsFormatter: MeasurementUnitsFormatter,
    val userMeasurementUnitsRepository: UserMeasurementUnitsRepository,
) {

    fun map(
        measurement: UserMeasurement,
        isChartsAvailable: Boolean,
        isReadOnlyMode: Boolean,
    ): ViewState {
        // The date is formatted only when measuredAt is set; a missing date reaches the view state
        // as an empty string.
        val measurementDate = measurement.measuredAt
            ?.toEpochMilli()
            ?.let { DateUtils.toFriendlyLocaleDate(it, "S-") }
            .orEmpty()
        val mission = measurement.mission
        val trainerName = measurement.trainerName
        // A null or empty mission or trainer name hides that row, and both flags also count toward
        // header visibility below.
        val isMissionVisible = !mission.isNullOrEmpty()
        val isTrainerVisible = !trainerName.isNullOrEmpty()
        val assets = measurement.assetsSortedList
        // Each slot is picked by position in the sorted list, so a list shorter than a slot's
        // sequence leaves that slot null.
        val headerPhotos = MeasurementImagesViewState(
            left = assets.selectImageState(MeasurementImageType.LEFT),
            center = assets.selectImageState(MeasurementImageType.CENTER),
            right = assets.selectImageState(MeasurementImageType.RIGHT),
        )
        // The header is hidden only when all three photo slots are null and neither the mission
        // nor the trainer row is shown.
        val headerVisible = headerPhotos.left != null ||
            headerPhotos.center != null ||
            headerPhotos.right != null ||
            isMissionVisible ||
            isTrainerVisible
        val header = MeasurementHeaderViewState(
            isVisible = headerVisible,
            isMissionVisible = isMissionVisible,
            missionText = mission,
            isTrainerVisible = isTrainerVisible,
            trainerNameText = trainerName,
            images = headerPhotos,
            galleryAssets = measurement.assetsSortedList,
        )
        val weightLabel = measurementUnitsFormatter.getUserWeightLabel()
        val heightLabel = measurementUnitsFormatter.getUserHeightLabel()
        // Each type appears once in singleMeasurementConfigs, so associate keeps every entry and
        // none is overwritten.
        val singleMeasurements = singleMeasurementConfigs.associate { config ->
            val valueUnitLabel = if (config.isWeightValue) weightLabel else heightLabel
            val inputValue = measurement.getValueByType(config.type)
            // Weight configs convert from kilograms and the rest from centimetres into the user's
            // unit. With roundValue, FLOOR at scale 1 truncates rather than rounds, so 72.58
            // becomes 72.5, not 72.6.
            val value = if (config.isWeightValue) {
                userMeasurementUnitsRepository.convertKgToUserWeightUnit(inputValue).userValue
                    .let { if (config.roundValue) it.toBigDecimal().setScale(1, RoundingMode.FLOOR).toDouble() else it }
            } else {
                userMeasurementUnitsRepository.convertCmToUserHeightUnit(inputValue, true).userValue
                    .let { if (config.roundValue) it.toBigDecimal().setScale(1, RoundingMode.FLOOR).toDouble() else it }
            }
            val valueTitle = StringUtils.formatMeasurementsTitle(
                appContextHolder.requireContext(),
                config.titleResId,
                valueUnitLabel,
            )
            // Rows whose converted value is zero or below are hidden.
            config.type to MeasurementValueItemViewState(
                title = valueTitle,
                value = value,
                isVisible = value > 0.0,
                isChartIconVisible = isChartsAvailable,
            )
        }
        // Each pair gives one item keyed by its leftType only, so Content must look paired items
        // up by their LEFT types.
        val pairedMeasurements = pairedMeasurementConfigs.associate { config ->
            val context = appContextHolder.requireContext()
            // A side missing from values is null and gives no title, the same as a side that is
            // zero or below.
            val leftValue = measurement.values[config.leftType]
            val rightValue = measurement.values[config.rightType]
            val useReverseSideOrder = StringUtils.isRtl()
            // A side title exists only for a positive reading. It is converted from centimetres,
            // formatted with decimalFormatter and filled into the side template with the left
            // abbreviation.
            val leftTitle = leftValue
                ?.takeIf { it > 0.0 }
                ?.let { value ->
                    val side = context.getString(R.string.my_progress_left_abbr)
                    val formatted = decimalFormatter.format(
                        userMeasurementUnitsRepository.convertCmToUserHeightUnit(value, true).userValue
                    )
                    appContextHolder.requireContext().getString(
                        R.string.my_progress_side_value_template,
                        side,
                        formatted,
                    )
                }
            // Built the same way as leftTitle, but with the right-side abbreviation.
            val rightTitle = rightValue
                ?.takeIf { it > 0.0 }
                ?.let { value ->
                    val side = context.getString(R.string.my_progress_right_abbr)
                    val formatted = decimalFormatter.format(
                        userMeasurementUnitsRepository.convertCmToUserHeightUnit(value, true).userValue
                    )
                    appContextHolder.requireContext().getString(
                        R.string.my_progress_side_value_template,
                        side,
                        formatted,
                    )
                }
            // In right-to-left layouts the right side comes first. Missing sides are dropped, so
            // with only a left reading the text is that one title. With neither side, the empty
            // join becomes null, which hides the item.
            val combinedTitle = listOfNotNull(
                if (useReverseSideOrder) rightTitle else leftTitle,
                if (useReverseSideOrder) leftTitle else rightTitle,
            ).joinToString(" ").takeIf { it.isNotBlank() }
            // Paired titles always use the height label, because every paired type is converted as
            // a length.
            val valueTitle = StringUtils.formatMeasurementsTitle(
                appContextHolder.requireContext(),
                config.titleResId,
                heightLabel,
            )
            // Paired items carry their reading as valueText and leave value unset, unlike single
            // items.
            config.leftType to MeasurementValueItemViewState(
                title = valueTitle,
                valueText = combinedTitle,
                isVisible = combinedTitle != null,
                isChartIconVisible = isChartsAvailable,
            )
        }
        // getValue throws on a missing key, so every type read here must be a single config type
        // or a paired leftType.
        return ViewState.Content(
            measuredAtFormatted = measurementDate,
            header = header,
            measurementItems = MeasurementItemsViewState(
                weight = singleMeasurements.getValue(MeasurementType.WEIGHT),
                height = singleMeasurements.getValue(MeasurementType.HEIGHT),
                neck = singleMeasurements.getValue(MeasurementType.NECK),
                shoulders = singleMeasurements.getValue(MeasurementType.SHOULDERS),
                chest = singleMeasurements.getValue(MeasurementType.CHEST),
                waist = singleMeasurements.getValue(MeasurementType.WAIST),
                biceps = pairedMeasurements.getValue(MeasurementType.BICEPS_LEFT),
                forearm = pairedMeasurements.getValue(MeasurementType.FOREARM_LEFT),
                wrist = pairedMeasurements.getValue(MeasurementType.WRIST_LEFT),
                buttocks = singleMeasurements.getValue(MeasurementType.BUTTOCKS),
                hip = pairedMeasurements.getValue(MeasurementType.THIGH_LEFT),
                shin = pairedMeasurements.getValue(MeasurementType.SHIN_LEFT),
                ankle = pairedMeasurements.getValue(MeasurementType.ANKLE_LEFT),
            ),
            isReadOnlyMode = isReadOnlyMode,
        )
    }

    private companion object {
        /**
         * Maps one header slot to its asset, using the asset's photo as the image URL. It returns
         * null when no asset exists at the slot's position.
         */
        fun List<AlternativeMediaAsset>.selectImageState(
            type: MeasurementImageType,
        ): MeasurementImageViewState? {
            return getOrNull(type.sequence)?.let { asset ->
                MeasurementImageViewState(
                    imageUrl = asset.photo,
                    asset = asset,
                )
            }
        }
    }

    /**
     * Used only for paired side values; single values stay as doubles in the view state.
     */
    private val decimalFormatter = FormatHelper.getDecimalFormatter("#.#")

    /**
     * isWeightValue picks the kilogram conversion and the weight label over the height ones;
     * roundValue turns on one-decimal truncation.
     */
    private data class SingleMeasurementConfig(
        val type: MeasurementType,
        @StringRes val titleResId: Int,
        val isWeightValue: Boolean,
        val roundValue: Boolean,
    )

    /**
     * leftType becomes the map key, and rightType is only read from the measurement's values.
     */
    private data class PairedMeasurementConfig(
        val leftType: MeasurementType,
        val rightType: MeasurementType,
        @StringRes val titleResId: Int,
    )

    /**
     * Only WEIGHT and HEIGHT are truncated; the other types pass their converted value through
     * unchanged.
     */
    private val singleMeasurementConfigs = listOf(
        SingleMeasurementConfig(MeasurementType.WEIGHT, R.string.my_progress_weight, isWeightValue = true, roundValue = true),
        SingleMeasurementConfig(MeasurementType.HEIGHT, R.string.my_progress_height, isWeightValue = false, roundValue = true),
        SingleMeasurementConfig(MeasurementType.NECK, R.string.my_progress_neck, isWeightValue = false, roundValue = false),
        SingleMeasurementConfig(MeasurementType.SHOULDERS, R.string.my_progress_shoulders, isWeightValue = false, roundValue = false),
        SingleMeasurementConfig(MeasurementType.CHEST, R.string.my_progress_chest, isWeightValue = false, roundValue = false),
        SingleMeasurementConfig(MeasurementType.WAIST, R.string.my_progress_waist, isWeightValue = false, roundValue = false),
        SingleMeasurementConfig(MeasurementType.BUTTOCKS, R.string.my_progress_buttocks, isWeightValue = false, roundValue = false),
    )

    /**
     * The thigh pair uses the hip title and fills the hip field of Content.
     */
    private val pairedMeasurementConfigs = listOf(
        PairedMeasurementConfig(MeasurementType.BICEPS_LEFT, MeasurementType.BICEPS_RIGHT, R.string.my_progress_biceps),
        PairedMeasurementConfig(MeasurementType.FOREARM_LEFT, MeasurementType.FOREARM_RIGHT, R.string.my_progress_forearm),
        PairedMeasurementConfig(MeasurementType.WRIST_LEFT, MeasurementType.WRIST_RIGHT, R.string.my_progress_wrist),
        PairedMeasurementConfig(MeasurementType.THIGH_LEFT, MeasurementType.THIGH_RIGHT, R.string.my_progress_hip),
        PairedMeasurementConfig(MeasurementType.SHIN_LEFT, MeasurementType.SHIN_RIGHT, R.string.my_progress_shin),
        PairedMeasurementConfig(MeasurementType.ANKLE_LEFT, MeasurementType.ANKLE_RIGHT, R.string.my_progress_ankle),
    )
}
