package fitness.online.app.activity.main.fragment.community

import fitness.online.app.App
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.data.repository.users.UsersFetchFilter
import fitness.online.app.model.pojo.legacy.common.user.UsersFilter
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.util.scheduler.SchedulerTransformer
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Shows the stored order of the first page at once, then the server's users (stored in the same
 * order for the next start); pull to refresh asks again.
 */
class CommunityFragmentPresenter : BaseFragmentPresenter<CommunityFragmentContract.View>() {

    private val feedRepository = App.singletonEntryPoint.communityFeedRepositoryJava()
    private val usersRepository = App.singletonEntryPoint.usersRepositoryJava()

    private var loadDisposable: Disposable? = null

    var items: List<UserShort> = emptyList()
        private set

    /** The filter chosen on the filter screen; null for none. */
    var filter: UsersFilter? = null
        private set

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        compositeDisposable.add(
            feedRepository.getFirstPageUsers()
                .subscribe({ if (items.isEmpty()) showItems(it) }, Timber::e)
        )
        loadUsers()
    }

    override fun onRefresh() {
        loadUsers()
    }

    fun onFilterChosen(filter: UsersFilter?) {
        this.filter = filter
        loadUsers()
    }

    fun onUserClicked(user: UserShort) {
        sendViewAction { it.openUser(user.userId) }
    }

    private fun loadUsers() {
        loadDisposable?.dispose()
        compositeDisposable.add(
            usersRepository.fetchUsersWithFilter(fetchFilter(filter))
                // The fetch may end on Room's transaction thread (its last write's); the save holds
                // its thread for a transaction of its own, so it runs on io, never there.
                .flatMap { users -> Single.fromCallable { feedRepository.saveFeedOrder(users); users }.subscribeOn(Schedulers.io()) }
                .compose(SchedulerTransformer.transformer())
                .subscribe({ users ->
                    sendViewAction { it.setRefreshing(false) }
                    showItems(users)
                }, { error ->
                    Timber.e(error)
                    sendViewAction {
                        it.setRefreshing(false)
                        it.showError(error)
                    }
                })
                .also { loadDisposable = it }
        )
    }

    private fun showItems(users: List<UserShort>) {
        items = users
        sendViewAction { it.showItems(users) }
    }

    private companion object {
        const val PAGE_SIZE = 20

        fun fetchFilter(f: UsersFilter?): UsersFetchFilter = if (f == null) {
            UsersFetchFilter(page = 0, limit = PAGE_SIZE)
        } else {
            UsersFetchFilter(
                page = 0, limit = PAGE_SIZE, minAge = f.minAge, maxAge = f.maxAge, withPhotoOnly = f.withPhotoOnly,
                gender = f.gender, countryId = f.countyrId, cityId = f.cityId
            )
        }
    }
}
