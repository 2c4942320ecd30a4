/*
 * The trainer directory builds a RecyclerView with one delegate for TrainerDelegateItem rows. The
 * presenter pushes lists into showTrainers, which maps them to items and toggles the empty view.
 * Row taps and pull to refresh go back to the presenter, which answers with openTrainer and
 * setRefreshing; setRefreshing(false) is what stops the pull-to-refresh spinner after a load or an
 * error.
 */
package fitness.online.app.activity.main.fragment.trainers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.core.domain.model.trainer.CommunityTrainer
import fitness.online.app.databinding.FragmentTrainersBinding
import fitness.online.app.databinding.ItemCommunityTrainerBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.mvp.contract.fragment.TrainersFragmentContract
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.media.glide.ImageAvatarHelper
import fitness.online.app.util.viewbinding.adapterDelegateWithBind

/**
 * The trainer directory ("coaching staff", from More); a row opens the trainer's profile.
 */
class TrainersFragment :
    BaseFragment<FragmentTrainersBinding, TrainersFragmentPresenter>(),
    TrainersFragmentContract.View,
    ToolBarController {

    /**
     * Set in onViewCreated so that showTrainers can reach it. Before that, lists pushed to
     * showTrainers only toggle the empty view.
     */
    private var adapter: AdapterWithDiff? = null

    override val title: String
        get() = getString(R.string.coaching_staff)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainersBinding =
        FragmentTrainersBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TrainersFragmentPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = AdapterWithDiff(
            arrayOf(
                adapterDelegateWithBind<TrainerDelegateItem, ItemCommunityTrainerBinding>(
                    block = { binding.root.setOnClickListener { presenter.onTrainerClicked(item.trainer) } },
                    bind = {
                        binding.tvName.text = item.trainer.fullName
                        binding.tvAchievement.text = item.trainer.achievement
                        binding.tvAchievement.isVisible = !item.trainer.achievement.isNullOrBlank()
                        ImageAvatarHelper.loadAvatarWithDefaults(binding.ivAvatar, item.trainer.avatarUrl)
                    }
                )
            )
        )
        this.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { presenter.onRefresh() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showTrainers(trainers: List<CommunityTrainer>) {
        // The empty view is shown exactly when zero trainers arrive.
        binding.emptyView.isVisible = trainers.isEmpty()
        adapter?.setItems(trainers.map(::TrainerDelegateItem))
    }

    override fun openTrainer(trainerId: Long) {
        // The profile opens on its About page.
        pushFragment(UserFragment.newInstance(trainerId, UserFragmentPage.ABOUT))
    }

    override fun setRefreshing(refreshing: Boolean) {
        runWithViewSafe { binding.refreshLayout.isRefreshing = refreshing }
    }

    companion object {
        fun newInstance(): TrainersFragment = TrainersFragment()
    }
}
