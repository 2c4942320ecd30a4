/*
 * Local cache for the first page of community trainers. A write tags each trainer with its list
 * index and replaces the whole table, and a read returns the trainers in that stored order.
 */
package fitness.online.app.database.data.trainer.list

import fitness.online.app.core.domain.model.trainer.CommunityTrainer
import fitness.online.app.database.api.CommunityTrainersLocalDataSource

class CommunityTrainersLocalDataSourceImpl(
    private val dao: CommunityTrainersDao,
    private val mapper: CommunityTrainerEntityMapper
) : CommunityTrainersLocalDataSource {

    override suspend fun getFirstPage(): List<CommunityTrainer> =
        dao.getFirstPage().map(mapper::mapToDomain)

    override suspend fun replaceFirstPage(items: List<CommunityTrainer>) {
        // The list index is stored as the position to keep the page order.
        val entities = items.mapIndexed { index, item ->
            mapper.mapToEntity(item, index)
        }
        // An empty list still runs the delete, which leaves the cache empty.
        dao.replaceFirstPage(entities)
    }
}
