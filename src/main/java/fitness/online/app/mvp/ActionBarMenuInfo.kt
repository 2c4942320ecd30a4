package fitness.online.app.mvp

import androidx.annotation.DrawableRes

/**
 * An extra action icon shown on the left side of the main action bar, with its caption and
 * whether it can be pressed.
 */
data class ActionBarMenuInfo(
    @DrawableRes val iconRes: Int,
    val text: String,
    val enabled: Boolean = true,
)
