/*
 * Exposes trainer clients per tab as paged data, read from a local paging source that a
 * tab-specific remote mediator fills. Course actions go to the training courses repository. After
 * a publish or an unfavourite succeeds, the course is removed from the matching local tab filter.
 */
package fitness.online.app.feature.trainer.clients.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import fitness.online.app.database.api.TrainerClientsLocalDataSource
import fitness.online.app.model.api.courses.TrainingCoursesRepository
import kotlinx.coroutines.flow.Flow

class TrainerClientsRepository(
	private val localDataSource: TrainerClientsLocalDataSource,
	private val remoteMediatorFactory: TrainerClientsRemoteMediator.Factory,
	private val trainingCoursesRepository: TrainingCoursesRepository,
) {
	/**
	 * Pages, the first load and the prefetch distance are all 10 items, and there are no
	 * placeholders. Each new paging source is filtered by the tab's filter key.
	 */
	@OptIn(ExperimentalPagingApi::class)
	fun observeClientsPaged(tab: TrainerClientsTab): Flow<PagingData<TrainerClient>> =
		Pager(
			config = PagingConfig(
				pageSize = 10,
				prefetchDistance = 10,
				enablePlaceholders = false,
				initialLoadSize = 10,
			),
			initialKey = null,
			remoteMediator = remoteMediatorFactory.create(tab),
			pagingSourceFactory = { localDataSource.getPagingSource(tab.filterKey) },
		).flow

	suspend fun publishCourse(courseId: Long) {
		// getOrThrow throws if the remote call fails, so the local filter is only changed after
		// success.
		trainingCoursesRepository.publishCourse(courseId).getOrThrow()
		// A published course no longer waits for the trainer's action
		localDataSource.removeFromFilter(TrainerClientsTab.WAITING_FOR_ACTION.filterKey, courseId)
	}

	suspend fun refreshClientCourse(courseId: Long): Result<Unit> =
		trainingCoursesRepository.refreshCourse(courseId)

	suspend fun refreshClientCourseByInvoiceId(invoiceId: Long): Result<Unit> =
		trainingCoursesRepository.refreshCourseByInvoiceId(invoiceId)

	suspend fun toggleFavourite(courseId: Long, isFavourite: Boolean) {
		trainingCoursesRepository.setCourseFavourite(courseId, isFavourite).getOrThrow()
		// Adding a favourite changes no local filter here; only removing one takes the course out
		// of the favourite tab.
		if (isFavourite) return
		localDataSource.removeFromFilter(TrainerClientsTab.FAVORITE.filterKey, courseId)
	}

	companion object
}
