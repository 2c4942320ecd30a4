package fitness.online.app.activity.prileTec.share.standard

/**
 * Vertical spacing metadata for stacked stats views.
 */
internal data class ShareStatsVerticalSlotSpacing(
    val topMarginPx: Int
)
