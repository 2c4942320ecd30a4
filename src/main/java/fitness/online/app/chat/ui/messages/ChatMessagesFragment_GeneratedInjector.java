/*
 * Declares the inject call that Hilt_ChatMessagesFragment makes on its component during attach.
 */
package fitness.online.app.chat.ui.messages;

public interface ChatMessagesFragment_GeneratedInjector {
  void inject(ChatMessagesFragment chatMessagesFragment);
}
