/*
 * Caches the first page of a trainer's recalls together with the trainer's stats. replaceFirstPage
 * writes both in one call, and the getters read them back per trainer; the stats may be null.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.trainer.Recall
import fitness.online.app.core.domain.model.trainer.TrainerStats

interface TrainerFeedbackLocalDataSource {
    suspend fun replaceFirstPage(trainerId: Long, recalls: List<Recall>, stats: TrainerStats?)

    suspend fun getFirstPageRecalls(trainerId: Long): List<Recall>

    suspend fun getStats(trainerId: Long): TrainerStats?
}
