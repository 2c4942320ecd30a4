/*
 * Holds only a public static constant index equal to zero.
 */
package fitness.online.app.chat.ui.chatlist;

public final class ChatListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int index = 0;
}
