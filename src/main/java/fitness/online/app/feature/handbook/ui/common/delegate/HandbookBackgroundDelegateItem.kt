package fitness.online.app.feature.handbook.ui.common.delegate

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/**
 * A handbook row drawn over a background picture: its title and the picture.
 */
data class HandbookBackgroundDelegateItem(
    override val id: Long,
    val title: String,
    val imageUrl: String?,
) : AdapterDelegateItem
