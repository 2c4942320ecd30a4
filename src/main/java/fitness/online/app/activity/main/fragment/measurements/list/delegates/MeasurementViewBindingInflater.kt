/*
 * Creates an ItemMeasurementBinding for each new view holder of measurementDelegate, using the
 * shared inflate helper with the row's parent and inflater.
 */
package fitness.online.app.activity.main.fragment.measurements.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import fitness.online.app.databinding.ItemMeasurementBinding
import fitness.online.app.util.viewbinding.inflate

/** ViewBindingInflater для элемента списка замеров. */
internal object MeasurementViewBindingInflater : (LayoutInflater, ViewGroup) -> ItemMeasurementBinding {
    /**
     * The row's parent is passed together with the false flag.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ItemMeasurementBinding =
        inflate(ItemMeasurementBinding::class, inflater, parent, false)
}
