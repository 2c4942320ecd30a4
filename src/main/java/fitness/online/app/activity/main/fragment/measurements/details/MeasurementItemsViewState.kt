package fitness.online.app.activity.main.fragment.measurements.details

/**
 * Состояние элементов измерений
 *
 * @param weight вес
 * @param height рост
 * @param neck обхват шеи
 * @param shoulders обхват плеч и лопаток
 * @param chest обхват груди
 * @param waist обхват талии
 * @param biceps обхват бицепса
 * @param forearm обхват предплечья
 * @param wrist обхват запястья
 * @param buttocks обхват ягодиц
 * @param hip обхват бедра
 * @param shin обхват голени
 * @param ankle обхват лодыжки
 */
data class MeasurementItemsViewState(
    val weight: MeasurementValueItemViewState,
    val height: MeasurementValueItemViewState,
    val neck: MeasurementValueItemViewState,
    val shoulders: MeasurementValueItemViewState,
    val chest: MeasurementValueItemViewState,
    val waist: MeasurementValueItemViewState,
    val biceps: MeasurementValueItemViewState,
    val forearm: MeasurementValueItemViewState,
    val wrist: MeasurementValueItemViewState,
    val buttocks: MeasurementValueItemViewState,
    val hip: MeasurementValueItemViewState,
    val shin: MeasurementValueItemViewState,
    val ankle: MeasurementValueItemViewState
)
