package fitness.online.app.util

import android.app.Activity
import fitness.online.app.R

/** The activity comes in from the right edge while the one under it stays. */
@Suppress("DEPRECATION")
fun Activity.overrideShowFromRightTransition() {
    overridePendingTransition(R.anim.enter_from_right, R.anim.empty)
}

/** The activity leaves to the right edge, uncovering the one under it. */
@Suppress("DEPRECATION")
fun Activity.overrideHideToRightTransition() {
    overridePendingTransition(R.anim.empty, R.anim.exit_to_right)
}
