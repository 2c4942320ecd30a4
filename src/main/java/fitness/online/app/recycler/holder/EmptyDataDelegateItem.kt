package fitness.online.app.recycler.holder

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * The row shown in place of a list that has nothing in it: an optional picture, title and
 * subtitle. A null part is not shown.
 */
data class EmptyDataDelegateItem(
    @StringRes val titleRes: Int? = null,
    @StringRes val subtitleRes: Int? = null,
    @DrawableRes val imageRes: Int? = null,
) : AdapterDelegateItem {

    // Only one empty row is ever in a list.
    override val id: Any get() = EmptyDataDelegateItem::class.java.name
}
