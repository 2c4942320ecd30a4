/*
 * Turns each list of favorite entities into a list of exercise ids and forwards it to the wrapped
 * collector.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.database.data.common.sync.SyncStatus
import fitness.online.app.database.data.exercise.FavoriteExerciseEntity

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteIdsCollector(
    private val collector: FlowCollector<List<Long>>,
    repository: FavoriteExerciseRepositoryImpl,
) : FlowCollector<List<FavoriteExerciseEntity>> {
    override suspend fun emit(value: List<FavoriteExerciseEntity>) {
        // Favorites waiting to be deleted on the server are hidden from observers.
        val favorites = value
            .filter { it.syncStatus != SyncStatus.PENDING_DELETE }
            .map { it.exerciseId }
        // Sends an empty list when every entity is pending deletion, so observers still see the
        // change.
        collector.emit(favorites)
    }
}
