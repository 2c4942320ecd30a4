package fitness.online.app.activity.main.fragment.measurements.list.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import fitness.online.app.databinding.ItemMeasurementBinding

/** Пустая обработка payload для делегата замеров. */
internal val MeasurementPayloadNoOp:
    AdapterDelegateViewBindingViewHolder<MeasurementDelegateItem, ItemMeasurementBinding>.(Map<*, *>) -> Unit =
    {}
