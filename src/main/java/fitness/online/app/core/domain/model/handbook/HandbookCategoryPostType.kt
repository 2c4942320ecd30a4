package fitness.online.app.core.domain.model.handbook

/**
 * Типы категорий постов.
 *
 * @property typeId id типа категории.
 * */
enum class HandbookCategoryPostType(
    val typeId: Int
) {

    EXERCISE(1),

    PRODUCT(2),

    FAQ(3),

    SPORT_FOOD(4),

    PHARMACY(5);

    companion object {

        /**
         * Returns null for an unknown typeId instead of throwing. Keep the ids unique, because the
         * first match wins.
         */
        fun fromId(typeId: Int): HandbookCategoryPostType? =
            entries.firstOrNull { it.typeId == typeId }
    }
}
