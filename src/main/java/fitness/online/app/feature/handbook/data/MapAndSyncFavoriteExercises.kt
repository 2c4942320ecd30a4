/*
 * Maps every favorite to a synced entity, then passes the whole list to the local data source in
 * one call.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.core.domain.model.handbook.FavoriteExercise

internal suspend fun FavoriteExerciseRepositoryImpl.mapAndSyncFavoriteExercises(
    exercises: List<FavoriteExercise>,
) {
    val entities = exercises.map { exercise -> entityMapper.mapToEntity(exercise) }
    localDataSource.syncFavoriteExercises(entities)
}
