/*
 * Stores and loads muscle analytics for a key hash through the DAO, putting MODEL rows into
 * muscles and PIE_CHART rows into pieChart. Saving upserts without deleting first. Rows from an
 * earlier save whose muscle ids are absent from the new data therefore remain, unless deleteByKey
 * runs beforehand.
 */
package fitness.online.app.database.data.analytics

import fitness.online.app.core.domain.model.analytics.MuscleAnalyticsMetricType
import fitness.online.app.core.domain.model.analytics.MusclesAnalytics
import fitness.online.app.database.api.MusclesAnalyticsLocalDataSource

class MusclesAnalyticsLocalDataSourceImpl(
    private val dao: MusclesAnalyticsGroupDao,
) : MusclesAnalyticsLocalDataSource {
    override suspend fun getAnalytics(keyHash: String): MusclesAnalytics? {
        val modelAnalytics = dao.getValues(keyHash, MuscleAnalyticsMetricType.MODEL)
        val pieChartAnalytics = dao.getValues(keyHash, MuscleAnalyticsMetricType.PIE_CHART)

        // Returns null only when neither metric type has rows. The placeholder written by
        // saveAnalytics counts as a row, so it reads back as a pie chart holding one zero entry.
        if (modelAnalytics.isEmpty() && pieChartAnalytics.isEmpty()) {
            return null
        }

        return MusclesAnalytics(
            pieChart = pieChartAnalytics.map { it.toDomain() },
            muscles = modelAnalytics.map { it.toDomain() },
        )
    }

    override suspend fun saveAnalytics(keyHash: String, data: MusclesAnalytics) {
        val entities = data.muscles.map { muscle ->
            MusclesAnalyticsGroupEntity(
                keyHash = keyHash,
                metricType = MuscleAnalyticsMetricType.MODEL,
                muscleId = muscle.muscleId,
                percentage = muscle.percentage,
            )
        } + data.pieChart.map { muscle ->
            MusclesAnalyticsGroupEntity(
                keyHash = keyHash,
                metricType = MuscleAnalyticsMetricType.PIE_CHART,
                muscleId = muscle.muscleId,
                percentage = muscle.percentage,
            )
        }

        // An empty result is stored as a placeholder row so that it is still cached
        val allEntities = if (entities.isEmpty()) {
            // Example: data with both lists empty stores the single row (keyHash, PIE_CHART, 0,
            // 0.0).
            entities + MusclesAnalyticsGroupEntity.empty(keyHash)
        } else {
            entities
        }

        dao.upsertAll(allEntities)
    }

    override suspend fun deleteByKey(keyHash: String) {
        dao.deleteByKeyHash(keyHash)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
