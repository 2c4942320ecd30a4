/*
 * Lists the users who reacted to one post, fed by two Rx streams from the same repository: the
 * stored reactions and a server refresh. Both are observed on the main thread and added to
 * compositeDisposable. serverReactionsShown lets a server answer win over a stored list that
 * arrives later. Every shown list becomes ReactedUserItems that share one listener, and
 * stopLoading clears whichever loading indicator is active.
 */
package fitness.online.app.activity.main.fragment.likesDislikes

import com.trimf.recycler.item.BaseItem
import fitness.online.app.App
import fitness.online.app.core.domain.model.post.PostReactionKind
import fitness.online.app.core.domain.model.post.PostReactions
import fitness.online.app.feature.likes.data.PostReactionsRepositoryJava
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.recycler.item.ReactedUserItem
import fitness.online.app.view.progressBar.ProgressBarEntry
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Shows the users who reacted to the post with [kind]: the stored ones first, then asks the server
 * for the current ones. Pull to refresh asks the server again.
 */
abstract class PostReactionsPresenter<V : PostReactionsView>(
    private val postId: Long,
    private val kind: PostReactionKind
) : BaseFragmentPresenter<V>() {

    /**
     * Taken from the application's singleton entry point when the presenter is constructed, not
     * passed in.
     */
    private val repository: PostReactionsRepositoryJava =
        App.singletonEntryPoint.postReactionsRepositoryJava()

    private var items: List<BaseItem<*>> = emptyList()

    /**
     * Set on the first server answer and never reset. From then on, every stored result is
     * ignored, including during later refreshes.
     */
    private var serverReactionsShown = false

    /**
     * Handle returned by showProgressBar. It is null whenever no bar is shown by this presenter.
     */
    private var progressEntry: ProgressBarEntry? = null

    /**
     * Both click kinds open the profile of the reacted user.
     */
    private val itemListener = object : ReactedUserItem.Listener {
        override fun onPrimaryClick(item: ReactedUserItem) {
            sendViewAction { it.openUser(item.data.userId) }
        }

        override fun onSecondaryClick(item: ReactedUserItem) {
            sendViewAction { it.openUser(item.data.userId) }
        }
    }

    /**
     * The stored and server loads run concurrently. Whichever arrives first is shown, but a stored
     * list never replaces a server one.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadLocalReactions()
        loadNextReactions(true)
    }

    /**
     * Asks the server again without the progress bar, and stopLoading later clears the refreshing
     * state.
     */
    override fun onRefresh() {
        loadNextReactions(false)
    }

    private fun loadLocalReactions() {
        compositeDisposable.add(
            repository.getLocalReactionsRx(postId, kind)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onReactionsLoaded, ::onReactionsLoadFailed)
        )
    }

    /**
     * The progress bar is shown only for the first load; a pull to refresh has its own indicator.
     */
    private fun loadNextReactions(showProgress: Boolean) {
        // Any bar already shown is hidden before a new one is stored, so only one handle is
        // tracked at a time.
        if (showProgress) {
            sendViewAction { view ->
                progressEntry?.let(view::hideProgressBar)
                progressEntry = view.showProgressBar(false)
            }
        }
        // Either callback calls stopLoading, so the progress bar is removed on success and on
        // failure.
        compositeDisposable.add(
            repository.refreshReactionsRx(postId, kind)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onNextReactionsLoaded, ::onNextReactionsLoadFailed)
        )
    }

    fun onReactionsLoaded(reactions: PostReactions) {
        // The server answer may already be shown; the stored list does not replace it.
        if (serverReactionsShown) return
        showReactions(reactions)
    }

    fun onReactionsLoadFailed(throwable: Throwable) {
        Timber.e(throwable, "Unable to read stored reactions of post $postId")
    }

    /**
     * The flag is set before showing, so any stored result arriving afterwards is dropped by
     * onReactionsLoaded.
     */
    fun onNextReactionsLoaded(reactions: PostReactions) {
        serverReactionsShown = true
        stopLoading()
        showReactions(reactions)
    }

    /**
     * The list already on screen stays as it is. The view gets the error and a reload option.
     */
    fun onNextReactionsLoadFailed(throwable: Throwable) {
        Timber.e(throwable, "Unable to load reactions of post $postId")
        stopLoading()
        sendViewAction { view ->
            view.showError(throwable)
            view.showReload()
        }
    }

    /**
     * Each user becomes one item. For example, three users replace the list with three items, and
     * zero users replace it with an empty list and also trigger onEmpty.
     */
    private fun showReactions(reactions: PostReactions) {
        val newItems: List<BaseItem<*>> = reactions.users.map { ReactedUserItem(it, itemListener) }
        items = newItems
        sendViewAction { view ->
            view.dataReplace(newItems, true)
            if (newItems.isEmpty()) view.onEmpty()
        }
    }

    /**
     * Clears both indicators, because the finished load may have come from the first load with its
     * bar or from a pull to refresh.
     */
    private fun stopLoading() {
        sendViewAction { view ->
            view.setRefreshing(false)
            progressEntry?.let(view::hideProgressBar)
            progressEntry = null
        }
    }
}
