/*
 * Immutable state of the measurement create/edit screen: the update methods return copies with one
 * map entry replaced, and hasUnsavedChanges compares the current fields, values and image assets
 * against originalMeasurement.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.LoadingStateType
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.util.units.UserMeasurementValue
import java.time.Instant
import kotlin.math.round

data class ViewState(
    val isCreateMode: Boolean = true,
    val screenTitleResId: Int? = null,
    val loadingState: LoadingStateType = LoadingStateType.None,
    val measuredAtStr: String? = null,
    val mission: String? = null,
    val trainerName: String? = null,
    val measurements: Map<MeasurementType, MeasureViewState> = emptyMap(),
    val imagesState: Map<MeasurementImageType, ImageViewState> = emptyMap(),
    val measuredAt: Instant? = null,
    val originalMeasurement: UserMeasurement? = null,
) {

    /**
     * All five checks are evaluated before any is applied; a null original mission or trainer name
     * counts as an empty string.
     */
    fun hasUnsavedChanges(): Boolean {
        return listOf(
            measuredAt != originalMeasurement?.measuredAt,
            mission != originalMeasurement?.mission.orEmpty(),
            trainerName != originalMeasurement?.trainerName.orEmpty(),
            // Values are compared rounded to one decimal place
            measurements.values.any {
                // For example 72.34 and 72.31 both become 72.3, so changing one into the other
                // reports no change.
                round(it.userValue.userValue * 10) / 10 != round(it.originalUserValue.userValue * 10) / 10
            },
            MeasurementImageType.entries.any {
                // Every image type is checked; a type absent from both imagesState and the
                // original assets gives null on both sides and counts as unchanged.
                imagesState[it]?.originalAsset?.assetId != originalMeasurement?.assets?.get(it)?.assetId
            }
        ).any { it }
    }

    fun updateImageViewState(
        type: MeasurementImageType,
        callback: (ImageViewState) -> ImageViewState,
    ): ViewState {
        // The type must already be in imagesState, otherwise an IllegalArgumentException is
        // thrown.
        val currentState = imagesState[type]
            ?: throw IllegalArgumentException("Error to get image view state for type $type")
        val newState = callback(currentState)
        return copy(imagesState = imagesState.toMutableMap().apply {
            put(type, newState)
        })
    }

    fun updateMeasureValue(
        type: MeasurementType,
        newValue: UserMeasurementValue,
    ): ViewState {
        val currentState = measurements[type]
            ?: throw IllegalArgumentException("Error to get measure view state for type $type")
        // Only userValue is replaced; originalUserValue stays, so hasUnsavedChanges can still see
        // the edit.
        return copy(measurements = measurements.toMutableMap().apply {
            put(type, currentState.copy(userValue = newValue))
        })
    }
}
