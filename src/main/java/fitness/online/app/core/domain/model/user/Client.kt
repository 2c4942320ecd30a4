/*
 * Models a client user as a UserV2, joining core and extended details with client profile fields,
 * achievement photos and subscription data.
 */
package fitness.online.app.core.domain.model.user

data class Client(
    override val core: UserCore,
    override val extendedDetails: UserExtendedDetails,
    val activeCourseId: Long?,
    val clientAchievement: String?,
    val clientFitnessClub: String?,
    val clientTrainingSince: String?,
    val clientOccupation: String?,
    val isClientMeasurementsPublic: Boolean,
    val isClientWorkoutReviewEnabled: Boolean,
    val isPersonalMessagesEnabled: Boolean,
    val clientAchievementPhotos: List<AlternativeMediaAsset>,
    val subscriptionDetails: UserSubscriptionDetails,
) : UserV2 {
    /**
     * Copied from core once, at construction.
     */
    override val userId: Long = core.userId
    /**
     * True only when purchasedSubscription is non-null, and evaluated once at construction.
     */
    val hasPurchasedSubscription: Boolean = subscriptionDetails.purchasedSubscription != null
}
