package fitness.online.app.feature.handbook.domain.model

/**
 * Кастомный тег продукта.
 */
data class HandbookProductTag(
    val id: Long,
    val title: String
)
