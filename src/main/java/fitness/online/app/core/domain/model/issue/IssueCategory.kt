/*
 * A plain value pairing an issue category's id with its title.
 */
package fitness.online.app.core.domain.model.issue

data class IssueCategory(
    val id: Long,
    val title: String,
)
