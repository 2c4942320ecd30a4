/*
 * Serves a trainer's feedback, pairing each recall with its author's core user data, from a local
 * cache or from the remote source. refreshFeedback fetches a page, saves the returned users
 * through the users repository, maps the recalls and stats, and overwrites the cached first page
 * only for first-page requests. getCachedFirstPage later reads that cached page back and joins
 * authors through the same users repository.
 */
package fitness.online.app.feature.trainer.feedback.data

import fitness.online.app.core.domain.model.trainer.Recall
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.data.repository.users.UsersRepositoryMapper
import fitness.online.app.database.api.TrainerFeedbackLocalDataSource
import fitness.online.app.feature.trainer.feedback.data.api.TrainerFeedbackRemoteDataSource
import fitness.online.app.model.api.trainer.TrainerFeedbackApiMapper
import fitness.online.app.model.pojo.legacy.common.feedback.Recall as RecallResponse

class TrainerFeedbackRepository(
    private val localDataSource: TrainerFeedbackLocalDataSource,
    private val remoteDataSource: TrainerFeedbackRemoteDataSource,
    private val usersRepository: UsersRepository,
    private val usersMapper: UsersRepositoryMapper,
    private val apiMapper: TrainerFeedbackApiMapper,
) {

    /**
     * Each distinct userId is requested once, and the results are keyed by userId. Users the
     * repository does not return are simply absent from the map.
     */
    private suspend fun getAuthors(recalls: List<Recall>): Map<Long, UserCore> {
        val ids = recalls.map { it.userId }.distinct()
        return usersRepository.getUsersShort(ids).associate { user ->
            user.core.userId to user.core
        }
    }

    suspend fun getCachedFirstPage(trainerId: Long): FeedbackPage? {
        val recalls = localDataSource.getFirstPageRecalls(trainerId)
        if (recalls.isEmpty()) { return null }
        val authors = getAuthors(recalls)
        // A partial cache counts as a miss, so the caller gets null rather than recalls without
        // authors. This check also keeps getValue below from throwing.
        if (recalls.any { recall -> !authors.contains(recall.userId) }) {
            return null // some author is not cached
        }
        return FeedbackPage(
            recalls = recalls.map { FeedbackRecall(it, authors.getValue(it.userId)) },
            stats = localDataSource.getStats(trainerId),
        )
    }

    fun mapNewRecall(recallResponse: RecallResponse): FeedbackRecall {
        val recall = apiMapper.mapNewRecall(recallResponse)
        // Clients and trainers go through different short mappers. If the response has no user, a
        // placeholder author holding only the recall's userId is used.
        val core = recallResponse.user?.let { user ->
            if (user.isClient) usersMapper.mapToDomainClientShort(user).core
            else usersMapper.mapToDomainTrainerShort(user).core
        } ?: UserCore.createNoDataClient(userId = recall.userId)

        return FeedbackRecall(
            recall = recall,
            author = core,
        )
    }

    suspend fun refreshFeedback(
        trainerId: Long,
        beforeId: Int?,
    ): Result<FeedbackPage> = coRunCatching {
        val response = remoteDataSource.fetchFeedback(
            trainerId = trainerId,
            beforeId = beforeId,
        ).getOrThrow()

        usersRepository.saveUserShortResponses(response.recalls.mapNotNull { it.user })

        val recalls = apiMapper.mapToDomain(response.recalls)
        val stats = apiMapper.mapToDomain(response.stats)

        // Pages requested with a beforeId never overwrite the cached first page.
        if (beforeId == null) {
            localDataSource.replaceFirstPage(
                trainerId = trainerId,
                recalls = recalls,
                stats = stats,
            )
        }

        // Unlike the cached path, a missing author here gets a placeholder instead of discarding
        // the page.
        val authors = getAuthors(recalls)
        return@coRunCatching FeedbackPage(
            recalls = recalls.map { recall ->
                FeedbackRecall(
                    recall = recall,
                    author = authors[recall.userId] ?: UserCore.createNoDataClient(recall.userId)
                )
            },
            stats = stats,
        )
    }

}
