/*
 * Chooses the login activity's enter and exit animations from the after-skip extra on its Intent.
 * When the extra is true, the helpers use bottom slide transitions; otherwise they use the splash
 * animation pair.
 */
package fitness.online.app.activity.login

import fitness.online.app.R
import fitness.online.app.util.overrideHideToBottomTransition
import fitness.online.app.util.overrideHideTransitionCompat
import fitness.online.app.util.overrideShowFromBottomTransition
import fitness.online.app.util.overrideShowTransitionCompat

fun LoginActivity.overrideHideLoginPendingTransition() {
    // A missing extra reads as false, so it falls through to the splash animations.
    if (intent.getBooleanExtra(LoginActivityViewModel.IS_FLOW_OPENED_AFTER_SKIP, false)) {
        overrideHideToBottomTransition()
        return
    }

    overrideHideTransitionCompat(R.anim.splash_in, R.anim.splash_out)
}

fun LoginActivity.overrideShowLoginPendingTransition() {
    if (intent.getBooleanExtra(LoginActivityViewModel.IS_FLOW_OPENED_AFTER_SKIP, false)) {
        overrideShowFromBottomTransition()
        return
    }

    overrideShowTransitionCompat(R.anim.splash_in, R.anim.splash_out)
}
