/*
 * Holds the selected share tab and the result that gates content.
 */
package fitness.online.app.activity.prileTec.share

data class ShareOptionsViewState(
    val selectedTabIndex: Int = 0,
    val resultInfo: ShareResultUiModel? = null
)
