/*
 * Holds a text row's title, background color resource and clickability; its id reuses the string
 * resource id, so equal resources give equal ids.
 */
package fitness.online.app.activity.main.fragment.more.delegates

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class TextInfoMoreDelegateItem(
    @StringRes val itemId: Int,
    val title: CharSequence,
    @ColorRes val backgroundColor: Int,
    val isClickable: Boolean
) : AdapterDelegateItem {
    override val id: Int = itemId
}
