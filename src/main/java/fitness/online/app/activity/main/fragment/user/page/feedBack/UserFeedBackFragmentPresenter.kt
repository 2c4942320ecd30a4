/*
 * Loads a trainer's reviews in two requests when the view first attaches: the cached first page,
 * then a refresh. Both results go to handlePage, and onRefresh repeats only the refresh. Every
 * subscription is added to compositeDisposable. Cache errors are only logged, while refresh errors
 * reach the view through showError.
 */
package fitness.online.app.activity.main.fragment.user.page.feedBack

import fitness.online.app.App
import fitness.online.app.feature.trainer.feedback.data.FeedbackPage
import fitness.online.app.feature.trainer.feedback.data.FeedbackRecall
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.util.scheduler.SchedulerTransformer
import timber.log.Timber

/**
 * The reviews of the trainer [trainerId] (trainers/{id}/recalls): the stored first page at once,
 * then the server's.
 */
class UserFeedBackFragmentPresenter(val trainerId: Long) : BaseFragmentPresenter<UserFeedBackFragmentContract.View>() {

    private val repository = App.singletonEntryPoint.trainerFeedbackRepositoryJava()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The cache read and the refresh both start here without waiting for each other.
        compositeDisposable.add(
            repository.getCachedFirstPageRx(trainerId)
                .compose(SchedulerTransformer.transformer())
                .subscribe(::handlePage, Timber::e)
        )
        loadFeedback()
    }

    override fun onRefresh() {
        loadFeedback()
    }

    fun loadFeedback() {
        compositeDisposable.add(
            repository.refreshFeedbackRx(trainerId, null)
                .compose(SchedulerTransformer.transformer())
                .subscribe(::handlePage, ::handlePageError)
        )
    }

    fun handlePage(page: FeedbackPage) {
        sendViewAction { view ->
            view.showFeedBacks(page.recalls)
            // Stats are optional: a page without them leaves the rating line as it was.
            page.stats?.let(view::showTrainerStats)
        }
    }

    fun handlePageError(error: Throwable) {
        sendViewAction { it.showError(error) }
    }

    fun onRecallClicked(recall: FeedbackRecall) {
        sendViewAction { it.showRecallAuthor(recall.author) }
    }
}
