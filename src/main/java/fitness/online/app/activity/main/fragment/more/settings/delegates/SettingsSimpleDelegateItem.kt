/*
 * Holds the data for a plain settings row with a title, icon, colours and a clickable flag. By
 * default the row has a transparent background, changeable primary text and is clickable. The
 * companion factory builds secondary-section rows, which instead use the second content background
 * and, unless overridden, secondary text colour.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import fitness.online.app.R
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SettingsSimpleDelegateItem(
    @IdRes
    val itemId: Int,
    val title: String,
    @ColorRes
    val backgroundColor: Int = R.color.transparent,
    @DrawableRes
    val iconRes: Int,
    @ColorRes
    val textColor: Int = R.color.textPrimaryChangeable,
    val isClickable: Boolean = true
) : AdapterDelegateItem {

    /**
     * As with the drop-down item, the adapter id is the view id.
     */
    override val id: Int = itemId

    companion object {
        /**
         * Only the background is fixed here, while text colour and clickability can still be
         * passed in.
         */
        fun createSecondarySectionItem(
            @IdRes itemId: Int,
            title: String,
            @DrawableRes iconRes: Int,
            @ColorRes textColor: Int = R.color.textSecondary,
            isClickable: Boolean = true
        ): SettingsSimpleDelegateItem = SettingsSimpleDelegateItem(
            itemId = itemId,
            title = title,
            backgroundColor = R.color.contentBgSecond,
            iconRes = iconRes,
            textColor = textColor,
            isClickable = isClickable
        )
    }

}
