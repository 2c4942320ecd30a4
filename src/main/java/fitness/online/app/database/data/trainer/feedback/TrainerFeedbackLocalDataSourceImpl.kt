/*
 * Implements the local data source by running DAO calls and passing the results through the entity
 * mapper. A trainer with no stats row gets null.
 */
package fitness.online.app.database.data.trainer.feedback

import fitness.online.app.core.domain.model.trainer.Recall
import fitness.online.app.core.domain.model.trainer.TrainerStats
import fitness.online.app.database.api.TrainerFeedbackLocalDataSource

class TrainerFeedbackLocalDataSourceImpl(
    val dao: TrainerFeedbackDao,
    private val mapper: TrainerFeedbackEntityMapper
) : TrainerFeedbackLocalDataSource {

    override suspend fun getFirstPageRecalls(trainerId: Long): List<Recall> =
        dao.getFirstPage(trainerId)
            .map(mapper::mapToDomain)

    override suspend fun getStats(trainerId: Long): TrainerStats? =
        dao.getStats(trainerId)
            ?.let(mapper::mapToDomain)

    override suspend fun replaceFirstPage(
        trainerId: Long,
        recalls: List<Recall>,
        stats: TrainerStats?
    ) {
        // Each recall's list index becomes its position, so [A, B, C] is stored as 0, 1, 2 and
        // read back in that order.
        dao.replaceFirstPage(
            trainerId = trainerId,
            recalls = recalls.mapIndexed { index, recall -> mapper.mapToEntity(recall, index) },
            stats = stats?.let { mapper.mapToEntity(it, trainerId) },
        )
    }
}
