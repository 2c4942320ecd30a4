package fitness.online.app.core.network.internal.feature.userstats

import com.google.gson.annotations.SerializedName

/** Shares per period, one list for muscle groups and one for exercise types. */
data class UserWorkoutStatisticsResponse(
    @SerializedName("muscle_groups") val muscleGroups: List<PeriodDto>?,
    @SerializedName("exercise_types") val exerciseTypes: List<PeriodDto>?,
) {
    data class PeriodDto(
        @SerializedName("period") val period: String,
        @SerializedName("entries") val entries: List<EntryDto>?,
    )

    data class EntryDto(
        @SerializedName("name") val name: String,
        @SerializedName("percent") val percent: Float,
    )
}
