/*
 * One-shot commands sent to the edit-post view, sealed so a `when` over them must cover every
 * case; the objects carry no data, while the classes carry only what the view needs, such as a
 * URI, message, error or progress value.
 */
package fitness.online.app.activity.main.fragment.editPost

import android.net.Uri
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.util.UCropHelper
import fitness.online.app.videocroper.VideoCropHelper

sealed interface ViewEffect : SideEffect {
	data object SelectPhoto : ViewEffect

	data object SelectVideo : ViewEffect

	data class CropImage(val uri: Uri) : ViewEffect

	data object HideKeyboard : ViewEffect

	data object ShowMediaUploadingInterruptDialog : ViewEffect

	data class ShowMessage(val text: TextUi) : ViewEffect

	data class ShowError(val error: Throwable) : ViewEffect

	data class ShowMediaMenu(val isAddingVideoAllowed: Boolean) : ViewEffect

	data class ChangeTopProgress(val progress: Int) : ViewEffect

	data class ChangeTopProgressVisibility(
		val isVisible: Boolean,
		val withAnimation: Boolean
	) : ViewEffect


	/**
	 * The video and photo crop effects differ only in which helper's CropType they carry.
	 */
	data class ShowVideoCrop(
		val target: android.net.Uri,
		val destination: android.net.Uri,
		val cropType: VideoCropHelper.CropType
	) : ViewEffect

	data class ShowCrop(
		val target: android.net.Uri,
		val destination: android.net.Uri,
		val cropType: UCropHelper.CropType
	) : ViewEffect
}
