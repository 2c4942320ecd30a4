/*
 * Builds one of four chat message action handlers for a view model, choosing by kind: 0 click, 1
 * input, 2 quick prompts, and any other value the open-course handler. The first three also get
 * the chat id, and each handler takes interactors obtained through get() at the moment invoke
 * runs.
 */
package app.chat

import fitness.online.app.chat.ui.messages.ChatMessageClickActionHandler
import fitness.online.app.chat.ui.messages.ChatMessageInputActionHandler
import fitness.online.app.chat.ui.messages.ChatMessagesViewModel
import fitness.online.app.chat.ui.messages.ChatOpenCourseActionHandler
import fitness.online.app.chat.ui.messages.ChatQuickPromptsActionHandler

class ChatMessagesHandlerFactory(val viewModel: ChatMessagesViewModel, val kind: Int) : Function0<Any> {
  override fun invoke(): Any {
    return when (kind) {
      0 -> ChatMessageClickActionHandler(viewModel.chatId, viewModel, viewModel.chatMessagesInteractor.get())
      1 -> ChatMessageInputActionHandler(viewModel.chatId, viewModel, viewModel.chatMessagesInteractor.get(), viewModel.chatStatusesInteractor.get())
      2 -> ChatQuickPromptsActionHandler(viewModel.chatId, viewModel, viewModel.chatMessagesInteractor.get(), viewModel.supportBotInteractor.get())
      else -> ChatOpenCourseActionHandler(viewModel, viewModel.openCourseFromChatInteractor.get())
    }
  }
}
