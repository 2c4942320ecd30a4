/*
 * Full trainer profile implementing UserV2, combining the shared core and extended details with
 * optional trainer text fields and a specialization list.
 */
package fitness.online.app.core.domain.model.user

data class Trainer(
    override val core: UserCore,
    override val extendedDetails: UserExtendedDetails,
    val trainerSince: String?,
    val trainerAchievements: String?,
    val trainerExperience: String?,
    val trainerEducation: String?,
    val trainerCertificates: String?,
    val trainerAdditionalInfo: String?,
    val trainerSpecializations: List<TrainerSpecialization>,
) : UserV2 {
    override val userId: Long = core.userId
    /**
     * Only delegates to the UserV2 default implementation.
     */
    override fun toUserShort(): UserShort = super.toUserShort()
}
