/*
 * Bundles an optional change for each user profile field into one immutable value, with
 * trainer-only and client-only changes grouped in nested classes. Every field defaults to null, so
 * a caller names only the fields it touches. Each field holds one of three states: null,
 * UpdateParam.Set with a value, or UpdateParam.Remove.
 */
package fitness.online.app.data.repository.users

import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.measurementUnits.UserHeightUnit
import fitness.online.app.core.domain.model.user.measurementUnits.UserWeightUnit
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import java.time.LocalDate
import java.time.ZoneId

/**
 * The inner types differ. newWeight and newMobileWidgets take a non-null value, so Set(null)
 * cannot be built for them and they can only be cleared with Remove. Fields such as newHeight
 * accept Set(null) as well as Remove. Because UpdateParam is covariant in T, Remove fits every
 * field.
 */
data class UpdateUserParams(
    val newFirstName: UpdateParam<String?>? = null,
    val newLastName: UpdateParam<String?>? = null,
    val newBirthday: UpdateParam<LocalDate?>? = null,
    val newCountry: UpdateParam<Long?>? = null,
    val newCity: UpdateParam<Long?>? = null,
    val newGender: UpdateParam<UserGender?>? = null,
    val newAbout: UpdateParam<String?>? = null,
    val newAge: UpdateParam<Int?>? = null,
    val newWeight: UpdateParam<Double>? = null,
    val newHeight: UpdateParam<Double?>? = null,
    val newMobileWidgets: UpdateParam<MobileWidgets>? = null,
    val newAvatarUrl: UpdateParam<String?>? = null,
    val newTimeZone: UpdateParam<ZoneId?>? = null,
    val newHeightUnit: UpdateParam<UserHeightUnit?>? = null,
    val newWeightUnit: UpdateParam<UserWeightUnit?>? = null,
    val clientParams: UpdateClientParams? = null,
    val trainerParams: UpdateTrainerParams? = null,
) {
    /**
     * Trainer fields; newSpecializationIds holds a whole list whose elements may be null.
     */
    class UpdateTrainerParams(
        val newTrainerSince: UpdateParam<LocalDate?>? = null,
        val newTrainerAchievements: UpdateParam<String?>? = null,
        val newTrainerExperience: UpdateParam<String?>? = null,
        val newTrainerEducation: UpdateParam<String?>? = null,
        val newTrainerCertificates: UpdateParam<String?>? = null,
        val newTrainerAdditionalInfo: UpdateParam<String?>? = null,
        val newSpecializationIds: UpdateParam<List<Long?>>? = null,
    )

    /**
     * Client fields, all defaulting to null like the outer ones.
     */
    class UpdateClientParams(
        val newActiveCourseId: UpdateParam<Long?>? = null,
        val newClientOccupation: UpdateParam<String?>? = null,
        val newClientTrainingSince: UpdateParam<String?>? = null,
        val newClientFitnessClub: UpdateParam<String?>? = null,
        val newClientAchievement: UpdateParam<String?>? = null,
        val newWorkoutReviewEnabled: UpdateParam<Boolean?>? = null,
        val newClientMeasurementsPublic: UpdateParam<Boolean?>? = null,
        val newPersonalMessagesEnabled: UpdateParam<Boolean?>? = null,
    )
}
