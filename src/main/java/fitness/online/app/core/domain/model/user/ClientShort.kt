/*
 * Short client summary implementing UserShort, holding the shared core plus optional achievement
 * and fitness club text.
 */
package fitness.online.app.core.domain.model.user

data class ClientShort(
    override val core: UserCore,
    val clientAchievement: String?,
    val clientFitnessClub: String?
): UserShort {
    override fun asClientOrNull(): ClientShort? = super.asClientOrNull()
    /**
     * Computed once from core at construction, so it always matches core.userId.
     */
    override val userId: Long = core.userId
}
