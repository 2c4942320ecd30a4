/*
 * Reads, writes and deletes the paging state kept for each filter key in
 * trainer_client_remote_key.
 */
package fitness.online.app.database.data.trainer.clients

import androidx.room.Query
import androidx.room.Upsert

interface TrainerClientRemoteKeyDao {

    /**
     * Inserts a new row, or updates the existing row when the filter key is already present.
     */
    @Upsert
    suspend fun insertOrUpdate(entity: TrainerClientRemoteKeyEntity)

    @Query(
        "SELECT * FROM trainer_client_remote_key " +
            "WHERE filter_key = :filterKey"
    )
    /**
     * Returns null when no state has been stored for this filter yet.
     */
    suspend fun getByFilter(filterKey: String): TrainerClientRemoteKeyEntity?

    @Query(
        "DELETE FROM trainer_client_remote_key " +
            "WHERE filter_key = :filterKey"
    )
    suspend fun deleteByFilter(filterKey: String)
}
