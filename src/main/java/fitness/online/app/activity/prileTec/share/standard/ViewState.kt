package fitness.online.app.activity.prileTec.share.standard

/**
 * Immutable UI state of the share screen. The card, its size tabs and sharing wait for the muscle
 * model's set-up to finish ([isBodyReady]); until then the progress shows.
 */
data class ViewState(
    val selectedSizeType: ShareStandardSizeType = ShareStandardSizeType.RATIO_3_4,
    val isBodyReady: Boolean = false,
    val isDestroyed: Boolean = false,
) {
    val isShareContentVisible: Boolean get() = isBodyReady
    val isSelectSizeTabsVisible: Boolean get() = isBodyReady
    val isProgressVisible: Boolean get() = !isBodyReady
}
