/*
 * Keeps a trainer's services in a local store in line with the trainers API. API results go
 * through TrainerServiceDtoMapper and are written to the store, and observers read that store as a
 * Flow. Toggling a service asks the API first and caches only the server's reply.
 */
package fitness.online.app.feature.trainer.service.data

import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.database.api.TrainerServiceLocalDataSource
import fitness.online.app.model.api.trainer.TrainersApi
import kotlinx.coroutines.flow.Flow

class TrainerServiceRepository(
    private val localDataSource: TrainerServiceLocalDataSource,
    private val trainersApi: TrainersApi,
    private val trainerServiceDtoMapper: TrainerServiceDtoMapper
) {
    /**
     * An empty cached list comes back as null.
     */
    suspend fun getCachedTrainerServices(trainerId: Long): List<TrainerService>? {
        return localDataSource.getByTrainerId(trainerId).takeIf { it.isNotEmpty() }
    }

    fun observeTrainerServices(trainerId: Long): Flow<List<TrainerService>> {
        return localDataSource.observeByTrainerId(trainerId)
    }

    /**
     * A null services list becomes empty, so replaceForTrainer still runs with no services.
     */
    suspend fun refreshTrainerServices(trainerId: Long): List<TrainerService> {
        return trainersApi
            .getApiV1TrainersTrainerIdServices(trainerId)
            .services
            .orEmpty()
            .mapNotNull(trainerServiceDtoMapper::mapToDomainOrNull)
            .also { services ->
                localDataSource.replaceForTrainer(
                    trainerId = trainerId,
                    services = services
                )
            }
    }

    suspend fun saveTrainerService(service: TrainerService) {
        localDataSource.saveTrainerService(service)
    }

    suspend fun saveTrainerServices(
        trainerId: Long,
        services: List<TrainerService>
    ) {
        localDataSource.replaceForTrainer(
            trainerId = trainerId,
            services = services
        )
    }

    suspend fun setTrainerServiceEnabled(
        trainerId: Long,
        id: Long,
        enabled: Boolean
    ): List<TrainerService> {
        // If the reply has no service or no id, returns an empty list without touching the cache.
        val updatedService = trainersApi
            .setServiceEnabled(
                trainerId = trainerId,
                id = id,
                isEnabled = enabled
            ).service
            ?.let(trainerServiceDtoMapper::mapToDomainOrNull)
            ?: return emptyList()
        localDataSource.saveTrainerService(updatedService)

        // Only enabling a general service goes further. The other enabled general services are
        // switched off and saved, but only in the local store. For example, enabling general
        // service 5 while 3 and 7 are enabled returns 3 and 7, now disabled.
        if (!updatedService.isGeneral || !updatedService.isEnabled) return emptyList()

        // Disable the trainer's other enabled general services and store them
        return localDataSource
            .getByTrainerId(trainerId)
            .filter { service ->
                service.isGeneral &&
                    service.serviceId != updatedService.serviceId &&
                    service.isEnabled
            }
            .map { service -> service.copy(isEnabled = false) }
            .onEach { service -> localDataSource.saveTrainerService(service) }
    }
}
