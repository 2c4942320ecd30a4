/*
 * Wraps two DAO loaders behind one function type that takes an untyped LongSparseArray. The
 * connection and kind are fixed at construction, and each call forwards the map to the chosen
 * loader.
 */
package app.database.post

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.post.PostDao_Impl
import fitness.online.app.database.data.user.core.entities.UserCoreEntity

/**
 * Fetches the users (kind 0) or the media assets (other kinds) for the keys of the given map.
 */
class PostRelationLoadFunction(
    val dao: PostDao_Impl,
    val connection: SQLiteConnection,
    val kind: Int
) : (LongSparseArray<Any?>) -> Unit {

    /**
     * The map's values must match kind: UserCoreEntity? for 0 and a mutable MediaAssetEntity list
     * otherwise. These casts are not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(map: LongSparseArray<Any?>) {
        when (this.kind) {
            0 -> {
                dao.loadUsers(
                    connection,
                    map as LongSparseArray<UserCoreEntity?>
                )
            }
            else -> {
                dao.loadMediaAssets(
                    connection,
                    map as LongSparseArray<MutableList<MediaAssetEntity>>
                )
            }
        }
    }
}
