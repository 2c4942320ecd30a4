/*
 * Wraps edit-widget group data as a list item with nothing beyond BaseItem.
 */
package fitness.online.app.recycler.item.dashboard

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.dashboard.EditWidgetGroupData

class EditWidgetGroupItem(data: EditWidgetGroupData) : BaseItem<EditWidgetGroupData>(data)
