/*
 * Fetches the stored favorite entity for one exercise id from the repository's local data source.
 * AddFavoriteExerciseTask passes the result to addFavoriteRemotely.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.database.data.exercise.FavoriteExerciseEntity

internal class FavoriteLocalLookup(
    private val repository: FavoriteExerciseRepositoryImpl,
    private val exerciseId: Long
) {

    suspend operator fun invoke(): FavoriteExerciseEntity? =
        repository.localDataSource.getFavoriteExercise(exerciseId)
}
