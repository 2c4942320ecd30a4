package fitness.online.app.fit.google.health

import androidx.health.connect.client.records.Record
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.coRunCatching
import timber.log.Timber
import java.time.Instant

/**
 * Data source responsible for writing data to Google Health Connect.
 */
class GoogleHealthWriteDataSource(
    private val provider: GoogleHealthProvider,
    private val recordMapper: GoogleHealthRecordMapper
) {

    /**
     * Writes a list of Health Connect records to the database.
     *
     * @param records List of records to write
     * @throws IllegalArgumentException if the Health Connect client is not available
     */
    private suspend fun insertRecords(records: List<Record>) {
        // A missing client throws here rather than returning, so every public writer reports it as
        // a failed Result through its coRunCatching block instead of crashing.
        val client = requireNotNull(provider.getHealthConnectClient()) {
            "HealthConnectClient not available"
        }
        client.insertRecords(records)
    }

    /**
     * Writes active calories burned data to Health Connect.
     *
     * @param calories Number of kilocalories burned
     * @param startTime Start time of the calorie burning period
     * @param endTime End time of the calorie burning period
     * @param sourceId Unique identifier for this data point
     * @return Result indicating success or failure with error information
     */
    suspend fun writeActiveCaloriesBurned(
        calories: Int,
        startTime: Instant,
        endTime: Instant,
        sourceId: String
    ): Result<Unit> {
        // Any exception from mapping or inserting ends up in the returned Result and is logged
        // once. Callers must check the Result, because nothing is thrown to them.
        return coRunCatching {
            val record = recordMapper.mapToActiveCaloriesBurnedRecord(
                calories = calories,
                startTime = startTime,
                endTime = endTime,
                sourceId = sourceId
            )
            // Each call inserts exactly one record, so a failure affects only this data point.
            insertRecords(listOf(record))
        }.onFailure { error ->
            Timber.e(error, "Failed to write active calories to Health Connect")
        }
    }

    /**
     * Writes an exercise session to Health Connect.
     *
     * @param workoutResult Workout result containing session details
     * @return Result indicating success or failure with error information
     */
    suspend fun writeExerciseSession(workoutResult: WorkoutResult): Result<Unit> {
        return coRunCatching {
            // Both timestamps are required. If either is null, the exception is caught below and
            // logged, and no record is inserted.
            val startTime = workoutResult.startedAt ?: throw IllegalArgumentException("Workout start time is null")
            val endTime = workoutResult.endedAt ?: throw IllegalArgumentException("Workout end time is null")

            // The workout's guid becomes the record identifier, so a given workout always maps to
            // the same identifier.
            val record = recordMapper.mapToExerciseSessionRecord(
                startTime = startTime,
                endTime = endTime,
                title = workoutResult.trainingDayTitle,
                sourceId = workoutResult.guid.toString(),
                totalWeightLiftedKg = workoutResult.completionInfo.totalWeightLiftedKg
            )
            insertRecords(listOf(record))
        }.onFailure { error ->
            Timber.e(error, "Failed to write exercise session to Health Connect")
        }
    }

    /**
     * Writes height data to Health Connect.
     *
     * @param heightCm Height in centimeters
     * @param time Time when the height was measured
     * @param sourceId Unique identifier for this data point
     * @return Result indicating success or failure with error information
     */
    suspend fun writeHeight(
        heightCm: Double,
        time: Instant,
        sourceId: String
    ): Result<Unit> {
        // Height is passed through in centimeters. Any unit conversion is left to the mapper.
        return coRunCatching {
            val record = recordMapper.mapToHeightRecord(
                heightCm = heightCm,
                time = time,
                sourceId = sourceId
            )
            insertRecords(listOf(record))
        }.onFailure { error ->
            Timber.e(error, "Failed to write height to Health Connect")
        }
    }

    /**
     * Writes weight data to Health Connect.
     *
     * @param weightKg Weight in kilograms
     * @param time Time when the weight was measured
     * @param sourceId Unique identifier for this data point
     * @return Result indicating success or failure with error information
     */
    suspend fun writeWeight(
        weightKg: Double,
        time: Instant,
        sourceId: String
    ): Result<Unit> {
        return coRunCatching {
            val record = recordMapper.mapToWeightRecord(
                weightKg = weightKg,
                time = time,
                sourceId = sourceId
            )
            insertRecords(listOf(record))
        }.onFailure { error ->
            Timber.e(error, "Failed to write weight to Health Connect")
        }
    }
}
