package fitness.online.app.feature.handbook.domain.model

/**
 * Типы фильтров списка продуктов справочника.
 */
enum class HandbookProductFilterType(val value: String) {
    /**
     * Калории
     */
    CALORIES("calories"),

    /**
     * Белки
     */
    PROTEINS("proteins"),

    /**
     * Углеводы
     */
    CARBOHYDRATES("carbohydrates"),

    /**
     * Жиры
     */
    FATS("fats"),

    /**
     * Насыщенные жиры
     */
    SATURATED_FATS("saturated_fats"),

    /**
     * Целлюлоза
     */
    CELLULOSE("cellulose"),

    /**
     * Гликемический индекс
     */
    GLYCEMIA_INDEX("glycemia_index"),
}
