package fitness.online.app.activity.main.fragment.measurements.list.delegates

import fitness.online.app.util.viewbinding.AdapterDelegateItem

/** Сопоставитель типов для делегата замеров [measurementDelegate]. */
internal val MeasurementItemMatcher: (AdapterDelegateItem, List<AdapterDelegateItem>, Int) -> Boolean =
    { item: AdapterDelegateItem, _: List<AdapterDelegateItem>, _: Int -> item is MeasurementDelegateItem }
