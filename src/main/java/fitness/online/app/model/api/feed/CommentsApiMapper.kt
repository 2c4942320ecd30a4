/*
 * Converts feed API comment DTOs into domain Comment objects tied to a given post id. The
 * single-item mapper turns the timestamp into an Instant through the injected converter and parses
 * the status. The list overload applies it to each element with the same post id.
 */
package fitness.online.app.model.api.feed

import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.core.domain.model.converter.InstantLongConverter
import fitness.online.app.model.pojo.legacy.common.comment.CommentDto
import timber.log.Timber

class CommentsApiMapper(private val instantLongConverter: InstantLongConverter) {
    fun mapToDomain(postId: Long, comment: CommentDto): Comment = comment.run {
        // Throws IllegalArgumentException when the converter returns null, so one DTO without a
        // usable timestamp stops the list overload from mapping any of the list.
        val creationTimeStamp = requireNotNull(
            /* value = */ instantLongConverter.fromLongToInstant(updateTimeStamp),
            /* lazyMessage = */ { "updateTimeStamp must be not null!" }
        )

        // Unknown statuses fall back to PUBLISHED
        val commentStatus = runCatching {
            CommentStatus.fromStringValue(status.uppercase())
        }.onFailure {
            Timber.e(it, "Unable to parse CommentStatus from api: $status")
        }.getOrDefault(CommentStatus.PUBLISHED)

        Comment(
            id = id,
            guid = guid,
            postId = postId,
            updatedAt = creationTimeStamp,
            userId = userId,
            user = null,
            status = commentStatus,
            createdAt = createdAt,
            body = body,
        )
    }

    fun mapToDomain(postId: Long, comments: List<CommentDto>): List<Comment> =
        comments.map { mapToDomain(postId, it) }
}
