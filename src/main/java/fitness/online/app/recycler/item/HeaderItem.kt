package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem

/**
 * A list header showing one title; a null title shows an empty header.
 */
class HeaderItem(title: String?) : BaseItem<String?>(title)
