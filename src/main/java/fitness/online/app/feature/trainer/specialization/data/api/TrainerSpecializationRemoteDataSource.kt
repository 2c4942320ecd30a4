/*
 * Loads the trainer specializations from TrainersApi and converts them to domain models with
 * TrainerSpecializationApiMapper, returning the list inside a Result built by coRunCatching.
 */
package fitness.online.app.feature.trainer.specialization.data.api

import fitness.online.app.core.domain.model.user.TrainerSpecialization
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.trainer.TrainerSpecializationApiMapper
import fitness.online.app.model.api.trainer.TrainersApi

class TrainerSpecializationRemoteDataSource(
    private val api: TrainersApi,
    private val apiMapper: TrainerSpecializationApiMapper
) {

    suspend fun fetchSpecializations(): Result<List<TrainerSpecialization>> = coRunCatching {
        val result = api.getAllTrainersSpecializations()

        // A null response or a null specializations field both give an empty list, not a failed
        // Result.
        result?.specializations
            ?.let { apiMapper.mapToDomain(it) }
            .orEmpty()
    }
}
