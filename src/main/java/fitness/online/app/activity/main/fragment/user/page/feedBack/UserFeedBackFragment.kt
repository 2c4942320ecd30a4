/*
 * Shows a trainer's rating line and list of client reviews, fed by UserFeedBackFragmentPresenter.
 * The presenter is built in onCreate from the trainer id that newInstance stores. onViewCreated
 * builds a diffing adapter whose rows show author, stars and text, and a tap on a row goes back to
 * the presenter, which answers with showRecallAuthor to push the author's profile. The adapter
 * lives in a nullable field only between onViewCreated and onDestroyView, so setItems is skipped
 * while it is null.
 */
package fitness.online.app.activity.main.fragment.user.page.feedBack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.core.domain.model.trainer.TrainerStats
import fitness.online.app.core.domain.model.user.UserCore
import fitness.online.app.databinding.FragmentUserFeedbackBinding
import fitness.online.app.databinding.ItemRecallBinding
import fitness.online.app.feature.trainer.feedback.data.FeedbackRecall
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.user.UserNameFormatter
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import java.util.Locale

/**
 * The reviews page of a trainer's profile: the trainer's rating and the clients' reviews; a
 * review opens its author's profile.
 */
class UserFeedBackFragment : BaseFragment<FragmentUserFeedbackBinding, UserFeedBackFragmentPresenter>(),
    UserFeedBackFragmentContract.View {

    var adapter: AdapterWithDiff? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserFeedbackBinding =
        FragmentUserFeedbackBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong gives 0 when the key is absent. newInstance puts the id under
        // ARG_TRAINER_ID.
        presenter = UserFeedBackFragmentPresenter(requireArguments().getLong(ARG_TRAINER_ID))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val names = UserNameFormatter()
        // A new name formatter and adapter are made for each view. The star count is clamped to
        // 0..5 before repeating: a rating of 7 shows five stars, and a negative rating shows none.
        val adapter = AdapterWithDiff(
            arrayOf(
                adapterDelegateWithBind<RecallDelegateItem, ItemRecallBinding>(
                    block = { binding.root.setOnClickListener { presenter.onRecallClicked(item.recall) } },
                    bind = {
                        binding.tvAuthor.text = names.format(item.recall.author)
                        binding.tvRating.text = "★".repeat(item.recall.recall.rating.coerceIn(0, 5))
                        binding.tvText.text = item.recall.recall.text
                    }
                )
            )
        )
        this.adapter = adapter
        binding.listLayout.list.layoutManager = LinearLayoutManager(requireContext())
        binding.listLayout.list.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // With the adapter dropped together with the view, showFeedBacks cannot push items into a
        // list that no longer exists.
        adapter = null
        super.onDestroyView()
    }

    override fun showFeedBacks(items: List<FeedbackRecall>) {
        // An empty list shows the empty view and hides the list, and a non-empty list does the
        // reverse. Each review is wrapped in RecallDelegateItem before it reaches the adapter.
        binding.emptyView.isVisible = items.isEmpty()
        binding.listLayout.list.isVisible = items.isNotEmpty()
        adapter?.setItems(items.map(::RecallDelegateItem))
    }

    override fun showTrainerStats(stats: TrainerStats) {
        // The line is hidden when there are no reviews, but its text is set anyway. The average
        // gets one decimal in the default locale: 4.26 gives 4.3, or 4,3 where the comma is the
        // decimal separator.
        binding.tvStats.isVisible = stats.totalRecalls > 0
        binding.tvStats.text = getString(R.string.trainer_rating, String.format(Locale.getDefault(), "%.1f", stats.average), stats.totalRecalls)
    }

    override fun showRecallAuthor(author: UserCore) {
        // Opens the author's profile by user id at its ABOUT page.
        pushFragment(UserFragment.newInstance(author.userId, UserFragmentPage.ABOUT))
    }

    private data class RecallDelegateItem(val recall: FeedbackRecall) : AdapterDelegateItem {
        /**
         * The adapter tells rows apart by the review's id, not by the whole recall.
         */
        override val id: Any get() = recall.recall.id
    }

    companion object {
        private const val ARG_TRAINER_ID = "trainer_id"

        /**
         * JvmStatic lets Java code call UserFeedBackFragment.newInstance directly.
         */
        @JvmStatic
        fun newInstance(trainerId: Long): UserFeedBackFragment = UserFeedBackFragment().withArgs(ARG_TRAINER_ID to trainerId)
    }
}
