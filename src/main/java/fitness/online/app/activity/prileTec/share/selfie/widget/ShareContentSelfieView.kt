/*
 * Declares the three calls that the selfie-share content layouts here implement: blur activation,
 * gradient visibility and filling from a result model.
 */
package fitness.online.app.activity.prileTec.share.selfie.widget

import eightbitlab.com.blurview.BlurTarget
import fitness.online.app.activity.prileTec.share.ShareResultUiModel

interface ShareContentSelfieView {
    fun activateBlur(targetBlurView: BlurTarget)

    fun setGradientVisibility(isVisible: Boolean)

    fun setResultModel(model: ShareResultUiModel)
}
