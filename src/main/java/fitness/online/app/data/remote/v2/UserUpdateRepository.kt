/*
 * Builds partial user-profile updates, sends them to the server and stores the user the server
 * returns. Each public method wraps its input in an UpdateUserParams and passes it to one private
 * helper. The helper maps the params to a DTO against the current UserV2 and returns early when
 * that DTO is empty. Otherwise it sends the DTO through the remote data source and saves the
 * returned user through the users repository.
 */
package fitness.online.app.data.remote.v2

import fitness.online.app.core.domain.model.user.UserGender
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.data.repository.users.UpdateParam
import fitness.online.app.data.repository.users.UpdateUserParams
import fitness.online.app.data.repository.users.UpdateUserParamsMapper
import fitness.online.app.data.repository.users.UsersRemoteDataSource
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.model.pojo.legacy.common.trainings.MobileWidgets
import fitness.online.app.util.userEdit.BaseEditUserData
import fitness.online.app.util.userEdit.ClientEditUserData
import fitness.online.app.util.userEdit.TrainerEditUserData
import java.time.LocalDate
import java.time.ZoneId

class UserUpdateRepository(
    private val usersRepository: UsersRepository,
    private val mapper: UpdateUserParamsMapper,
    private val usersRemoteDataSource: UsersRemoteDataSource
) {
    private suspend fun _internalUpdateUser(
        userV2: UserV2,
        params: UpdateUserParams,
    ) {
        // This local shadows the argument, so every step after this line sees only the mapped DTO;
        // the mapper also gets userV2, so the DTO may depend on the current user.
        val params = mapper.mapToDto(params, userV2)
        // An empty DTO ends the call with no network request and no local save.
        if (params.isEmpty()) return
        val updatedUser = usersRemoteDataSource.updateUser(
            params
        )
        // The server's response is what gets stored, not the params built here, so the local copy
        // reflects what the server returned.
        usersRepository.saveUserV2(updatedUser)
    }

    /**
     * Pure pass-through to the helper, same as updateFromRawParams.
     */
    suspend fun updateRaw(userV2: UserV2, params: UpdateUserParams) {
        _internalUpdateUser(userV2, params = params)
    }

    suspend fun updateFromRawParams(userV2: UserV2, rawParams: UpdateUserParams) {
        _internalUpdateUser(userV2, rawParams)
    }

    suspend fun updateUserProfile(userV2: UserV2, baseEditUserData: BaseEditUserData) {
        // clientParams can be a val because each branch of the when assigns it exactly once;
        // trainerParams is assigned just as often.
        val clientParams: UpdateUserParams.UpdateClientParams?
        var trainerParams: UpdateUserParams.UpdateTrainerParams?
        when (baseEditUserData) {
            is ClientEditUserData -> {
                // UpdateClientParams of this version has no fields for these four values.
                clientParams = UpdateUserParams.UpdateClientParams(
                    // cityWhereHelive = baseEditUserData.cityWhereHelive.toUpdateParam(),
                    // workingSchedule = baseEditUserData.workingSchedule.toUpdateParam(),
                    // preferences = baseEditUserData.preferences.toUpdateParam(),
                    // goals = baseEditUserData.goals.toUpdateParam(),
                )
                // A client edit never sends trainer fields.
                trainerParams = null
            }
            is TrainerEditUserData -> {
                clientParams = null
                // trainerSince is turned into a LocalDate in the device's zone, so the stored day
                // follows local midnight; a null trainerSince becomes Remove and clears it. Null
                // specializations become Set(emptyList()), not Remove.
                trainerParams = UpdateUserParams.UpdateTrainerParams(
                    newTrainerSince = baseEditUserData.trainerSince
                        ?.let { LocalDate.ofInstant(it.toInstant(), ZoneId.systemDefault()) }
                        .toUpdateParam(),
                    // UpdateTrainerParams of this version has no fields for courseCity, gymName,
                    // gymAddress and hobbies.
                    // courseCity = baseEditUserData.courseCity.toUpdateParam(),
                    // gymName = baseEditUserData.gymName.toUpdateParam(),
                    // gymAddress = baseEditUserData.gymAddress.toUpdateParam(),
                    newTrainerCertificates = baseEditUserData.certifications.toUpdateParam(),
                    // hobbies = baseEditUserData.hobbies.toUpdateParam(),
                    newSpecializationIds = (baseEditUserData.specializations ?: emptyList()).toUpdateParam(),
                )
            }
            else -> {
                // Any other BaseEditUserData subtype updates only the shared fields below.
                clientParams = null
                trainerParams = null
            }
        }
        // City and country map null to a null param rather than UpdateParam.Remove, unlike the
        // other fields, which go through toUpdateParam.
        _internalUpdateUser(
            userV2, UpdateUserParams(
                newFirstName = baseEditUserData.firstName.toUpdateParam(),
                newLastName = baseEditUserData.lastName.toUpdateParam(),
                newBirthday = baseEditUserData.birthday.toUpdateParam(),
                newCity = baseEditUserData.city?.let { UpdateParam.Set(it.id) },
                newCountry = baseEditUserData.country?.let { UpdateParam.Set(it.id) },
                newGender = baseEditUserData.gender.toUpdateParam(),
                newAbout = baseEditUserData.about.toUpdateParam(),
                clientParams = clientParams,
                trainerParams = trainerParams,
            )
        )
    }

    /**
     * Sends only the personal-messages flag inside clientParams.
     */
    suspend fun updatePersonalMessagesEnabled(userV2: UserV2, isPersonalMessagesEnabled: Boolean) {
        _internalUpdateUser(
            userV2,
            UpdateUserParams(
                clientParams = UpdateUserParams.UpdateClientParams(
                    newPersonalMessagesEnabled = isPersonalMessagesEnabled.toUpdateParam(),
                )
            ),
        )
    }

    /**
     * Sends only the workout-review flag inside clientParams.
     */
    suspend fun updateClientWorkoutReviewEnabled(userV2: UserV2, isEnabled: Boolean) {
        _internalUpdateUser(
            userV2,
            UpdateUserParams(
                clientParams = UpdateUserParams.UpdateClientParams(
                    newWorkoutReviewEnabled = isEnabled.toUpdateParam(),
                )
            ),
        )
    }

    suspend fun updateGender(userV2: UserV2, gender: UserGender) {
        _internalUpdateUser(userV2, UpdateUserParams(newGender = gender.toUpdateParam()))
    }

    /**
     * A null courseId becomes Remove, clearing the active course.
     */
    suspend fun updateActiveCourseId(userV2: UserV2, courseId: Long?) {
        _internalUpdateUser(
            userV2, UpdateUserParams(
                clientParams = UpdateUserParams.UpdateClientParams(
                    newActiveCourseId = courseId.toUpdateParam()
                )
            )
        )
    }

    /**
     * A null avatarUrl becomes Remove and clears the avatar.
     */
    suspend fun updateAvatar(userV2: UserV2, avatarUrl: String?) {
        _internalUpdateUser(userV2, UpdateUserParams(newAvatarUrl = avatarUrl.toUpdateParam()))
    }

    /**
     * Sends only the measurements-visibility flag inside clientParams.
     */
    suspend fun updateClientMeasurementsPublic(userV2: UserV2, isPublic: Boolean) {
        _internalUpdateUser(
            userV2, UpdateUserParams(
                clientParams = UpdateUserParams.UpdateClientParams(
                    newClientMeasurementsPublic = isPublic.toUpdateParam(),
                )
            )
        )
    }

    suspend fun updateMobileWidgetsSnapshot(userV2: UserV2, mobileWidgets: MobileWidgets) {
        _internalUpdateUser(userV2, UpdateUserParams(newMobileWidgets = mobileWidgets.toUpdateParam()))
    }

    // A null value clears the field on the server, any other value sets it.
    private fun <T : Any> T?.toUpdateParam(): UpdateParam<T> {
        // For example "abc" gives Set("abc"), false gives Set(false), and null gives Remove.
        return this?.let { UpdateParam.Set(it) } ?: UpdateParam.Remove
    }
}
