package fitness.online.app.recycler.holder

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * One switch row; a row that another switch forces on is shown checked and not enabled.
 */
data class UserBlockFlagSwitchDelegateItem(
    val type: UserBlockFlagSwitchType,
    @DrawableRes val iconRes: Int,
    @StringRes val title: Int,
    val isChecked: Boolean,
    val enabled: Boolean,
) : AdapterDelegateItem {

    override val id: Long = type.ordinal.toLong()
}
