/*
 * Copies id and title field for field between the stored issue-category row and the domain model,
 * in both directions.
 */
package fitness.online.app.database.data.issues

import fitness.online.app.core.domain.model.issue.IssueCategory

class IssueCategoryEntityMapper {
    fun mapToDomain(entity: IssueCategoryEntity): IssueCategory =
        IssueCategory(
            id = entity.id,
            title = entity.title
        )

    fun mapToEntity(model: IssueCategory): IssueCategoryEntity =
        IssueCategoryEntity(
            id = model.id,
            title = model.title
        )
}
