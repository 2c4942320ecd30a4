/*
 * Routes one-argument fragment callbacks by kind: 0 clears the fragment's paging messages and
 * ignores the argument, 1 forwards a scroll-button state to the view model, and any other kind
 * forwards a chat message as the visible boundary.
 */
package app.chat

import fitness.online.app.chat.ui.messages.Action
import fitness.online.app.chat.ui.messages.ChatMessagesFragment
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import fitness.online.app.core.domain.model.chat.ChatMessage

class ChatMessagesStateCallback(val fragment: ChatMessagesFragment, val kind: Int) : Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (kind) {
      0 -> fragment.pagingMessages = null
      // The cast throws ClassCastException if the argument is not the type its kind expects.
      1 -> fragment.viewModel.dispatchAction(Action.ScrollButtonStateChanged(p1 as ScrollToStartButtonState))
      else -> fragment.viewModel.dispatchAction(Action.OnVisibleBoundaryChanged(p1 as ChatMessage))
    }
  }
}
