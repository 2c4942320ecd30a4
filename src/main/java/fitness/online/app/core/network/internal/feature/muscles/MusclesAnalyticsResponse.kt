package fitness.online.app.core.network.internal.feature.muscles

import com.google.gson.annotations.SerializedName

/**
 * Ответ API со статистикой вовлеченности мышц.
 */
class MusclesAnalyticsResponse(
    @SerializedName("piechart") val pieChart: List<MuscleGroupPercentageDto>,
    @SerializedName("muscles") val muscles: List<MuscleGroupPercentageDto>,
)
