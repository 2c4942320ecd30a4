package fitness.online.app.core.network.api.feature.issues

import fitness.online.app.core.domain.model.issue.IssueCategory
import java.io.File

/**
 * Suspend contract for support issues: fetch the categories, then create an issue with an optional
 * reply email and photos, which yields a Long.
 */
interface IssuesRemoteDataSource {
    suspend fun fetchCategories(): Result<List<IssueCategory>>
    suspend fun createIssue(
        categoryId: Long,
        message: String,
        responseEmail: String?,
        photoFiles: List<File>,
    ): Result<Long>
}
