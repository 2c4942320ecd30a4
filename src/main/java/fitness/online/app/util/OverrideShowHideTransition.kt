package fitness.online.app.util

import android.app.Activity
import android.os.Build
import androidx.annotation.AnimRes
import fitness.online.app.R

/*
 * Activity open/close animations: overrideActivityTransition on API 34+, overridePendingTransition
 * before it. Show variants are called after starting the activity, hide variants when finishing.
 */

fun Activity.overrideShowTransitionCompat(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim)
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(enterAnim, exitAnim)
    }
}

fun Activity.overrideHideTransitionCompat(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim)
    } else {
        @Suppress("DEPRECATION")
        overridePendingTransition(enterAnim, exitAnim)
    }
}

/**
 * The new screen slides up from the bottom over the current one.
 */
fun Activity.overrideShowFromBottomTransition() {
    overrideShowTransitionCompat(R.anim.enter_from_bottom, R.anim.fade_out)
}

/**
 * The closing screen slides down to the bottom, revealing the one below.
 */
fun Activity.overrideHideToBottomTransition() {
    overrideHideTransitionCompat(R.anim.fade_in, R.anim.exit_to_bottom)
}
