/*
 * Holds only a public static constant index equal to zero.
 */
package fitness.online.app.chat.ui.messages;

public final class ChatMessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int index = 0;
}
