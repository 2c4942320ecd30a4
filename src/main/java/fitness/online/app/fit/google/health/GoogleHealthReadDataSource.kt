/*
 * Reads body metrics from Health Connect, using a client from the provider and checking each read
 * against permissions reported by the permissions handler. aggregateMetrics keeps only the
 * requested metrics whose read permission is granted and runs one aggregate request over the
 * period in the system time zone. It then lays the extracted values over a map in which every
 * requested metric starts as null. getLastMonthWeightAndHeight reads the past month's weight and
 * height records concurrently and keeps the latest of each, returning WeightHeightResult.EMPTY
 * when no required permission is granted or the client is null.
 */
package fitness.online.app.fit.google.health

import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.types.InstantPeriod
import fitness.online.app.fit.WeightHeightResult
import fitness.online.app.fit.google.health.permissions.GoogleHealthPermissionsHandler
import fitness.online.app.util.extensions.moveMonthsBack
import fitness.online.app.util.extensions.toLocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.supervisorScope
import timber.log.Timber
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

/**
 * Data source for reading health data from Health Connect client
 */
class GoogleHealthReadDataSource(
    private val provider: GoogleHealthProvider,
    private val permissionsHandler: GoogleHealthPermissionsHandler
) {

    /**
     * Reads [metrics] from Health Connect aggregation for specified [period]
     */
    suspend fun aggregateMetrics(
        period: InstantPeriod,
        metrics: Set<GoogleHealthMetric>
    ): Map<GoogleHealthMetric, Int?> {

        // Prepare default values (blank)
        val defaults = LinkedHashMap<GoogleHealthMetric, Int?>()
        // Every requested metric starts as null, so the returned map holds every requested key
        // even without permission or data, and LinkedHashMap keeps the order of metrics.
        metrics.forEach { metric ->
            defaults[metric] = null
        }
        // If no read permissions are granted then return immediately
        val grantedPermissions = permissionsHandler.getGrantedPermissions()
        // A metric is aggregated only when its own readPermission is granted; for example, three
        // requested metrics with one granted give one aggregate metric and two nulls.
        val granted = metrics.filter { it.readPermission in grantedPermissions }.toSet()
        if (granted.isEmpty()) {
            Timber.i("No granted health read permissions for metrics $metrics")
            return defaults
        }
        // Aggregate and return data
        return try {
            // Get Health Connect client instance
            val healthConnectClient = provider.getHealthConnectClient() ?: return defaults
            // Perform request
            val start = LocalDateTime.ofInstant(period.begin, ZoneId.systemDefault())
            // Both instants are converted to local date-times in the device's system zone before
            // building the filter.
            val end = LocalDateTime.ofInstant(period.end, ZoneId.systemDefault())
            val aggregationResult = healthConnectClient.aggregate(
                AggregateRequest(
                    metrics = granted.map { it.aggregateMetric }.toSet(),
                    timeRangeFilter = TimeRangeFilter.between(start, end)
                )
            )
            // Wrap results to map
            defaults + buildMap {
                // Adding this map to defaults replaces the null entries of granted metrics, while
                // ungranted metrics stay null.
                granted.forEach { metric ->
                    put(metric, metric.extractValueFromResult(aggregationResult))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being turned into
            // defaults by the catch below.
            throw e
        } catch (e: Exception) {
            // Any other failure gives the all-null defaults instead of throwing to the caller.
            Timber.e(e, "Failed to aggregate health metrics $granted")
            return defaults
        }

    }

    /**
     * Gets last month's weight and height values from Health Connect
     * @return [WeightHeightResult] or blank model
     */
    suspend fun getLastMonthWeightAndHeight() = supervisorScope {

        // Returns early through cancellation if the calling coroutine was already cancelled before
        // any permission or client call.
        ensureActive()
        if (!permissionsHandler.isAnyRequiredPermissionsGrantedAsync()) {
            Timber.i("Health permissions are not granted, returning empty values")
            return@supervisorScope WeightHeightResult.EMPTY
        }
        val healthConnectClient = provider.getHealthConnectClient()
            ?: return@supervisorScope WeightHeightResult.EMPTY

        val calendar = Calendar.getInstance()
        // Both bounds come from the same calendar instance and are converted in the system zone.
        val start = calendar.moveMonthsBack(1).toLocalDateTime(ZoneId.systemDefault())
        val end = calendar.toLocalDateTime(ZoneId.systemDefault())

        // Start async tasks for weight and height reading
        val lastWeightTask = async {
            // With ascending order, lastOrNull gives the latest record in the range, or null when
            // there is none; a failure is logged and also becomes null, so this task never throws
            // into await.
            coRunCatching {
                healthConnectClient.readRecords(
                    ReadRecordsRequest(
                        recordType = WeightRecord::class,
                        timeRangeFilter = TimeRangeFilter.between(start, end),
                        ascendingOrder = true,
                    )
                ).records.lastOrNull()
            }.onFailure {
                Timber.i(it, "Failed to get last weight from HCC")
            }.getOrNull()
        }

        // Runs concurrently with the weight read, and supervisorScope keeps a failure of one child
        // from cancelling its sibling.
        val lastHeightTask = async {
            coRunCatching {
                healthConnectClient.readRecords(
                    ReadRecordsRequest(
                        recordType = HeightRecord::class,
                        timeRangeFilter = TimeRangeFilter.between(start, end),
                        ascendingOrder = true,
                    )
                ).records.lastOrNull()
            }.onFailure {
                Timber.i(it, "Failed to get last height from HCC")
            }.getOrNull()
        }

        // Await both results and convert to result model
        WeightHeightResult(
            weight = lastWeightTask.await()?.weight,
            height = lastHeightTask.await()?.height,
        ).also {
            // Each field can be null on its own, for example a weight recorded this month but no
            // height.
            Timber.i("Health preset values received: $it")
        }
    }


}
