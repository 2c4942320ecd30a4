package fitness.online.app.model.api.courses

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import fitness.online.app.core.domain.model.training.completedSets.ExerciseCompletedSet
import fitness.online.app.core.domain.model.training.day.TrainingDayCourse
import fitness.online.app.database.api.TrainingDayCourseLocalDataSource
import timber.log.Timber

class CompletedSetsRemoteMediator(
  private val remoteDataSource: ExerciseCompletedSetsRemoteDataSource,
  private val courseLocalDataSource: TrainingDayCourseLocalDataSource,
) : RemoteMediator<Int, ExerciseCompletedSet>() {

  /**
   * This must be set before Paging calls load, or the lateinit read throws.
   */
  lateinit var forArg: CompletedSetsForArg

  override suspend fun initialize(): InitializeAction {
    // No refresh runs at start, so cached rows show until a refresh is requested.
    return InitializeAction.SKIP_INITIAL_REFRESH
  }

  override suspend fun load(
    loadType: LoadType,
    state: PagingState<Int, ExerciseCompletedSet>,
  ): MediatorResult {
    // PREPEND maps to the sentinel, so it returns early below without a request.
    val anchor: Long? = when (loadType) {
      LoadType.APPEND -> state.lastItemOrNull()?.id
      LoadType.REFRESH -> null
      LoadType.PREPEND -> SKIP_LOAD
    }

    // Prepending is never requested from the server
    if (anchor == SKIP_LOAD) {
      return MediatorResult.Success(true)
    }

    return try {
      val course: TrainingDayCourse? = remoteDataSource.loadCompletedSets(
        forArg = forArg,
        page = null,
        limit = null,
        updatedSince = null,
      ).getOrThrow()
      val fetchedSets: List<ExerciseCompletedSet> = if (course == null) {
        emptyList()
      } else {
        // The course is saved before success is reported, so local data already holds its sets.
        courseLocalDataSource.saveDays(course)
        course.completedSets
      }
      // Fewer sets than a page ends paging. For example, 12 sets with pageSize 20 ends it, and so
      // does a null course. An append after a loaded item ends it too, as the unpaged request
      // already returned every set.
      val endOfPaginationReached: Boolean =
        anchor != null || fetchedSets.size < state.config.pageSize
      MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
    } catch (e: Exception) {
      Timber.e(e, "Error on getting invoices: $loadType, $state")
      return MediatorResult.Error(e)
    }
  }

  companion object {
    /**
     * This sentinel is kept apart from null, which REFRESH uses.
     */
    private const val SKIP_LOAD: Long = -1L
  }
}
