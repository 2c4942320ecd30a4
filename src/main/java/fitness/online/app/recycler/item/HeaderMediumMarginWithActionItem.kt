/*
 * List item for HeaderWithActionData with an optional, nullable action click callback.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem

class HeaderMediumMarginWithActionItem(
    data: HeaderWithActionData,
    val ctaClickListener: (() -> Unit)?
) : BaseItem<HeaderWithActionData>(data)
