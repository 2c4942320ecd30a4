/*
 * Serves measurements to the rest of the app by calling MeasurementDao and converting its join
 * rows to and from domain models with MeasurementEntityMapper. Reads come back as a paging source,
 * flows or suspend results, each passed through the mapper. Writes first check that every
 * measurement has an ID, then map the list to joins and hand them to the DAO. Session saves also
 * record each saved ID as a list session item, while chart saves only upsert the joins.
 */
package fitness.online.app.database.data.measurement

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.measurement.MeasurementChartPoint
import fitness.online.app.core.domain.model.measurement.UserMeasurement
import fitness.online.app.database.api.MeasurementsLocalDataSource
import fitness.online.app.database.core.extension.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class MeasurementsLocalDataSourceImpl(
    private val dao: MeasurementDao,
    private val mapper: MeasurementEntityMapper,
) : MeasurementsLocalDataSource {

    override fun getMeasurementsPagedForList(): PagingSource<Int, UserMeasurement> {
        return dao.getMeasurementsPagedForList().map(mapper::toDomain)
    }

    override fun observeMeasurementById(id: Long): Flow<UserMeasurement?> {
        // The explicit type arguments keep the flow's element nullable, so a missing row emits
        // null instead of being mapped.
        return dao.observeFullById(id).map<MeasurementFullJoin?, UserMeasurement?> {
            it?.let(mapper::toDomain)
        }
    }

    override suspend fun getMeasurementById(id: Long): UserMeasurement? {
        return dao.getFullById(id)?.let(mapper::toDomain)
    }

    override suspend fun getLastMeasurement(): UserMeasurement? {
        // Asks the DAO for at most one row and maps it; an empty result gives null. Which row
        // comes first depends on the DAO query.
        return dao
            .getFullMeasurementsLimited(1)
            .firstOrNull()
            ?.let(mapper::toDomain)
    }

    override suspend fun getMeasurements(limit: Int): List<UserMeasurement> {
        return dao
            .getFullMeasurementsLimited(limit)
            .let(mapper::toDomainList)
    }

    override suspend fun deleteAll() {
        dao.clearAll()
    }

    override suspend fun deleteById(id: Long) {
        dao.deleteById(id)
    }

    override suspend fun saveMeasurements(
        measurements: List<UserMeasurement>,
        clearSessionItems: Boolean
    ) {
        val incomplete = measurements.filterNot { it.hasId }
        // Throws IllegalStateException listing the measurements without IDs before anything is
        // mapped, so a bad list writes nothing.
        check(incomplete.isEmpty()) { "Save to DB error. No IDs for: $incomplete" }

        val items = mapper.fromDomainList(measurements)
        // Each session item reuses the ID of its join's measurement entity, and clearSessionItems
        // is passed through unchanged.
        dao.saveMeasurementsForSession(
            measurementFullJoins = items,
            sessionItems = items.map { MeasurementListSessionItemEntity(it.measurementEntity.id) },
            clearSession = clearSessionItems
        )
    }

    override suspend fun saveMeasurementsForCharts(measurements: List<UserMeasurement>) {
        val incomplete = measurements.filterNot { it.hasId }
        check(incomplete.isEmpty()) { "Save to DB error. No IDs for: $incomplete" }

        val items = mapper.fromDomainList(measurements)
        dao.upsertAllJoins(items)
    }

    override suspend fun getTotalMeasurementsCount(): Long {
        return dao.getTotalMeasurementsCount()
    }

    override suspend fun getAllMeasurements(): List<MeasurementChartPoint> {
        // Takes only the first emission of the points flow; if the flow ends without emitting, an
        // empty list is returned.
        return observeMeasurementPoints().firstOrNull().orEmpty()
    }

    override fun observeMeasurementPoints(): Flow<List<MeasurementChartPoint>> {
        return dao.observeAllMeasurementPoints().map(mapper::toMeasurementPoints)
    }
}
