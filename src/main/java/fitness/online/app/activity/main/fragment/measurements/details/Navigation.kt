package fitness.online.app.activity.main.fragment.measurements.details

import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.model.pojo.legacy.common.measurement.MeasurementParameter

/**
 * Навигационные side-эффекты
 */
internal interface Navigation {
    /**
     * Закрыть экран
     */
    data object CloseScreen : SideEffect

    /**
     * Открыть экран редактирования
     *
     * @param measurementId id измерения
     */
    data class OpenEditScreen(val measurementId: Long) : SideEffect

    /**
     * Открыть экран со списком графиков параметров
     *
     * @param parameter параметр, который нужно выбрать только после открытия экрана
     */
    data class OpenChartScreen(val parameter: MeasurementParameter) : SideEffect

    /**
     * Показать галерею
     *
     * @param assets изображения
     * @param selectedAsset выбранное
     */
    data class ShowGallery(
        val assets: List<AlternativeMediaAsset>,
        val selectedAsset: AlternativeMediaAsset
    ) : SideEffect
}
