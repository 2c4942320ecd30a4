/*
 * Chooses a click behavior by type. Type 0 fades out the model view's views with a
 * SwitchedFunction0 callback. Any other type toggles the fullscreen manager's fadeOutPending flag,
 * fading out either way, and then refreshes the fullscreen button.
 */
package app.callbacks6

import android.view.View
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.fullscreen.FullscreenOpener
import lambda.actions.SwitchedFunction0

class ModelViewFadeClickListener(val view: FitnessModelView, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> view.viewFadeAnimations.animateViewsFadeOut(SwitchedFunction0(view, 25))
            else -> view.fullscreenManager.run {
                val _this = this;
                // When fadeOutPending is set, it is cleared and callback 29 ends the fade.
                // Otherwise it is set and the fade ends in FullscreenOpener.
                if (_this.fadeOutPending) {
                    if (_this.fadeOutPending) {
                        _this.fadeOutPending = false
                        _this.viewFadeAnimations.animateViewsFadeOut(SwitchedFunction0(_this, 29))
                    }
                } else if (!_this.fadeOutPending) {
                    _this.fadeOutPending = true
                    _this.viewFadeAnimations.animateViewsFadeOut(FullscreenOpener(_this))
                }
                view.updateFullscreenButton()
            }
        }
    }
}
