/*
 * Carries one integer image id as the only data of an entry.
 */
package fitness.online.app.recycler.data.aboutMe

data class MuscleAnalyticsModelNoSubscriptionData(
    val imageResId: Int,
)
