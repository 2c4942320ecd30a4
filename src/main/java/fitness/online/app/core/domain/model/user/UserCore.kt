/*
 * Core identity shared by user models: id, type, status, online flag and profile, with flags
 * derived from them at construction.
 */
package fitness.online.app.core.domain.model.user

data class UserCore(
    val userId: Long,
    val type: UserType,
    val status: UserStatus,
    val isOnline: Boolean,
    val profile: UserProfile,
) {
    companion object
    {
        // Builds an active, offline client with an empty first profile argument, NA gender and
        // every other profile field null.
        fun createNoDataClient(userId: Long) = UserCore(
            userId = userId,
            type = UserType.CLIENT,
            status = UserStatus.ACTIVE,
            isOnline = false,
            profile = UserProfile(
                "",
                UserGender.NA,
                null,
                null,
                null,
                null,
                null,
                null
            ),
        )
    }

    /**
     * These flags are evaluated once at construction; copy() builds a new instance and recomputes
     * them.
     */
    val isDeleted = status == UserStatus.DELETED
    val isClient = type == UserType.CLIENT
    val isCoach = type.isCoach()
    /**
     * Coach types also count as trainers, so this is true for TRAINER or any type whose isCoach()
     * returns true.
     */
    val isTrainer = type == UserType.TRAINER || isCoach
    val isMale = profile.gender == UserGender.MALE
    val gender = profile.gender
}
