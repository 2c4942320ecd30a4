/*
 * Describes one settings row with a status badge; itemId doubles as the stable list id and is the
 * value sent back when the row is clicked.
 */
package fitness.online.app.activity.main.fragment.more.settings.delegates

import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class SettingsWithStatusDelegateItem(
    val itemId: Int,
    val title: TextUi,
    val statusTitle: TextUi,
    val backgroundColor: Int,
    val iconRes: Int,
    val textColor: Int,
    val isLoading: Boolean,
    val isClickable: Boolean
) : AdapterDelegateItem {

    private val stableId = itemId

    override val id get() = stableId
}
