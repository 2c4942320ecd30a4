package fitness.online.app.activity.prileTec.share.standard

/**
 * Start/end margins for a single chain slot.
 */
internal data class ShareStatsSlotMargins(
    val startMarginPx: Int,
    val endMarginPx: Int
)
