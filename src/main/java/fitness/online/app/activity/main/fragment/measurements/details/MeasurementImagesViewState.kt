package fitness.online.app.activity.main.fragment.measurements.details

/**
 * Состояние изображений измерения
 *
 * @param left изображение слева
 * @param center изображение по центру
 * @param right изображение справа
 */
data class MeasurementImagesViewState(
    val left: MeasurementImageViewState?,
    val center: MeasurementImageViewState?,
    val right: MeasurementImageViewState?
)
