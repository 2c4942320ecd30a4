package fitness.online.app.database.data.analytics

import androidx.room.Entity
import fitness.online.app.core.domain.model.analytics.MuscleAnalyticsMetricType
import fitness.online.app.core.domain.model.analytics.MuscleGroupAnalytics

@Entity(
    tableName = "muscles_analytics_group",
    primaryKeys = ["keyHash", "metricType", "muscleId"],
)
data class MusclesAnalyticsGroupEntity(
    val keyHash: String,
    val metricType: MuscleAnalyticsMetricType,
    val muscleId: Int,
    val percentage: Double,
) {
    fun toDomain(): MuscleGroupAnalytics {
        return MuscleGroupAnalytics(
            muscleId = muscleId,
            percentage = percentage,
        )
    }

    companion object {
        /**
         * Placeholder for a key hash with no results: a PIE_CHART row with muscle id 0 and
         * percentage 0.0.
         */
        fun empty(keyHash: String): MusclesAnalyticsGroupEntity {
            return MusclesAnalyticsGroupEntity(
                keyHash = keyHash,
                metricType = MuscleAnalyticsMetricType.PIE_CHART,
                muscleId = 0,
                percentage = 0.0,
            )
        }
    }
}
