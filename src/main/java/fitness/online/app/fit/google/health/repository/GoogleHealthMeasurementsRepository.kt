/*
 * Writes a user's height and weight to the health store, but only when the permissions controller
 * confirms write access. saveMeasurement takes both values, the time and the id from a
 * UserMeasurement and passes them to saveBodyParameters. saveBodyParameters writes height before
 * weight.
 */
package fitness.online.app.fit.google.health.repository

import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.fit.google.health.GoogleHealthWriteDataSource
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsController
import java.time.Instant

class GoogleHealthMeasurementsRepository(
    private val googleHealthDataManager: GoogleHealthWriteDataSource,
    private val permissionsController: GoogleHealthPermissionsController
) {
    suspend fun saveBodyParameters(
        heightCm: Double?,
        weightKg: Double?,
        time: Instant,
        sourceId: String
    ): Result<Unit> {
        return coRunCatching {
            // If the permission answer is null or false, the call returns success and writes
            // nothing.
            if (permissionsController.hasMeasurementsWritePermissions() != true) return@coRunCatching

            // Zero, negative and null values are skipped. getOrThrow rethrows a failed height
            // write, so weight is then not written. For example, height 0.0 with weight 72.5
            // writes only the weight.
            heightCm
                ?.takeIf { it > 0.0 }
                ?.let { value ->
                    googleHealthDataManager.writeHeight(value, time, sourceId).getOrThrow()
                }
            weightKg
                ?.takeIf { it > 0.0 }
                ?.let { value ->
                    googleHealthDataManager.writeWeight(value, time, sourceId).getOrThrow()
                }
        }
    }

    suspend fun saveMeasurement(
        measurement: UserMeasurement
    ): Result<Unit> {
        // The measurement id string becomes the source id for both writes.
        return saveBodyParameters(
            heightCm = measurement.values[MeasurementType.HEIGHT],
            weightKg = measurement.values[MeasurementType.WEIGHT],
            time = measurement.measuredAt,
            sourceId = measurement.id.toString()
        )
    }

    companion object {
    }
}
