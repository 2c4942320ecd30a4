/*
 * Fetches one page of trainers from TrainersApi, sending a fixed page size and the optional search
 * term, and returns the trainers list as a Result built by coRunCatching.
 */
package fitness.online.app.feature.trainer.list.data.api

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.trainer.TrainersApi
import fitness.online.app.model.pojo.legacy.common.trainer.Trainer

/**
 * Remote data source for trainers list loading through TrainersApi.
 */
class CommunityTrainersRemoteDataSource(
    private val api: TrainersApi,
) {

    suspend fun fetchPage(
        page: Int,
        searchTerm: String?,
    ): Result<List<Trainer>> = coRunCatching {
        api.getTrainers(page, TRAINERS_PAGE_SIZE, searchTerm).trainers
    }

    companion object {
        /**
         * Sent with every request; the page argument is passed through unchanged, so its numbering
         * follows TrainersApi.
         */
        private const val TRAINERS_PAGE_SIZE = 20
    }
}
