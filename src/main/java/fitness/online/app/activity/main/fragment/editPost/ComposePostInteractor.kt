/*
 * Builds, loads and edits posts being composed, with drafts and their media kept locally through
 * the repository and the media data source. getInitialPost starts a session: it loads the post
 * being edited, reuses a stored draft or makes a new one. Adding or removing media returns an
 * updated copy of the passed post and leaves the original unchanged. saveDraft stores the media
 * and then the post, while createPostFromDraft marks a copy as SENDING and hands it to the
 * repository for upload.
 */
package fitness.online.app.activity.main.fragment.editPost

import fitness.online.app.activity.main.fragment.editPost.delegates.UploadMediaDelegateItem
import fitness.online.app.core.domain.model.media.MediaAsset
import fitness.online.app.core.domain.model.media.MediaAssetType
import fitness.online.app.core.domain.model.post.Post
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.database.api.MediaAssetIdLocalGenerator
import fitness.online.app.database.api.MediaAssetLocalDataSource
import fitness.online.app.model.api.feed.PostRepository
import fitness.online.app.util.GuidGenerator
import fitness.online.app.util.SavedMediaFile
import fitness.online.app.util.emptyString
import fitness.online.app.util.file.FileHelper
import java.time.Instant

class ComposePostInteractor(
        private val postRepository: PostRepository,
        private val mediaAssetLocalDataSource: MediaAssetLocalDataSource,
        private val mediaAssetIdLocalGenerator: MediaAssetIdLocalGenerator
) {

    /**
     * A new draft gets an id one below getDraftPostId. With no negative id stored that gives -2,
     * and with -5 stored it gives -6. The body starts empty, all counters start at zero, and the
     * created and updated times are the same instant.
     */
    suspend fun createDraftPost(currentUserId: Long): Post {
        val createdAt = Instant.now()
        return Post(
                id = getDraftPostId().dec(),
                userId = currentUserId,
                guid = GuidGenerator.getGuid().toString(),
                body = emptyString(),
                likesCount = 0,
                commentsCount = 0,
                dislikesCount = 0,
                status = PostStatus.DRAFT,
                createdAt = createdAt,
                updatedAt = createdAt,
                isAllowedToDislike = true
            )
    }

    /**
     * A non-null postId means editing, and a missing post throws. Otherwise the post at the draft
     * id is reused only if its status is still DRAFT, and a fresh draft is created in every other
     * case.
     */
    suspend fun getInitialPost(postId: Long?, currentUserId: Long): Post {
        return if (postId != null) {
            postRepository.getPostById(postId)
                    ?: throw IllegalArgumentException("Post should not be null when editing it! $postId")
        } else {
            val savedDraft = postRepository.getPostById(getDraftPostId())
            if (savedDraft?.status == PostStatus.DRAFT) {
                savedDraft
            } else {
                createDraftPost(currentUserId)
            }
        }
    }

    /**
     * The asset is saved locally at once with a draft id and the saved file path. When changedPost
     * is null the asset is still saved, but null is returned.
     */
    suspend fun saveMediaAssetWithData(changedPost: Post?, mediaData: SavedMediaFile, isVideo: Boolean): Post? {
        val assetId = mediaAssetIdLocalGenerator.generateDraftId()
        val newMedia = MediaAsset(
                assetId,
                if (isVideo) MediaAssetType.VIDEO else MediaAssetType.IMAGE,
                mediaData.width,
                mediaData.height,
                null,
                mediaData.savedUri.path
        )
        mediaAssetLocalDataSource.saveMediaAsset(newMedia)
        return changedPost?.copy(mediaAssets = changedPost.mediaAssets + newMedia)
    }

    suspend fun removeMediaAsset(changedPost: Post?, mediaId: Long, mediaAssetPath: String): Post? {
        // Files and local records are deleted only for assets that are not server assets. The
        // returned copy drops the media id in both cases.
        if (!UploadMediaDelegateItem.isServerAsset(mediaAssetPath)) {
            FileHelper.removeFile(mediaAssetPath)
            mediaAssetLocalDataSource.deleteMediaAssetById(mediaId)
        }
        return changedPost?.copy(mediaAssets = changedPost.mediaAssets.filter { it.id != mediaId })
    }

    suspend fun updatePost(changedPost: Post): Post {
        // getOrThrow rethrows a failed update result to the caller.
        return postRepository.updatePost(changedPost).getOrThrow()
    }


    suspend fun saveDraft(draftPost: Post) {
        mediaAssetLocalDataSource.saveMediaAssets(draftPost.mediaAssets)
        postRepository.savePost(draftPost)
    }

    suspend fun createPostFromDraft(draftPost: Post): Post? {
        val createdAt = Instant.now()
        // The created and updated times are reset to the moment of sending and are not kept from
        // the draft.
        val post = draftPost.copy(
                status = PostStatus.SENDING,
                createdAt = createdAt,
                updatedAt = createdAt
        )
        postRepository.preparePostToUpload(post)
        return post
    }

    // Drafts get negative ids; falls back to -1 when no negative id is stored yet.
    suspend fun getDraftPostId(): Long {
        // Reads the smallest stored media asset id from the post repository and ignores zero or
        // positive values. For example, 3 gives -1 and -4 gives -4.
        return postRepository.getMinMediaAssetId()?.takeIf { it < 0L } ?: -1L
    }

    companion object
}
