package fitness.online.app.util.bottomSheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of a menu bottom sheet: a title (resource, or [titleText] when given), an optional
 * subtitle and icon. [id] lets the listener tell rows apart; [heightDp] is the row height and
 * [isSelected] marks the current choice with a check.
 */
data class BottomSheetItem(
    @StringRes val title: Int,
    val titleText: String? = null,
    val subtitle: String? = null,
    @DrawableRes val idIcon: Int = 0,
    val id: Int = 0,
    val heightDp: Int = 60,
    val isSelected: Boolean = false,
)
