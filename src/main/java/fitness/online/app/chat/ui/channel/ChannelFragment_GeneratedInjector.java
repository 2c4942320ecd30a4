/*
 * Declares the one injection hook through which Hilt_ChannelFragment hands over its
 * ChannelFragment for member injection.
 */
package fitness.online.app.chat.ui.channel;

public interface ChannelFragment_GeneratedInjector {
  void injectFragment(ChannelFragment fragment);
}
