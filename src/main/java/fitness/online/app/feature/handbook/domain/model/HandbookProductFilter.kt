package fitness.online.app.feature.handbook.domain.model

/**
 * Фильтр по списку продуктов справочника.
 *
 * @property type             тип фильтра
 * @property valueFrom        значение фильтра "от"
 * @property valueTo          значение фильтра "до"
 * @property maxValue         максимальное значение фильтра
 * @property minValue         минимальное значение фильтра
 * @property isEnabled        признак актуальности фильтра для списка продуктов
 */
data class HandbookProductFilter(
    val type: HandbookProductFilterType,
    val valueFrom: Float,
    val valueTo: Float,
    val maxValue: Float,
    val minValue: Float,
    val isEnabled: Boolean,
)
