package fitness.online.app.activity.introduction

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.ViewIntroductionBottomsheetContentBinding
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.viewpager.BaseFragmentAdapter
import fitness.online.app.viewpager.ViewPagerFragment
import fitness.online.app.viewpager.toViewPagerFragment

/**
 * A video introduction in a bottom sheet: its pages are swiped or stepped through with the next
 * button; after the last page the closest [IntroductionViewDoneListener] among the parents is told
 * and the sheet closes. All pages share one player, in [IntroductionBottomSheetViewModel].
 */
@AndroidEntryPoint
class IntroductionViewBottomSheet : Hilt_IntroductionViewBottomSheet() {

    override val layoutId: Int = R.layout.view_introduction_bottomsheet_content

    private val binding by FragmentViewBindingPropertyDelegate(this, ViewIntroductionBottomsheetContentBinding::class)

    /** Reads the pages from this sheet's arguments; the pages reach it through this sheet. */
    private val viewModel: IntroductionBottomSheetViewModel by viewModels()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectPage(position)
            binding.btnNext.setText(if (isLastPage(position)) R.string.introduction_done else R.string.introduction_next)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pages are built from the type's arrays before the view model first reads them.
        val arguments = requireArguments()
        if (!arguments.containsKey(ARG_PAGES)) {
            val type = IntroductionHelper.IntroductionType.valueOf(requireNotNull(arguments.getString(ARG_TYPE)))
            arguments.putParcelableArrayList(ARG_PAGES, ArrayList(pages(requireContext(), type)))
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewPager.adapter = BaseFragmentAdapter(this@IntroductionViewBottomSheet, pages())
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            btnNext.setOnClickListener { next() }
        }
    }

    /** The videos play only while this screen is resumed. */
    override fun onResume() {
        super.onResume()
        viewModel.setFragmentResumedAndFocused(true)
    }

    override fun onPause() {
        viewModel.setFragmentResumedAndFocused(false)
        super.onPause()
    }

    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    /**
     * Moves to the next page; on the last page the introduction is done and the sheet closes.
     */
    fun next() {
        val pager = binding.viewPager
        val adapter = pager.adapter
        if (adapter != null && adapter.itemCount == pager.currentItem + 1) {
            var parent = parentFragment
            while (parent != null && parent !is IntroductionViewDoneListener) {
                parent = parent.parentFragment
            }
            (parent as? IntroductionViewDoneListener)?.onIntroductionViewDone()
            dismiss()
        } else {
            pager.currentItem = pager.currentItem + 1
        }
    }

    private fun pages(): List<ViewPagerFragment> =
        BundleCompat.getParcelableArrayList(requireArguments(), ARG_PAGES, ViewPagerFragment.Klass::class.java).orEmpty()

    private fun isLastPage(position: Int) = position >= pages().size - 1

    companion object {
        /** The key IntroductionBottomSheetViewModel reads the pages from. */
        private const val ARG_PAGES = "introductionPages"

        private const val ARG_TYPE = "introductionType"

        fun show(fragmentManager: FragmentManager, type: IntroductionHelper.IntroductionType) {
            // One sheet at a time: a repeated call while one is shown does nothing.
            val tag = IntroductionViewBottomSheet::class.java.name
            if (fragmentManager.findFragmentByTag(tag) != null) return
            IntroductionViewBottomSheet().apply {
                arguments = bundleOf(ARG_TYPE to type.name)
            }.show(fragmentManager, tag)
        }

        /**
         * One page per video of the introduction, with the text under it.
         */
        private fun pages(context: Context, type: IntroductionHelper.IntroductionType): List<ViewPagerFragment.Klass> {
            val videos = context.resources.getStringArray(type.videosRes)
            val texts = context.resources.getStringArray(type.textsRes)
            return videos.zip(texts).mapIndexed { index, (video, text) ->
                IntroductionPageWeakFragment::class.toViewPagerFragment(
                    index.toLong(),
                    IntroductionPageFragmentArgs(serverVideoUrl = video, text = text, disclaimer = null).toBundle()
                )
            }
        }
    }
}
