/*
 * Deletes a favorite's local row by the entity's exercise id, not its server id.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.database.data.exercise.FavoriteExerciseEntity

internal suspend fun FavoriteExerciseRepositoryImpl.deleteSyncedPendingFavorite(
    entity: FavoriteExerciseEntity,
) {
    localDataSource.deleteFavoriteExercise(entity.exerciseId)
}
