/*
 * Converts issue category DTOs into domain IssueCategory objects, singly or as a list that keeps
 * the input order.
 */
package fitness.online.app.core.network.internal.feature.issues

import fitness.online.app.core.domain.model.issue.IssueCategory

internal class IssuesCategoriesApiMapper {

    fun mapToDomain(category: IssueCategoryDto) =
        IssueCategory(
            id = category.id,
            title = category.title
        )

    fun mapToDomain(categories: List<IssueCategoryDto>) =
        categories.map(::mapToDomain)
}
