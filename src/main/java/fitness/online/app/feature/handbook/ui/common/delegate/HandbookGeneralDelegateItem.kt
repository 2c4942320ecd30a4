package fitness.online.app.feature.handbook.ui.common.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * A handbook category row: its title and icon.
 */
data class HandbookGeneralDelegateItem(
    override val id: Long,
    val title: String,
    val imageUrl: String?,
) : AdapterDelegateItem
