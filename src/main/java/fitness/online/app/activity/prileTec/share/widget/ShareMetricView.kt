/*
 * Contract for a share metric widget that shows either text or an inactive state.
 */
package fitness.online.app.activity.prileTec.share.widget

interface ShareMetricView {
    fun setText(text: String)
    fun setInactive(inactive: Boolean)
}
