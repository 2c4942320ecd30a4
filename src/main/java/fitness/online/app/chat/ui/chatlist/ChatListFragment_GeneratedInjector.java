/*
 * Declares the inject call that Hilt_ChatListFragment makes on its component during attach.
 */
package fitness.online.app.chat.ui.chatlist;

public interface ChatListFragment_GeneratedInjector {
  void inject(ChatListFragment chatListFragment);
}
