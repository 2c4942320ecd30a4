package fitness.online.app.chat.ui.messages

import fitness.online.app.util.MediaFileRepository
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * The add-media flow of the messages screen: the choice of photo or video, the picker, then the
 * picked file saved (compressed) and sent as a media message. The video's compression progress is
 * shown on the screen's top progress bar.
 */
class ChatMessageSendMediaActionHandler(
    private val viewModel: ChatMessagesViewModel,
    private val mediaFileRepository: MediaFileRepository,
) {
    fun handle(action: Action.MediaAction): Job = viewModel.intent {
        when (action) {
            Action.MediaAction.OnAddMediaClick -> postSideEffect(ViewEffect.ShowMediaBottomSheet)
            Action.MediaAction.OnPhotoSelected -> postSideEffect(Navigation.ShowPhotoPicker)
            Action.MediaAction.OnVideoSelected -> postSideEffect(Navigation.ShowVideoPicker)
            is Action.MediaAction.OnPhotoSelectionResult -> {
                // A closed picker gives no uri: nothing is sent.
                val uri = action.uri ?: return@intent
                mediaFileRepository.saveSingleImage(uri, cropForFeed = false)
                    .onSuccess { send(it) }
                    .onFailure { postSideEffect(ViewEffect.ShowError(it)) }
            }
            is Action.MediaAction.OnVideoSelectionResult -> {
                val uri = action.uri ?: return@intent
                reduce { state.copy(showTopProgressBar = true, showStopVideoCompressionAlertOnExit = true) }
                val saved = mediaFileRepository.saveSingleVideo(
                    uri,
                    progressListener = { progress -> viewModel.intent { postSideEffect(ViewEffect.UpdateTopProgress(progress)) } },
                    skipCrop = true
                )
                reduce { state.copy(showTopProgressBar = false, showStopVideoCompressionAlertOnExit = false) }
                saved.onSuccess { send(it) }
                    .onFailure { postSideEffect(ViewEffect.ShowError(it)) }
            }
        }
    }

    private suspend fun org.orbitmvi.orbit.syntax.Syntax<ViewState, SideEffect>.send(file: fitness.online.app.util.SavedMediaFile) {
        viewModel.chatMessagesInteractor.get().sendMediaMessage(viewModel.chatId, file)
            .onFailure {
                Timber.e(it, "failed to send media")
                postSideEffect(ViewEffect.ShowError(it))
            }
    }
}
