/*
 * Loads, drafts and saves body measurements for an editing screen. Create and update first go
 * through the measurements repository, and only a measurement it returns successfully is then
 * written to Health Connect. A Health Connect failure is only logged, so callers still get the
 * saved measurement. New drafts start from the last stored measurement, with optional height and
 * weight overrides. Image uploads are passed straight to the repository.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import android.net.Uri
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.orZero
import fitness.online.app.fit.google.health.repository.GoogleHealthMeasurementsRepository
import fitness.online.app.measurement.data.MeasurementsRepository
import java.time.Instant
import timber.log.Timber

class EditMeasurementInteractor(
    private val measurementsRepository: MeasurementsRepository,
    private val googleHealthMeasurementsRepository: GoogleHealthMeasurementsRepository,
) {

    /**
     * A missing measurement becomes an IllegalArgumentException, so callers get a failed Result
     * rather than a null.
     */
    suspend fun getMeasurementById(measurementId: Long) = coRunCatching {
        measurementsRepository.getMeasurementById(measurementId)
            ?: throw IllegalArgumentException("Error to load measurementId ($measurementId)")
    }

    suspend fun createNewMeasurement(initialHeight: Double?, initialWeight: Double?) = coRunCatching {
        // Starting from the last measurement carries its values into the draft; with none stored,
        // a default UserMeasurement is used.
        val lastMeasurement = measurementsRepository.getLastMeasurement()
        val newMeasurement = lastMeasurement ?: UserMeasurement()

        val updatedValues = newMeasurement.values.toMutableMap()
        val newHeight = initialHeight.orZero()
        // Example: initialHeight 180.0 sets HEIGHT to 180.0, while a non-positive orZero result
        // leaves any carried-over HEIGHT unchanged.
        if (newHeight > 0) {
            updatedValues[MeasurementType.HEIGHT] = newHeight
        }
        val newWeight = initialWeight.orZero()
        if (newWeight > 0) {
            updatedValues[MeasurementType.WEIGHT] = newWeight
        }

        // New measurement: no id yet, current time, carried-over values, no media
        newMeasurement.copy(
            -1,
            Instant.now(),
            null,
            null,
            updatedValues,
            emptyMap()
        )
    }

    suspend fun createMeasurement(measurement: UserMeasurement): Result<UserMeasurement> {
        val result = measurementsRepository.createMeasurement(measurement)
        // A repository failure returns early, so nothing is written to Health Connect.
        val newMeasurement = result.getOrElse { return Result.failure(it) }
        // Save measurement to Health Connect
        return writeMeasurementToHealthConnect(newMeasurement)
    }

    suspend fun updateMeasurement(measurement: UserMeasurement): Result<UserMeasurement> {
        val result = measurementsRepository.updateMeasurement(measurement)
        // Same flow as createMeasurement, but with the repository's update result.
        val newMeasurement = result.getOrElse { return Result.failure(it) }
        // Save measurement to Health Connect
        return writeMeasurementToHealthConnect(newMeasurement)
    }

    suspend fun uploadMeasurementImage(imageUri: Uri): Result<AlternativeMediaAsset> =
        measurementsRepository.uploadMeasurementImage(imageUri)

    /*
    Private methods
     */

    private suspend fun writeMeasurementToHealthConnect(measurement: UserMeasurement): Result<UserMeasurement> {
        // The outcome of this write never affects the returned Result; a failure only produces a
        // log entry.
        googleHealthMeasurementsRepository.saveMeasurement(measurement)
            .onFailure { Timber.e(it, "Failed to write measurement to Health Connect") }

        /* Return success even if write to Health Connect is failed */
        return Result.success(measurement)
    }

    companion object
}
