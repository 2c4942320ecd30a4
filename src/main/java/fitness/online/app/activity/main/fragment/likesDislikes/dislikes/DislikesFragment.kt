/*
 * Lists the users who disliked a post, driven by a DislikesFragmentPresenter built in onCreate
 * from the post id in the arguments. The presenter pushes rows through dataReplace, addItem and
 * updateItem, and toggles the pull-to-refresh spinner and the reload snackbar. Pull-to-refresh and
 * the snackbar action both call presenter.onRefresh. The adapter outlives the view, so its rows
 * survive when the view is destroyed and rebuilt.
 */
package fitness.online.app.activity.main.fragment.likesDislikes.dislikes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.trimf.recycler.item.BaseItem
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.databinding.FragmentLikesDislikesBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.recycler.item.ReactedUserItem
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.snackbar.showSnackbar
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * Who disliked a post. The caller puts the post id under "post_id" (an Int) in the arguments.
 */
class DislikesFragment : BaseFragment<FragmentLikesDislikesBinding, DislikesFragmentPresenter>(), DislikesFragmentContract.View {

    /**
     * Kept after onDestroyView, so the next onViewCreated can seed the new adapter with these
     * rows.
     */
    private var adapter: UniversalAdapter? = null

    /**
     * Set only between onViewCreated and onDestroyView.
     */
    private var stackProgressBar: StackProgressBar? = null

    override val title: String
        get() = getString(R.string.dislikes)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLikesDislikesBinding =
        FragmentLikesDislikesBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, and a missing key reads as 0. The id
        // is stored as an Int and widened here.
        val postId = requireArguments().getInt(ARG_POST_ID).toLong()
        presenter = DislikesFragmentPresenter(postId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list and progress exist before the presenter attaches and sends its first actions.
        val adapter = UniversalAdapter(adapter?.items ?: ArrayList(), 0)
        this.adapter = adapter
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { presenter.onRefresh() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun dataReplace(items: List<BaseItem<*>>, animate: Boolean) {
        adapter?.replaceData(items, animate)
    }

    override fun addItem(item: ReactedUserItem) {
        // Appends at the end and replaces the whole list, so rows [A, B] plus C become [A, B, C].
        adapter?.let { it.replaceData(it.items + item, true) }
    }

    /**
     * Replaces the row of the same user; a user not in the list is not added.
     */
    override fun updateItem(item: ReactedUserItem) {
        // map keeps every position, so a matching row is swapped in place and the list length
        // never changes.
        adapter?.let { adapter ->
            val updated = adapter.items.map { old ->
                if (old is ReactedUserItem && old.data.userId == item.data.userId) item else old
            }
            adapter.replaceData(updated, true)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        runWithViewSafe { binding.refreshLayout.isRefreshing = refreshing }
    }

    override fun showReload() {
        runWithViewSafe {
            // The action shows the spinner itself, because a swipe is not what started this
            // refresh. It then takes the same path as pull-to-refresh.
            showSnackbar(getString(R.string.reload)).setAction(R.string.reload) {
                binding.refreshLayout.isRefreshing = true
                presenter.onRefresh()
            }
        }
    }

    override fun openUser(userId: Long) {
        pushFragment(UserFragment.newInstance(userId))
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    companion object {
        const val ARG_POST_ID = "post_id"
    }
}
