/*
 * Exposes the specialization repository to RxJava callers by turning the local Flow into an
 * Observable and the suspend refresh into a Single.
 */
package fitness.online.app.feature.trainer.specialization.data

import fitness.online.app.core.domain.model.user.TrainerSpecialization
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class TrainerSpecializationRepositoryJava(
    private val repository: TrainerSpecializationRepository
) {

    fun observeSpecializations(): Observable<List<TrainerSpecialization>> {
        return repository.observeSpecializations().asObservable()
    }

    fun refreshSpecializationsRx(): Single<List<TrainerSpecialization>> =
        rxSingle {
            // A failed Result is logged, and getOrThrow then rethrows the same exception, so the
            // Single ends with onError rather than a value.
            return@rxSingle repository.refreshSpecializations()
                .onFailure { exception ->
                    Timber.e(exception, "Failed to refresh trainer specializations")
                }
                .getOrThrow()
        }
}
