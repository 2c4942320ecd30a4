package fitness.online.app.feature.handbook.domain.model

import fitness.online.app.data.domain.filter.Searchable
import fitness.online.app.util.CollatorUtil

/**
 * Спортивное питание справочника.
 *
 * @property id
 * @property title                        заголовок
 * @property warning                      применение
 * @property categoryId
 * @property description                  описание
 * @property photoUrl                     фото
 */
data class HandbookSportFood(
    val id: Long,
    val title: String,
    val warning: String? = null,
    val categoryId: Long,
    val description: String,
    val photoUrl: String,
) : Searchable {

    /**
     * Search checks only the title, never the description or warning, so a query that appears only
     * in those texts won't match.
     */
    override fun matchesQuery(query: String): Boolean = CollatorUtil.contains(title, query)
}
