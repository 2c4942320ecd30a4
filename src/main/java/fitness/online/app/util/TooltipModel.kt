package fitness.online.app.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * What a tooltip shows: an optional icon and title above its content text. 0 means "none".
 * Built with [create] and the `with*` calls, each of which returns a changed copy.
 */
data class TooltipModel(
    @StringRes val contentResId: Int = 0,
    @DrawableRes val iconResId: Int = 0,
    @StringRes val titleResId: Int = 0,
) : Serializable {

    fun withIcon(@DrawableRes iconResId: Int): TooltipModel = copy(iconResId = iconResId)

    fun withTitle(@StringRes titleResId: Int): TooltipModel = copy(titleResId = titleResId)

    fun withContent(@StringRes contentResId: Int): TooltipModel = copy(contentResId = contentResId)

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun create(): TooltipModel = TooltipModel()
    }
}
