/*
 * Local cache of issue categories, read once or observed as a Flow, and written only as a whole
 * list through replaceAll.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.issue.IssueCategory
import kotlinx.coroutines.flow.Flow

interface IssuesCategoryLocalDataSource {
    fun observeAll(): Flow<List<IssueCategory>>

    suspend fun getAll(): List<IssueCategory>

    suspend fun replaceAll(items: List<IssueCategory>)
}
