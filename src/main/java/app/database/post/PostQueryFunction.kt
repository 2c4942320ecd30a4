/*
 * Reads one post by id on a given connection, branching on kind. Kind 0 reads only the status
 * column and converts it. Kind 1 and every other kind run the same query for a non-deleted post
 * and build a PostFullJoin in two passes. A first scan collects the author, first-liker,
 * first-disliker and post ids as map keys, and the DAO loads the related users and media into
 * those maps. The statement is then reset and the row is read again to build the entity and join
 * it with the loaded relations. Each branch closes its statement in finally.
 */
package app.database.post

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import fitness.online.app.core.domain.model.post.PostStatus
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.post.PostDao_Impl
import fitness.online.app.database.data.post.PostEntity
import fitness.online.app.database.data.post.PostFullJoin
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

/**
 * Reads a post by id: kind 0 returns its status, any other kind the full post with its users and media.
 */
class PostQueryFunction(
    val postId: Long,
    val dao: PostDao_Impl,
    val kind: Int
) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        // Kind is compared exactly with 0 and 1; any other value, including negatives, takes the
        // else branch, whose SQL differs from kind 1 only in whitespace.
        when (this.kind) {
            0 -> {
                // LIMIT 1 stops after the first match; a missing id and a NULL status column both
                // end in a null return.
                val query = "SELECT status FROM post WHERE id = ? LIMIT 1"
                val statement = connection.prepare(query)
                try {
                    var status: PostStatus? = null
                    statement.bindLong(1, postId)

                    // step() is false when no row matches, which leaves status null.
                    if (statement.step()) {
                        // Testing isNull before getText keeps a NULL column away from the
                        // converter, which only ever receives a non-null string.
                        val inGetText = if (statement.isNull(0)) null else statement.getText(0)
                        if (inGetText != null) {
                            status = dao.postStatusConverter.fromStringToPostStatus(inGetText)
                        }
                    }
                    return status
                } finally {
                    // Runs on every return or throw, so the prepared statement is released before
                    // the function exits.
                    statement.close()
                }
            }
            1 -> {
                // Rows whose status text is 'deleted' are excluded; with id bound and GROUP BY id,
                // the result has at most one row. POST.status names the post table, which SQLite
                // matches case-insensitively.
                val query = "SELECT * FROM post WHERE id = ? AND POST.status != 'deleted' GROUP BY id"
                val statement = connection.prepare(query)
                try {
                    statement.bindLong(1, postId)

                    // All indexes are resolved by name before stepping; getColumnIndexOrThrow
                    // throws if SELECT * lacks the column, so a renamed column fails here rather
                    // than while reading values.
                    val indexId = getColumnIndexOrThrow(
                        statement,
                        "id"
                    )
                    val indexUser = getColumnIndexOrThrow(
                        statement,
                        "user_id"
                    )
                    val indexGUID = getColumnIndexOrThrow(
                        statement,
                        "guid"
                    )
                    val indexText = getColumnIndexOrThrow(
                        statement,
                        "body"
                    )
                    val indexLikes = getColumnIndexOrThrow(
                        statement,
                        "likes_count"
                    )
                    val indexDislikes = getColumnIndexOrThrow(
                        statement,
                        "dislikes_count"
                    )
                    val indexComments = getColumnIndexOrThrow(
                        statement,
                        "comments_count"
                    )
                    val indexStatus = getColumnIndexOrThrow(
                        statement,
                        "status"
                    )
                    val indexCreatedAt = getColumnIndexOrThrow(
                        statement,
                        "created_at"
                    )
                    val indexUpdatedAt = getColumnIndexOrThrow(
                        statement,
                        "updated_at"
                    )
                    val indexLastActivityAt = getColumnIndexOrThrow(
                        statement,
                        "last_activity_at"
                    )
                    val indexIsFavorite = getColumnIndexOrThrow(
                        statement,
                        "is_favorite"
                    )
                    val indexHasLike = getColumnIndexOrThrow(
                        statement,
                        "has_like"
                    )
                    val indexHasDislike = getColumnIndexOrThrow(
                        statement,
                        "has_dislike"
                    )
                    val indexIsAbuseReported = getColumnIndexOrThrow(
                        statement,
                        "is_abuse_reported"
                    )
                    val indexIsAllowedToDislike = getColumnIndexOrThrow(
                        statement,
                        "is_allowed_to_dislike"
                    )
                    val indexIsAllowedToComment = getColumnIndexOrThrow(
                        statement,
                        "is_allowed_to_comment"
                    )
                    // first_liked_id and first_disliked_id are nullable user ids; these two
                    // indexes feed both the relation maps and the entity fields.
                    val indexUserLiked = getColumnIndexOrThrow(
                        statement,
                        "first_liked_id"
                    )
                    val indexUserDisliked = getColumnIndexOrThrow(
                        statement,
                        "first_disliked_id"
                    )

                    // In the first pass only keys are set; the values are placeholders handed to
                    // the DAO fetch calls below, and the joined result later reads whatever those
                    // calls left under each key.
                    val usersMap = LongSparseArray<UserCoreEntity?>()
                    val firstDislikedMap = LongSparseArray<UserCoreEntity?>()
                    val firstLikedMap = LongSparseArray<UserCoreEntity?>()
                    // Media lists are keyed by post id, not user id, and each starts empty, so a
                    // post without assets can still map to a list.
                    val postMediaAssetMap = LongSparseArray<MutableList<MediaAssetEntity>>()

                    // First pass gathers ids only; since the query yields zero or one row, each
                    // map ends with at most one key.
                    while (statement.step()) {
                        val idUser = statement.getLong(indexUser)
                        // The author key is always added, while the liked and disliked keys are
                        // added only when their column is not NULL.
                        usersMap.put(idUser, null)

                        val firstDisliked: Long? =
                            if (statement.isNull(indexUserDisliked)) null else statement.getLong(
                                indexUserDisliked
                            )
                        if (firstDisliked != null) {
                            firstDislikedMap.put(firstDisliked, null)
                        }

                        val firstLiked: Long? =
                            if (statement.isNull(indexUserLiked)) null else statement.getLong(
                                indexUserLiked
                            )
                        if (firstLiked != null) {
                            firstLikedMap.put(firstLiked, null)
                        }

                        val id = statement.getLong(indexId)
                        // containsKey keeps a list that was already created for the same post id
                        // from being replaced.
                        if (!postMediaAssetMap.containsKey(id)) {
                            postMediaAssetMap.put(id, ArrayList<MediaAssetEntity>())
                        }
                    }
                    // reset() rewinds the statement to before its first row and keeps the bound
                    // id, so the second pass re-reads the same row after the relations are loaded.
                    statement.reset()
                    // Authors are fetched first, then first likers, first dislikers and media; all
                    // four calls use this connection while the statement is reset.
                    dao.fetchRelationshipUserCore(
                        connection,
                        usersMap
                    )
                    val converter = dao.instantLongConverter
                    dao.fetchRelationshipUserCore(connection, firstLikedMap)
                    dao.fetchRelationshipUserCore(connection, firstDislikedMap)
                    dao.fetchRelationshipMediaAsset(connection, postMediaAssetMap)

                    // Stays null when the id is missing or the post is marked deleted; that null
                    // is what the caller receives.
                    var result: PostFullJoin? = null
                    // Second pass reads only the first row; GROUP BY id means no second row
                    // exists.
                    if (statement.step()) {

                        // Counts are narrowed with toInt(), so a stored 4294967297 becomes 1.
                        // Flags are true for any nonzero value, so 2 reads as true and 0 as false.
                        // If the converter returns null for createdAt or updatedAt, error() throws
                        // IllegalStateException. lastActivityAt may stay null.
                        val entity = PostEntity(
                            id = statement.getLong(indexId),
                            userId = statement.getLong(indexUser),
                            guid = statement.getText(indexGUID),
                            text = if (statement.isNull(indexText)) null else statement.getText(
                                indexText
                            ),
                            likesCount = statement.getLong(indexLikes).toInt(),
                            dislikesCount = statement.getLong(indexDislikes).toInt(),
                            commentsCount = statement.getLong(indexComments).toInt(),
                            status = dao.postStatusConverter.fromStringToPostStatus(
                                statement.getText(indexStatus)
                            ),
                            createdAt = converter.formLongToInstant(
                                if (statement.isNull(indexCreatedAt)) null else statement.getLong(
                                    indexCreatedAt
                                )
                            ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
                            updatedAt = converter.formLongToInstant(
                                if (statement.isNull(indexUpdatedAt)) null else statement.getLong(
                                    indexUpdatedAt
                                )
                            ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
                            lastActivityAt = converter.formLongToInstant(
                                if (statement.isNull(indexLastActivityAt)) null else statement.getLong(
                                    indexLastActivityAt
                                )
                            ),
                            isFavorite = statement.getLong(indexIsFavorite).toInt() != 0,
                            isLikedByMe = statement.getLong(indexHasLike).toInt() != 0,
                            isDislikedByMe = statement.getLong(indexHasDislike).toInt() != 0,
                            isAbuseReportedByMe = statement.getLong(indexIsAbuseReported).toInt() != 0,
                            isAllowedToDislike = statement.getLong(indexIsAllowedToDislike).toInt() != 0,
                            isAllowedToComment = statement.getLong(indexIsAllowedToComment)
                                .toInt() != 0,
                            firstLikedId = if (statement.isNull(indexUserLiked)) null else statement.getLong(
                                indexUserLiked
                            ),
                            firstDislikedId = if (statement.isNull(indexUserDisliked)) null else statement.getLong(
                                indexUserDisliked
                            )
                        )

                        // Relations are read back from the maps under the same ids the first pass
                        // used; user is null if the author map holds no value for user_id. media
                        // throws IllegalStateException when no list is stored under the post id.
                        result = PostFullJoin(
                            post = entity,
                            user = usersMap.get(statement.getLong(indexUser)),
                            firstLiked = if (statement.isNull(indexUserLiked)) null else statement.getLong(
                                indexUserLiked
                            )?.let {
                                // Reached only when first_liked_id is not NULL; it yields the
                                // loaded user, or null if the map holds no value for that id.
                                firstLikedMap[it]
                            },
                            firstDisliked = if (statement.isNull(indexUserDisliked)) null else statement.getLong(
                                indexUserDisliked
                            )?.let {
                                // Same lookup for the first disliker, under the same rule.
                                firstDislikedMap[it]
                            },
                            media = postMediaAssetMap[statement.getLong(indexId)] ?: error("Required value was null.")
                        )
                    }

                    // Either the joined post or null; no partially built object is returned.
                    return result
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Same query as kind 1, wrapped in newlines and indentation; SQLite ignores that
                // whitespace, so both branches select the same row.
                val query = buildString {
                    append(" \n")
                    append("        SELECT * \n")
                    append("        FROM post \n")
                    append("        WHERE id = ? AND POST.status != 'deleted' \n")
                    append("        GROUP BY id \n")
                    append("        ")
                }
                // From here the steps mirror kind 1: indexes, id-collecting pass, reset, four
                // fetches, then a single-row rebuild. A change to one branch must be copied into
                // the other for both to return the same result.
                val statement = connection.prepare(query)
                try {
                    statement.bindLong(1, postId)

                    // Indexes are looked up once, before any step, and reused in both passes.
                    val indexId = getColumnIndexOrThrow(statement, "id")
                    val indexUser = getColumnIndexOrThrow(statement, "user_id")
                    val indexGUID = getColumnIndexOrThrow(statement, "guid")
                    val indexText = getColumnIndexOrThrow(statement, "body")
                    val indexLikes = getColumnIndexOrThrow(statement, "likes_count")
                    val indexDislikes = getColumnIndexOrThrow(statement, "dislikes_count")
                    val indexComments = getColumnIndexOrThrow(statement, "comments_count")
                    val indexStatus = getColumnIndexOrThrow(statement, "status")
                    val indexCreatedAt = getColumnIndexOrThrow(statement, "created_at")
                    val indexUpdatedAt = getColumnIndexOrThrow(statement, "updated_at")
                    val indexLastActivityAt = getColumnIndexOrThrow(statement, "last_activity_at")
                    val indexIsFavorite = getColumnIndexOrThrow(statement, "is_favorite")
                    val indexHasLike = getColumnIndexOrThrow(statement, "has_like")
                    val indexHasDislike = getColumnIndexOrThrow(statement, "has_dislike")
                    val indexIsAbuseReported = getColumnIndexOrThrow(statement, "is_abuse_reported")
                    val indexIsAllowedToDislike = getColumnIndexOrThrow(statement, "is_allowed_to_dislike")
                    val indexIsAllowedToComment = getColumnIndexOrThrow(statement, "is_allowed_to_comment")
                    val indexUserLiked = getColumnIndexOrThrow(statement, "first_liked_id")
                    val indexUserDisliked = getColumnIndexOrThrow(statement, "first_disliked_id")


                    // Keys only for now; the values are filled by the DAO fetch calls after the
                    // scan.
                    val usersMap = LongSparseArray<UserCoreEntity?>()
                    val firstDislikedMap = LongSparseArray<UserCoreEntity?>()
                    val firstLikedMap = LongSparseArray<UserCoreEntity?>()
                    val postMediaAssetMap = LongSparseArray<MutableList<MediaAssetEntity>>()

                    // At most one row, so at most one key per map.
                    while (statement.step()) {
                        val idUser = statement.getLong(indexUser)
                        usersMap.put(idUser, null)

                        val firstDisliked: Long? =
                            if (statement.isNull(indexUserDisliked)) null else statement.getLong(
                                indexUserDisliked
                            )
                        if (firstDisliked != null) {
                            firstDislikedMap.put(firstDisliked, null)
                        }

                        val firstLiked: Long? =
                            if (statement.isNull(indexUserLiked)) null else statement.getLong(
                                indexUserLiked
                            )
                        if (firstLiked != null) {
                            firstLikedMap.put(firstLiked, null)
                        }

                        val id = statement.getLong(indexId)
                        // An existing list for this post id is kept, not replaced.
                        if (!postMediaAssetMap.containsKey(id)) {
                            postMediaAssetMap.put(id, ArrayList<MediaAssetEntity>())
                        }
                    }
                    // Rewinds to before the first row with postId still bound, so the rebuild
                    // below sees the same row.
                    statement.reset()
                    dao.fetchRelationshipUserCore(
                        connection,
                        usersMap
                    )
                    val converter = dao.instantLongConverter
                    dao.fetchRelationshipUserCore(connection, firstLikedMap)
                    dao.fetchRelationshipUserCore(connection, firstDislikedMap)
                    // Media is loaded last; its map is keyed by post id, unlike the three user
                    // maps.
                    dao.fetchRelationshipMediaAsset(connection, postMediaAssetMap)

                    var result: PostFullJoin? = null
                    // False when no post matched or it was marked deleted, and result then stays
                    // null.
                    if (statement.step()) {

                        // Same conversions as kind 1: Int counts, nonzero flags, createdAt and
                        // updatedAt required, lastActivityAt optional.
                        val entity = PostEntity(
                            id = statement.getLong(indexId),
                            userId = statement.getLong(indexUser),
                            guid = statement.getText(indexGUID),
                            text = if (statement.isNull(indexText)) null else statement.getText(indexText),
                            likesCount = statement.getLong(indexLikes).toInt(),
                            dislikesCount = statement.getLong(indexDislikes).toInt(),
                            commentsCount = statement.getLong(indexComments).toInt(),
                            status = dao.postStatusConverter.fromStringToPostStatus(statement.getText(indexStatus)),
                            createdAt = converter.formLongToInstant(
                                if (statement.isNull(indexCreatedAt)) null else statement.getLong(indexCreatedAt)
                            ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
                            updatedAt = converter.formLongToInstant(
                                if (statement.isNull(indexUpdatedAt)) null else statement.getLong(indexUpdatedAt)
                            ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
                            lastActivityAt = converter.formLongToInstant(
                                if (statement.isNull(indexLastActivityAt)) null else statement.getLong(indexLastActivityAt)
                            ),
                            isFavorite = statement.getLong(indexIsFavorite).toInt() != 0,
                            isLikedByMe = statement.getLong(indexHasLike).toInt() != 0,
                            isDislikedByMe = statement.getLong(indexHasDislike).toInt() != 0,
                            isAbuseReportedByMe = statement.getLong(indexIsAbuseReported).toInt() != 0,
                            isAllowedToDislike = statement.getLong(indexIsAllowedToDislike)
                                .toInt() != 0,
                            isAllowedToComment = statement.getLong(indexIsAllowedToComment)
                                .toInt() != 0,
                            firstLikedId = if (statement.isNull(indexUserLiked)) null else statement.getLong(
                                indexUserLiked
                            ),
                            firstDislikedId = if (statement.isNull(indexUserDisliked)) null else statement.getLong(
                                indexUserDisliked
                            )
                        )

                        // Each relation comes from its map under the id read from this row; a NULL
                        // first_liked_id or first_disliked_id gives null without touching the map.
                        result = PostFullJoin(
                            post = entity,
                            user = usersMap.get(statement.getLong(indexUser)),
                            firstLiked = if (statement.isNull(indexUserLiked)) null else statement.getLong(
                                indexUserLiked
                            )?.let {
                                firstLikedMap[it]
                            },
                            firstDisliked = if (statement.isNull(indexUserDisliked)) null else statement.getLong(
                                indexUserDisliked
                            )?.let {
                                firstDislikedMap[it]
                            },
                            media = postMediaAssetMap[statement.getLong(indexId)] ?: error("Required value was null.")
                        )
                    }

                    // Null when nothing matched; otherwise the post joined with its author, first
                    // liker, first disliker and media.
                    return result
                } finally {
                    // Closes the statement on both the return and the throw paths.
                    statement.close()
                }
            }
        }
    }
}
