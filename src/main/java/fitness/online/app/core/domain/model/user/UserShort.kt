/*
 * Defines the common shape of short user records, plus UserV2 helpers that count missing profile
 * fields, cast to Client or Trainer, and resolve a birthday.
 */
package fitness.online.app.core.domain.model.user

import java.time.LocalDate

sealed interface UserShort {
    val userId: Long
    val core: UserCore

    /**
     * Returns null instead of throwing when this user is not a ClientShort.
     */
    fun asClientOrNull(): ClientShort? = this as? ClientShort
}

/**
 * Guest profiles always give 0. Otherwise each of these adds one: a null or empty avatar, no
 * birthday, gender NA, no country and no city. A Trainer can also add one for an empty
 * trainerSince. This gives a range of 0 to 5, or 0 to 6 for trainers; for example, a client
 * missing only a city gives 1.
 */
fun UserV2.countUnfilledFields(): Int {
    val isGuestProfile = extendedDetails.isGuestProfile
    if (isGuestProfile) return 0

    var missingFieldsCount = 0

    val profile = core.profile

    if (profile.avatarUrl.isNullOrEmpty()) {
        missingFieldsCount++
    }
    if (profile.birthday == null) {
        missingFieldsCount++
    }
    if (profile.gender == UserGender.NA) {
        missingFieldsCount++
    }
    if (extendedDetails.country == null) {
        missingFieldsCount++
    }
    if (extendedDetails.city == null) {
        missingFieldsCount++
    }

    if (this is Trainer) {
        if (trainerSince.isNullOrEmpty()) {
            missingFieldsCount++
        }
    }

    return missingFieldsCount
}

val UserV2.asClientOrNull: Client?
    get() = this as? Client

val UserV2.asTrainerOrNull: Trainer?
    get() = this as? Trainer

/**
 * The real birthday wins, and supposedBirthday is used only when it is null.
 */
val UserV2.birthdayOrSupposed: LocalDate?
    get() = core.profile.birthday ?: extendedDetails.supposedBirthday

/**
 * True exactly when birthdayOrSupposed would be non-null.
 */
fun UserV2.isAgeFilled(): Boolean {
    val age = core.profile.birthday
    val supposed = extendedDetails.supposedBirthday

    return age != null || supposed != null
}
