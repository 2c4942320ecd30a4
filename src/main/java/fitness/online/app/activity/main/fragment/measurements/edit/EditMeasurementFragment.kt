/*
 * Shows a form for creating or editing one body measurement record: body sizes, date, trainer
 * name, goal text and three photos. Every user input becomes an Action sent to
 * EditMeasurementViewModel. The screen is redrawn from each ViewState the view model emits, and
 * one-off SideEffects open dialogs, pickers, the camera, crop and permission requests. Results
 * from the camera, crop and media picker are also sent back as actions, so the view model holds
 * the data and this class keeps only view wiring, the cached title and saved view hierarchy state.
 * The screen is opened through the two factory methods, which store the open parameters and a
 * result key in the arguments.
 */
package fitness.online.app.activity.main.fragment.measurements.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.LoadingStateType
import fitness.online.app.activity.measure.widget.MeasurePhotoView
import fitness.online.app.core.domain.model.measurement.type.MeasurementImageType
import fitness.online.app.core.domain.model.measurement.type.MeasurementType
import fitness.online.app.core.extensions.orZero
import fitness.online.app.databinding.FragmentCreateOrEditMeasurementBinding
import fitness.online.app.mvp.NavigationController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.permissions.MultiplePermissionRequest
import fitness.online.app.permissions.PermissionState
import fitness.online.app.permissions.checkCameraPermissions
import fitness.online.app.permissions.checkPermissionsAndRequest
import fitness.online.app.permissions.getCameraPermissionRequestBuilder
import fitness.online.app.util.CameraHelper
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.MediaPickerDelegate
import fitness.online.app.util.PermissionsHelper
import fitness.online.app.util.UCropHelper
import fitness.online.app.util.bottomSheet.BottomSheetHelper
import fitness.online.app.util.bottomSheet.BottomSheetItem
import fitness.online.app.util.bottomSheet.BottomSheetListener
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.MeasurementEditableDetailItemView
import fitness.online.app.view.progressBar.StackProgressBar
import java.io.File
import javax.inject.Inject
import kotlin.reflect.KProperty
import org.orbitmvi.orbit.viewmodel.observe

class EditMeasurementFragment : Hilt_EditMeasurementFragment(),
    ToolBarController,
    NavigationController {

    companion object {

        /**
         * The order of this list sets the keyboard Next chain built in onViewCreated. Each field's
         * Next moves focus to the following entry, and the last one, ANKLE_RIGHT, gets Done. The
         * list is also the set of fields that get listeners and redraws, so a type left out here
         * is never bound, even though getMeasurementView maps it.
         */
        private val measurementTypes = listOf(
            MeasurementType.WEIGHT,
            MeasurementType.HEIGHT,

            MeasurementType.NECK,
            MeasurementType.SHOULDERS,
            MeasurementType.CHEST,
            MeasurementType.WAIST,

            MeasurementType.BICEPS_LEFT,
            MeasurementType.BICEPS_RIGHT,
            MeasurementType.FOREARM_LEFT,
            MeasurementType.FOREARM_RIGHT,
            MeasurementType.WRIST_LEFT,
            MeasurementType.WRIST_RIGHT,

            MeasurementType.BUTTOCKS,
            MeasurementType.THIGH_LEFT,
            MeasurementType.THIGH_RIGHT,
            MeasurementType.SHIN_LEFT,
            MeasurementType.SHIN_RIGHT,
            MeasurementType.ANKLE_LEFT,
            MeasurementType.ANKLE_RIGHT
        )

        /**
         * Builds the fragment for a new record, with height and weight as preset values that may
         * be null. requestKey is the key under which an empty fragment result is posted when the
         * screen closes.
         */
        fun newInstanceForCreate(
            height: Double?,
            weight: Double?,
            requestKey: String
        ): EditMeasurementFragment {
            return EditMeasurementFragment()
                .withArgs(
                    "ARG_OPEN_PARAMS" to OpenEditMeasurementParams.Create(
                        height = height,
                        weight = weight
                    ),
                    "EXTRA_REQUEST_KEY" to requestKey
                )
        }

        /**
         * Builds the fragment for an existing record identified by measurementId, with the same
         * result-key contract as newInstanceForCreate.
         */
        fun newInstanceForEdit(
            measurementId: Long,
            requestKey: String
        ): EditMeasurementFragment {
            return EditMeasurementFragment()
                .withArgs(
                    "ARG_OPEN_PARAMS" to OpenEditMeasurementParams.Edit(
                        measurementId = measurementId
                    ),
                    "EXTRA_REQUEST_KEY" to requestKey
                )
        }
    }

    /**
     * Scoped to this fragment through viewModels(), so it and its state survive configuration
     * changes while the views are rebuilt.
     */
    val viewModel: EditMeasurementViewModel by viewModels()

    private val binding: FragmentCreateOrEditMeasurementBinding
        by FragmentViewBindingPropertyDelegate(this, FragmentCreateOrEditMeasurementBinding::class)

    /**
     * Created in onViewCreated and set to null in onDestroyView, so it never holds views of a
     * destroyed hierarchy. Side effects reach it through ?. and do nothing while it is null.
     */
    private var stackProgressBar: StackProgressBar? = null

    /**
     * Cached so that updateMainActionBar runs only when the title resource in the state changes.
     * title reads it on demand and stays null until the first state arrives.
     */
    private var screenTitleResId: Int? = null

    // Используется для сохранения состояния иерархии фрагмента (UI)
    private val hierarchyState: SparseArray<Parcelable> = SparseArray()

    /**
     * Reads the result key from the arguments. The value is null when the key is absent, and a
     * value of another type fails with ClassCastException rather than being dropped.
     */
    private val openScreenRequestKey: String? by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("EXTRA_REQUEST_KEY")
        if (value != null && value !is String) {
            throw ClassCastException(
                "Property for EXTRA_REQUEST_KEY has different class type; " +
                    "expected: ${String::class.simpleName} actual: ${value::class.simpleName}"
            )
        }
        value as String?
    }

    /**
     * Only the success branch of the photo result is handled, and the picked uri is sent as
     * OnSelectSuccess. Other outcomes produce no action here.
     */
    private val mediaPickerDelegate = MediaPickerDelegate(this, 5)
        .apply { onPhotoResult { photoResult -> photoResult.success { uri -> viewModel.dispatchAction(Action.ImageAction.OnSelectSuccess(uri)) } } }

    @Inject
    lateinit var errorShower: ErrorShower

    /**
     * Both the builder's own callback and the later checkPermissionsAndRequest call go to
     * handleCameraPermissionState, so every permission answer reaches the view model by the same
     * path.
     */
    private val permissionCameraRequestBuilder: MultiplePermissionRequest.Builder =
        getCameraPermissionRequestBuilder(::handleCameraPermissionState)

    override val title: String?
        get() = screenTitleResId
            ?.let(::getString)

    /**
     * Always consumes the back press. Whether the screen closes or a confirmation alert appears is
     * decided by the view model through side effects.
     */
    override fun onBackPressed(): Boolean {
        viewModel.dispatchAction(Action.OnBackPressed)
        return true
    }

    /**
     * Every activity result goes to both the camera helper and the crop helper without filtering
     * here. Telling camera and crop results apart therefore rests on how those helpers check
     * requestCode.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // выбран способ "сделать фото"
        CameraHelper.handleActivityResult(
            requestCode,
            resultCode,
            requireContext(),
            object : CameraHelper.ResultListener {

                // Turns the captured file path into a file uri and sends it to the view model as
                // OnTakeSuccess.
                override fun onSuccess(path: String) {
                    val file = File(path)
                    Uri
                        .fromFile(file)
                        .let(Action.ImageAction::OnTakeSuccess)
                        .let(viewModel::dispatchAction)
                }

                override fun onCancel() {
                    // ignore on cancel
                }
            }
        )

        // результат кропа фото
        UCropHelper.resultCrop(requestCode, resultCode, data, object : UCropHelper.ResultListener {
            override fun failed(ex: Throwable) {
                // The throwable is passed on unchanged, so the view model decides how the crop
                // error is shown.
                viewModel.dispatchAction(Action.ImageAction.OnCropFailed(ex))
            }

            override fun success(uri: Uri) {
                viewModel.dispatchAction(Action.ImageAction.OnCropSuccess(uri))
            }
        })

        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The editor action listeners are removed because their lambdas capture neighbouring field
     * views. The hierarchy is saved into hierarchyState while the views still exist, and
     * onViewStateRestored applies it when the view is rebuilt.
     */
    override fun onDestroyView() {
        measurementTypes.forEach { type -> getMeasurementView(type).editText.setOnEditorActionListener(null) }
        binding.root.saveHierarchyState(hierarchyState)
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        stackProgressBar = StackProgressBar(b.progress.progressBar, b.content)
        b.btnCancel.setDefaultDebounceOnClickListener { viewModel.dispatchAction(Action.OnCancelBtnPressed) }
        b.btnSave.setDefaultDebounceOnClickListener { viewModel.dispatchAction(Action.OnSaveBtnPressed) }
        b.dateContainer.setDefaultDebounceOnClickListener { viewModel.dispatchAction(Action.UpdateAction.OnDateSelectClick) }
        // The watcher fires on every change, including setText calls made from handleState.
        // handleState compares the text first, so its own updates echo back only when the state
        // really differs.
        b.etTrainerName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatchAction(Action.UpdateAction.OnTrainerNameChange(s?.toString().orEmpty()))
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        b.etMission.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatchAction(Action.UpdateAction.OnMissionChange(s?.toString().orEmpty()))
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Each photo slot gets two targets: the photo view sends OnClick and the error frame sends
        // OnErrorClick for the same type.
        MeasurementImageType.entries.forEach { type ->
            getPhotoView(type).setDefaultDebounceOnClickListener {
                viewModel.dispatchAction(Action.ImageAction.OnClick(type))
            }
            getImageFrame(type).setDefaultDebounceOnClickListener {
                viewModel.dispatchAction(Action.ImageAction.OnErrorClick(type))
            }
        }
        // Each field reports its raw text, so parsing and number validation stay in the view
        // model.
        measurementTypes.forEach { type ->
            getMeasurementView(type).doOnTextChanged { text, _, _, _ ->
                viewModel.dispatchAction(Action.UpdateAction.OnMeasureChanged(type, text.toString()))
            }
        }
        // Example: WEIGHT at index 0 gets HEIGHT as its next view, so the keyboard shows Next and
        // pressing it focuses the height field. ANKLE_RIGHT at the last index has no next view,
        // gets Done, and clears focus when Done is pressed. Returning true marks every editor
        // action as consumed.
        measurementTypes.map { getMeasurementView(it) }.forEachIndexed { index, measurementView ->
            val nextView = measurementTypes
                .map { getMeasurementView(it) }
                .getOrNull(index + 1)
            measurementView.setImeOptions(if (nextView == null) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT)
            measurementView.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> nextView?.requestFocus()
                    EditorInfo.IME_ACTION_DONE -> measurementView.clearFocus()
                }
                true
            }
        }
        // Tied to viewLifecycleOwner, so states and effects stop reaching a destroyed view and a
        // new subscription is made for each new view.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffects)
    }

    /**
     * DENIED and PERMANENTLY_DENIED send the same action, so the view model cannot tell them apart
     * from this call.
     */
    private fun handleCameraPermissionState(state: PermissionState) = when (state) {
        PermissionState.GRANTED -> viewModel.dispatchAction(Action.ImageAction.PermissionCameraGranted)
        PermissionState.DENIED,
        PermissionState.PERMANENTLY_DENIED -> viewModel.dispatchAction(Action.ImageAction.PermissionCameraDenied)
    }

    /**
     * Redraws the whole form from one state and runs for every emitted state, so each step here
     * must be safe to repeat with the same values.
     */
    private fun handleState(state: ViewState) {
        val b = binding
        // Progress and content are shown one at a time. Any loading type other than ProgressBar
        // still shows the content.
        b.progress.progressBar.isVisible = state.loadingState is LoadingStateType.ProgressBar
        b.content.isVisible = state.loadingState !is LoadingStateType.ProgressBar
        b.tvDate.text = state.measuredAtStr
        // Text is set only when it differs. Otherwise setText would reset the cursor and fire the
        // watcher, sending the same value back to the view model.
        if (b.etTrainerName.text?.toString() != state.trainerName) b.etTrainerName.setText(
            state.trainerName
        )
        if (b.etMission.text?.toString() != state.mission) b.etMission.setText(state.mission)
        // A missing value counts as zero. Example: with weight 80.0 and no height, height is 0.0,
        // so save stays disabled.
        val height = state.measurements[MeasurementType.HEIGHT]?.userValue?.userValue.orZero()
        val weight = state.measurements[MeasurementType.WEIGHT]?.userValue?.userValue.orZero()
        // Any loading state other than None disables save. In create mode a record can be saved
        // once height and weight are above zero; in edit mode it also needs unsaved changes.
        b.btnSave.isEnabled = state.loadingState == LoadingStateType.None &&
                height > 0.0 &&
                weight > 0.0 &&
                (state.isCreateMode || state.hasUnsavedChanges())
        if (state.screenTitleResId != screenTitleResId) {
            screenTitleResId = state.screenTitleResId
            updateMainActionBar()
        }
        // HEIGHT and WEIGHT use the required-value setup and every other type uses the plain one.
        // A type with no entry in the state shows a null title and the value zero.
        measurementTypes.forEach { type ->
            val measurement = state.measurements[type]
            val view = getMeasurementView(type)
            val value = measurement?.userValue?.userValue.orZero()
            view.setupTitle(measurement?.title)
            when (type) {
                MeasurementType.HEIGHT,
                MeasurementType.WEIGHT -> view.setupRequiredValue(value)
                else -> view.setupValue(value)
            }
        }
        // A slot with no entry in imagesState is skipped and keeps whatever it showed last.
        MeasurementImageType.entries.forEach { type ->
            val imageState = state.imagesState[type] ?: return@forEach
            val photoView = getPhotoView(type)
            val frame = getImageFrame(type)
            photoView.setPlaceHolderImage(imageState.placeholderResId)
            photoView.setImage(imageState.imageUrl)
            // The image state has one flag for both: the action control shows while the error
            // frame is hidden, and the other way round.
            photoView.setActionVisible(imageState.isErrorHidden)
            frame.isVisible = !imageState.isErrorHidden
        }
    }

    /**
     * View effects are shown in place on this screen. Navigation effects close it, open a picker,
     * or start the camera or crop.
     */
    private fun handleSideEffects(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect -> when (sideEffect) {
                is ViewEffect.ShowError -> showError(errorShower, sideEffect.error)
                is ViewEffect.ShowImageProgress -> if (sideEffect.isShow) stackProgressBar?.show(true) else stackProgressBar?.let {
                    it.requests.clear()
                    it.updateVisibility()
                }

                // checkCameraPermissions supplies the current status, and the outcome goes to
                // handleCameraPermissionState, the same handler the builder was created with.
                ViewEffect.CheckCameraPermissions ->
                    permissionCameraRequestBuilder.checkPermissionsAndRequest(
                        { checkCameraPermissions() },
                        ::handleCameraPermissionState
                    )

                is ViewEffect.ShowCloseConfirmationAlert -> {
                    // Confirming sends OnQuitWithoutSaving. Cancel does nothing, so the form stays
                    // open with its edits.
                    DialogHelper.showDialog(
                        requireActivity(),
                        getString(R.string.attention),
                        getString(R.string.alert_unsaved_changes),
                        { viewModel.dispatchAction(Action.OnQuitWithoutSaving) },
                        { },
                        getString(R.string.yes),
                        getString(R.string.cancel)
                    )
                }

                ViewEffect.ShowCameraPermissionsDenied -> PermissionsHelper.showPermissionDeniedDialog(requireActivity())

                is ViewEffect.ShowImageMenu -> {

                    // id here is an action code: 0 is take photo, 1 is select photo, 2 is delete.
                    // select() matches on id rather than position, so the order of the list can
                    // change safely.
                    val bottomSheetMenu = mutableListOf(
                        BottomSheetItem(
                            title = R.string.take_photo,
                            idIcon = R.drawable.ic_bottom_photo,
                            id = 0
                        ),
                        BottomSheetItem(
                            title = R.string.select_photo,
                            idIcon = R.drawable.ic_bottom_file,
                            id = 1
                        )
                    )

                    // The delete entry is offered only when the side effect marks this image as
                    // removable.
                    if (sideEffect.isRemovable) bottomSheetMenu += BottomSheetItem(
                        title = R.string.delete,
                        idIcon = R.drawable.ic_bottom_delete,
                        id = 2
                    )

                    BottomSheetHelper.showBottomSheet(
                        requireActivity(), bottomSheetMenu,
                        object : BottomSheetListener {
                            override fun select(bottomSheetItem: BottomSheetItem, position: Int) {
                                // The type comes from the captured side effect, so the action
                                // targets the slot that opened this menu.
                                val type = sideEffect.type
                                when (bottomSheetItem.id) {
                                    0 -> viewModel.dispatchAction(Action.ImageAction.OnTakeClick(type))
                                    1 -> viewModel.dispatchAction(Action.ImageAction.OnSelectClick(type))
                                    2 -> viewModel.dispatchAction(Action.ImageAction.OnDeleteClick(type))
                                }
                            }
                        }
                    )
                }

                ViewEffect.HideKeyboard -> view?.hideSoftKeyboard()
            }
            is Navigation -> when (sideEffect) {
                is Navigation.CloseScreen -> openScreenRequestKey?.let { parentFragmentManager.setFragmentResult(it, Bundle()) }
                is Navigation.CropImage -> UCropHelper.cropImage(sideEffect.sourceUri, sideEffect.resultUri, false, null, this)
                is Navigation.ShowDatePicker -> DialogHelper.showDatePickerDialog(
                    requireActivity(),
                    sideEffect.year,
                    sideEffect.month,
                    sideEffect.day,
                    { year, month, day -> viewModel.dispatchAction(Action.UpdateAction.OnDateSelectedSuccess(year, month, day)) },
                    { }
                )

                Navigation.SelectPhoto -> mediaPickerDelegate.pick()
                // The camera result is handled in onActivityResult through
                // CameraHelper.handleActivityResult.
                Navigation.TakePhoto -> CameraHelper.takePhoto(this)
            }
        }
    }

    /**
     * The when covers every MeasurementType, so adding a new type forces a mapping here.
     * THIGH_LEFT and THIGH_RIGHT map to the hip views.
     */
    private fun getMeasurementView(type: MeasurementType): MeasurementEditableDetailItemView {
        return with(binding) {
            when (type) {
                MeasurementType.WEIGHT -> medWeight
                MeasurementType.HEIGHT -> medHeight

                MeasurementType.NECK -> medNeck
                MeasurementType.SHOULDERS -> medShoulders
                MeasurementType.CHEST -> medChest
                MeasurementType.WAIST -> medWaist

                MeasurementType.BICEPS_LEFT -> medBicepsLeft
                MeasurementType.BICEPS_RIGHT -> medBicepsRight
                MeasurementType.FOREARM_LEFT -> medForearmLeft
                MeasurementType.FOREARM_RIGHT -> medForearmRight
                MeasurementType.WRIST_LEFT -> medWristLeft
                MeasurementType.WRIST_RIGHT -> medWristRight

                MeasurementType.BUTTOCKS -> medButtocks
                MeasurementType.THIGH_LEFT -> medHipLeft
                MeasurementType.THIGH_RIGHT -> medHipRight
                MeasurementType.SHIN_LEFT -> medShinLeft
                MeasurementType.SHIN_RIGHT -> medShinRight
                MeasurementType.ANKLE_LEFT -> medAnkleLeft
                MeasurementType.ANKLE_RIGHT -> medAnkleRight
            }
        }
    }

    /**
     * Maps each image slot to its photo view. getImageFrame below maps the same slot to the frame
     * that is shown while the slot is in error.
     */
    private fun getPhotoView(type: MeasurementImageType): MeasurePhotoView {
        return with(binding) {
            when (type) {
                MeasurementImageType.LEFT -> leftImage
                MeasurementImageType.RIGHT -> rightImage
                MeasurementImageType.CENTER -> centerImage
            }
        }
    }

    private fun getImageFrame(type: MeasurementImageType): FrameLayout {
        return with(binding) {
            when (type) {
                MeasurementImageType.LEFT -> flPhotoLeft
                MeasurementImageType.RIGHT -> flPhotoRight
                MeasurementImageType.CENTER -> flPhotoCenter
            }
        }
    }

    /**
     * Applies the hierarchy saved in onDestroyView, then clears it so an earlier view's state is
     * not applied again. On the first creation the array is empty and nothing is restored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val b = binding
        b.root.restoreHierarchyState(hierarchyState)
        hierarchyState.clear()
    }
}
