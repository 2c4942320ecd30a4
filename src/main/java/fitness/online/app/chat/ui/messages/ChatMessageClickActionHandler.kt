/*
 * Turns chat message click actions into Orbit intents on the shared container host, and each
 * branch returns the intent's Job. A body click resends a failed message, opens a video player, or
 * opens the chat's image gallery at the tapped image. A long click shows a bottom sheet only for
 * messages that have body text.
 */
package fitness.online.app.chat.ui.messages

import fitness.online.app.chat.domain.ChatMessagesInteractor
import fitness.online.app.core.domain.model.chat.ChatMessageStatus
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.util.ImageViewer.data.MediaAssetImageViewerData
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost

class ChatMessageClickActionHandler(
    private val chatUserId: Long,
    private val containerHost: ContainerHost<ViewState, SideEffect>,
    private val chatMessagesInteractor: ChatMessagesInteractor
) {

    fun handle(action: Action.OnMessageClickAction): Job = when (action) {
        is Action.OnMessageClickAction.OnBodyClick -> {
            containerHost.intent {
                coRunCatching {
                    val chatMessage = action.item.chatMessageUi.chatMessage
                    // Only the first media asset decides the branch and any others are ignored;
                    // with no assets this is null, so both media checks fail and the keyboard is
                    // hidden.
                    val mediaAsset = chatMessage.mediaAssets.firstOrNull()
                    when {
                        // The send error check comes first, so a failed message that has media is
                        // resent rather than opened; getOrThrow turns a failed result into an
                        // exception.
                        chatMessage.status ==
                            ChatMessageStatus.SEND_ERROR -> chatMessagesInteractor.resendMessage(chatMessage).getOrThrow()

                        mediaAsset?.isVideo == true -> {
                            // A missing video URL is passed on as an empty string rather than
                            // skipping navigation.
                            postSideEffect(
                                Navigation.ShowVideoViewerPlayerUrl(
                                    mediaAsset.url.orEmpty()
                                )
                            )
                        }

                        mediaAsset?.isImage == true -> {
                            val allChatImages = chatMessagesInteractor.getChatImages(
                                chatUserId
                            ).getOrThrow()
                            // indexOfFirst gives -1 when the tapped image is not in the loaded
                            // list, so coerceAtLeast(0) opens the gallery at its first image
                            // instead, e.g. -1 becomes 0.
                            val selectedImageIndex = allChatImages.indexOfFirst {
                                it.id == mediaAsset.id
                            }.coerceAtLeast(0)
                            postSideEffect(
                                Navigation.ShowImageGallery(
                                    allChatImages.map(::MediaAssetImageViewerData),
                                    selectedImageIndex
                                )
                            )
                        }

                        else -> {
                            postSideEffect(ViewEffect.HideKeyboard)
                        }
                    }
                }
            }
        }

        // A plain click opens no media: it only resends a failed message or hides the keyboard.
        is Action.OnMessageClickAction.OnClick -> {
            containerHost.intent {
                coRunCatching {
                    val chatMessage = action.item.chatMessageUi.chatMessage
                    when {
                        chatMessage.status ==
                            ChatMessageStatus.SEND_ERROR -> chatMessagesInteractor.resendMessage(chatMessage).getOrThrow()

                        else -> {
                            postSideEffect(ViewEffect.HideKeyboard)
                        }
                    }
                }
            }
        }

        is Action.OnMessageClickAction.OnLongClick -> {
            containerHost.intent {
                // Messages without body text get no bottom sheet on long click.
                if (action.item.chatMessageUi.bodyTextUi != null) {
                    postSideEffect(ViewEffect.ShowMessageBottomSheet(action.item))
                }
            }
        }
    }
}
