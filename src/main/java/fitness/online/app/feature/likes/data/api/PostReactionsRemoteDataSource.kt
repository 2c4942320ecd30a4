/*
 * Loads the users who liked or disliked a post from the posts API and maps them to domain
 * profiles, returning each outcome as a Result built by coRunCatching.
 */
package fitness.online.app.feature.likes.data.api

import fitness.online.app.core.domain.model.post.PostReactionUserProfile
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.feed.PostsApi
import fitness.online.app.model.api.likes.PostReactionsApiMapper

class PostReactionsRemoteDataSource(
    private val api: PostsApi,
    private val apiMapper: PostReactionsApiMapper,
) {

    suspend fun fetchLikes(postId: Long): Result<List<PostReactionUserProfile>> = coRunCatching {
        api.getPostLikes(postId).likes.let(apiMapper::mapToDomain)
    }

    /**
     * Dislikes go through the same mapper as likes, so both lists use one profile type.
     */
    suspend fun fetchDislikes(postId: Long): Result<List<PostReactionUserProfile>> = coRunCatching {
        api.getPostDislikes(postId).dislikes.let(apiMapper::mapToDomain)
    }
}
