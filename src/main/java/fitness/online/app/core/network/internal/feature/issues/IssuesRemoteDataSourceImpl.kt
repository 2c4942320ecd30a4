/*
 * Creates support issues and loads issue categories through IssuesApi, running each call inside
 * coRunCatching so that it returns a Result. createIssue first converts the message and each photo
 * file into request DTOs with IssuesApiMapper. fetchCategories passes the response's categories
 * list to IssuesCategoriesApiMapper.
 */
package fitness.online.app.core.network.internal.feature.issues

import fitness.online.app.core.domain.model.issue.IssueCategory
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.issues.IssuesRemoteDataSource
import java.io.File

/**
 * Реализация удаленного источника данных для обращений в поддержку.
 * Подготавливает multipart данные и маппит ответы в доменные модели.
 */
internal class IssuesRemoteDataSourceImpl(
    private val api: IssuesApi,
    private val categoriesApiMapper: IssuesCategoriesApiMapper,
    private val issuesApiMapper: IssuesApiMapper,
) : IssuesRemoteDataSource {

    override suspend fun createIssue(
        categoryId: Long,
        message: String,
        responseEmail: String?,
        photoFiles: List<File>,
    ): Result<Long> = coRunCatching {
        val messageDto = issuesApiMapper.mapMessageToDto(message)
        // Makes one photo DTO per file, in list order; an empty list maps to an empty list of
        // DTOs.
        val photosDto = photoFiles.map { file -> issuesApiMapper.mapFileToDto(file) }
        val createdIssue = api.createIssue(
            issueCategoryId = categoryId,
            issueMessage = messageDto,
            responseEmail = responseEmail,
            issuePhotosPhoto = photosDto,
        ).issue
        // A missing issue object and a null id both fail here with this message, so success always
        // carries a non-null id as the Long result.
        requireNotNull(createdIssue?.id) {
            "Created issue id missing in response for categoryId=$categoryId"
        }
    }

    override suspend fun fetchCategories(): Result<List<IssueCategory>> {
        return coRunCatching {
            val response = api.getIssuesCategories()
            categoriesApiMapper.mapToDomain(response.categories)
        }
    }
}
