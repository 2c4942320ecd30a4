package fitness.online.app.activity.main.fragment.trainings.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivityContract
import fitness.online.app.databinding.FragmentCreateTrainingBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.mvp.contract.fragment.CreateTrainingFragmentContract
import fitness.online.app.util.exception.StringException
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * A program of one's own: the user names it and creates it empty.
 */
class CreateTrainingFragment :
    BaseFragment<FragmentCreateTrainingBinding, CreateTrainingFragmentPresenter>(),
    CreateTrainingFragmentContract.View,
    ToolBarController {

    private var stackProgressBar: StackProgressBar? = null

    override val title: String
        get() = getString(R.string.btn_create_custom_course)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entryPoint = App.singletonEntryPoint
        presenter = CreateTrainingFragmentPresenter(entryPoint.coursesRepository(), entryPoint.activeCourseRepository())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateTrainingBinding =
        FragmentCreateTrainingBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        binding.btnCreate.setOnClickListener { onCreateClicked() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        stackProgressBar = null
        super.onDestroyView()
    }

    /**
     * The name must hold at least one character that is not whitespace (by code point, so a
     * surrogate pair counts as one character); otherwise the keyboard is hidden and an error
     * shown.
     */
    private fun onCreateClicked() {
        val title = binding.title.text.toString()
        if (title.codePoints().anyMatch { !Character.isWhitespace(it) }) {
            presenter.createTraining(title)
        } else {
            binding.title.hideSoftKeyboard()
            showError(StringException(getString(R.string.error_day_no_title)))
        }
    }

    /**
     * The new course is the active one: the trainings tab is shown from its first screen.
     */
    override fun onTrainingCreated() {
        (activity as? MainActivityContract.View)?.selectTrainingsTab()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }
}
