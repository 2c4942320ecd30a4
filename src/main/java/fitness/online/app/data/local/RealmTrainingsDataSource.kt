package fitness.online.app.data.local

import fitness.online.app.core.network.internal.feature.priletec.TrainingAdviceApiMapper
import fitness.online.app.core.network.internal.feature.priletec.TrainingAdviceDto
import fitness.online.app.model.api.courses.advice.TrainingAdviceRepository
import javax.inject.Inject

/**
 * Legacy trainings store. Course advices that arrive with workout results are kept in the app
 * database through [TrainingAdviceRepository].
 */
class RealmTrainingsDataSource @Inject internal constructor(
    private val trainingAdviceRepository: TrainingAdviceRepository,
    private val trainingAdviceApiMapper: TrainingAdviceApiMapper,
) {

    /**
     * Replaces the stored advices of course [courseId] with [advices].
     */
    suspend fun saveAdvices(courseId: Long, advices: List<TrainingAdviceDto>) {
        trainingAdviceRepository.saveAdvices(courseId, trainingAdviceApiMapper.mapToDomain(advices))
    }
}
