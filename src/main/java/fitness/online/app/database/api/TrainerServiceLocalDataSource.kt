/*
 * Local list of services per trainer id, which can be observed as a Flow or read once. Writes
 * either save a single service or replace the trainer's whole list.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.trainer.TrainerService
import kotlinx.coroutines.flow.Flow

interface TrainerServiceLocalDataSource {
    fun observeByTrainerId(trainerId: Long): Flow<List<TrainerService>>

    suspend fun getByTrainerId(trainerId: Long): List<TrainerService>

    suspend fun saveTrainerService(service: TrainerService)

    /**
     * Takes the full list of services for one trainer in one call.
     */
    suspend fun replaceForTrainer(trainerId: Long, services: List<TrainerService>)
}
