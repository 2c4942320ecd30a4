/*
 * Gson-mapped record of one training day within a course, each property bound to the snake_case
 * JSON key named in its annotation. Defaults apply when Kotlin code calls the constructor;
 * timestamps and the skip state stay raw strings for callers to parse.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import com.google.gson.annotations.SerializedName

data class TrainingDayDto(
        @SerializedName("id")
        val id: Long,
        @SerializedName("course_id")
        val courseId: Long,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("unlocked")
        val isUnlocked: Boolean = false,
        @SerializedName("ready_to_unlock")
        val isReadyToUnlock: Boolean = false,
        @SerializedName("percentage")
        val completePercent: Int = 0,
        @SerializedName("unlocked_at")
        val unlockedAt: String?,
        @SerializedName("position")
        val position: Int,
        @SerializedName("estimated_duration")
        val estimatedDuration: Int = 0,
        @SerializedName("skip_possibility")
        val skipState: String?,
        @SerializedName("skip_unlocked_at")
        val skipUnlockedAt: String?,
        @SerializedName("progress_reset_at")
        val progressResetAt: String?,
        @SerializedName("updated_at")
        val updatedAt: String? = null
) {
    /**
     * Computed on every read with no backing field, so Gson never maps it and equals, hashCode and
     * copy ignore it.
     */
    val isLocked get() = !isUnlocked
}
