/*
 * Builds the field map for a partial user-profile update from an UpdateUserParams and the current
 * user. The map is flat and uses "user[...]" keys. A null param leaves its key out of the map
 * entirely. A non-null UpdateParam is unwrapped: Remove writes a null value, or false for Boolean
 * params, and Set writes its value. Fields shared by all users are added first. Client or trainer
 * fields are then added according to the runtime type of currentUser, so params meant for the
 * other role are dropped.
 */
package fitness.online.app.data.repository.users

import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.core.network.legacy.user.UserGenderDto
import fitness.online.app.util.DateUtils
import java.time.LocalDate
import java.util.Calendar

class UpdateUserParamsMapper {
    /**
     * The returned map holds only the keys of params that were provided. Apart from specialization
     * ids, a provided param always adds its key, even when the value is null.
     */
    fun mapToDto(params: UpdateUserParams, currentUser: UserV2): Map<String, Any?> {
        val result: MutableMap<String, Any?> = mutableMapOf()
        params.newFirstName?.let { result[KEY_FIRST_NAME] = it.unwrap }
        params.newLastName?.let { result[KEY_LAST_NAME] = it.unwrap }
        params.newBirthday?.let { result[KEY_BIRTHDAY] = it.unwrap }
        params.newCountry?.let { result[KEY_COUNTRY_ID] = it.unwrap }
        params.newCity?.let { result[KEY_CITY_ID] = it.unwrap }
        params.newGender?.let {
            val gender: UserGender? = it.unwrap
            // A Remove gives a null gender, which is still written under KEY_GENDER as a null
            // value.
            result[KEY_GENDER] = gender?.let(UserGenderDto::fromDomain)?.value
        }
        params.newAbout?.let { result[KEY_ABOUT] = it.unwrap }
        params.newMobileWidgets?.let { result[KEY_MOBILE_WIDGETS] = it.unwrap }
        // Only the time zone's id is sent, and a Remove sends null.
        params.newTimeZone?.let { result[KEY_TIME_ZONE] = it.unwrap?.id }
        params.newHeightUnit?.let {
            val heightUnit: UserHeightUnit? = it.unwrap
            result[KEY_HEIGHT_UNIT] = heightUnit?.stringValue
        }
        params.newWeightUnit?.let {
            val weightUnit: UserWeightUnit? = it.unwrap
            result[KEY_WEIGHT_UNIT] = weightUnit?.stringValue
        }
        params.newWeight?.let { result[KEY_WEIGHT] = it.unwrap }
        params.newHeight?.let { result[KEY_HEIGHT] = it.unwrap }
        params.newAge?.let {
            // Age is turned into an approximate birthday: January 1 at midnight, age years before
            // the current year. For example, age 30 gives January 1 of the year 30 years back. A
            // Remove writes null under KEY_SUPPOSED_BIRTHDAY.
            val supposedBirthday = it.unwrap?.let {
                val calendar = Calendar.getInstance()
                    .apply {
                        set(Calendar.MONTH, 0)
                        set(Calendar.DAY_OF_MONTH, 1)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                        add(Calendar.YEAR, -it)
                    }
                // The shared formatter is not thread-safe
                synchronized(DateUtils::class.java) {
                    DateUtils.dateFilterTimeServerFormat.format(calendar.time)
                }
            }
            result[KEY_SUPPOSED_BIRTHDAY] = supposedBirthday
        }
        // A user that is neither Client nor Trainer gets no role-specific fields, even if
        // clientParams or trainerParams are set.
        when (currentUser) {
            is Client -> {
                params.clientParams?.let { clientParams ->
                    clientParams.newClientOccupation?.let { result[KEY_CLIENT_OCCUPATION] = it.unwrap }
                    clientParams.newClientTrainingSince?.let { result[KEY_CLIENT_TRAINING_SINCE] = it.unwrap }
                    clientParams.newClientFitnessClub?.let { result[KEY_CLIENT_FITNESS_CLUB] = it.unwrap }
                    clientParams.newClientAchievement?.let { result[KEY_CLIENT_ACHIEVEMENT] = it.unwrap }
                    clientParams.newActiveCourseId?.let { result[KEY_ACTIVE_COURSE_ID] = it.unwrap }
                    clientParams.newWorkoutReviewEnabled?.let { result[KEY_CLIENT_WORKOUT_REVIEW_ENABLED] = it.unwrap }
                    clientParams.newClientMeasurementsPublic?.let { result[KEY_CLIENT_MEASUREMENTS_VISIBLE] = it.unwrap }
                    // The server field is the inverse of the param. Set(true) sends false, while
                    // Set(false) and Remove both send true, since neither false nor null equals
                    // true.
                    clientParams.newPersonalMessagesEnabled?.let { result[KEY_DENY_INCOMING_MESSAGES] = it.unwrap != true }
                }
            }
            is Trainer -> {
                params.trainerParams?.let { trainerParams ->
                    trainerParams.newTrainerSince?.let {
                        val date: LocalDate? = it.unwrap
                        // LocalDate.toString yields the ISO yyyy-MM-dd form.
                        result[KEY_TRAINER_SINCE] = date?.toString()
                    }
                    trainerParams.newTrainerAchievements?.let { result[KEY_TRAINER_ACHIEVEMENTS] = it.unwrap }
                    trainerParams.newTrainerExperience?.let { result[KEY_TRAINER_EXPERIENCE] = it.unwrap }
                    trainerParams.newTrainerEducation?.let { result[KEY_TRAINER_EDUCATION] = it.unwrap }
                    trainerParams.newTrainerCertificates?.let { result[KEY_TRAINER_CERTIFICATES] = it.unwrap }
                    trainerParams.newTrainerAdditionalInfo?.let { result[KEY_TRAINER_ADDITIONAL_INFO] = it.unwrap }
                    // A Remove unwraps to null here, so it adds nothing to the map.
                    val newSpecializationIds = trainerParams.newSpecializationIds?.unwrap
                    if (newSpecializationIds != null) {
                        val oldSpecializationsIds: Set<Long> = currentUser.trainerSpecializations
                            .map { it.id }
                            .toSet()
                        // The ids are compared as sets, so a reordered or duplicated list with the
                        // same ids counts as unchanged and is not sent. When they differ, the list
                        // is sent as given.
                        val isSpecializationsChanged = newSpecializationIds.toSet() != oldSpecializationsIds
                        if (isSpecializationsChanged) {
                            result[KEY_TRAINER_SPECIALIZATION_IDS_SET] = newSpecializationIds
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Remove becomes null and Set becomes its wrapped value.
     */
    private val <T> UpdateParam<T>.unwrap: T?
        get() = when (this) {
            is UpdateParam.Remove -> null
            is UpdateParam.Set -> value
        }

    /**
     * For UpdateParam<Boolean> receivers this more specific overload is chosen, so a Remove yields
     * false instead of null.
     */
    private val UpdateParam<Boolean>.unwrap: Boolean
        get() = when (this) {
            is UpdateParam.Remove -> false
            is UpdateParam.Set -> value
        }

    companion object {
        private const val KEY_FIRST_NAME = "user[first_name]"
        private const val KEY_LAST_NAME = "user[last_name]"
        private const val KEY_BIRTHDAY = "user[birthday]"
        private const val KEY_COUNTRY_ID = "user[country_id]"
        private const val KEY_CITY_ID = "user[city_id]"
        private const val KEY_GENDER = "user[gender]"
        private const val KEY_ABOUT = "user[about]"
        private const val KEY_MOBILE_WIDGETS = "user[mobile_widgets]"
        private const val KEY_TIME_ZONE = "user[timezone]"
        private const val KEY_HEIGHT_UNIT = "user[height_unit]"
        private const val KEY_WEIGHT_UNIT = "user[weight_unit]"
        private const val KEY_WEIGHT = "user[weight]"
        private const val KEY_HEIGHT = "user[height]"
        private const val KEY_CLIENT_OCCUPATION = "user[client_occupation]"
        private const val KEY_CLIENT_TRAINING_SINCE = "user[client_training_since]"
        private const val KEY_CLIENT_FITNESS_CLUB = "user[client_fitness_club]"
        private const val KEY_CLIENT_ACHIEVEMENT = "user[client_achievement]"
        private const val KEY_TRAINER_SINCE = "user[trainer_since]"
        private const val KEY_TRAINER_ACHIEVEMENTS = "user[trainer_achievements]"
        private const val KEY_TRAINER_EXPERIENCE = "user[trainer_experience]"
        private const val KEY_TRAINER_EDUCATION = "user[trainer_education]"
        private const val KEY_TRAINER_CERTIFICATES = "user[trainer_certificates]"
        private const val KEY_TRAINER_ADDITIONAL_INFO = "user[trainer_additional_info]"
        private const val KEY_SUPPOSED_BIRTHDAY = "user[supposed_birthday]"
        /**
         * Unlike the other keys these two are public. The SET key carries a trailing "[]" for the
         * array form, and only SET is used in this mapper.
         */
        const val KEY_TRAINER_SPECIALIZATION_IDS_SET = "user[trainer_specialization_ids][]"
        const val KEY_TRAINER_SPECIALIZATION_IDS_GET = "user[trainer_specialization_ids]"
        private const val KEY_ACTIVE_COURSE_ID = "user[active_course_id]"
        private const val KEY_CLIENT_WORKOUT_REVIEW_ENABLED = "user[client_workout_review_enabled]"
        private const val KEY_CLIENT_MEASUREMENTS_VISIBLE = "user[client_measurements_visible]"
        private const val KEY_DENY_INCOMING_MESSAGES = "user[deny_incoming_messages]"
    }
}
