/*
 * Wraps a measurements HTTP API and a callback-based photo uploader in suspending functions that
 * each return a Result built by coRunCatching. Reads and writes go through MeasurementApiMapper in
 * both directions: domain measurements become request bodies, and response payloads become
 * UserMeasurement values. Image upload turns listener callbacks into a resumed coroutine and maps
 * the returned asset with AlternativeAssetDtoMapper.
 */
package fitness.online.app.measurement.data

import android.net.Uri
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.core.domain.model.upload.PhotoUpload
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.legacy.assets.AssetResponse
import fitness.online.app.core.network.legacy.measurements.MeasurementsApi
import fitness.online.app.data.remote.DataSource
import fitness.online.app.data.remote.RetrofitDataSource
import fitness.online.app.measurement.data.model.MeasurementApiMapper
import fitness.online.app.model.api.user.AlternativeAssetDtoMapper
import fitness.online.app.util.GuidGenerator
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementsRemoteDataSource(
    private val api: MeasurementsApi,
    private val mapper: MeasurementApiMapper,
    private val retrofitDataSource: RetrofitDataSource,
    private val alternativeAssetDtoMapper: AlternativeAssetDtoMapper
) {
    /**
     * Passes beforeId and limit through unchanged, so a null limit is sent as null.
     */
    suspend fun getMeasurements(beforeId: Long?, limit: Int?): Result<List<UserMeasurement>> = coRunCatching {
        mapper.toDomainList(
            api.getMeasurements(
                beforeId = beforeId,
                limit = limit
            ).measurements
        )
    }

    suspend fun getClientMeasurements(
        clientId: Long,
        beforeId: Long?,
        limit: Int?
    ): Result<List<UserMeasurement>> = coRunCatching {
        // Unlike getMeasurements, a null limit becomes 1000 before the call.
        mapper.toDomainList(
            api.getClientMeasurements(
                clientId = clientId,
                beforeId = beforeId,
                limit = limit ?: 1000
            ).measurements
        )
    }

    suspend fun createMeasurement(measurement: UserMeasurement): Result<UserMeasurement> = coRunCatching {
        // Creation accepts only measurements without an ID; a measurement that has one fails here
        // before any request is sent.
        require(measurement.hasId.not()) {
            "User measurement should not to have ID for create, but ID=${measurement.id}"
        }
        // There is no earlier version to compare against when creating, so original is null.
        val request = mapper.fromDomain(measurement = measurement, original = null)
        val response = api.createMeasurements(request)
        mapper.toDomain(response.measurement)
    }


    suspend fun updateMeasurement(
        originalMeasurement: UserMeasurement,
        newMeasurement: UserMeasurement
    ): Result<UserMeasurement> = coRunCatching {
        // The ID of the new measurement is used as the update target, so it must be present.
        require(newMeasurement.hasId) {
            "No ID to measurement update. Original is ${originalMeasurement.id}"
        }
        // The mapper receives both the original and the new measurement to build the update body.
        val request = mapper.fromDomain(measurement = newMeasurement, original = originalMeasurement)
        val response = api.updateMeasurements(
            measurementId = newMeasurement.id,
            body = request
        )
        mapper.toDomain(response.measurement)
    }

    suspend fun deleteMeasurement(id: Long): Result<Unit> = coRunCatching {
        api.deleteMeasurements(id)
    }

    /**
     * The listener resumes the continuation exactly once, through either onFailure or onSuccess; a
     * URI without a path is sent as an empty path.
     */
    suspend fun uploadMeasurementImage(uri: Uri): Result<AlternativeMediaAsset> = coRunCatching {
        // Bridges the callback-based upload into a suspending call
        suspendCancellableCoroutine { continuation ->
            retrofitDataSource.uploadPhoto(
                PhotoUpload(
                    guid = GuidGenerator.randomUuid(),
                    path = uri.path.orEmpty()
                ),
                object : DataSource.CreateListener<AssetResponse> {
                    // Resuming with the upload error makes the enclosing Result a failure.
                    override fun onFailure(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }

                    override fun onSuccess(response: AssetResponse) {
                        // The asset is null when the response carries no asset or the mapper
                        // returns null.
                        val asset = response.asset?.let(alternativeAssetDtoMapper::toDomain)
                        if (asset != null) {
                            continuation.resume(asset)
                        } else {
                            // Resuming with an exception instead of leaving the continuation
                            // pending keeps the caller from waiting forever.
                            continuation.resumeWithException(
                                IllegalStateException("Failed to map uploaded measurement asset")
                            )
                        }
                    }
                }
            )
        }
    }

    companion object
}
