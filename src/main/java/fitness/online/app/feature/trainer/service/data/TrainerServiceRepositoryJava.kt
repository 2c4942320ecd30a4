/*
 * Adapts the coroutine-based trainer service repository to RxJava 2 types for Java callers. Each
 * one-shot read or write is wrapped with rxMaybe or rxSingle, runs on the IO scheduler and
 * delivers its result on the Android main thread. The continuous stream is converted from a Flow
 * instead. Every entry point widens the Int user id to Long before delegating.
 */
package fitness.online.app.feature.trainer.service.data

import fitness.online.app.core.domain.model.trainer.TrainerService
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

class TrainerServiceRepositoryJava(
    private val repository: TrainerServiceRepository
) {
    fun getCachedTrainerServices(userId: Int): Maybe<List<TrainerService>> {
        val userIdLong = userId.toLong()
        // rxMaybe completes without emitting when the block returns null, so an absent cache
        // reaches subscribers as onComplete, not as an empty list.
        return rxMaybe { repository.getCachedTrainerServices(userIdLong) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun observeTrainerServices(userId: Int): Observable<List<TrainerService>> {
        // No subscribeOn is applied here, so only delivery of each emitted list is moved to the
        // main thread.
        return repository.observeTrainerServices(userId.toLong())
            .asObservable()
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun refreshTrainerServices(userId: Int): Single<List<TrainerService>> {
        val userIdLong = userId.toLong()
        return rxSingle { repository.refreshTrainerServices(userIdLong) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setTrainerServiceEnabled(
        userId: Int,
        id: Long,
        enabled: Boolean
    ): Single<List<TrainerService>> {
        val userIdLong = userId.toLong()
        return rxSingle { repository.setTrainerServiceEnabled(userIdLong, id, enabled) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
