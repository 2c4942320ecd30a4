package fitness.online.app.activity.main.fragment.community

import fitness.online.app.App
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.data.repository.users.UsersFetchFilter
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.util.scheduler.SchedulerTransformer
import io.reactivex.Single
import timber.log.Timber

/**
 * Shows the stored order of the first page at once, then the server's users (stored in the same
 * order for the next start); pull to refresh asks again.
 */
class CommunityFragmentPresenter : BaseFragmentPresenter<CommunityFragmentContract.View>() {

    private val feedRepository = App.singletonEntryPoint.communityFeedRepositoryJava()
    private val usersRepository = App.singletonEntryPoint.usersRepositoryJava()

    var items: List<UserShort> = emptyList()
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

    fun onUserClicked(user: UserShort) {
        sendViewAction { it.openUser(user.userId) }
    }

    private fun loadUsers() {
        compositeDisposable.add(
            usersRepository.fetchUsersWithFilter(UsersFetchFilter(page = 0, limit = PAGE_SIZE))
                .flatMap { users -> Single.fromCallable { feedRepository.saveFeedOrder(users); users } }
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
        )
    }

    private fun showItems(users: List<UserShort>) {
        items = users
        sendViewAction { it.showItems(users) }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
