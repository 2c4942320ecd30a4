/*
 * Bridges the domain-facing TrainingAdviceLocalDataSource to the Room DAO, mapping entities to
 * domain models on reads and back on writes.
 */
package fitness.online.app.database.data.training.advice

import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.database.api.TrainingAdviceLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TrainingAdviceLocalDataSourceImpl(
    private val dao: TrainingAdviceDao,
) : TrainingAdviceLocalDataSource {

    override fun observeAdvices(courseId: Long): Flow<List<TrainingAdvice>> {
        // Each DAO emission is mapped as a whole list; blank bodies arrive as null.
        return dao.observeByCourseId(courseId).map { entities ->
            entities.map(TrainingAdviceEntity::toDomain)
        }
    }

    override suspend fun replaceAdvices(courseId: Long, advices: List<TrainingAdvice>) {
        // Advices are stored under their own courseId, not this argument, which only selects the
        // rows to delete.
        dao.replaceForCourse(
            courseId = courseId,
            trainingAdvices = advices.map(TrainingAdviceEntity::fromDomain),
        )
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
