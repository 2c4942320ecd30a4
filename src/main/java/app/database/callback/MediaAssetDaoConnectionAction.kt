/*
 * Applies one batch write of media asset rows on the connection it is handed, using the DAO's
 * update adapter or its insert adapter as the type code picks.
 */
package app.database.callback

import androidx.sqlite.SQLiteConnection

import fitness.online.app.database.data.media.MediaAssetEntity
import fitness.online.app.database.data.media.MediaAssetDao_Impl

import kotlin.jvm.functions.Function1

class MediaAssetDaoConnectionAction(
    val dao: MediaAssetDao_Impl,
    val assets: List<MediaAssetEntity>,
    val type: Int
) : Function1<SQLiteConnection, Unit> {
    /**
     * Only 0 updates; every other code inserts.
     */
    override fun invoke(_connection: SQLiteConnection) = when (type) {
        0 -> {
            dao.__updateAdapterOfMediaAssetEntity.handleMultiple(_connection, assets)
            Unit
        }

        else -> {
            dao.__insertAdapterOfMediaAssetEntity.insert(_connection, assets)
            Unit
        }
    }
}
