package fitness.online.app.activity.main.fragment.measurements.details

/**
 * Состояние элемента измерений
 *
 * @param title заголовок
 * @param value значение параметра
 * @param valueText значение параметра в виде текста
 * @param isVisible значение, показывающее видимость параметра
 * @param isChartIconVisible значение, показывающее видимость иконки в виде графика в окне измерений
 */
data class MeasurementValueItemViewState(
    val title: String,
    val value: Double? = null,
    val valueText: String? = null,
    val isVisible: Boolean,
    val isChartIconVisible: Boolean
)
