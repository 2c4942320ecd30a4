/*
 * Provides PagingSources of completed sets, one over all sets and one for a handbook exercise id,
 * and both are returned without suspending.
 */
package fitness.online.app.database.api

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet

interface ExerciseCompletedSetsPagingLocalDataSource {
    fun getPagingCompletedSets(): PagingSource<Int, ExerciseCompletedSet>
    fun observeCompletedSetsByHandbookIdPaging(handbookId: Long): PagingSource<Int, ExerciseCompletedSet>
}
