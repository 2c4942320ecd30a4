package fitness.online.app.activity.tutorial

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.edit
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.introduction.IntroductionBottomSheetViewModel
import fitness.online.app.activity.introduction.IntroductionPageFragmentArgs
import fitness.online.app.activity.introduction.IntroductionPageWeakFragment
import fitness.online.app.activity.login.setupLoginSystemBars
import fitness.online.app.data.local.UserSettingsStorage
import fitness.online.app.databinding.FragmentAboutAppBinding
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.viewpager.BaseFragmentAdapter
import fitness.online.app.viewpager.ViewPagerFragment
import fitness.online.app.viewpager.toViewPagerFragment

/**
 * The tour shown on the first start: video pages paged by swiping or by the next button. Back
 * returns to the previous page and leaves from the first one; the last page's next button or skip
 * ends the tour, after which the launcher shows the login screen.
 */
@AndroidEntryPoint
class AboutAppFragment : Hilt_AboutAppFragment() {

    val binding: FragmentAboutAppBinding by FragmentViewBindingPropertyDelegate(this, FragmentAboutAppBinding::class)

    /**
     * Moves back through the pages; removed before the back press is passed on to the activity.
     */
    @JvmField
    var backPressedCallback: OnBackPressedCallback? = null

    /**
     * One player for all pages; the pages reach it through this fragment, and it reads the page
     * list from this fragment's arguments.
     */
    private val viewModel: IntroductionBottomSheetViewModel by viewModels()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.selectPage(position)
            binding.btnNext.setText(if (isLastPage(position)) R.string.about_app_start else R.string.about_app_next)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            val currentItem = binding.viewPager.currentItem
            if (currentItem > 0) {
                binding.viewPager.setCurrentItem(currentItem - 1, true)
            } else {
                // Removed first, or it would take this back press again.
                backPressedCallback?.remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoginSystemBars(activity)
        with(binding) {
            viewPager.adapter = BaseFragmentAdapter(this@AboutAppFragment, pages())
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            btnNext.setOnClickListener {
                val currentItem = viewPager.currentItem
                if (isLastPage(currentItem)) {
                    finishTour()
                } else {
                    viewPager.setCurrentItem(currentItem + 1, true)
                }
            }
            btnSkip.setOnClickListener { finishTour() }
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

    private fun pages(): List<ViewPagerFragment> =
        requireArguments().getParcelableArrayList<ViewPagerFragment.Klass>(ARG_PAGES).orEmpty()

    private fun isLastPage(position: Int) = position >= pages().size - 1

    /**
     * The tour counts as shown once finished, so the next start goes straight to login.
     */
    private fun finishTour() {
        UserSettingsStorage.prefs.edit { putBoolean(TUTORIAL_SHOWN_KEY, true) }
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    companion object {
        /** The key IntroductionBottomSheetViewModel reads the pages from. */
        private const val ARG_PAGES = "introductionPages"

        private const val TUTORIAL_SHOWN_KEY = "tutorial_shown"

        /**
         * One page per video of the tour, with the text shown under it.
         */
        fun newInstance(context: Context): AboutAppFragment {
            val videos = context.resources.getStringArray(R.array.about_app_page_videos)
            val texts = context.resources.getStringArray(R.array.about_app_page_texts)
            val pages = videos.zip(texts).mapIndexed { index, (video, text) ->
                IntroductionPageWeakFragment::class.toViewPagerFragment(
                    index.toLong(),
                    IntroductionPageFragmentArgs(serverVideoUrl = video, text = text, disclaimer = null).toBundle()
                )
            }
            return AboutAppFragment().withArgs(
                Bundle().apply { putParcelableArrayList(ARG_PAGES, ArrayList(pages)) }
            )
        }
    }
}
