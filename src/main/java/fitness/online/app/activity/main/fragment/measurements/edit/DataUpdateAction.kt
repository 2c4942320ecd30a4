package fitness.online.app.activity.main.fragment.measurements.edit

import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.util.units.UserMeasurementValue
import java.time.Instant

/**
 * Edits of the form's data, each applied to the screen state by [reduce].
 */
sealed interface DataUpdateAction {

    fun reduce(state: ViewState): ViewState

    data class OnDateSelectedSuccess(
        val date: Instant,
        val measuredAtFormatted: String,
    ) : DataUpdateAction {
        override fun reduce(state: ViewState) = state.copy(measuredAt = date, measuredAtStr = measuredAtFormatted)
    }

    data class OnTrainerNameChange(val trainerName: String) : DataUpdateAction {
        override fun reduce(state: ViewState) = state.copy(trainerName = trainerName)
    }

    data class OnMissionChange(val mission: String) : DataUpdateAction {
        override fun reduce(state: ViewState) = state.copy(mission = mission)
    }

    /** [value] is in the user's units; the type must be one the form shows. */
    data class OnMeasureChanged(
        val type: MeasurementType,
        val value: UserMeasurementValue,
    ) : DataUpdateAction {
        override fun reduce(state: ViewState) = state.updateMeasureValue(type, value)
    }
}
