/*
 * Passes calls straight to MeasurementsRepository to observe or delete one measurement by id and
 * to count cached measurements; delete and count must run in a coroutine.
 */
package fitness.online.app.activity.main.fragment.measurements.details

import fitness.online.app.measurement.data.MeasurementsRepository

class MeasurementDetailsInteractor(private val measurementsRepository: MeasurementsRepository) {

	fun observeMeasurementById(measurementId: Long) =
		measurementsRepository.observeMeasurementById(measurementId)

	suspend fun deleteMeasurement(measurementId: Long) =
		measurementsRepository.deleteMeasurement(id = measurementId)

	suspend fun getCachedMeasurementsCount() = measurementsRepository.getCachedMeasurementsCount()
}
