package fitness.online.app.feature.trainer.list.data

import fitness.online.app.core.domain.model.trainer.CommunityTrainer
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

/**
 * Rx2 bridge for Java code that cannot call suspend functions directly.
 * Creates Rx types via rxMaybe/rxSingle — coroutines run lazily on subscription, off the main thread.
 */
class CommunityTrainersRepositoryJava(
    private val repository: CommunityTrainersRepository,
) {

    /**
     * An empty cached list becomes null, so the Maybe completes without emitting and Java callers
     * never receive an empty first page.
     */
    fun getCachedFirstPageRx(): Maybe<List<CommunityTrainer>> = rxMaybe {
        repository.getCachedFirstPage()
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Failures are logged and then rethrown, so the Single still ends in onError with the original
     * exception.
     */
    fun refreshFirstPageRx(searchTerm: String?): Single<List<CommunityTrainer>> = rxSingle {
        repository.refreshFirstPage(searchTerm)
            .onFailure { Timber.e(it, "Failed to refresh trainers first page") }
            .getOrThrow()
    }

    fun refreshPageRx(page: Int, searchTerm: String?): Single<List<CommunityTrainer>> = rxSingle {
        repository.refreshPage(page, searchTerm)
            .onFailure { Timber.e(it, "Failed to refresh trainers page") }
            .getOrThrow()
    }
}
