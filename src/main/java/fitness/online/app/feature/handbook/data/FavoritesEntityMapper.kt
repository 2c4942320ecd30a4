/*
 * Turns a domain favorite into a database row marked synced, putting the model's favorite id in
 * the server id column and keeping its exercise id.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.domain.model.handbook.FavoriteExercise
import fitness.online.app.database.data.common.sync.SyncStatus
import fitness.online.app.database.data.exercise.FavoriteExerciseEntity

class FavoritesEntityMapper {

    fun mapToEntity(model: FavoriteExercise): FavoriteExerciseEntity =
        FavoriteExerciseEntity(
            exerciseId = model.exerciseId,
            serverId = model.favoriteExerciseId,
            syncStatus = SyncStatus.SYNCED,
        )
}
