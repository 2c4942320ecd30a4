/*
 * Deprecated list item wrapping measurement data, with one listener for plain clicks, long clicks
 * that also carry a list position, and taps on a media asset.
 */
package fitness.online.app.recycler.item

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.recycler.data.MeasurementData

@Deprecated("")
class MeasurementItem(
    data: MeasurementData,
    val listener: Listener
) : BaseItem<MeasurementData>(data) {

    interface Listener {
        fun click(item: MeasurementItem)
        fun longClick(item: MeasurementItem, position: Int)
        fun onImageClick(item: MeasurementItem, asset: AlternativeMediaAsset)
    }
}
