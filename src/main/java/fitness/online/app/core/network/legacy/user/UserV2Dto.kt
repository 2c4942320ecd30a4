/*
 * Describes a user profile as read from JSON through Gson, with each constructor property bound to
 * a snake_case key by @SerializedName. Nested values are parsed into their own types: country,
 * city, photos, trainer specializations, subscription and the weight and height units. Dates and
 * times are read as java.time LocalDate and Instant values, which Gson can only parse through
 * adapters registered on the Gson instance in use. The class has no methods; its properties are
 * only read.
 */
package fitness.online.app.core.network.legacy.user

import com.google.gson.annotations.SerializedName

import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.core.network.legacy.assets.AlternativeAssetDto
import fitness.online.app.core.network.legacy.geo.CityDto
import fitness.online.app.core.network.legacy.geo.CountryDto

import java.time.Instant
import java.time.LocalDate

/**
 * Gson fills these properties by reflection, so Kotlin nullability is not enforced. With no
 * no-argument constructor and no registered instance creator, Gson allocates the object without
 * running this constructor. A key missing from the JSON then leaves a non-null reference such as
 * email or status null, and a non-null Boolean or Long false or 0. Several properties differ from
 * their keys: lazy_registered becomes isGuestProfile and user_uid becomes userUuid, so search by
 * key string when matching server fields. As a plain class, instances compare by identity and have
 * no copy or field-wise toString.
 */
class UserV2Dto(
    @SerializedName("id") val id: Long,
    @SerializedName("email") val email: String,
    @SerializedName("type") val type: UserTypeDto,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("gender") val gender: UserGenderDto?,
    @SerializedName("birthday") val birthday: LocalDate?,
    @SerializedName("supposed_birthday") val supposedBirthday: LocalDate?,
    @SerializedName("weight") val weight: Float?,
    @SerializedName("height") val height: Float?,
    @SerializedName("need_update_parameters") val needUpdateParameters: Boolean,
    @SerializedName("location") val location: String?,
    @SerializedName("country") val country: CountryDto?,
    @SerializedName("city") val city: CityDto?,
    @SerializedName("about") val about: String?,
    @SerializedName("online") val isOnline: Boolean,
    @SerializedName("status") val status: UserStatusDto,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("client_achievement") val clientAchievement: String?,
    @SerializedName("client_fitness_club") val clientFitnessClub: String?,
    @SerializedName("trainer_achievements") val trainerAchievements: String?,
    @SerializedName("photos") val photos: List<AlternativeAssetDto>?,
    @SerializedName("client_training_since") val clientTrainingSince: String?,
    @SerializedName("client_occupation") val clientOccupation: String?,
    @SerializedName("client_measurements_visible") val clientMeasurementsVisible: Boolean,
    @SerializedName("client_workout_review_enabled") val clientWorkoutReviewEnabled: Boolean,
    @SerializedName("client_achievement_photos") val clientAchievementPhotos: List<AlternativeAssetDto>?,
    @SerializedName("trainer_since") val trainerSince: String?,
    @SerializedName("trainer_experience") val trainerExperience: String?,
    @SerializedName("trainer_education") val trainerEducation: String?,
    @SerializedName("trainer_certificates") val trainerCertificates: String?,
    @SerializedName("trainer_additional_info") val trainerAdditionalInfo: String?,
    @SerializedName("trainer_specializations") val trainerSpecializations: List<TrainerSpecializationDto>?,
    @SerializedName("subscription_period") val subscriptionPeriod: LocalDate,
    @SerializedName("subscription_left") val subscriptionLeft: Long,
    @SerializedName("lazy_registered") val isGuestProfile: Boolean,
    @SerializedName("active_course_id") val activeCourseId: Long?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("user_uid") val userUuid: String?,
    @SerializedName("subscription") val subscription: UserSubscriptionDto?,
    @SerializedName("mobile_widgets") val mobileWidgets: String?,
    @SerializedName("everyday_load") val everydayLoad: Long?,
    @SerializedName("on_vacation") val isVacationActive: Boolean?,
    @SerializedName("on_vacation_till") val vacationActiveUntil: Instant?,
    @SerializedName("active_vacation_id") val activeVacationId: Long?,
    @SerializedName("weight_unit") val weightUnit: UserWeightUnit?,
    @SerializedName("height_unit") val heightUnit: UserHeightUnit?,
    @SerializedName("deny_incoming_messages") val isDenyIncomingMessages: Boolean?,
)
