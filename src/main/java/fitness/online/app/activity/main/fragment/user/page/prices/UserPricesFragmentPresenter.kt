/*
 * Keeps the prices page in step with the stored trainer services. A subscription to the observed
 * services sends only the enabled ones to the view, and a one-off refresh asks for fresh data. A
 * successful refresh sends nothing itself: new data reaches the view only through the observed
 * stream. Refresh errors are logged and shown, while errors from observing are only logged.
 */
package fitness.online.app.activity.main.fragment.user.page.prices

import fitness.online.app.App
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.util.scheduler.SchedulerTransformer
import timber.log.Timber

/**
 * Follows the stored services of the trainer [userId] and asks the server for them when the page
 * opens.
 */
class UserPricesFragmentPresenter(val userId: Int) : BaseFragmentPresenter<UserPricesFragmentContract.View>() {

    private val repository = App.singletonEntryPoint.trainerServiceRepositoryJava()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Disabled services are filtered out here, before the view gets the list.
        compositeDisposable.add(
            repository.observeTrainerServices(userId)
                .compose(SchedulerTransformer.transformer())
                .subscribe({ services -> sendViewAction { it.showUserPrices(services.filter { s -> s.isEnabled }) } }, Timber::e)
        )
        loadPrices()
    }

    fun loadPrices() {
        compositeDisposable.add(
            repository.refreshTrainerServices(userId)
                .compose(SchedulerTransformer.transformer())
                .subscribe({}, { error -> Timber.e(error); sendViewAction { it.showError(error) } })
        )
    }

    /**
     * Read fresh on each access. With no active user the comparison is against null, so the result
     * is false.
     */
    val isOwnProfile: Boolean
        get() = App.singletonEntryPoint.activeUserRepository().getActiveUser()?.userId == userId.toLong()
}
