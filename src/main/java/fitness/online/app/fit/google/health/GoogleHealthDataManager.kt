/*
 * Reads health data from Health Connect using a client from GoogleHealthProvider, after
 * GoogleHealthPermissionsHandler confirms access. One suspend path aggregates steps, total
 * calories and average heart rate over a millisecond window into a FitResult. Another reads the
 * newest weight and height from the past month as two concurrent reads and returns a
 * WeightHeightResult. A deprecated blocking path does the same two reads one after the other for a
 * window the caller gives. Each path returns null or EMPTY when permissions or the client are
 * missing, and most read errors become null values after logging.
 */
package fitness.online.app.fit.google.health

import results.ResponseResultMapper
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import fitness.online.app.fit.FitResult
import fitness.online.app.fit.WeightHeightResult
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import fitness.online.app.util.extensions.moveMonthsBack
import fitness.online.app.util.extensions.toLocalDateTime
import fitness.online.app.util.orZero
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import retrofit2.HttpException
import timber.log.Timber

/**
 * Holds no state beyond its two collaborators, and each call asks the provider for a client again.
 */
internal class GoogleHealthDataManager(
    private val provider: GoogleHealthProvider,
    private val permissionsHandler: GoogleHealthPermissionsHandler,
) {

    /**
     * Returns null when permissions are missing, the client is unavailable, the aggregation fails
     * or reading its values fails.
     */
    suspend fun getAverageSessionResult(startTime: Long, endTime: Long): FitResult? {
        if (!permissionsHandler.hasPermissions()) return null

        val metrics = setOf(
            StepsRecord.COUNT_TOTAL,
            TotalCaloriesBurnedRecord.ENERGY_TOTAL,
            HeartRateRecord.BPM_AVG
        )

        val response = try {
            // This return leaves the whole function with null, not just the try expression.
            val healthConnectClient = provider.getHealthConnectClient() ?: return null

            // Both epoch-millisecond bounds become wall-clock times in the device's default zone
            // before the filter is built.
            val startDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(startTime), ZoneId.systemDefault())
            val endDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(endTime), ZoneId.systemDefault())
            val filter = TimeRangeFilter.between(startDateTime, endDateTime)

            // An empty dataOriginFilter applies no source filter, so data written by any app is
            // aggregated.
            val request = AggregateRequest(
                metrics = metrics,
                timeRangeFilter = filter,
                dataOriginFilter = setOf(),
            )

            // Any failure but a cancellation in building or running the aggregation returns null
            // rather than a FitResult.
            healthConnectClient.aggregate(request)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, because the generic Exception catch
            // below would otherwise swallow it.
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Failed to get average session result")
            return null
        }
        // A metric with no data reads as null, and orZero turns it into 0. For example, no
        // heart-rate samples gives pulse 0, and 245.8 kcal truncates to 245.
        return try {
            val heartRate = response[HeartRateRecord.BPM_AVG]
            val steps = response[StepsRecord.COUNT_TOTAL]
            val calories = response[TotalCaloriesBurnedRecord.ENERGY_TOTAL]
            FitResult(
                pulse = heartRate?.toInt().orZero(),
                steps = steps?.toInt().orZero(),
                calories = calories?.inKilocalories?.toInt().orZero()
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to get average session result")
            return null
        }
    }

    /**
     * Weight and height are read in two async children. supervisorScope keeps a failure in one
     * child from cancelling the other.
     */
    suspend fun getLastMonthWeightAndHeight(): WeightHeightResult = supervisorScope {
        // Throws at once if the caller is already cancelled, before any permission or client work
        // runs.
        ensureActive()

        if (!permissionsHandler.hasPermissions()) {
            Timber.i("Health permissions are not granted, returning empty values")
            return@supervisorScope WeightHeightResult.EMPTY
        }
        val client = provider.getHealthConnectClient() ?: return@supervisorScope WeightHeightResult.EMPTY

        // Both bounds come from the same Calendar: the start is one month back from it, and the
        // end is the instant itself.
        val timeRange = Calendar.getInstance().let {
            Pair(
                first = it.moveMonthsBack(1).toLocalDateTime(zoneId = ZoneId.systemDefault()),
                second = it.toLocalDateTime(zoneId = ZoneId.systemDefault()),
            )
        }

        // Records come in ascending time order in a single page of up to 1000, so lastOrNull gives
        // the newest record in that page, or null when there are none.
        val lastWeight = async {
            val result: Result<WeightRecord?> = try {
                val request = ReadRecordsRequest(
                    recordType = WeightRecord::class,
                    timeRangeFilter = TimeRangeFilter.between(timeRange.first, timeRange.second),
                    dataOriginFilter = emptySet(),
                    ascendingOrder = true,
                    pageSize = 1_000,
                    pageToken = null
                )
                Result.success(client.readRecords(request).records.lastOrNull())
            } catch (e: HttpException) {
                // HTTP errors that carry a response are mapped from that response
                val response = e.response()
                if (response != null) ResponseResultMapper.toResult(response) else Result.failure(e)
            } catch (e: CancellationException) {
                // Cancellation is rethrown here so that the Throwable catch below cannot swallow
                // it.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // A failed Result is logged at info level and becomes null, so the caller gets no
            // weight instead of an error.
            result
                .onFailure { Timber.i(it, "Failed to get last weight from HCC") }
                .getOrNull()
        }
        // Mirrors the weight read for HeightRecord, with the same window, order, page size and
        // error mapping.
        val lastHeight = async {
            val result: Result<HeightRecord?> = try {
                val request = ReadRecordsRequest(
                    recordType = HeightRecord::class,
                    timeRangeFilter = TimeRangeFilter.between(timeRange.first, timeRange.second),
                    dataOriginFilter = emptySet(),
                    ascendingOrder = true,
                    pageSize = 1_000,
                    pageToken = null
                )
                Result.success(client.readRecords(request).records.lastOrNull())
            } catch (e: HttpException) {
                val response = e.response()
                if (response != null) ResponseResultMapper.toResult(response) else Result.failure(e)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onFailure { Timber.i(it, "Failed to get last height from HCC") }
                .getOrNull()
        }
        // Awaits both children, and either field stays null when its read failed or found no
        // record.
        val result = WeightHeightResult(
            weight = lastWeight.await()?.weight,
            height = lastHeight.await()?.height,
        )
        Timber.i("Health preset values received: $result")
        result
    }

    /**
     * runBlocking blocks the calling thread until both reads finish, and the requests use
     * ReadRecordsRequest defaults for order and paging.
     */
    @Deprecated("")
    fun getWeightHeight(startTime: Long, endTime: Long): WeightHeightResult? {
        if (!permissionsHandler.hasPermissions()) return null
        return runBlocking {
            try {
                val result = provider.getHealthConnectClient() ?: return@runBlocking null
                val weight = try {
                    val startDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(startTime), ZoneId.systemDefault())
                    val endDateTime: LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(endTime), ZoneId.systemDefault())

                    val request = ReadRecordsRequest(
                        recordType = WeightRecord::class,
                        timeRangeFilter = TimeRangeFilter.between(startDateTime, endDateTime)
                    )
                    val response = result.readRecords(request)
                    response.records.lastOrNull()?.weight
                } catch (e: Exception) {
                    // A SecurityException still yields null but is not logged, while other errors
                    // are logged before returning null.
                    if (e !is SecurityException) {
                        Timber.e(e, "Error on getting WeightRecords")
                    }
                    null
                }
                val height = try {
                    val startDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(startTime), ZoneId.systemDefault())
                    val endDateTime: LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(endTime), ZoneId.systemDefault())

                    val request = ReadRecordsRequest(
                        recordType = HeightRecord::class,
                        timeRangeFilter = TimeRangeFilter.between(startDateTime, endDateTime)
                    )
                    val response = result.readRecords(request)
                    response.records.lastOrNull()?.height
                } catch (e: Exception) {
                    if (e !is SecurityException) {
                        Timber.e(e, "Error on getting HeightRecords")
                    }
                    null
                }
                // Weight and height fail separately, so one can be null while the other has a
                // value.
                WeightHeightResult(weight = weight, height = height)
            } catch (e: Exception) {
                // Only errors outside the two inner reads reach here, and they make the whole
                // result null.
                Timber.e(e)
                null
            }
        }
    }
}
