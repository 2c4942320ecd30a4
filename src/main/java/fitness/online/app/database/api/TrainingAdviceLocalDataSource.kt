/*
 * Caches training advices per course id: observe them as a Flow, replace a course's whole list in
 * one call, or clear every course with deleteAll.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import kotlinx.coroutines.flow.Flow

interface TrainingAdviceLocalDataSource {
    fun observeAdvices(courseId: Long): Flow<List<TrainingAdvice>>

    suspend fun replaceAdvices(courseId: Long, advices: List<TrainingAdvice>)

    suspend fun deleteAll()
}
