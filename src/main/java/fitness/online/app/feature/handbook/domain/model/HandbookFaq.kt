/*
 * Holds one handbook FAQ entry with plain and HTML text, and lets search filters match it by
 * title.
 */
package fitness.online.app.feature.handbook.domain.model

import fitness.online.app.data.domain.filter.Searchable
import fitness.online.app.util.CollatorUtil

data class HandbookFaq(
    val id: Long,
    val title: String,
    val categoryId: Long,
    val description: String,
    val descriptionHtml: String,
    val warning: String?,
    val warningHtml: String?,
    val photoUrl: String,
    val backgroundPhotoUrl: String,
): Searchable {
    /**
     * Only the title is compared; the description and warning text never affect a match.
     */
    override fun matchesQuery(query: String): Boolean = CollatorUtil.contains(title, query)
}
