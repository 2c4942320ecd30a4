/*
 * Hosts the shared-course content as a full-screen page with a toolbar. Once the view is created,
 * it binds AddCourseFromShareContent into the content container in non-bottom-sheet mode and sends
 * errors to the Hilt-injected ErrorShower. Back presses and the toolbar's navigation icon both
 * dispatch CloseClicked. When the view model later asks to close, the fragment walks up its parent
 * fragments to the nearest OnboardingCallback and calls skip on it.
 */
package fitness.online.app.activity.addCourse

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.onboarding.OnboardingCallback
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.databinding.FragmentAddCourseFromShareBinding
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.setBackPressedHandler
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject

@AndroidEntryPoint
class AddCourseFromShareFragment : Hilt_AddCourseFromShareFragment() {
    // Пробрасываем

    @Inject
    lateinit var errorShower: ErrorShower

    @Inject
    lateinit var dialogShower: DialogShower

    // View Model

    private val viewModel: AddCourseFromShareViewModel by viewModels()

    // ViewBinding

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentAddCourseFromShareBinding::class)

    // Life cycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are routed to the view model from creation onward, before the view and its
        // content exist.
        setBackPressedHandler { quitAction() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Настраиваем тулбар
        binding.toolbar.setTitle(R.string.add_program_title)
        binding.toolbar.setNavigationOnClickListener { quitAction() }
        // Отрисовываем представление
        AddCourseFromShareContent.bindView(
            parent = binding.contentContainer,
            fragment = this,
            viewModel = viewModel,
            onErrorShow = { handleError(it) },
            onClose = ::close,
            isBottomSheet = false
        )
    }

    // Base

    private fun quitAction() = viewModel.dispatchAction(Action.CloseClicked)
    /**
     * Errors from the content are shown through the injected ErrorShower against the current
     * activity.
     */
    private fun handleError(error: Throwable) = errorShower.showError(activity, error)

    private fun close() {
        // Ищем ближайший родительский фрагмент, реализующий OnboardingCallback
        var parent = parentFragment
        // The loop climbs until a parent implements OnboardingCallback or the chain runs out. If
        // none is found, the cast below yields null and close does nothing.
        while (parent != null && parent !is OnboardingCallback) {
            parent = parent.parentFragment
        }
        (parent as? OnboardingCallback)?.skip(null)
    }
}
