/*
 * Marks the current post as read only when the repository reports new comments on it, then
 * refreshes notification counters; a failed mark is just logged.
 */
package fitness.online.app.activity.main.fragment.feed.post

import timber.log.Timber

internal suspend fun markPostAsReadIfNeeded(
        model: PostViewModel,
    ) {
        val postId = model.postId

        val postRepository = model.postRepository.get()

        // Returning early skips both the write and the counter refresh when nothing is unread.
        if (!postRepository.doesPostHaveNewComments(postId)) {
            return
        }

        postRepository.markPostAsRead(postId).onSuccess {
            model.notificationCountersRepository.get().refreshCounters()
        }.onFailure { exception ->
            Timber.e(exception, "Failed to mark post as read: $postId")
        }
    }
