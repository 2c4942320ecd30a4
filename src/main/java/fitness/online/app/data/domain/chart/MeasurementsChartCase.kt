/*
 * Builds line-chart view models for one body measurement parameter, each with current, progress
 * and last-change indicators, from stored measurement points. For one side,
 * parseMeasurementsToIndicatorLineChartViewModel filters and sorts the points, converts them to
 * the user's units and computes the figures into a MeasurementsDataModel. It then builds the chart
 * and the indicator models from those figures. parsePairedMeasurementsToChartData runs that method
 * once per side. Loading and syncing go through the repository, and syncAndGetAllMeasurements
 * syncs before it reads.
 */
package fitness.online.app.data.domain.chart

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.charts.widget.model.ChartIndicatorViewModel
import fitness.online.app.activity.main.fragment.charts.widget.model.IndicatorLineChartViewModel
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartPairResolver
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.widget.measurement.MeasurementChartSide
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.domain.chart.model.MeasurementsDataModel
import fitness.online.app.measurement.data.MeasurementsRepository
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter
import fitness.online.app.util.chart.toArrowType
import fitness.online.app.util.formatter.InstantFormatterFactory
import fitness.online.app.util.units.MeasurementUnitsFormatter
import fitness.online.app.util.units.UnitsHelper
import fitness.online.app.util.vico.ChartColorStyle
import fitness.online.app.util.vico.ChartDiffValueFormatter
import fitness.online.app.util.vico.ChartProgressValueFormatter
import fitness.online.app.util.vico.ChartValueFormatter
import fitness.online.app.util.vico.SingleLineChartModel
import java.math.RoundingMode
import java.time.Instant

class MeasurementsChartCase(
    private val repository: MeasurementsRepository,
    private val instantFormatterFactory: InstantFormatterFactory,
    private val unitsFormatter: MeasurementUnitsFormatter
) {

	/**
	 * One kept point before unit conversion, carrying the id that the chart marker reports back.
	 */
	data class Value(
		val id: Long,
		val date: Instant,
		val value: Double
	)

	private fun appendUnit(valueString: String, parameter: MeasurementParameter): String {
		/**
		 * Only Weight takes the weight label; every other parameter, Height included, takes the
		 * short height label.
		 */
		val unitLabel = when (parameter) {
			MeasurementParameter.Weight -> unitsFormatter.getUserWeightLabel()
			else -> unitsFormatter.getUserHeightShortLabel()
		}
		/**
		 * Joins value, separator and label, so "72.5" becomes "72.5" followed by the separator and
		 * the user's weight label.
		 */
		return StringBuilder()
			.append(valueString)
			.append(unitsFormatter.unitsSeparator())
			.append(unitLabel)
			.toString()
	}

	@Deprecated("Deprecated")
	suspend fun getAllMeasurements(): Result<List<MeasurementChartPoint>> = coRunCatching {
		repository.getAllMeasurements()
	}

	fun parseMeasurementsToIndicatorLineChartViewModel(
		measurements: List<MeasurementChartPoint>,
		measurementParameter: MeasurementParameter,
		side: MeasurementChartSide
	): IndicatorLineChartViewModel<SingleLineChartModel>? {
		// An empty input gives null at once, without resolving a measurement type.
		val data = if (measurements.isNotEmpty()) {
			val measurementType = MeasurementChartPairResolver.resolveMeasurementType(measurementParameter, side)
			// Only points of the type resolved for this parameter and side are kept; zero and
			// negative readings are dropped. If nothing remains, the result is null.
			// The points come newest first; the chart and its figures read them oldest first.
			measurements
				.filter { it.type == measurementType && it.value > 0 }
				.sortedBy { it.measuredAt }
				.map {
					Value(id = it.id, date = it.measuredAt, value = it.value)
				}
				.takeIf { it.isNotEmpty() }
				?.let { data ->
					// Converted to the user's units and floored to one decimal place
					val values = data.map {
						// Weight is converted through UnitsHelper; every other parameter is
						// treated as centimetres and converted through the user's height-unit
						// repository.
						val userValue = if (measurementParameter == MeasurementParameter.Weight) {
							UnitsHelper.toUserWeight(it.value).value
						} else {
							App.singletonEntryPoint.userMeasurementUnitsRepository()
								.convertCmToUserHeightUnit(it.value, true).userValue
						}
						// Going through the decimal string floors the shown digits rather than
						// rounding them, so 72.56 and 72.59 both become 72.5.
						userValue.toString()
							.toBigDecimal()
							.setScale(1, RoundingMode.FLOOR)
							.toFloat()
					}
					val ids = data.map { it.id }
					val dates = data.map { it.date }
					val firstValue = values.firstOrNull() ?: 0f
					val currentValue = values.lastOrNull() ?: 0f
					// Progress is last minus first. For values [80.0, 78.5, 77.9], current is
					// 77.9, progress is about -2.1 and the last change is about -0.6. A single
					// value gives 0 for both.
					val progressValue = currentValue - firstValue
					val lastDiffValue = when {
						values.size > 1 -> values[values.lastIndex] - values[values.lastIndex - 1]
						else -> 0f
					}
					// The full input list is stored here unfiltered, not just the kept points.
					MeasurementsDataModel(
						currentValue = currentValue,
						progressValue = progressValue,
						lastDiffValue = lastDiffValue,
						values = values,
						valuesIds = ids,
						dates = dates,
						measurements = measurements
					)
				}
		} else null
		// Null data, from an empty input or no matching positive points, yields no chart model.
		return data?.let {
			val lastDiffValue = it.lastDiffValue
			val chartModel = SingleLineChartModel.Builder()
				.setValues(it.values)
				.setDates(it.dates, instantFormatterFactory.dateWithDiffYearInstantFormatter)
				.setStyle(
					when (measurementParameter) {
						MeasurementParameter.Weight -> ChartColorStyle.Java
						MeasurementParameter.Height -> ChartColorStyle.Abbey
						MeasurementParameter.Neck -> ChartColorStyle.Atlantis
						MeasurementParameter.Shoulders -> ChartColorStyle.CarrotOrange
						MeasurementParameter.Chest -> ChartColorStyle.Studio
						MeasurementParameter.Waist -> ChartColorStyle.SkyDancer
						MeasurementParameter.Biceps -> ChartColorStyle.HavelockBlue
						MeasurementParameter.Forearm -> ChartColorStyle.ForestGreen
						MeasurementParameter.Wrist -> ChartColorStyle.ScienceBlue
						MeasurementParameter.Buttocks -> ChartColorStyle.Allports
						MeasurementParameter.Hip -> ChartColorStyle.Grenadier
						MeasurementParameter.Shin -> ChartColorStyle.RedOrange2
						MeasurementParameter.Ankle -> ChartColorStyle.GovernorBay
					}
				)
				.enableClickableMarker(true, it.valuesIds)
				.enableLineBottomBackground(true)
				.build(App.appContext)
			val progressFormatter: ChartValueFormatter = ChartProgressValueFormatter()
			val diffFormatter: ChartValueFormatter = ChartDiffValueFormatter()
			// The current value uses the progress formatter, while progress and last change use
			// the diff formatter. Only Weight and Height get their own current label.
			val currentData = ChartIndicatorViewModel(
				value = appendUnit(progressFormatter.format(it.currentValue), measurementParameter),
				description = App.appContext.getString(
					when (measurementParameter) {
						MeasurementParameter.Weight -> R.string.chart_weight_current_label
						MeasurementParameter.Height -> R.string.chart_height_current_label
						else -> R.string.chart_other_current_label
					}
				),
				arrowType = null,
				tooltip = R.string.chart_current_tooltip
			)
			val progressData = ChartIndicatorViewModel(
				value = appendUnit(diffFormatter.format(it.progressValue), measurementParameter),
				description = null,
				arrowType = null,
				tooltip = R.string.chart_progress_tooltip
			)
			val lastDiffData = ChartIndicatorViewModel(
				value = appendUnit(diffFormatter.format(lastDiffValue), measurementParameter),
				description = null,
				arrowType = lastDiffValue.toArrowType(),
				tooltip = R.string.chart_last_diff_tooltip
			)
			// The second indicator slot is left empty for measurement charts.
			IndicatorLineChartViewModel(
				firstIndicator = currentData,
				secondIndicator = null,
				thirdIndicator = progressData,
				fourthIndicator = lastDiffData,
				chartModel = chartModel
			)
		}
	}

	/**
	 * Gives one entry per side available for the parameter. An entry is null when that side has no
	 * positive points in the input.
	 */
	fun parsePairedMeasurementsToChartData(
		measurements: List<MeasurementChartPoint>,
		measurementParameter: MeasurementParameter
	): Map<MeasurementChartSide, IndicatorLineChartViewModel<SingleLineChartModel>?> =
		MeasurementChartPairResolver.getAvailableSides(measurementParameter).associateWith { side ->
			parseMeasurementsToIndicatorLineChartViewModel(measurements, measurementParameter, side)
		}

	suspend fun syncAndGetAllMeasurements(): Result<List<MeasurementChartPoint>> {
		// This call is not wrapped in the Result, so an exception from the sync leaves this method
		// before the read runs.
		syncMeasurements()
		return getAllMeasurements()
	}

	suspend fun syncMeasurements() {
		repository.syncMeasurementsAsync()
	}

}
