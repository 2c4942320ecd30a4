/*
 * Presenter for the screen shown right after a workout ends. It takes its workout guid from the
 * global timer data and writes a shared preferences flag saying that a training finished. It loads
 * the result in two steps: first it builds local data from the timer, then it passes that data to
 * loadWorkoutResultToRemote, which saves it, syncs it and reads it back.
 */
package fitness.online.app.activity.prileTec.fragment.presenter

import fitness.online.app.activity.prileTec.fragment.PrileTecInteractor
import fitness.online.app.activity.prileTec.fragment.model.WorkoutLocalResult
import fitness.online.app.data.local.UserSettingsStorage
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.courses.results.SyncPendingPrileTecInteractor
import fitness.online.app.model.api.courses.results.PrileTecRepository
import fitness.online.app.util.globalTrainingTimer.GlobalTrainingTimerData
import fitness.online.app.util.subscription.SubscriptionHelperFacade

import io.reactivex.Single

import kotlin.uuid.Uuid

import kotlinx.coroutines.rx2.rxSingle

/**
 * The repository and sync interactor are public so that the top-level loadWorkoutResultToRemote
 * can reach them through this presenter.
 */
class PostPrileTecFragmentPresenter(
    globalTrainingTimerData: GlobalTrainingTimerData,
    val prileTecRepository: PrileTecRepository,
    val syncPendingPrileTecInteractor: SyncPendingPrileTecInteractor,
    prileTecInteractor: PrileTecInteractor,
    subscriptionHelperFacade: SubscriptionHelperFacade,
    activeUserRepository: ActiveUserRepository
) : AbstractPrileTecPresenter(
    Uuid.parse(globalTrainingTimerData.trainingGuid),
    prileTecInteractor,
    activeUserRepository,
    subscriptionHelperFacade
) {

    /**
     * Kept public because loadWorkoutResultToRemote reads the start, end, mood and visibility from
     * it.
     */
    val globalTrainingTimerData=globalTrainingTimerData

    init {
        // The flag is set again every time this presenter is constructed; apply writes it
        // asynchronously.
        UserSettingsStorage.prefs.edit().apply {
            putBoolean("training_finished", true)
            apply()
        }
    }

    override fun loadWorkoutResult(workoutGuid: Uuid): Single<WorkoutLocalResult> {
        return rxSingle {
            WorkoutLocalResult(
                timerData = globalTrainingTimerData,
                workoutData = prileTecInteractor.getNewPrileTecData(
                    globalTrainingTimerData
                )
            )
        }.flatMap {
            // Runs only after the local data is built; errors from the save, sync or read-back
            // become errors of the returned Single.
            rxSingle { loadWorkoutResultToRemote(it, this@PostPrileTecFragmentPresenter, workoutGuid) }
        }
    }
}
