/*
 * Gson model of a short user record as the API returns it, with snake_case JSON keys mapped to
 * properties. UserApiMapper.mapToDomainShort turns it into a ClientShort or TrainerShort and
 * supplies defaults for the nullable status and gender.
 */
package fitness.online.app.model.api.user

import com.google.gson.annotations.SerializedName
import fitness.online.app.core.network.legacy.user.UserGenderDto
import fitness.online.app.core.network.legacy.user.UserStatusDto
import fitness.online.app.core.network.legacy.user.UserTypeDto

/**
 * Gson fills these fields without calling this constructor when no no-args constructor exists. A
 * missing "id" or "online" key therefore leaves 0 or false rather than failing.
 */
class UserShortResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("email")
    val email: String?,
    @SerializedName("type")
    val type: UserTypeDto?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("gender")
    val gender: UserGenderDto?,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("about")
    val about: String?,
    @SerializedName("status")
    val status: UserStatusDto?,
    @SerializedName("online")
    val isOnline: Boolean,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("avatar_ext")
    val avatarExt: String?,
    @SerializedName("client_achievement")
    val clientAchievement: String?,
    @SerializedName("client_fitness_club")
    val clientFitnessClub: String?,
    @SerializedName("trainer_achievements")
    val trainerAchievements: String?
)
