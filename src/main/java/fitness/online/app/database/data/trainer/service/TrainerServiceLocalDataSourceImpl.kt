/*
 * Reads and writes a trainer's services through the DAO, using the mapper to convert between
 * domain objects and entities in both directions.
 */
package fitness.online.app.database.data.trainer.service

import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.database.api.TrainerServiceLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TrainerServiceLocalDataSourceImpl(
    private val dao: TrainerServiceDao,
    private val mapper: TrainerServiceEntityMapper,
) : TrainerServiceLocalDataSource {
    override suspend fun getByTrainerId(trainerId: Long): List<TrainerService> =
        dao.getByTrainerId(trainerId).map(mapper::mapToDomain)

    /**
     * Each list the DAO emits is converted as a whole, so observers get one domain list per
     * emission.
     */
    override fun observeByTrainerId(trainerId: Long): Flow<List<TrainerService>> =
        dao.observeByTrainerId(trainerId).map { list -> list.map(mapper::mapToDomain) }

    override suspend fun replaceForTrainer(trainerId: Long, services: List<TrainerService>) {
        // The list index becomes the stored position, so the caller's order is the saved order;
        // the third service in the list gets position 2.
        val entities = services.mapIndexed { index, service ->
            mapper.mapToEntity(service, trainerId, index)
        }
        dao.replaceForTrainer(trainerId, entities)
    }

    // Only updates a stored service, keeping its trainer and position.
    override suspend fun saveTrainerService(service: TrainerService) {
        val entity = dao.getById(service.serviceId) ?: return
        dao.upsert(mapper.mapToEntity(service, entity.trainerId, entity.position))
    }
}
