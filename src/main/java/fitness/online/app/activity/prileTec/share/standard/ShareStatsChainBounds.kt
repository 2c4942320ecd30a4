package fitness.online.app.activity.prileTec.share.standard

/**
 * Bounds for a full horizontal chained layout of stats views.
 *
 * @property start Left-most chain anchor.
 * @property end Right-most chain anchor.
 */
data class ShareStatsChainBounds(
    val start: ShareStatsChainAnchor,
    val end: ShareStatsChainAnchor
)
