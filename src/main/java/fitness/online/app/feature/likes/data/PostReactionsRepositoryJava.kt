/*
 * Exposes the coroutine repository as RxJava 2 Singles for Rx-based callers. Each Single wraps a
 * user list together with its post id and kind in a PostReactions.
 */
package fitness.online.app.feature.likes.data

import fitness.online.app.core.domain.model.post.PostReactionKind
import fitness.online.app.core.domain.model.post.PostReactions
import io.reactivex.Single
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx2.rxSingle

class PostReactionsRepositoryJava(
    private val repository: PostReactionsRepository,
) {

    fun getLocalReactionsRx(postId: Long, kind: PostReactionKind): Single<PostReactions> {
        // With no dispatcher in the context, rxSingle runs the block on Dispatchers.Default. The
        // Single is cold, so the block runs again on every subscription.
        return rxSingle(EmptyCoroutineContext) {
            val users = repository.getReactions(postId = postId, kind = kind)
            PostReactions(
                postId = postId,
                kind = kind,
                users = users,
            )
        }
    }

    fun refreshReactionsRx(postId: Long, kind: PostReactionKind): Single<PostReactions> {
        return rxSingle(EmptyCoroutineContext) {
            // getOrThrow turns a failed Result into a thrown exception, which rxSingle delivers to
            // subscribers as onError.
            val users = repository.refreshReactions(postId = postId, kind = kind).getOrThrow()
            PostReactions(
                postId = postId,
                kind = kind,
                users = users,
            )
        }
    }
}
