/*
 * Stand-in for Health Connect's client (androidx.health.connect:connect-client 1.1.0, whose
 * records, requests and responses are used as served): the real client talks to the Health
 * Connect provider app (or the platform's service) over IPC, which a JVM device doesn't have.
 * This one answers as the provider would, from an in-memory store of the records the app writes,
 * one store per installed app (Application): Health Connect is there when its provider package
 * is installed and enabled on the device, it reads back what was inserted (type and time range),
 * aggregates steps, calories and heart rate from those records, and knows the permissions the
 * user granted on its request screen (see PermissionController). Nothing is read from or sent to
 * any other place.
 */
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.health.connect.client.aggregate.AggregateMetric
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import java.util.WeakHashMap

interface HealthConnectClient {

    val permissionController: PermissionController

    suspend fun insertRecords(records: List<Record>): InsertRecordsResponse

    suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T>

    suspend fun aggregate(request: AggregateRequest): AggregationResult

    companion object {
        const val DEFAULT_PROVIDER_PACKAGE_NAME = "com.google.android.apps.healthdata"
        const val DEFAULT_PROVIDER_MIN_VERSION_CODE = 68623
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3

        @JvmStatic
        val ACTION_HEALTH_CONNECT_SETTINGS: String =
            if (Build.VERSION.SDK_INT >= 34) "android.health.connect.action.HEALTH_HOME_SETTINGS"
            else "androidx.health.ACTION_HEALTH_CONNECT_SETTINGS"

        /** Available when the provider app is installed, enabled and recent enough. */
        @JvmStatic
        @JvmOverloads
        fun getSdkStatus(context: Context, providerPackageName: String = DEFAULT_PROVIDER_PACKAGE_NAME): Int {
            if (Build.VERSION.SDK_INT < 28) return SDK_UNAVAILABLE
            val info = runCatching { context.packageManager.getPackageInfo(providerPackageName, 0) }.getOrNull()
            val installed = info != null && info.applicationInfo?.enabled != false &&
                info.longVersionCode >= DEFAULT_PROVIDER_MIN_VERSION_CODE
            return if (installed) SDK_AVAILABLE else SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED
        }

        @JvmStatic
        @JvmOverloads
        fun getOrCreate(context: Context, providerPackageName: String = DEFAULT_PROVIDER_PACKAGE_NAME): HealthConnectClient {
            when (getSdkStatus(context, providerPackageName)) {
                SDK_UNAVAILABLE -> throw UnsupportedOperationException("SDK version too low or running in a profile")
                SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> throw IllegalStateException("Service not available")
            }
            return StandInClient(HealthConnectStore.of(context))
        }

        @JvmStatic
        @JvmOverloads
        fun getHealthConnectManageDataIntent(context: Context, providerPackageName: String = DEFAULT_PROVIDER_PACKAGE_NAME): Intent =
            Intent(ACTION_HEALTH_CONNECT_SETTINGS).setPackage(providerPackageName)
    }
}

/** What the provider keeps for one app: its records and the permissions granted to it. */
class HealthConnectStore private constructor() {
    val records = mutableListOf<Record>()
    val grantedPermissions = linkedSetOf<String>()

    companion object {
        private val stores = WeakHashMap<Context, HealthConnectStore>()

        @JvmStatic
        fun of(context: Context): HealthConnectStore = synchronized(stores) {
            stores.getOrPut(context.applicationContext) { HealthConnectStore() }
        }
    }
}

private class StandInClient(private val store: HealthConnectStore) : HealthConnectClient {

    override val permissionController: PermissionController = object : PermissionController {
        override suspend fun getGrantedPermissions(): Set<String> = synchronized(store) { store.grantedPermissions.toSet() }
        override suspend fun revokeAllPermissions() = synchronized(store) { store.grantedPermissions.clear() }
    }

    override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse = synchronized(store) {
        store.records += records
        InsertRecordsResponse(records.map { UUID.randomUUID().toString() })
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> {
        val matching = inRange(request.timeRangeFilter)
            .filter { request.recordType.isInstance(it) }
            .sortedBy { it.start() }
            .let { if (request.ascendingOrder) it else it.reversed() }
            .take(request.pageSize) as List<T>
        return ReadRecordsResponse(matching, null)
    }

    override suspend fun aggregate(request: AggregateRequest): AggregationResult {
        @Suppress("UNCHECKED_CAST")
        val metrics = request.javaClass.getMethod("getMetrics\$connect_client_release").invoke(request) as Set<AggregateMetric<*>>
        val filter = request.javaClass.getMethod("getTimeRangeFilter\$connect_client_release").invoke(request) as TimeRangeFilter
        val records = inRange(filter)
        val longs = mutableMapOf<String, Long>()
        val doubles = mutableMapOf<String, Double>()
        for (metric in metrics) {
            when (metric) {
                StepsRecord.COUNT_TOTAL -> records.filterIsInstance<StepsRecord>()
                    .takeIf { it.isNotEmpty() }?.let { longs[metric.metricKey] = it.sumOf { r -> r.count } }
                TotalCaloriesBurnedRecord.ENERGY_TOTAL -> records.filterIsInstance<TotalCaloriesBurnedRecord>()
                    .takeIf { it.isNotEmpty() }?.let { doubles[metric.metricKey] = it.sumOf { r -> r.energy.inKilocalories } }
                ActiveCaloriesBurnedRecord.ACTIVE_CALORIES_TOTAL -> records.filterIsInstance<ActiveCaloriesBurnedRecord>()
                    .takeIf { it.isNotEmpty() }?.let { doubles[metric.metricKey] = it.sumOf { r -> r.energy.inKilocalories } }
                HeartRateRecord.BPM_AVG -> records.filterIsInstance<HeartRateRecord>().flatMap { it.samples }
                    .takeIf { it.isNotEmpty() }?.let { longs[metric.metricKey] = it.map { s -> s.beatsPerMinute }.average().toLong() }
            }
        }
        return AggregationResult(longs, doubles, emptySet())
    }

    private fun inRange(filter: TimeRangeFilter): List<Record> {
        val zone = ZoneId.systemDefault()
        val from = filter.startTime ?: filter.localStartTime?.atZone(zone)?.toInstant() ?: Instant.MIN
        val to = filter.endTime ?: filter.localEndTime?.atZone(zone)?.toInstant() ?: Instant.MAX
        return synchronized(store) { store.records.toList() }.filter { val t = it.start(); !t.isBefore(from) && t.isBefore(to) }
    }

    /** A measurement's time, or an interval's start. */
    private fun Record.start(): Instant =
        javaClass.methods.firstOrNull { it.name == "getTime" || it.name == "getStartTime" }?.invoke(this) as? Instant ?: Instant.EPOCH
}
