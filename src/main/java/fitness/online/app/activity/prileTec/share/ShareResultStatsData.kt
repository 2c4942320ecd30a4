/*
 * One stat line's text and its percent, null without a target.
 */
package fitness.online.app.activity.prileTec.share

data class ShareResultStatsData(
    val text: String,
    val progress: Float?
)
