/*
 * Presenter for viewing a workout result that is already stored. It reads the result by guid from
 * the repository, tries to refresh training data and starts a background sync. It then rebuilds
 * timer data from the stored start and end times to produce the local result for display. Refresh
 * failures are only logged and do not stop the load. A missing record or a missing start time
 * makes the Single fail.
 */
package fitness.online.app.activity.prileTec.fragment.presenter

import fitness.online.app.activity.prileTec.fragment.PrileTecInteractor
import fitness.online.app.activity.prileTec.fragment.model.WorkoutLocalResult
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor
import fitness.online.app.model.api.courses.results.PrileTecRepository
import fitness.online.app.util.globalTrainingTimer.GlobalTrainingTimerData
import fitness.online.app.util.subscription.SubscriptionHelperFacade

import mapping.ResponseResultMapper

import io.reactivex.Single

import java.util.concurrent.CancellationException

import kotlin.uuid.Uuid

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

import retrofit2.HttpException

import timber.log.Timber

class ReadPrileTecFragmentPresenter(
    workoutGuid: Uuid,
    private val prileTecRepository: PrileTecRepository,
    private val syncPendingPrileTecInteractor: SyncPendingPrileTecInteractor,
    prileTecInteractor: PrileTecInteractor,
    subscriptionHelperFacade: SubscriptionHelperFacade,
    activeUserRepository: ActiveUserRepository
) : AbstractPrileTecPresenter(
    workoutGuid,
    prileTecInteractor,
    activeUserRepository,
    subscriptionHelperFacade
) {

    override fun loadWorkoutResult(workoutGuid: Uuid): Single<WorkoutLocalResult> {
        return rxSingle {

            // Nothing is saved on this path, so the record must already be in the repository.
            val workoutResult = prileTecRepository.getWorkoutResultByGuid(workoutGuid)
                ?: throw IllegalArgumentException("WorkoutResult not found for guid=$workoutGuid")

            // Refresh failures are only logged; an HTTP error with a response is mapped to its own result
            val refreshResult = try {
                prileTecInteractor.refreshWorkoutTrainingData(workoutResult.visibility, workoutResult.mood)
                // The sync is launched in presenterScope and not awaited, so its outcome never
                // reaches refreshResult and the load goes on while it runs.
                Result.success(
                    presenterScope.launch {
                        syncPendingPrileTecInteractor.syncAllPending()
                    }
                )
            } catch (e: HttpException) {
                // An error that carries a response is mapped by ResponseResultMapper, and any
                // failure in the mapped result is logged below.
                val response = e.response()
                if (response != null) ResponseResultMapper.toResult(response) else Result.failure(e)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the Single stops the coroutine
                // instead of being logged as a refresh failure.
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            refreshResult.exceptionOrNull()?.let {
                Timber.e(
                    it,
                    "Failed to remotely load and refresh workout result data from read presenter "
                )
            }

            // Timer data exists only when startedAt is set. Visibility and mood are narrowed with
            // toInt. endTime is overwritten only when endedAt is present, so a result with a start
            // but no end keeps the default endTime of GlobalTrainingTimerData.
            val timerData = workoutResult.run {
                startedAt?.let { startedAt ->
                    GlobalTrainingTimerData(
                        visibility.toInt(),
                        startedAt.toEpochMilli(),
                        mood.toInt(),
                    ).apply {
                        endedAt?.let { endedAt ->
                            endTime = endedAt.toEpochMilli()
                        }
                    }
                }
            }
                ?: throw IllegalArgumentException(
                    "Timer data is null for workout $workoutGuid"
                )

            // Local workout data is built from the rebuilt timer data and the stored result, not
            // from a live global timer.
            WorkoutLocalResult(
                timerData = timerData,
                workoutData = prileTecInteractor.getPrileTecData(
                    timerData,
                    workoutResult
                )
            )
        }
    }

    companion object
}
