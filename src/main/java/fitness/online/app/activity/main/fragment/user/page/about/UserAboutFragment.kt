/*
 * Shows the about page of a profile, using the state that its presenter sends. The presenter is
 * built in onCreate from the user id argument and a repository taken from the app's entry point.
 * bindViewState joins the user's own text with detail lines that depend on the user type. The
 * empty view shows only when there is neither text nor location. Progress uses a StackProgressBar
 * that exists only while the view does.
 */
package fitness.online.app.activity.main.fragment.user.page.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import fitness.online.app.App
import fitness.online.app.core.domain.model.user.AlternativeMediaAsset
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.core.domain.model.user.Trainer
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.databinding.FragmentUserAboutBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * The "about" page of a profile: the user's own text, location, and for a trainer the
 * experience, education and achievements; for a client the achievements and fitness club.
 */
class UserAboutFragment : BaseFragment<FragmentUserAboutBinding, UserAboutFragmentPresenter>(), UserAboutFragmentContract.View {

    /**
     * Null outside the view lifecycle; showProgressBar then throws.
     */
    private var stackProgressBar: StackProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws without arguments; a missing id key reads as 0.
        presenter = UserAboutFragmentPresenter(
            requireArguments().getLong(ARG_USER_ID),
            App.singletonEntryPoint.usersRepository()
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserAboutBinding =
        FragmentUserAboutBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before super, which attaches the presenter and may run its pending view actions.
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        // Ignored when no view exists.
        stackProgressBar?.hide(entry)
    }

    override fun bindViewState(state: UserAboutLoadState) {
        // Text and location come from the short user; details come from the full user, which may
        // be null.
        val profile = state.userShort.core.profile
        val lines = buildList {
            // A null or blank own text adds no line.
            profile.about?.takeIf { it.isNotBlank() }?.let { add(it) }
            addAll(detailLines(state.userFull))
        }
        binding.location.text = profile.location.orEmpty()
        binding.location.visibility = if (profile.location.isNullOrBlank()) View.GONE else View.VISIBLE
        // Lines are separated by a blank line, so "A" and "B" become "A\n\nB".
        binding.about.text = lines.joinToString("\n\n")
        // Example: no text, no details and a location give a hidden empty view, because the
        // location still shows.
        binding.empty.visibility = if (lines.isEmpty() && profile.location.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Null fields are dropped first, then blank ones; the when covers Trainer, Client and null.
     */
    private fun detailLines(user: UserV2?): List<String> = when (user) {
        is Trainer -> listOfNotNull(
            user.trainerSince,
            user.trainerExperience,
            user.trainerEducation,
            user.trainerAchievements,
            user.trainerCertificates,
            user.trainerAdditionalInfo,
        )
        is Client -> listOfNotNull(
            user.clientTrainingSince,
            user.clientOccupation,
            user.clientFitnessClub,
            user.clientAchievement,
        )
        // Until the full user is known, only the own text and the location show.
        null -> emptyList()
    }.filter { it.isNotBlank() }

    override fun showGallery(asset: AlternativeMediaAsset, user: UserV2) {}

    companion object {
        private const val ARG_USER_ID = "user_id"

        @JvmStatic
        fun newInstance(userId: Long): UserAboutFragment = UserAboutFragment().apply {
            // The key matches the one read in onCreate.
            arguments = bundleOf(ARG_USER_ID to userId)
        }
    }
}
