/*
 * Holds the stats views split into visible and non-visible lists, each in input order.
 */
package fitness.online.app.activity.prileTec.share.standard

import fitness.online.app.activity.prileTec.share.widget.ShareStatsView

/**
 * visibleViews is never empty, because partitionByVisibility returns null before building this
 * then.
 */
internal data class ShareStatsVisibilityGroups(
    val visibleViews: List<ShareStatsView>,
    val hiddenViews: List<ShareStatsView>
)
