package fitness.online.app.view.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One options-menu item as a screen's state describes it: [id] is the item id reported on click,
 * [order] its order in the menu.
 */
data class MenuItemState(
    val id: Int,
    @StringRes val titleId: Int,
    @DrawableRes val iconId: Int,
    val order: Int,
)
