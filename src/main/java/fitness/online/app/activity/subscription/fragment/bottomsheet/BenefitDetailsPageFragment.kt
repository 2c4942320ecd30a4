/*
 * Shows one benefit's title, description and optional trainer comment from its view model's state,
 * and pops itself off the parent's back stack from the toolbar. Its arguments come from
 * newInstance through BenefitDetailsFragmentArgs.toBundle, whose keys the view model reads back.
 */
package fitness.online.app.activity.subscription.fragment.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.databinding.FragmentBenefitDetailsPageBinding
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The details of one benefit of the subscription offer, opened from its row.
 */
@AndroidEntryPoint
class BenefitDetailsPageFragment : Hilt_BenefitDetailsPageFragment() {

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentBenefitDetailsPageBinding::class)

    private val viewModel by viewModels<BenefitDetailsPageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // The text resources are resolved with the current context on each state, and a null
        // comment hides its view.
        viewModel.observe(viewLifecycleOwner, state = { state ->
            binding.tvTitle.text = state.title.getString(requireContext())
            binding.tvDescription.text = state.description.getString(requireContext())
            binding.tvTrainerComment.isVisible = state.trainerComment != null
            binding.tvTrainerComment.text = state.trainerComment
        })
    }

    companion object {
        /**
         * Kept as the fragment's argument bundle, so the values survive recreation.
         */
        fun newInstance(args: BenefitDetailsFragmentArgs): BenefitDetailsPageFragment =
            BenefitDetailsPageFragment().apply { arguments = args.toBundle() }
    }
}
