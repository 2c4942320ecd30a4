/*
 * Holds the data for one drop-down row in the settings list: its title, the title of the current
 * choice, colours, an icon and whether it reacts to clicks.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import fitness.online.app.R
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SettingsDropDownDelegateItem(
    @IdRes
    val itemId: Int,
    val title: String,
    val selectedItemTitle: String,
    @ColorRes
    val backgroundColor: Int,
    @DrawableRes
    val iconRes: Int,
    @ColorRes
    val textColor: Int,
    val isClickable: Boolean
) : AdapterDelegateItem {

    /**
     * The row's adapter id is simply its view id, so two rows given the same itemId also share an
     * id.
     */
    override val id: Int = itemId

    /**
     * Shortcut for the usual row: transparent background, primary text colour and clickable.
     */
    constructor(
        @IdRes itemId: Int,
        title: String,
        selectedItemTitle: String,
        @DrawableRes iconRes: Int
    ) : this(
        itemId = itemId,
        title = title,
        selectedItemTitle = selectedItemTitle,
        backgroundColor = R.color.transparent,
        iconRes = iconRes,
        textColor = R.color.textColorPrimary,
        isClickable = true
    )
}
