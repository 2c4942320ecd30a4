/*
 * Holds a single constant int key, also fixed at 0.
 */
package fitness.online.app.chat.ui.channel;

public final class ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
