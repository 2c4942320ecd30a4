/*
 * Short trainer summary implementing UserShort, holding the shared core and optional achievements
 * text.
 */
package fitness.online.app.core.domain.model.user

data class TrainerShort(
    override val core: UserCore,
    val trainerAchievements: String?,
) : UserShort {
    override fun asClientOrNull(): ClientShort? = super.asClientOrNull()
    override val userId: Long = core.userId
}
