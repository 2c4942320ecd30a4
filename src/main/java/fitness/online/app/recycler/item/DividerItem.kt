/*
 * A list item whose data is Unit, so it carries no content.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem

class DividerItem : BaseItem<Unit>(Unit)
