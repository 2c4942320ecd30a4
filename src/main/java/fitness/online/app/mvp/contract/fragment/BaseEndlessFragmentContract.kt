package fitness.online.app.mvp.contract.fragment

import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.mvp.FragmentView
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.progressBar.ProgressBarEntry
import io.reactivex.disposables.Disposable

/**
 * A list screen that loads its items page by page: the first page replaces the list, every later
 * page is appended when the user scrolls to the end, until a page says there is no more.
 */
interface BaseEndlessFragmentContract {

    interface View : FragmentView {

        /** Replaces the whole list; [hasMore] tells whether scrolling to the end loads more. */
        fun dataReplace(items: List<AdapterDelegateItem>, hasMore: Boolean)

        /** Appends a loaded page. */
        fun dataLoaded(items: List<AdapterDelegateItem>)

        fun showEmpty(empty: Boolean)

        fun showLoadMoreProgress()

        fun hideLoadMoreProgress()

        /** An error of the load identified by [code] (see [Presenter.CODE_REFRESH]). */
        fun showError(error: Throwable, code: Int)
    }

    abstract class Presenter<V : View> : BaseFragmentPresenter<V>() {

        /** The next page to load; null once the last page has arrived. */
        var pageIndex: Int? = FIRST_PAGE

        open val pageSize: Int = DEFAULT_PAGE_SIZE

        var progressBarEntry: ProgressBarEntry? = null

        var refreshDisposable: Disposable? = null

        var loadMoreDisposable: Disposable? = null

        /** Called before a reload starts: paging begins again at the first page. */
        open fun prepareReload() {
            pageIndex = FIRST_PAGE
        }

        /**
         * Starts refreshing the data from its source (for example the server); the refreshed
         * data comes back through [onPageLoaded]. Null when there is nothing to refresh.
         */
        abstract fun subscribeRefresh(): Disposable?

        /** Starts loading [pageIndex] of [pageSize] items; the page comes back through [onPageLoaded]. */
        abstract fun subscribeLoadMore(pageSize: Int, pageIndex: Int?): Disposable?

        /**
         * Loads the whole list again. Without [hideProgress] a progress bar is shown until the
         * first page arrives; [skipRefresh] and [skipPaging] leave out the refresh or the local page.
         */
        fun reload(hideProgress: Boolean = false, skipRefresh: Boolean = false, skipPaging: Boolean = false) {
            sendViewAction { view ->
                prepareReload()
                if (!hideProgress) {
                    progressBarEntry?.let(view::hideProgressBar)
                    progressBarEntry = view.showProgressBar(false)
                }
                if (!skipRefresh) {
                    // A live refresh is stopped first, so two refreshes never run side by side.
                    refreshDisposable?.takeUnless { it.isDisposed }?.dispose()
                    refreshDisposable = subscribeRefresh()
                }
                if (!skipPaging) {
                    loadMoreDisposable?.takeUnless { it.isDisposed }?.dispose()
                    loadMoreDisposable = subscribeLoadMore(pageSize, pageIndex)
                }
            }
        }

        /**
         * Loads the next page, unless one is loading already ([force] loads it anyway, e.g. to
         * retry after an error) or the last page has been loaded.
         */
        fun loadMore(force: Boolean) {
            val page = pageIndex ?: return
            if (!force && loadMoreDisposable?.isDisposed == false) return
            loadMoreDisposable?.dispose()
            sendViewAction { it.showLoadMoreProgress() }
            loadMoreDisposable = subscribeLoadMore(pageSize, page)
        }

        /**
         * Hands a loaded page to the view. The first page replaces the list (even when empty);
         * a later empty page only ends the paging. Data that is not a page (a refresh) passes
         * [advancePage] false and leaves the next page as it is.
         */
        fun onPageLoaded(
            items: List<AdapterDelegateItem>,
            replace: Boolean,
            hasMore: Boolean,
            advancePage: Boolean = true,
        ) {
            if (advancePage) pageIndex = if (hasMore) (pageIndex ?: FIRST_PAGE) + 1 else null
            sendViewAction { view ->
                hideProgress(view)
                view.hideLoadMoreProgress()
                if (replace) {
                    view.dataReplace(items, hasMore)
                    view.showEmpty(items.isEmpty())
                } else if (items.isNotEmpty()) {
                    view.showEmpty(false)
                    view.dataLoaded(items)
                }
            }
        }

        fun onLoadError(error: Throwable, code: Int) {
            sendViewAction { view ->
                hideProgress(view)
                view.hideLoadMoreProgress()
                view.showError(error, code)
            }
        }

        private fun hideProgress(view: V) {
            progressBarEntry?.let(view::hideProgressBar)
            progressBarEntry = null
        }

        override fun onDestroy() {
            refreshDisposable?.dispose()
            loadMoreDisposable?.dispose()
            super.onDestroy()
        }

        companion object {
            const val FIRST_PAGE = 1
            const val DEFAULT_PAGE_SIZE = 20

            const val CODE_REFRESH = 0
            const val CODE_LOAD_MORE = 1
        }
    }
}
