/*
 * Data class item with a click lambda; generated equality compares both the data and the lambda.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.TrainingInfoGroupData

data class TrainingInfoGroupItem(
    val data: TrainingInfoGroupData,
    val onItemClicked: (TrainingInfoGroupItem) -> Unit
) : BaseItem<TrainingInfoGroupData>(data)
