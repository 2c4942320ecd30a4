/*
 * Passes training advices for a course between callers and the local data source. Reads come back
 * as a Flow for one course. Saves go through replaceAdvices for that course. deleteAll is passed
 * straight through.
 */
package fitness.online.app.model.api.courses.advice

import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.database.api.TrainingAdviceLocalDataSource
import kotlinx.coroutines.flow.Flow

class TrainingAdviceRepository(
    private val localDataSource: TrainingAdviceLocalDataSource
) {

    fun observeAdvices(courseId: Long): Flow<List<TrainingAdvice>> {
        return localDataSource.observeAdvices(courseId)
    }

    /**
     * The whole list is handed to replaceAdvices keyed by courseId, not appended item by item.
     */
    suspend fun saveAdvices(courseId: Long, advices: List<TrainingAdvice>) {
        localDataSource.replaceAdvices(courseId, advices)
    }

    suspend fun deleteAll() {
        localDataSource.deleteAll()
    }
}
