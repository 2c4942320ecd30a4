/*
 * Runs one of six no-argument actions on the chat messages fragment, chosen by kind: kinds 0 and 3
 * both scroll to start, 1 and 4 dispatch view model actions, 2 pops the fragment, and any other
 * value opens the subscription activity.
 */
package app.chat

import fitness.online.app.chat.ui.messages.Action
import fitness.online.app.chat.ui.messages.ChatMessagesFragment
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.extensions.popFragment

class ChatMessagesUiCallback(val fragment: ChatMessagesFragment, val kind: Int) : Function0<Unit> {
  override fun invoke() {
    when (kind) {
      0 -> fragment.scrollToStart()
      1 -> fragment.viewModel.dispatchAction(Action.OnParticipantAvatarClicked)
      2 -> fragment.popFragment(null)
      3 -> fragment.scrollToStart()
      4 -> fragment.viewModel.dispatchAction(Action.MediaAction.OnAddMediaClick)
      else -> IntentHelper.openSubscriptionActivity(fragment.requireActivity(), "S AI Assistant Limit", true)
    }
  }
}
