/*
 * Room data access for measurements, their typed values and the set of ids kept for the current
 * list session. Reads return MeasurementFullJoin, a head row with its value rows, for paging, a
 * capped session list, single-id lookups and flat chart points. Writes go through
 * saveMeasurementsForSession and upsertAllJoins, which clear, replace and append inside one
 * transaction, so each measurement's value rows are replaced as a set rather than merged.
 */
package fitness.online.app.database.data.measurement

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface MeasurementDao {

    /**
     * Newest first; the id tie-break keeps rows with the same measured_at in a fixed order so
     * offset pages do not skip or repeat them.
     */
    @Transaction
    @Query(
        value = """
            SELECT * FROM measurements
            ORDER BY measured_at DESC, measurements.${MeasurementEntity.COLUMN_ID} DESC
        """
    )
    fun getMeasurementsPagedForList(): PagingSource<Int, MeasurementFullJoin>

    /**
     * The inner join keeps only measurements whose id is in the session table, then caps the
     * result at limit rows; this call is blocking, not suspend.
     */
    @Transaction
    @Query(
        value = """
            SELECT * FROM measurements
            JOIN ${MeasurementListSessionItemEntity.TABLE_NAME} ON ${MeasurementListSessionItemEntity.TABLE_NAME}.${MeasurementEntity.COLUMN_ID} = measurements.${MeasurementEntity.COLUMN_ID}
            ORDER BY measured_at DESC, measurements.${MeasurementEntity.COLUMN_ID} DESC
            LIMIT :limit
        """
    )
    fun getFullMeasurementsLimited(limit: Int): List<MeasurementFullJoin>

    @Query(value = "SELECT COUNT(*) FROM measurements")
    suspend fun getTotalMeasurementsCount(): Long

    @Query(value = "DELETE FROM measurements WHERE ${MeasurementEntity.COLUMN_ID} = :id")
    suspend fun deleteById(id: Long)

    @Query(value = "DELETE FROM measurements")
    suspend fun clearAll()

    @Upsert
    suspend fun upsertHeads(entities: List<MeasurementEntity>)

    @Upsert
    suspend fun upsertValues(entities: List<MeasurementValueEntity>)

    @Upsert
    suspend fun upsertSessionItems(entities: List<MeasurementListSessionItemEntity>)

    @Query(value = "DELETE FROM ${MeasurementListSessionItemEntity.TABLE_NAME}")
    suspend fun clearSessionItems()

    @Transaction
    @Query(
        value = """SELECT * FROM measurements
            WHERE
                measurements.${MeasurementEntity.COLUMN_ID} = :id
        """
    )
    fun observeFullById(id: Long): Flow<MeasurementFullJoin?>

    /**
     * One row per value, aliased to MeasurementPointRow's fields; a measurement with three values
     * yields three rows sharing measuredAt, and one with no values yields no row.
     */
    @Query(
        value = """SELECT
            measurements.${MeasurementEntity.COLUMN_ID} AS measurementId,
            ${MeasurementValueEntity.TABLE_NAME}.${MeasurementValueEntity.COLUMN_TYPE} AS type,
            measurements.measured_at AS measuredAt,
            ${MeasurementValueEntity.TABLE_NAME}.${MeasurementValueEntity.COLUMN_VALUE} AS value
        FROM
            measurements
        JOIN
            ${MeasurementValueEntity.TABLE_NAME}
        ON
            measurements.${MeasurementEntity.COLUMN_ID} = ${MeasurementValueEntity.TABLE_NAME}.${MeasurementValueEntity.COLUMN_MEASUREMENT_ID}
        ORDER BY
            measurements.measured_at DESC
    """)
    fun observeAllMeasurementPoints(): kotlinx.coroutines.flow.Flow<List<MeasurementPointRow>>

    /**
     * Returns null when no measurement has this id; unlike observeFullById it reads once instead
     * of emitting on every change.
     */
    @Transaction
    @Query(
        value = """SELECT * FROM measurements
            WHERE
                measurements.${MeasurementEntity.COLUMN_ID} = :id
        """
    )
    suspend fun getFullById(id: Long): MeasurementFullJoin?

    @Query("DELETE FROM ${MeasurementValueEntity.TABLE_NAME} WHERE ${MeasurementValueEntity.COLUMN_MEASUREMENT_ID} IN (:ids)")
    suspend fun deleteValuesByMeasurementIds(ids: List<Long>)

    /**
     * Clearing runs before the upserts so the items passed in survive it; with clearSession true
     * and both lists empty the call only empties the session table.
     */
    @Transaction
    suspend fun saveMeasurementsForSession(
        measurementFullJoins: List<MeasurementFullJoin>,
        sessionItems: List<MeasurementListSessionItemEntity>,
        clearSession: Boolean
    ) {
        if (clearSession) clearSessionItems()
        if (measurementFullJoins.isNotEmpty()) {
            upsertAllJoins(measurementFullJoins)
        }
        if (sessionItems.isEmpty().not()) {
            upsertSessionItems(sessionItems)
        }
    }

    @Transaction
    suspend fun upsertAllJoins(joins: List<MeasurementFullJoin>) {
        if (joins.isEmpty()) return

        val headsToInsert = joins.map { it.measurementEntity }
        val valuesToInsert = joins.flatMap { it.measurements }

        upsertHeads(headsToInsert)
        // Old values are deleted after the heads are written and before new ones go in, so a type
        // dropped from a measurement disappears: stored weight and waist with incoming weight only
        // leaves just weight.
        deleteValuesByMeasurementIds(headsToInsert.map { it.id })

        if (valuesToInsert.isNotEmpty()) {
            upsertValues(valuesToInsert)
        }
    }
}
