/*
 * Builds and drives the screen for adding a shared course to the user's training. It inflates the
 * content layout into the given parent, wires the add and retry buttons to view-model actions, and
 * observes the view model's state and side effects for as long as the fragment's view exists.
 * State updates toggle the loading, error and course-card views and load the course image. Side
 * effects close the screen, show dialogs or switch the main tab. Construct it only after the
 * fragment's view exists, because observation reads viewLifecycleOwner, which throws before that
 * point.
 */
package fitness.online.app.activity.addCourse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.core.commonUiModels.toTextUi
import fitness.online.app.databinding.ViewAddCourseContentBinding
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.util.extensions.DialogButton
import fitness.online.app.util.extensions.setBackPressedHandler
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.util.extensions.showDialogV2
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.viewbinding.context
import fitness.online.app.util.viewbinding.inflate
import org.orbitmvi.orbit.viewmodel.observe

class AddCourseFromShareContent(
    group: ViewGroup,
    private val fragment: Fragment,
    val viewModel: AddCourseFromShareViewModel,
    private val onErrorShow: (Throwable) -> Unit,
    private val onClose: () -> Unit,
    private val isBottomSheet: Boolean
) {
    val binding: ViewAddCourseContentBinding =
        inflate(ViewAddCourseContentBinding::class, LayoutInflater.from(group.context), group, true)

    init {
        binding.addButton.setDefaultDebounceOnClickListener(::onJoinClick)
        binding.errorLayout.root.setDefaultDebounceOnClickListener(::onRetryClick)

        // The background colour depends on the host: a bottom sheet gets the menu layer colour,
        // and anything else gets the solid layer colour.
        binding.container.setBackgroundResource(if (isBottomSheet) R.color.bgLayerMenu else R.color.layerToSolid)

        viewModel.observe(
            lifecycleOwner = fragment.viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )

        // A back press does not close the screen directly. It opens the confirmation dialog, so
        // closing always passes through the view model.
        fragment.setBackPressedHandler(::showCloseDialog)
    }

    /**
     * Every view is recomputed from the whole state on each emission. For example, isLoading=true
     * with hasError=true shows only the progress indicator, because the error layout needs loading
     * to be finished.
     */
    private fun handleState(state: ViewState) = with(binding) {
        val isAddingProgram = state.isAddingProgram
        val isActiveUserMan = state.isActiveUserMan
        val isLoading = state.isLoading
        val hasError = state.hasError
        val hasReferral = state.referralInfo != null

        progress.isVisible = isLoading
        errorLayout.root.isVisible = !isLoading && hasError

        courseCard.isVisible = hasReferral

        // The add button is enabled only when nothing is loading, no add is in progress and there
        // is no error. A failed load therefore leaves it disabled, and the user recovers through
        // the error layout's retry click.
        addButton.isEnabled = isLoading.not() && isAddingProgram.not() && hasError.not()

        courseDetails.isVisible = hasReferral
        addingProgress.isVisible = isAddingProgram

        // When referralInfo is null, the card and details are hidden above, and their text and
        // image keep whatever was set last.
        state.referralInfo?.let { referralInfo ->
            with(referralInfo.referralCourse) {
                courseName.text = name
                trainingDays.text = context.getString(R.string.add_program_training_days, trainingDaysCount)
                dietBadge.isVisible = dietAvailable
                sportFoodBadge.isVisible = sportFoodAvailable
            }

            // Загружаем фон
            if (!referralInfo.getBackgroundPhotoUrl().isNullOrBlank()) {
                // A non-blank background URL is loaded remotely, with the training placeholder
                // shown until the image arrives.
                ImageLoader.loadImage(
                    courseImage,
                    ImageLoadRequest.Builder().apply {
                        fromUrl(referralInfo.getBackgroundPhotoUrl())
                        placeholder(R.drawable.training_item_bg)
                        centerCrop()
                    }.build()
                )
            } else {
                // A null or blank URL falls back to a bundled image chosen by the active user's
                // gender flag.
                ImageLoader.loadImage(
                    courseImage,
                    ImageLoadRequest.Builder().apply {
                        fromResource(
                            if (isActiveUserMan) R.drawable.my_man
                            else R.drawable.my_woman
                        )
                        centerCrop()
                        cacheKeyFromLocale(binding.context)
                    }.build()
                )
            }
        }

        addButton.isEnabled = isLoading.not() && isAddingProgram.not() && hasError.not()
    }

    /**
     * Clicks only dispatch actions. Every result comes back as a new state or a side effect.
     */
    private fun onJoinClick() = viewModel.dispatchAction(Action.AddProgramClicked)
    private fun onRetryClick() = viewModel.dispatchAction(Action.RetryClicked)

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            // Навигация
            is Navigation -> when (effect) {
                // A successful add and an explicit close both end in onClose, so the host decides
                // what closing means.
                Navigation.ProgramAdded,
                Navigation.CloseScreen -> onClose()
            }

            // Ошибки и диалоги
            is ViewEffect -> when (effect) {
                ViewEffect.ShowCloseDialog -> showCloseDialog()
                is ViewEffect.ShowError -> onErrorShow(effect.error)
                ViewEffect.ShowNotClientError -> {
                    fragment.showDialog(
                        title = R.string.error.toTextUi(),
                        message = R.string.add_program_error_trainer_not_allowed.toTextUi(),
                        DialogButton(R.string.ok)
                    )
                }
                ViewEffect.ShowFinishActiveTrainingError -> {
                    fragment.showDialog(
                        title = R.string.active_workout_title.toTextUi(),
                        message = R.string.add_program_error_active_training.toTextUi(),
                        DialogButton(R.string.ok)
                    )
                }

                // This only acts in bottom-sheet mode. It switches the main activity's bottom
                // navigation to trainings and does nothing if the activity is not a MainActivity.
                ViewEffect.RefreshTrainingTab ->
                    if (isBottomSheet) {
                        (fragment.activity as? MainActivity)?.selectBottomNavigation(
                            MenuType.TRAININGS
                        )
                    }
            }
        }
    }

    /**
     * Cancel keeps the screen open. OK dispatches CloseDialogConfirmed instead of calling onClose,
     * so the view model decides whether to emit CloseScreen.
     */
    private fun showCloseDialog() {
        fragment.showDialogV2(
            R.string.add_program_close_dialog_title.toTextUi(),
            R.string.add_program_close_dialog_message.toTextUi(),
            DialogButton(R.string.ok) { viewModel.dispatchAction(Action.CloseDialogConfirmed) },
            DialogButton(R.string.cancel) {}
        )
    }

    companion object {
        /**
         * Callers may ignore the returned instance, because all listeners and observers are
         * registered in init.
         */
        fun bindView(
            parent: ViewGroup,
            fragment: Fragment,
            viewModel: AddCourseFromShareViewModel,
            onErrorShow: (Throwable) -> Unit,
            onClose: () -> Unit,
            isBottomSheet: Boolean
        ) = AddCourseFromShareContent(
            group = parent,
            fragment = fragment,
            viewModel = viewModel,
            onErrorShow = onErrorShow,
            onClose = onClose,
            isBottomSheet = isBottomSheet
        )
    }

}
