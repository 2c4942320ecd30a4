/*
 * Deletes the local favorite row with the given id through the local data source.
 */
package fitness.online.app.feature.handbook.data

internal suspend fun FavoriteExerciseRepositoryImpl.deletePendingFavorite(
    favoriteId: Long,
) {
    localDataSource.deleteFavoriteExercise(favoriteId)
}
