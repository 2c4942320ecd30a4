/*
 * Shows a bottom sheet listing per-user statistics for a shared course, with the course id passed
 * in the "course_id" argument. onCreateView takes the view inflated by the superclass, binds the
 * header title and the content list onto it, and builds an adapter from user, divider, loading and
 * retry delegates. It then subscribes to the view model, and handleState turns each state into
 * either new list items or dismissal of the sheet.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import fitness.online.app.R
import fitness.online.app.databinding.ViewBottomSheetContainerHeaderBinding
import fitness.online.app.databinding.ViewShareInfoStatsBottomsheetContentBinding
import fitness.online.app.recycler.holder.delegates.loadingDelegate
import fitness.online.app.recycler.holder.delegates.retryDelegate
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.viewLifecycle
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

class ShareInfoStatsBottomSheetFragment : Hilt_ShareInfoStatsBottomSheetFragment() {

    private val viewModel: ShareCourseInfoStatsViewModel by viewModels()
    /**
     * Assigned in onCreateView before the view model is observed, so handleState always finds an
     * adapter for the current view.
     */
    private var delegatesAdapter: AdapterWithDiff by viewLifecycle()
    private var contentBinding: ViewShareInfoStatsBottomsheetContentBinding? = null

    override val layoutId: Int = R.layout.view_share_info_stats_bottomsheet_content

    companion object {
        fun newInstance(courseId: Long): ShareInfoStatsBottomSheetFragment =
            ShareInfoStatsBottomSheetFragment().withArgs("course_id" to courseId)

        fun show(fragmentManager: FragmentManager, courseId: Long) {
            // Opens nothing if a fragment already holds the literal tag "javaClass", so repeated
            // calls cannot stack several sheets.
            if (fragmentManager.findFragmentByTag("javaClass") == null) {
                newInstance(courseId).show(fragmentManager, "javaClass")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // Header and content bindings are both bound to the same root view that the superclass
            // inflated.
            ViewBottomSheetContainerHeaderBinding.bind(this)?.run {
                title.run {
                    isVisible = true
                    setText(R.string.share_program_usage_statistics)
                }
            }
            contentBinding = ViewShareInfoStatsBottomsheetContentBinding.bind(this)
            delegatesAdapter = AdapterWithDiff(
                shareInfoStatsUserDelegate(),
                simpleDividerDelegate(),
                loadingDelegate(),
                retryDelegate { viewModel.dispatchAction(Action.RetryClicked) }
            )
            contentBinding?.rvList?.run {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = LinearLayoutManager(requireContext())
                adapter = delegatesAdapter
            }
            // Observed last, so the adapter and list exist before the first state arrives.
            viewModel.observe(viewLifecycleOwner, state = ::handleState)
        }
    }

    private fun handleState(state: State) {
        when (state) {
            is State.Success -> delegatesAdapter.setItems(state.items)
            is State.Error -> {
                // On error the sheet logs the message and closes itself, while Loading leaves the
                // current list untouched.
                Timber.e("error on showing share info stats bottom sheet: ${state.message}")
                dismiss()
            }
            is State.Loading -> Unit
        }
    }
}
