/*
 * Turns update actions from the measurement edit screen into Orbit state changes and navigation
 * side effects. Each action runs as a sub-intent inside one intent launched on the container host.
 * Date picks are converted to an instant and formatted through the UI mapper. Text and measure
 * inputs are folded into the state through the matching DataUpdateAction reducer.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.extensions.orZero
import fitness.online.app.core.extensions.toInstant
import fitness.online.app.core.extensions.toLocalDate
import fitness.online.app.util.StringUtils
import fitness.online.app.util.units.UserHeightValue
import fitness.online.app.util.units.UserWeightValue
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.annotation.OrbitExperimental
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

internal class EditMeasurementUpdateActionHandler(
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val uiMapper: EditUserMeasurementUiMapper
) {
    @OptIn(OrbitExperimental::class)
    fun handle(action: Action.UpdateAction): Job = containerHost.intent(registerIdling = true) {
        when (action) {
            Action.UpdateAction.OnDateSelectClick -> containerHost.subIntent {
                // With no date set yet, the picker opens on today's date.
                val measureAt = state.measuredAt?.toLocalDate() ?: LocalDate.now()

                // The date picker expects a zero-based month
                val navigation = Navigation.ShowDatePicker(
                    year = measureAt.year,
                    month = measureAt.monthValue - 1,
                    day = measureAt.dayOfMonth
                )
                postSideEffect(navigation)
            }

            is Action.UpdateAction.OnDateSelectedSuccess -> containerHost.subIntent {
                // The picker's month is zero-based, so month 0 becomes January (1). The time is
                // fixed at 12:00 local time, so only the chosen day carries the selection.
                val date = LocalDateTime.of(action.year, action.month + 1, action.day, 12, 0)
                    .toInstant(ZoneId.systemDefault())
                val measuredAtFormatted = uiMapper.mapMeasureAtToString(date)

                reduce {
                    DataUpdateAction.OnDateSelectedSuccess(
                        date = date,
                        measuredAtFormatted = measuredAtFormatted
                    ).reduce(state)
                }
            }

            is Action.UpdateAction.OnTrainerNameChange -> containerHost.subIntent {
                reduce { DataUpdateAction.OnTrainerNameChange(action.trainerName).reduce(state) }
            }

            is Action.UpdateAction.OnMissionChange -> containerHost.subIntent {
                reduce { DataUpdateAction.OnMissionChange(action.mission).reduce(state) }
            }

            is Action.UpdateAction.OnMeasureChanged -> containerHost.subIntent {
                // With no measurements in the state, the input is ignored and the state is left
                // unchanged.
                if (state.measurements.isEmpty()) return@subIntent

                // Text that is null or not a number becomes 0.0, so "abc" is stored as zero.
                val measureValue =
                    StringUtils.convertNumbersFromArabic(action.value)
                        ?.toDoubleOrNull().orZero()
                // Only WEIGHT is wrapped as a weight value; every other type is wrapped as a
                // height value.
                val measureType = when (action.type) {
                    MeasurementType.WEIGHT -> UserWeightValue(measureValue)
                    else -> UserHeightValue(measureValue)
                }

                reduce { DataUpdateAction.OnMeasureChanged(action.type, measureType).reduce(state) }
            }
        }
    }

    companion object
}
