/*
 * The presenter shows the stored first page of trainers through onTrainersUpdated, which only
 * redraws the list. On first attach and on every refresh, loadTrainers asks refreshFirstPageRx and
 * hands the result to two TrainersResultConsumer objects. onTrainersLoaded and onLoadError are
 * public and not called here. Unlike onTrainersUpdated, both stop the refresh indicator, and
 * onTrainersLoaded also reports an empty list.
 */
package fitness.online.app.activity.main.fragment.trainers

import app.trainers.TrainersResultConsumer
import fitness.online.app.App
import fitness.online.app.core.domain.model.trainer.CommunityTrainer
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.contract.fragment.TrainersFragmentContract
import fitness.online.app.util.scheduler.SchedulerTransformer
import timber.log.Timber

/**
 * Shows the stored first page of trainers at once, then the server's; pull to refresh asks again.
 */
class TrainersFragmentPresenter : BaseFragmentPresenter<TrainersFragmentContract.View>() {

    private val repository = App.singletonEntryPoint.communityTrainersRepositoryJava()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        compositeDisposable.add(
            repository.getCachedFirstPageRx()
                .compose(SchedulerTransformer.transformer())
                .subscribe({ onTrainersUpdated(it) }, Timber::e)
        )
        loadTrainers()
    }

    override fun onRefresh() {
        loadTrainers()
    }

    fun onTrainerClicked(trainer: CommunityTrainer) {
        sendViewAction { it.openTrainer(trainer.id) }
    }

    private fun loadTrainers() {
        compositeDisposable.add(
            repository.refreshFirstPageRx(null)
                .compose(SchedulerTransformer.transformer())
                .subscribe(TrainersResultConsumer(this, 0), TrainersResultConsumer(this, 1))
        )
    }

    fun onTrainersLoaded(trainers: List<CommunityTrainer>) {
        sendViewAction {
            it.setRefreshing(false)
            it.showTrainers(trainers)
            // onEmpty is called only for an empty list, after that list has been shown.
            if (trainers.isEmpty()) it.onEmpty()
        }
    }

    fun onTrainersUpdated(trainers: List<CommunityTrainer>) {
        sendViewAction { it.showTrainers(trainers) }
    }

    fun onLoadError(error: Throwable) {
        Timber.e(error)
        sendViewAction {
            it.setRefreshing(false)
            it.showError(error)
        }
    }
}
