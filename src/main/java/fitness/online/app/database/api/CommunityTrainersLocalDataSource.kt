/*
 * Stores the first page of community trainers, and the read returns a list whose entries may be
 * null.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.trainer.CommunityTrainer

interface CommunityTrainersLocalDataSource {
    suspend fun replaceFirstPage(items: List<CommunityTrainer>)
    suspend fun getFirstPage(): List<CommunityTrainer?>
}
