/*
 * Holds one handbook pharmacy entry and lets search filters match it.
 */
package fitness.online.app.feature.handbook.domain.model

import fitness.online.app.data.domain.filter.Searchable
import fitness.online.app.util.CollatorUtil

data class HandbookPharmacy(
    val id: Long,
    val title: String,
    val warning: String?,
    val categoryId: Long,
    val description: String,
    val photoUrl: String,
): Searchable {
    /**
     * Only the title is checked against the query; the description and warning never count.
     */
    override fun matchesQuery(query: String): Boolean = CollatorUtil.contains(title, query)
}
