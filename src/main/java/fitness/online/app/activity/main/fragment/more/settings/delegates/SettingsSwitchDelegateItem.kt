/*
 * Immutable model for a settings row with a switch: text, colour and icon resources, clickability
 * and checked state.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import androidx.annotation.DrawableRes
import fitness.online.app.R
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SettingsSwitchDelegateItem(
    val itemId: Int,
    val title: String,
    val description: String?,
    val backgroundColor: Int,
    val iconRes: Int,
    val textColor: Int,
    val isClickable: Boolean,
    val isChecked: Boolean,
) : AdapterDelegateItem {

    /**
     * Short form for the usual row: background transparent, text colour primary, clickable;
     * description defaults to null.
     */
    constructor(
        title: String,
        id: Int,
        description: String? = null,
        @DrawableRes icon: Int,
        isChecked: Boolean,
    ) : this(
        itemId = id,
        backgroundColor = R.color.transparent,
        iconRes = icon,
        textColor = R.color.textColorPrimary,
        isClickable = true,
        isChecked = isChecked,
        title = title,
        description = description,
    )

    /**
     * The AdapterDelegateItem id mirrors itemId. The switch delegate passes this id to its toggle
     * callback.
     */
    override val id: Int = itemId
}
