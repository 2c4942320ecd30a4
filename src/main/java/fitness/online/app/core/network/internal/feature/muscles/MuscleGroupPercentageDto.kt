package fitness.online.app.core.network.internal.feature.muscles

import com.google.gson.annotations.SerializedName

/**
 * Процент вовлеченности мышечной группы.
 */
class MuscleGroupPercentageDto {

    /**
     * ID группы мышц.
     */
    @SerializedName("muscle_group_id")
    val muscleGroupId: Int = 0

    /**
     * Процент вовлеченности.
     */
    @SerializedName("percentage")
    val percentage: Double = 0.0
}
