/*
 * Turns a paged stream of user measurements into adapter list rows. Each measurement becomes a row
 * with its day start, assets, formatted weight, mission and trainer name. A date header row is
 * then inserted above the first row and between neighbours that fall on different days. With
 * SOURCE_COMPLETE, the header before the first row waits only for the paging source to reach its
 * start.
 */
package fitness.online.app.activity.main.fragment.measurements.list.mapper

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map
import fitness.online.app.activity.main.fragment.measurements.list.delegates.MeasurementDateSeparatorDelegateItem
import fitness.online.app.activity.main.fragment.measurements.list.delegates.MeasurementDelegateItem
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.extensions.toStartOfDay
import fitness.online.app.util.DateUtils
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.util.viewbinding.AdapterDelegateItem

class MeasurementsUiMapper(private val unitsFormatter: MeasurementUnitsFormatter) {

    /**
     * Headers compare normalized day starts, so 09:00 and 18:30 on one day share a header, and a
     * row from the next day gets a new one.
     */
    fun mapPagingDataToUi(measurements: PagingData<UserMeasurement>): PagingData<AdapterDelegateItem> {
        return measurements
            .map { measurement ->
                MeasurementDelegateItem(
                    id = measurement.id,
                    startOfDay = measurement.measuredAt.toStartOfDay(),
                    assets = measurement.assets,
                    formattedWeightText = measurement.getValueByType(MeasurementType.WEIGHT).let(unitsFormatter::formatWeightValueWithLabel),
                    missionText = measurement.mission,
                    trainerNameText = measurement.trainerName
                )
            }
            .insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
                // A date header goes before the first item and wherever the day changes
                if (before == null && after != null) {
                    // The header takes the later row's date, so it sits above that day's first
                    // row.
                    val date = after.startOfDay
                    return@insertSeparators MeasurementDateSeparatorDelegateItem(
                        formattedDate = DateUtils.toFriendlyLocaleDate(date.toEpochMilli(), "S-"),
                        startOfDay = date
                    )
                }
                // Only adjacent rows are compared, so a day split by another day gets a second
                // header.
                if (before != null && after != null && before.startOfDay.toEpochMilli() != after.startOfDay.toEpochMilli()) {
                    val date = after.startOfDay
                    return@insertSeparators MeasurementDateSeparatorDelegateItem(
                        formattedDate = DateUtils.toFriendlyLocaleDate(date.toEpochMilli(), "S-"),
                        startOfDay = date
                    )
                }
                // Null means no separator, which also covers the end of the list.
                return@insertSeparators null
            }
    }
}
