/*
 * Exposes a flow of entity lists as a flow of exercise ids: each collect call collects the source
 * again, through a new FavoriteIdsCollector.
 */
package fitness.online.app.feature.handbook.data

import fitness.online.app.database.data.exercise.FavoriteExerciseEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteIdsFlow(
    private val source: Flow<List<FavoriteExerciseEntity>>,
    private val repository: FavoriteExerciseRepositoryImpl,
) : Flow<List<Long>> {
    override suspend fun collect(collector: FlowCollector<List<Long>>) {
        val collector = FavoriteIdsCollector(collector, repository)
        source.collect(collector)
    }
}
