/*
 * Keeps workout results in a local store in step with the server, and records local changes that
 * have not reached the server as pending actions. The create, update and delete methods write
 * locally and queue a pending action. The Await variants call the remote source, clear the
 * matching pending action on success, and on HTTP 404 remove the local result and that pending
 * entry. The refresh methods fetch results and advices, hand the results to
 * syncPrileTecFromRemote, which also drops pending creates the server already has, and save the
 * advices per course. Only a successful full refresh sets the synced flag in prileTecSyncStorage.
 */
package fitness.online.app.model.api.courses.results

import fitness.online.app.core.domain.model.training.advice.TrainingAdvice
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResult
import fitness.online.app.core.domain.model.training.result.PendingWorkoutResultAction
import fitness.online.app.core.domain.model.training.result.WorkoutResult
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.api.feature.priletec.WorkoutResultRemoteDataSource
import fitness.online.app.data.local.PrileTecSyncStorage
import fitness.online.app.database.api.PendingWorkoutResultLocalDataSource
import fitness.online.app.database.api.WorkoutResultLocalDataSource
import fitness.online.app.model.api.courses.advice.TrainingAdviceRepository
import java.net.HttpURLConnection
import retrofit2.HttpException
import timber.log.Timber

class PrileTecMutableRepository(
    private val localDataSource: WorkoutResultLocalDataSource,
    private val pendingLocalDataSource: PendingWorkoutResultLocalDataSource,
    private val remoteDataSource: WorkoutResultRemoteDataSource,
    private val trainingAdviceRepository: TrainingAdviceRepository,
    private val prileTecSyncStorage: PrileTecSyncStorage
) {
   /**
    * Both refreshes run one after the other, and the course refresh runs even when the full one
    * failed. If the full refresh fails and the course refresh succeeds, the full refresh's failure
    * is returned. If the full refresh succeeds, the course refresh's result is returned.
    */
   suspend fun refreshPrileTec(courseId: Long): Result<Unit> {
      val refreshAllCoursesResult = refreshAllPrileTec()
      val refreshCourseResult = refreshPrileTecByCourseId(courseId)
      // Ошибка общего обновления важнее результата обновления курса
      return refreshAllCoursesResult.fold(
         onSuccess = { refreshCourseResult },
         onFailure = { Result.failure(it) }
      )
   }

   /**
    * Passes a null courseId to the sync, unlike the per-course refresh. The synced flag is written
    * only when the fetch, the sync and the advice step all end in success, and a failure is logged
    * and returned.
    */
   suspend fun refreshAllPrileTec(): Result<Unit> {
      return remoteDataSource.getAllCoursesPrileTec()
         .mapCoCatching { response ->
            syncPrileTecFromRemote(response.results.orEmpty(), null)
            saveAdvicesGroupedByCourseId(response.advices)
         }
         .also { result ->
            if (result.isSuccess) {
               prileTecSyncStorage.storage.setValue(prileTecSyncStorage.prileTecSyncedKey, true)
            }
         }
         .onFailure { Timber.e(it, "Failed to refreshAllPrileTec") }
   }

   /**
    * Same steps as refreshAllPrileTec, with the course id passed to the sync, but the synced flag
    * is left untouched.
    */
   suspend fun refreshPrileTecByCourseId(courseId: Long): Result<Unit> {
      return remoteDataSource.getCoursePrileTec(courseId)
         .mapCoCatching { response ->
            syncPrileTecFromRemote(response.results.orEmpty(), courseId)
            saveAdvicesGroupedByCourseId(response.advices)
         }
         .onFailure { Timber.e(it, "Failed to refreshCoursePrileTec for courseId=$courseId") }
   }

   /**
    * Nothing is sent to the server here: the local copy is written first, then the PENDING_CREATE
    * record.
    */
   suspend fun createWorkoutResult(workoutResult: WorkoutResult) {
      localDataSource.upsertResult(workoutResult)
      pendingLocalDataSource.upsertPending(
         PendingWorkoutResult(workoutResult, PendingWorkoutResultAction.PENDING_CREATE)
      )
   }

   suspend fun createWorkoutResultAwait(workout: WorkoutResult): Result<WorkoutResult> {
      val result = coRunCatching {
         val createdWorkout = remoteDataSource.uploadWorkoutResult(workout).getOrThrow()
         // Stores the copy the server returned, not the argument. The pending create is cleared
         // only after both the upload and the local save succeed.
         localDataSource.upsertResult(createdWorkout)
         pendingLocalDataSource.deletePendingByGuid(workout.guid, PendingWorkoutResultAction.PENDING_CREATE)
         createdWorkout
      }

      (result.exceptionOrNull() as? HttpException)?.let { e ->
         when (e.code()) {
            // A 404 drops the local result and its pending create. Any other failure keeps both,
            // so the queued create stays in place.
            HttpURLConnection.HTTP_NOT_FOUND -> handleNotFoundException(workout, PendingWorkoutResultAction.PENDING_CREATE)
         }
      }

      return result
   }

   /**
    * A result with no serverId has not reached the server yet, so it stays queued as a create. For
    * example, a result made offline and then edited is still PENDING_CREATE, not PENDING_UPDATE.
    */
   suspend fun updateWorkoutResult(workout: WorkoutResult) {
      localDataSource.upsertResult(workout)
      pendingLocalDataSource.upsertPending(
         PendingWorkoutResult(
            workout,
            if (workout.serverId == null) {
               PendingWorkoutResultAction.PENDING_CREATE
            } else {
               PendingWorkoutResultAction.PENDING_UPDATE
            }
         )
      )
   }

   suspend fun updateWorkoutResultAwait(workout: WorkoutResult): Result<Unit> {
      val result: Result<Unit> = coRunCatching {
         remoteDataSource.updateWorkoutResult(workout).getOrThrow()
         // Runs only if the remote update succeeded. Unlike the create path, the local copy is not
         // rewritten from a server response.
         pendingLocalDataSource.deletePendingByGuid(workout.guid, PendingWorkoutResultAction.PENDING_UPDATE)
      }

      (result.exceptionOrNull() as? HttpException)?.let { e ->
         when (e.code()) {
            HttpURLConnection.HTTP_NOT_FOUND -> handleNotFoundException(workout, PendingWorkoutResultAction.PENDING_UPDATE)
         }
      }

      return result
   }

   suspend fun deleteWorkoutResult(workout: WorkoutResult) {
      localDataSource.deleteResults(listOf(workout))
      // Результата ещё нет на сервере — достаточно убрать pending-запись
      if (workout.serverId == null) {
         pendingLocalDataSource.deletePendingByGuid(workout.guid)
      } else {
         // The result exists on the server, so its removal is queued as PENDING_DELETE. The local
         // copy is already gone at this point.
         pendingLocalDataSource.upsertPending(
            PendingWorkoutResult(workout, PendingWorkoutResultAction.PENDING_DELETE)
         )
      }
   }

   suspend fun deleteWorkoutResultAwait(workout: WorkoutResult): Result<Unit> {
      val result: Result<Unit> = coRunCatching {
         // requireNotNull throws for a result without a serverId, so this path fits only results
         // that exist on the server.
         remoteDataSource.deleteWorkoutResult(requireNotNull(workout.serverId)).getOrThrow()
         pendingLocalDataSource.deletePendingByGuid(workout.guid, PendingWorkoutResultAction.PENDING_DELETE)
      }

      (result.exceptionOrNull() as? HttpException)?.let { e ->
         when (e.code()) {
            HttpURLConnection.HTTP_NOT_FOUND -> handleNotFoundException(workout, PendingWorkoutResultAction.PENDING_DELETE)
         }
      }

      return result
   }

   suspend fun syncPrileTecFromRemote(prileTec: List<WorkoutResult>, courseId: Long?) {
      localDataSource.syncResultsFromRemote(prileTec, courseId)
      // Guids returned by the server are already created there, so their PENDING_CREATE entries
      // are dropped, while pending updates and deletes for those guids are kept. distinct removes
      // repeated guids first.
      pendingLocalDataSource.deletePendingByGuids(
         guids = prileTec.map(WorkoutResult::guid).distinct(),
         withAction = PendingWorkoutResultAction.PENDING_CREATE
      )
   }

   suspend fun saveAdvices(courseId: Long, advices: List<TrainingAdvice>): Result<Unit> {
      // The save is wrapped in coRunCatching, and a failure is logged and returned as a failed
      // Result.
      return coRunCatching {
         trainingAdviceRepository.saveAdvices(courseId, advices)
      }.onFailure {
         Timber.e(it, "Failed to save training advices for courseId=$courseId")
      }
   }

   /**
    * Used for HTTP 404, meaning the server has no such result. It removes the local copy and only
    * the pending entry for the given action.
    */
   private suspend fun handleNotFoundException(result: WorkoutResult, action: PendingWorkoutResultAction) {
      localDataSource.deleteResults(listOf(result))
      pendingLocalDataSource.deletePendingByGuid(result.guid, action)
   }

   private suspend fun saveAdvicesGroupedByCourseId(advices: List<TrainingAdvice>) {
      // Advices for courses 1, 1 and 2 become two saveAdvices calls. Each returned Result is
      // ignored, so one course failing does not stop the others or fail the refresh.
      advices.groupBy(TrainingAdvice::courseId)
         .forEach { (courseId, advices) ->
            saveAdvices(courseId, advices)
         }
   }
}
