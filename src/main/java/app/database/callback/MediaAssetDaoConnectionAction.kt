package app.database.callback

import androidx.sqlite.SQLiteConnection

import fitness.online.app.database.data.media.MediaAsset
import fitness.online.app.database.data.media.MediaAssetDao_Impl

import kotlin.jvm.functions.Function1

class MediaAssetDaoConnectionAction(
    val dao: MediaAssetDao_Impl,
    val assets: List<MediaAsset>,
    val type: Int
) : Function1<SQLiteConnection, Unit> {
    /**
     * Type 0 passes the assets to the delete-or-update adapter, and any other type inserts them.
     * Both use the connection supplied by the caller.
     */
    override fun invoke(_connection: SQLiteConnection) = when (type) {
        0 -> {
            dao.deleteOrUpdateAdapter.handleMultiple(_connection, assets)
            Unit
        }

        else -> {
            dao.insertAdapter.insert(_connection, assets)
            Unit
        }
    }
}
