/*
 * Handles clicks on a measurement row: action 0 reports the row's item to its listener, while 1, 2
 * and any higher value select the LEFT, CENTER or RIGHT image type on the holder.
 */
package app.click

import android.view.View
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.recycler.holder.MeasurementHolder
import fitness.online.app.recycler.item.MeasurementItem

class MeasurementClickListener(val holder: MeasurementHolder, val action: Int) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (action) {
            0 -> (holder.item as MeasurementItem).listener.click(holder.item as MeasurementItem)
            1 -> holder.selectImageType(MeasurementImageType.LEFT)
            2 -> holder.selectImageType(MeasurementImageType.CENTER)
            else -> holder.selectImageType(MeasurementImageType.RIGHT)
        }
    }
}
