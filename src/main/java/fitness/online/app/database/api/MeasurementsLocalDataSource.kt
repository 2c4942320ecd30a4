/*
 * Local store for user measurements, offering three read shapes: chart points (observed or read
 * once), a Paging source for list screens, and single or limited one-shot reads. Writes come in
 * two kinds, general saves and saves meant for charts, with deletes by id or of everything.
 */
package fitness.online.app.database.api

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import kotlinx.coroutines.flow.Flow

interface MeasurementsLocalDataSource {
    fun observeMeasurementPoints(): Flow<List<MeasurementChartPoint>>

    /**
     * Paging source keyed by Int pages, returned without suspending so the Paging library can
     * drive the loads itself.
     */
    fun getMeasurementsPagedForList(): PagingSource<Int, UserMeasurement>

    suspend fun getMeasurements(limit: Int): List<UserMeasurement>

    suspend fun getAllMeasurements(): List<MeasurementChartPoint>

    /**
     * Each lookup by id returns a nullable model, whether observed or read once.
     */
    fun observeMeasurementById(id: Long): Flow<UserMeasurement?>

    suspend fun getMeasurementById(id: Long): UserMeasurement?

    suspend fun getLastMeasurement(): UserMeasurement?

    suspend fun getTotalMeasurementsCount(): Long

    /**
     * The caller chooses clearSessionItems; the signature leaves its effect to the implementation.
     */
    suspend fun saveMeasurements(measurements: List<UserMeasurement>, clearSessionItems: Boolean)

    suspend fun saveMeasurementsForCharts(measurements: List<UserMeasurement>)

    suspend fun deleteById(id: Long)

    suspend fun deleteAll()
}
