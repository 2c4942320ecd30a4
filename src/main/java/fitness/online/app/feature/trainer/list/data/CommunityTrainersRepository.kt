package fitness.online.app.feature.trainer.list.data

import fitness.online.app.core.domain.model.trainer.CommunityTrainer
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.database.api.CommunityTrainersLocalDataSource
import fitness.online.app.feature.trainer.list.data.api.CommunityTrainersRemoteDataSource
import fitness.online.app.model.api.trainer.CommunityTrainerApiMapper
import fitness.online.app.model.pojo.legacy.common.trainer.Trainer

/**
 * Coordinates community trainer listing.
 *
 * The repository owns the local cache of the first page. Pull-to-refresh replaces page 0 only after
 * the network result is loaded and only when no search term is given. Other pages are fetched
 * without touching the local cache.
 */
class CommunityTrainersRepository(
    private val localDataSource: CommunityTrainersLocalDataSource,
    private val remoteDataSource: CommunityTrainersRemoteDataSource,
    private val usersRepository: UsersRepository,
    private val apiMapper: CommunityTrainerApiMapper,
) {

    suspend fun getCachedFirstPage(): List<CommunityTrainer> {
        return localDataSource.getFirstPage().filterNotNull()
    }

    /**
     * Loads the fresh first page and swaps it into storage only on success.
     *
     * The optional search term is request state, not part of the cached feed.
     */
    suspend fun refreshFirstPage(searchTerm: String?): Result<List<CommunityTrainer>> = coRunCatching {
        fetchTrainers(page = 0, searchTerm = searchTerm).also { trainers ->
            if (searchTerm.isNullOrEmpty()) {
                // A null or empty term counts as the unfiltered feed, so search results never
                // replace cached page 0.
                localDataSource.replaceFirstPage(trainers)
            }
        }
    }

    /**
     * Never touches the local cache, even for page 0.
     */
    suspend fun refreshPage(page: Int, searchTerm: String?): Result<List<CommunityTrainer>> = coRunCatching {
        fetchTrainers(page = page, searchTerm = searchTerm)
    }

    private suspend fun fetchTrainers(
        page: Int,
        searchTerm: String?,
    ): List<CommunityTrainer> {
        // A failed fetch throws here, so coRunCatching returns a failure and nothing is written to
        // either store.
        val response = remoteDataSource.fetchPage(page = page, searchTerm = searchTerm).getOrThrow()
        // Raw trainers go to the users store before mapping, for every page and search, so if
        // mapping throws they stay saved while the result fails.
        saveTrainersToUsersStore(response)
        return apiMapper.mapToDomain(response)
    }

    private suspend fun saveTrainersToUsersStore(trainers: List<Trainer>) {
        trainers.forEach { trainer ->
            usersRepository.saveTrainerResponse(trainer)
        }
    }

    companion object
}
