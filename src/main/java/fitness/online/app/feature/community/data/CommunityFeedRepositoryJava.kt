/*
 * Exposes CommunityFeedRepository to RxJava callers: reading the first page becomes a Single, and
 * saving the feed order runs synchronously on the caller's thread.
 */
package fitness.online.app.feature.community.data

import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.core.extensions.coRunCatching

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle

import timber.log.Timber

/**
 * RxJava обертка для [CommunityFeedRepository]
 */
class CommunityFeedRepositoryJava(
    private val communityFeedRepository: CommunityFeedRepository
) {

    /**
     * Nothing runs until subscription; the coroutine then runs on the IO scheduler and emits on
     * the main thread, giving an empty list when no order was saved.
     */
    fun getFirstPageUsers(): Single<List<UserShort>> = rxSingle(EmptyCoroutineContext) {
        communityFeedRepository.getFirstPageUsers()
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun saveFeedOrder(users: List<UserShort>) {
        // Блокирующий вызов suspend-функции, ошибки только логируются
        runBlocking {
            coRunCatching {
                communityFeedRepository.saveFeedOrder(users)
            }.onFailure {
                Timber.e(it, "Failed to save community feed order")
            }
        }
    }
}
