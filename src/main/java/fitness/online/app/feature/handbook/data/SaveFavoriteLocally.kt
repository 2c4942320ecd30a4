package fitness.online.app.feature.handbook.data

import fitness.online.app.core.domain.model.handbook.FavoriteExercise
import fitness.online.app.database.api.FavoriteExerciseLocalDataSource

/**
 * Saves a favorite exercise handled in [FavoriteExerciseRepositoryImpl.addFavoriteRemotely] to the local data source.
 */
internal class SaveFavoriteLocally(
    private val localDataSource: FavoriteExerciseLocalDataSource,
    private val entityMapper: FavoriteExerciseEntityMapper
) {

    /**
     * The domain model is stored in its mapped entity form; nothing here checks for an existing
     * entry.
     */
    suspend operator fun invoke(favorite: FavoriteExercise) {
        localDataSource.saveFavoriteExercise(entityMapper.mapToEntity(favorite))
    }
}
