/*
 * The template details screen builds its presenter from the template id argument and three
 * repositories. The presenter binds the template, toggles progress while a course is made from it,
 * and then calls onTemplateApplied to switch to the trainings tab, or goBack to pop the screen.
 * Progress runs on a StackProgressBar that exists only between onViewCreated and onDestroyView.
 * applyProgress keeps the one entry opened for applying, so repeated visibility changes open and
 * close it once.
 */
package fitness.online.app.activity.main.fragment.trainings.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivityContract
import fitness.online.app.activity.zenviLio.delegates.bindTemplate
import fitness.online.app.core.domain.model.training.template.TrainingTemplate
import fitness.online.app.databinding.FragmentTrainingTemplateDetailsBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.mvp.contract.fragment.TrainingTemplateDetailsFragmentContract
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * A course template: its card and description, and the button that makes a course from it.
 */
class TrainingTemplateDetailsFragment :
    BaseFragment<FragmentTrainingTemplateDetailsBinding, TrainingTemplateDetailsFragmentContract.Presenter>(),
    TrainingTemplateDetailsFragmentContract.View,
    ToolBarController {

    /**
     * Null outside the view's lifetime, when showProgressBar throws and hideProgressBar does
     * nothing.
     */
    private var stackProgressBar: StackProgressBar? = null

    /** The entry of the progress shown while the course is made. */
    private var applyProgress: ProgressBarEntry? = null

    override val title: String
        get() = getString(R.string.ttl_template_details)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entryPoint = App.singletonEntryPoint
        // requireArguments throws when the fragment was made without arguments, so it must be
        // opened through newInstance.
        presenter = TrainingTemplateDetailsFragmentPresenter(
            requireArguments().getLong(EXTRA_TEMPLATE_ID),
            entryPoint.trainingTemplatesRepository(),
            entryPoint.coursesRepository(),
            entryPoint.activeCourseRepository(),
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainingTemplateDetailsBinding =
        FragmentTrainingTemplateDetailsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        // Each tap goes to the presenter; while progress is visible the button is disabled, so a
        // second course can't start.
        binding.btnApply.setOnClickListener { presenter.applyTemplate() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        stackProgressBar = null
        // The entry is dropped together with the progress bar it belongs to.
        applyProgress = null
        super.onDestroyView()
    }

    override fun bindTemplateToView(template: TrainingTemplate) {
        binding.template.bindTemplate(template)
        binding.description.text = template.description
        // A blank description hides the text view.
        binding.description.isVisible = template.description.isNotBlank()
    }

    override fun setProgressVisible(visible: Boolean) {
        runWithViewSafe {
            // While the course is being made the button can't start a second one.
            binding.btnApply.isEnabled = !visible
            if (visible) {
                // The guard keeps one entry for repeated visible calls; true blocks touches while
                // the course is made.
                if (applyProgress == null) applyProgress = showProgressBar(true)
            } else {
                // Only the entry opened here is hidden, and then forgotten, so the next visible
                // call opens a fresh one.
                applyProgress?.let(::hideProgressBar)
                applyProgress = null
            }
        }
    }

    /**
     * The new course is the active one: the trainings tab is shown from its first screen.
     */
    override fun onTemplateApplied() {
        (activity as? MainActivityContract.View)?.selectTrainingsTab()
    }

    override fun goBack() {
        popFragment()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    companion object {
        const val EXTRA_TEMPLATE_ID = "template_id"

        @JvmStatic
        fun newInstance(templateId: Long): TrainingTemplateDetailsFragment = TrainingTemplateDetailsFragment().apply {
            // The id is stored under EXTRA_TEMPLATE_ID, the key onCreate reads.
            arguments = bundleOf(EXTRA_TEMPLATE_ID to templateId)
        }
    }
}
