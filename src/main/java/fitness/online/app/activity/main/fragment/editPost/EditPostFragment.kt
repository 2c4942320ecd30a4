/*
 * Composes a new post or edits an existing one by forwarding every user input to EditPostViewModel
 * as an Action. Inputs include text edits, media menu picks, switch taps, back, publish, crop
 * results and picker results. The fragment draws each ViewState the view model emits in render and
 * turns each SideEffect into navigation, system pickers, crop screens, dialogs or messages. The
 * publish menu item and the back callback live only as long as the view, and render switches both
 * on and off from state flags. Photo crops and video crops report back through onActivityResult,
 * which turns their outcomes into crop actions.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPost.delegates.uploadMediaItemDelegate
import fitness.online.app.databinding.FragmentEditPostBinding
import fitness.online.app.util.UCropHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.BottomSheetListener
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.file.FileHelper
import fitness.online.app.util.snackbar.showSnackbar
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Composes a new post, or edits the post whose id is in the arguments: text, up to five photos or
 * one video, and whether other users may dislike it.
 */
@AndroidEntryPoint
class EditPostFragment : Hilt_EditPostFragment() {

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentEditPostBinding::class)
    val viewModel by viewModels<EditPostViewModel>()
    /**
     * Set in onViewCreated and read by render; render must not run before it is assigned.
     */
    private var mediaAdapter by viewLifecycle<AdapterWithDiff>()

    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Null until the menu is created and again after onDestroyView, so render's safe call simply
     * skips it in those windows.
     */
    private var applyMenuItem: MenuItem? = null

    /**
     * Takes over back only while the view model says there is something to save or confirm.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        // Runs only while render has enabled the callback; what back does is decided by the view
        // model, and an actual close comes back as Navigation.Close.
        override fun handleOnBackPressed() {
            viewModel.dispatchAction(Action.CloseClicked)
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started. A null uri, as when the user leaves the picker, becomes
     * ResultFailed.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        viewModel.dispatchAction(
            Action.MediaSelected(uri?.let(MediaSelectionResult::PhotoSelectSuccess) ?: MediaSelectionResult.ResultFailed)
        )
    }

    /**
     * A second launcher with the same contract, kept separate so its result is reported as
     * VideoSelectSuccess rather than PhotoSelectSuccess.
     */
    private val pickVideo = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        viewModel.dispatchAction(
            Action.MediaSelected(uri?.let(MediaSelectionResult::VideoSelectSuccess) ?: MediaSelectionResult.ResultFailed)
        )
    }

    /**
     * Kept in a field so render can detach and reattach this same instance around programmatic
     * text changes.
     */
    private val postTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string.
            viewModel.dispatchAction(Action.PostTextChanged(s?.toString().orEmpty()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so it is removed with the view; it starts disabled and only
        // render enables it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // With RESUMED and the view lifecycle owner, the menu is added while the fragment is
        // resumed and removed when it stops being so.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The created item is kept so render can enable or disable publishing.
                applyMenuItem = menu.add(Menu.NONE, R.id.action_apply, Menu.NONE, R.string.publish).apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
                // Sent after applyMenuItem is assigned, so the state rendered in response finds
                // the item present.
                viewModel.dispatchAction(Action.OnMenuCreated)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Other items return false so other menu providers can handle them.
                if (menuItem.itemId != R.id.action_apply) return false
                binding.postText.hideSoftKeyboard()
                viewModel.dispatchAction(Action.ApplyChangesClicked)
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Tapping an attached media item opens the delete menu for that item's id and path.
        mediaAdapter = AdapterWithDiff(
            arrayOf(uploadMediaItemDelegate { mediaId, path -> showMediaAssetMenu(mediaId, path) })
        )
        binding.mediaList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mediaAdapter
        }
        binding.postText.addTextChangedListener(postTextWatcher)
        // Only asks the view model; the menu itself appears when it answers with ShowMediaMenu or
        // the select-media direction.
        binding.addMedia.setOnClickListener { viewModel.dispatchAction(Action.AddMediaClicked) }
        binding.dislikesSwitch.setOnCheckedChangeListener { button, isChecked ->
            // Only the user's own taps are reported, not the state being shown.
            if (button.isPressed) viewModel.dispatchAction(Action.DislikesStateChanged(isChecked))
        }

        // Both callbacks are bound to the view lifecycle, so no state or effect reaches a
        // destroyed binding.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
    }

    override fun onDestroyView() {
        // Dropped here so that a later render cannot touch an item belonging to a removed menu.
        applyMenuItem = null
        super.onDestroyView()
    }

    private fun render(state: ViewState) {
        binding.run {
            // The text is set only when it differs, so the cursor stays where the user is typing.
            if (postText.text?.toString() != state.postText) {
                // Without detaching, setText would fire afterTextChanged and send the state's own
                // text back as PostTextChanged.
                postText.removeTextChangedListener(postTextWatcher)
                postText.setText(state.postText)
                // The cursor goes to the end of the new text, for example position 5 for "Hello".
                postText.setSelection(state.postText.length)
                postText.addTextChangedListener(postTextWatcher)
            }
            mediaAdapter.items = state.mediaList
            mediaList.isVisible = state.mediaList.isNotEmpty()
            // Adding media needs both permission from the state and no upload in progress.
            addMedia.isEnabled = state.isAddMediaAllowed && !state.isMediaUploading
            // A null value hides the switch entirely; true shows it checked and false shows it
            // unchecked.
            dislikesSwitch.isVisible = state.isDislikesEnabled != null
            dislikesSwitch.isChecked = state.isDislikesEnabled == true
            progressBar.isVisible = state.loading
        }
        // Back is intercepted only while the state asks for it; otherwise the default back
        // handling runs.
        backCallback.isEnabled = state.shouldHandleBackClick
        // Publishing is allowed only when there are changes to confirm and nothing is loading or
        // uploading.
        applyMenuItem?.isEnabled = state.isConfirmChangesNeeded && !state.loading && !state.isMediaUploading
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is Navigation -> when (effect) {
                Navigation.Close -> {
                    // Disabled first; otherwise the dispatcher would call handleOnBackPressed
                    // again and send CloseClicked instead of leaving the screen.
                    backCallback.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                is Navigation.Navigate -> when (effect.direction) {
                    // The only direction available; it opens the media menu with the video option
                    // included.
                    EditPostFragmentDirections.ActionEditPostFragmentToSelectVideoFragment -> showMediaMenu(true)
                }
            }

            is ViewEffect -> when (effect) {
                // The system picker is limited to images here and to videos in the next branch.
                ViewEffect.SelectPhoto -> pickPhoto.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )

                ViewEffect.SelectVideo -> pickVideo.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
                )

                is ViewEffect.CropImage -> {
                    // The destination file is created on disk before UCrop writes the cropped
                    // image into it; the result returns through onActivityResult.
                    val destination = FileHelper.getNewImageFile(effect.uri).apply { createNewFile() }
                    UCropHelper.cropImage(effect.uri, Uri.fromFile(destination), false, null, this)
                }

                is ViewEffect.ShowCrop -> UCropHelper.cropImage(effect.target, effect.destination, false, effect.cropType, this)

                is ViewEffect.ShowVideoCrop -> startVideoCrop(effect)

                ViewEffect.HideKeyboard -> binding.postText.hideSoftKeyboard()

                // OK confirms the interruption through OnInterruptConfirmClicked; cancel just
                // dismisses the dialog and sends nothing.
                ViewEffect.ShowMediaUploadingInterruptDialog -> AlertDialog.Builder(requireContext())
                    .setMessage(R.string.post_media_uploading_interrupt)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        viewModel.dispatchAction(Action.OnInterruptConfirmClicked)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()

                is ViewEffect.ShowMessage -> showSnackbar(effect.text.getString(requireContext()))

                is ViewEffect.ShowError -> showError(errorShower, effect.error)

                is ViewEffect.ShowMediaMenu -> showMediaMenu(effect.isAddingVideoAllowed)

                is ViewEffect.ChangeTopProgress -> binding.topProgress.progress = effect.progress

                is ViewEffect.ChangeTopProgressVisibility -> binding.topProgress.isVisible = effect.isVisible
            }
        }
    }

    private fun showMediaMenu(isAddingVideoAllowed: Boolean) {
        // The photo option is always listed; video is added only when allowed, so false gives a
        // single-item menu.
        val items = buildList {
            add(BottomSheetItem(title = R.string.add_photo, id = MENU_PHOTO))
            if (isAddingVideoAllowed) add(BottomSheetItem(title = R.string.add_video, id = MENU_VIDEO))
        }
        BottomSheetHelper.showBottomSheet(requireActivity(), items, object : BottomSheetListener {
            override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
                // Items with other ids are ignored.
                when (bottomSheetItem.id) {
                    MENU_PHOTO -> viewModel.dispatchAction(Action.SelectPhotoClicked)
                    MENU_VIDEO -> viewModel.dispatchAction(Action.SelectVideoClicked)
                }
            }
        })
    }

    /**
     * Offers only deletion; the chosen item's id and path are sent back unchanged in
     * RemoveMediaAsset.
     */
    private fun showMediaAssetMenu(mediaId: Long, path: String) {
        val items = listOf(
            BottomSheetItem(title = R.string.delete, idIcon = R.drawable.ic_bottom_delete, id = MENU_DELETE)
        )
        BottomSheetHelper.showBottomSheet(requireActivity(), items, object : BottomSheetListener {
            override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
                if (bottomSheetItem.id == MENU_DELETE) {
                    viewModel.dispatchAction(Action.RemoveMediaAsset(mediaId, path))
                }
            }
        })
    }

    /**
     * Uses the deprecated result API, so the outcome arrives in onActivityResult. URIs are passed
     * as strings and the crop type by its enum name.
     */
    @Suppress("DEPRECATION")
    private fun startVideoCrop(effect: ViewEffect.ShowVideoCrop) {
        // The crop screen is named by class name, so this screen builds without the crop module.
        val intent = Intent().setClassName(requireContext(), VIDEO_CROP_ACTIVITY)
            .putExtra(EXTRA_VIDEO_INPUT_URI, effect.target.toString())
            .putExtra(EXTRA_VIDEO_OUTPUT_URI, effect.destination.toString())
            .putExtra(EXTRA_VIDEO_CROP_TYPE, effect.cropType.name)
        startActivityForResult(intent, REQUEST_VIDEO_CROP)
    }

    /**
     * Photo crops come back through UCrop's request code, video crops through [REQUEST_VIDEO_CROP].
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is first offered to UCropHelper, which reports photo crops as CropSuccess
        // or CropFail; the video check below runs after it.
        UCropHelper.resultCrop(requestCode, resultCode, data, object : UCropHelper.ResultListener {
            override fun success(uri: Uri) {
                viewModel.dispatchAction(Action.CropSuccess(uri))
            }

            override fun failed(ex: Throwable) {
                viewModel.dispatchAction(Action.CropFail(ex))
            }
        })
        if (requestCode == REQUEST_VIDEO_CROP) {
            handleVideoCropResult(resultCode, data)
        }
        // The base class still receives every result after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A cancel without extras is the user leaving the crop screen and is not reported.
     */
    private fun handleVideoCropResult(resultCode: Int, data: Intent?) {
        // Null when there is no result intent or it has no output extra.
        val output = data?.getStringExtra(EXTRA_VIDEO_OUTPUT_URI)
        // Success requires both RESULT_OK and an output URI. The out-of-memory flag is tested
        // before the generic error, so it wins when both extras are set. A cancel carrying only an
        // Error extra becomes VideoCropFail with an IllegalStateException holding that text.
        when {
            // Here data is known to be non-null because output was read from it. A missing
            // WasCropped extra counts as false.
            resultCode == Activity.RESULT_OK && output != null -> viewModel.dispatchAction(
                Action.VideoCropSuccess(Uri.parse(output), data.getBooleanExtra(EXTRA_VIDEO_WAS_CROPPED, false))
            )

            data?.getBooleanExtra(EXTRA_VIDEO_ERROR_OUT_OF_MEMORY, false) == true -> viewModel.dispatchAction(
                Action.VideoCropFail(OutOfMemoryError("Not enough memory to crop the video"))
            )

            data?.hasExtra(EXTRA_VIDEO_ERROR) == true -> viewModel.dispatchAction(
                Action.VideoCropFail(IllegalStateException(data.getStringExtra(EXTRA_VIDEO_ERROR)))
            )
        }
    }

    companion object {
        /**
         * Compared against requestCode in onActivityResult to recognize results of the video crop
         * screen.
         */
        private const val REQUEST_VIDEO_CROP = 7301

        // Names used by fitness.online.app.videocroper.VideoCropActivity for its input and result.
        private const val VIDEO_CROP_ACTIVITY = "fitness.online.app.videocroper.VideoCropActivity"
        private const val EXTRA_VIDEO_INPUT_URI = "fitness.online.app.videocroper.InputUri"
        private const val EXTRA_VIDEO_OUTPUT_URI = "fitness.online.app.videocroper.OutputUri"
        private const val EXTRA_VIDEO_CROP_TYPE = "fitness.online.app.videocroper.CropType"
        private const val EXTRA_VIDEO_WAS_CROPPED = "fitness.online.app.videocroper.WasCropped"
        private const val EXTRA_VIDEO_ERROR = "fitness.online.app.videocroper.Error"
        private const val EXTRA_VIDEO_ERROR_OUT_OF_MEMORY = "fitness.online.app.videocroper.ErrorOutOfMemory"

        /**
         * Ids compared in the bottom sheet listeners; they must stay distinct from one another.
         */
        private const val MENU_PHOTO = 0
        private const val MENU_VIDEO = 1
        private const val MENU_DELETE = 2

        /**
         * Without a post id a new post is composed (from the saved draft, if there is one).
         */
        fun newInstance(postId: Long? = null): Fragment = EditPostFragment().withArgs(
            EditPostViewModel.ARG_POST_ID to postId
        )
    }
}
