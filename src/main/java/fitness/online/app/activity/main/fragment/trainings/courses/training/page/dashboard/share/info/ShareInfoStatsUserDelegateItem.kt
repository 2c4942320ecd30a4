/*
 * Holds one user row for the stats list, whose id comes from userId alone, so diffing treats a
 * changed workout count as an update.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info

import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ShareInfoStatsUserDelegateItem(
    val userId: Long,
    val userName: String,
    val avatarUrl: String?,
    val workoutsCompleted: Int
) : AdapterDelegateItem {
    override val id: Any = "share_info_stats_user_$userId"
}
