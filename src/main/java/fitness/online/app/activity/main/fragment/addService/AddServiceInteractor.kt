/*
 * Performs a trainer's add, delete and update of services through the remote trainers API, then
 * copies each accepted change into the local service cache. Each public method makes one API call
 * on the io dispatcher inside runCatchingWithContext and returns the response as a Result. The
 * cache step runs only after the call returns, so a call that throws leaves the cache unchanged.
 */
package fitness.online.app.activity.main.fragment.addService

import fitness.online.app.core.network.legacy.trainer.EditTrainerServiceResponse
import fitness.online.app.feature.trainer.service.data.TrainerServiceDtoMapper
import fitness.online.app.feature.trainer.service.data.TrainerServiceRepository
import fitness.online.app.model.api.trainer.TrainersApi
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.coroutines.runCatchingWithContext
import fitness.online.app.util.currency.CurrenciesRepository

class AddServiceInteractor(
        private val trainersApi: TrainersApi,
        private val trainerServiceRepository: TrainerServiceRepository,
        private val trainerServiceDtoMapper: TrainerServiceDtoMapper,
        private val currenciesRepository: CurrenciesRepository,
        private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Sends the price in the currently selected currency, then appends the returned service to the
     * cached list.
     */
    suspend fun addService(trainerId: Int, serviceName: String, servicePrice: Int, serviceComment: String, serviceType: String): Result<EditTrainerServiceResponse> =
            runCatchingWithContext(dispatcherProvider.io) {
                val serviceResponse = trainersApi.addService(trainerId, serviceName, servicePrice, serviceComment, serviceType, currenciesRepository.currentCurrencyCodeAlpha3)
                    addServiceLocally(trainerId, serviceResponse)
                serviceResponse
            }

    suspend fun deleteService(userId: Int, itemId: Long): Result<EditTrainerServiceResponse> =
            runCatchingWithContext(dispatcherProvider.io) {
                // Deletion is sent as a status change to DELETED_SERVICE_STATUS; userId also
                // serves as the cache key for the local removal.
                val serviceResponse = trainersApi.deleteService(userId, itemId, DELETED_SERVICE_STATUS)
                deleteServiceLocally(userId, serviceResponse)
                serviceResponse
            }

    suspend fun updateService(trainerId: Int, id: Long, serviceName: String, servicePrice: Int, serviceType: String, serviceComment: String): Result<EditTrainerServiceResponse> =
            runCatchingWithContext(dispatcherProvider.io) {
                val serviceResponse = trainersApi.updateService(trainerId, id, serviceName, servicePrice, currenciesRepository.currentCurrencyCodeAlpha3, serviceType, serviceComment)
                // Saves the single mapped service through saveTrainerService, unlike add and
                // delete, which rewrite the whole cached list; a missing or unmappable service is
                // skipped.
                serviceResponse.service?.let { serviceDto ->
                    trainerServiceDtoMapper.mapToDomainOrNull(serviceDto)?.let { service -> trainerServiceRepository.saveTrainerService(service) }
                }
                serviceResponse
            }

    private suspend fun addServiceLocally(trainerID: Int, serviceResponse: EditTrainerServiceResponse) {
        val serviceDto = serviceResponse.service ?: return
        val service = trainerServiceDtoMapper.mapToDomainOrNull(serviceDto) ?: return
        // With no cached list yet, the new list holds only this service; the append does not check
        // for an existing entry with the same id.
        val oldServices = trainerServiceRepository.getCachedTrainerServices(trainerID.toLong()) ?: emptyList()
        trainerServiceRepository.saveTrainerServices(trainerID.toLong(), oldServices + service)
    }

    private suspend fun deleteServiceLocally(trainerID: Int, serviceResponse: EditTrainerServiceResponse) {
        val serviceDto = serviceResponse.service ?: return
        val serviceId = serviceDto.id ?: return
        // Unlike adding, nothing is saved when no list is cached.
        val oldServices = trainerServiceRepository.getCachedTrainerServices(trainerID.toLong()) ?: return
        // Example: cached services with ids 1 and 2 and a response id of 2 leave only service 1.
        val newServices = oldServices.filterNot { it.serviceId == serviceId }
        trainerServiceRepository.saveTrainerServices(trainerID.toLong(), newServices)
    }

    companion object {

        const val DELETED_SERVICE_STATUS = "deleted"
    }
}
