/*
 * Holds one training template's data as an immutable value and computes the location flags and
 * primary content string once, at construction, from the constructor fields.
 */
package fitness.online.app.core.domain.model.training.template

import fitness.online.app.core.domain.model.user.UserGender
import java.time.Instant

data class TrainingTemplate(
    val id: Long,
    val groupId: Long,
    val title: String,
    val description: String,
    val length: Int,
    val weight: Int,
    val type: String,
    val trainingLocation: String,
    val inAppId: String?,
    val createdAt: Instant,
    val updatedAt: Instant?,
    val photo: String?,
    val author: String?,
    val trainingLevel: TemplateDifficultyLevel,
    val nextLevelTrainingId: Long?,
    val gender: UserGender,
    val withEquipment: Boolean,
    val frequencyType: String?,
    val categories: List<String>,
    val contents: List<String>,
) {
    /**
     * Exact, case-sensitive comparison, so any other location value, including "Gym", counts as
     * not gym.
     */
    val isGymLocation: Boolean = trainingLocation == "gym"
    val isNotGymLocation: Boolean = !isGymLocation
    val contentsPrimary: String = contents.firstOrNull().orEmpty()

    // True when the last dot-separated part of inAppId (or inAppId itself) is not empty.
    fun hasInAppIdSuffix(): Boolean {
        // For example, "a.b.c" yields "c" and true, "a.b." yields "" and false, and null yields
        // false.
        val suffix = inAppId?.split(".")?.takeIf { it.isNotEmpty() }?.lastOrNull() ?: inAppId
        return suffix.isNullOrEmpty().not()
    }

    companion object
}
