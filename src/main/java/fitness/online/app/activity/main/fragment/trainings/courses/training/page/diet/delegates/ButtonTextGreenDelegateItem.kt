/*
 * Immutable list item for a green text button, holding the string resource for its label and the
 * drawable resource for its icon.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.delegates

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ButtonTextGreenDelegateItem(
    override val id: String,
    @StringRes val textId: Int,
    @DrawableRes val iconId: Int
) : AdapterDelegateItem
