package fitness.online.app.mvp

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import fitness.online.app.mvp.contract.fragment.BaseRefreshFragmentContract

/**
 * A presenter-driven screen with pull to refresh around its list [rv].
 */
abstract class BaseRefreshFragment<VB : ViewBinding, P : BaseRefreshFragmentContract.Presenter<*>> :
    BaseFragment<VB, P>(), BaseRefreshFragmentContract.View {

    /** The pull-to-refresh layout; valid while the view exists. */
    abstract val swipeRefreshLayout: SwipeRefreshLayout

    /** The list inside it. */
    open val rv: RecyclerView? get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }
}
