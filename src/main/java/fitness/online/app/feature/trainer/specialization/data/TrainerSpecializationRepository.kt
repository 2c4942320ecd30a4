/*
 * Serves trainer specializations from the local store, which observers watch, and refreshes that
 * store from the remote source.
 */
package fitness.online.app.feature.trainer.specialization.data

import fitness.online.app.core.domain.model.user.TrainerSpecialization
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.database.api.TrainerSpecializationLocalDataSource
import fitness.online.app.feature.trainer.specialization.data.api.TrainerSpecializationRemoteDataSource
import kotlinx.coroutines.flow.Flow

class TrainerSpecializationRepository(
    private val localDataSource: TrainerSpecializationLocalDataSource,
    private val remoteDataSource: TrainerSpecializationRemoteDataSource
) {
    fun observeSpecializations(): Flow<List<TrainerSpecialization>> = localDataSource.observeAll()

    /**
     * When the fetch fails, getOrThrow leaves the block before replaceAll, so the stored list and
     * its observers stay unchanged. Only a successful fetch replaces the stored list and returns
     * it.
     */
    suspend fun refreshSpecializations(): Result<List<TrainerSpecialization>> = coRunCatching {
        val specializations = remoteDataSource.fetchSpecializations().getOrThrow()
        localDataSource.replaceAll(specializations)
        specializations
    }
}
