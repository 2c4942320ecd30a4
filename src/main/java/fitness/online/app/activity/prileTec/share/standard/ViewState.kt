package fitness.online.app.activity.prileTec.share.standard

/**
 * Immutable UI state of the share screen.
 */
data class ViewState(
    val isShareContentVisible: Boolean = false,
    val isSelectSizeTabsVisible: Boolean = false,
    val isProgressVisible: Boolean = false,
    val selectedSizeType: ShareStandardSizeType = ShareStandardSizeType.RATIO_3_4,
)
