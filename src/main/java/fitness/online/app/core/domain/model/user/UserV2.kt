/*
 * Models a user as a Client or a Trainer that share an id, core data and extended details.
 */
package fitness.online.app.core.domain.model.user

sealed interface UserV2 {
    val userId: Long
    val core: UserCore
    val extendedDetails: UserExtendedDetails

    /**
     * The when needs no else branch because the sealed type allows only these two subtypes;
     * extended details are dropped from the short form.
     */
    fun toUserShort(): UserShort {
        return when (this) {
            is Client -> ClientShort(
                core = core,
                clientAchievement = clientAchievement,
                clientFitnessClub = clientFitnessClub
            )
            is Trainer -> TrainerShort(core, trainerAchievements)
        }
    }
}
