/*
 * Handles issue data: new issues go straight to the remote source, while categories are read from
 * local storage and refreshed by fetching them remotely and storing them locally. Both suspend
 * methods return a Result rather than throwing.
 */
package fitness.online.app.feature.issues.data

import fitness.online.app.core.domain.model.issue.IssueCategory
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.api.feature.issues.IssuesRemoteDataSource
import fitness.online.app.database.api.IssuesCategoryLocalDataSource
import java.io.File
import kotlinx.coroutines.flow.Flow

class IssuesRepository(
    private val localDataSource: IssuesCategoryLocalDataSource,
    private val remoteDataSource: IssuesRemoteDataSource
) {
    suspend fun createIssue(
        categoryId: Long,
        message: String,
        responseEmail: String?,
        photoFiles: List<File>,
    ): Result<Long> = remoteDataSource.createIssue(
        categoryId, message, responseEmail, photoFiles
    )

    fun observeCategories(): Flow<List<IssueCategory>> = localDataSource.observeAll()

    suspend fun refreshCategories(): Result<List<IssueCategory>> = remoteDataSource
        .fetchCategories()
        .mapCoCatching { list ->
            localDataSource.replaceAll(list)
            list
        }
}
