package fitness.online.app.core.network.internal.feature.muscles

import fitness.online.app.core.domain.model.analytics.MuscleGroupAnalytics
import fitness.online.app.core.domain.model.analytics.MusclesAnalytics

/**
 * Маппер API-ответа аналитики мышц.
 * Удаляет нулевые проценты и конвертирует в доменную модель.
 */
internal class MusclesAnalyticsApiMapper {

    /**
     * Преобразовать ответ API в доменную модель.
     * Фильтрует элементы с процентом = 0.
     */
    fun mapToDomain(response: MusclesAnalyticsResponse): MusclesAnalytics {
        // Entries at exactly 0.0 are dropped from each list separately, keeping order, so the two
        // lists may differ in length. For example, [(1, 0.0), (2, 40.5)] becomes [(2, 40.5)]. NaN
        // and negative values are kept.
        return MusclesAnalytics(
            pieChart = response.pieChart.mapNotNull { dto ->
                if (dto.percentage == 0.0) null
                else MuscleGroupAnalytics(
                    muscleId = dto.muscleGroupId,
                    percentage = dto.percentage,
                )
            },
            muscles = response.muscles.mapNotNull { dto ->
                if (dto.percentage == 0.0) null
                else MuscleGroupAnalytics(
                    muscleId = dto.muscleGroupId,
                    percentage = dto.percentage,
                )
            },
        )
    }
}
