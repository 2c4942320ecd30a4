package fitness.online.app.activity.main.fragment.editPrices

import androidx.collection.LongSparseArray
import fitness.online.app.core.domain.model.trainer.TrainerService
import fitness.online.app.feature.trainer.service.data.TrainerServiceRepositoryJava
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * The trainer [userId]'s services. A request to switch a service on or off stores its answer in
 * [serviceResultMap] under the service id and emits the whole map on [serviceResultSubject]; the
 * answer stays there until [consumeServiceResult] takes it.
 */
class EditPricesFragmentInteractor(
    private val userId: Int,
    private val repository: TrainerServiceRepositoryJava
) {

    val serviceResultMap = LongSparseArray<ServiceActionResult>()

    val serviceResultSubject: Subject<LongSparseArray<ServiceActionResult>> = BehaviorSubject.create()

    fun getCachedServices(): Maybe<List<TrainerService>> = repository.getCachedTrainerServices(userId)

    fun observeServices(): Observable<List<TrainerService>> = repository.observeTrainerServices(userId)

    fun refreshServices(): Single<List<TrainerService>> = repository.refreshTrainerServices(userId)

    fun setServiceEnabled(serviceId: Long, enabled: Boolean): Disposable =
        repository.setTrainerServiceEnabled(userId, serviceId, enabled)
            .subscribe(
                { services ->
                    serviceResultMap.put(serviceId, ServiceActionResult(services, services.isNotEmpty()))
                    serviceResultSubject.onNext(serviceResultMap)
                },
                { error ->
                    serviceResultMap.put(serviceId, ServiceActionResult(error = error))
                    serviceResultSubject.onNext(serviceResultMap)
                }
            )

    /**
     * The stored answers for [serviceId]: the one already there, if any, and each later one.
     */
    fun observeServiceResult(serviceId: Long): Observable<ServiceActionResult> =
        serviceResultSubject
            .filter { it.get(serviceId) != null }
            .map { it.get(serviceId)!! }

    fun consumeServiceResult(serviceId: Long) {
        serviceResultMap.remove(serviceId)
    }
}
