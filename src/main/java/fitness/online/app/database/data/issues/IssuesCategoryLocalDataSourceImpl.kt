/*
 * Serves issue categories as domain models, mapping DAO rows on every read and mapping domain
 * models to rows before a full replacement write.
 */
package fitness.online.app.database.data.issues

import fitness.online.app.core.domain.model.issue.IssueCategory
import fitness.online.app.database.api.IssuesCategoryLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IssuesCategoryLocalDataSourceImpl(
    private val dao: IssuesCategoryDao,
    private val mapper: IssueCategoryEntityMapper
) : IssuesCategoryLocalDataSource {

    override suspend fun getAll(): List<IssueCategory> {
        return dao.getAll()
            .map(mapper::mapToDomain)
    }

    override fun observeAll(): Flow<List<IssueCategory>> {
        // Every list the DAO emits is remapped whole into domain models.
        return dao.observeAll()
            .map { categories ->
                categories.map(mapper::mapToDomain)
            }
    }

    override suspend fun replaceAll(items: List<IssueCategory>) {
        // An empty list leaves the table empty after the replacement.
        val entities = items.map(mapper::mapToEntity)
        return dao.replaceAll(entities)
    }
}
