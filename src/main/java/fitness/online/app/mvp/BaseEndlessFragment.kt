package fitness.online.app.mvp

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import fitness.online.app.mvp.contract.fragment.BaseEndlessFragmentContract
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * A presenter-driven list screen that loads its items page by page: scrolling near the end of
 * [endlessRecyclerView] asks the presenter for the next page.
 */
abstract class BaseEndlessFragment<VB : ViewBinding, P : BaseEndlessFragmentContract.Presenter<*>> :
    BaseFragment<VB, P>(), BaseEndlessFragmentContract.View {

    /** Valid between onViewCreated and onDestroyView. */
    var adapter: AdapterWithDiff? = null

    private var stackProgressBar: StackProgressBar? = null

    private var hasMore = false

    /** The list the pages are shown in. */
    abstract val endlessRecyclerView: RecyclerView

    /** The progress shown while the first page loads; null when the screen has none. */
    open val progressView: View? = null

    abstract fun createAdapter(): AdapterWithDiff

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = createAdapter().also { adapter = it }
        stackProgressBar = progressView?.let { StackProgressBar(it, it) }
        endlessRecyclerView.apply {
            if (layoutManager == null) layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addOnScrollListener(LoadMoreScrollListener())
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        endlessRecyclerView.adapter = null
        adapter = null
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        stackProgressBar?.show(blockTouch) ?: ProgressBarEntry(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    override fun dataReplace(items: List<AdapterDelegateItem>, hasMore: Boolean) {
        this.hasMore = hasMore
        adapter?.items = items
    }

    override fun dataLoaded(items: List<AdapterDelegateItem>) {
        val adapter = adapter ?: return
        adapter.items = adapter.items.orEmpty() + items
    }

    override fun showEmpty(empty: Boolean) {
        onEmptyChanged(empty)
        if (empty) onEmpty()
    }

    /** Shows or hides the screen's empty state; by default there is none. */
    open fun onEmptyChanged(empty: Boolean) {}

    override fun showLoadMoreProgress() {}

    override fun hideLoadMoreProgress() {}

    override fun showError(error: Throwable, code: Int) {
        showError(error)
    }

    /** Asks for the next page once the last [LOAD_MORE_THRESHOLD] rows come into view. */
    private inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!hasMore || dy <= 0) return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            if (lastVisible >= layoutManager.itemCount - LOAD_MORE_THRESHOLD) {
                presenter.loadMore(false)
            }
        }
    }

    companion object {
        private const val LOAD_MORE_THRESHOLD = 5
    }
}
