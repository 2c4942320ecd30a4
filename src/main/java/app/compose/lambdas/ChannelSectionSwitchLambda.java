/*
 * Bundles the arguments for one of five calls and repeats that call on each invoke: a post date
 * header, a video countdown pill, a video surface, a remote chat avatar, or a pager item
 * provider's Item. kind picks the call. value and modifier are stored as Object and cast back in
 * invoke, so they must hold the types the chosen branch expects. Three constructors fix kind from
 * their parameter types; the fourth takes kind from the caller.
 */
package app.compose.lambdas;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.common.Player;

import fitness.online.app.chat.ui.channel.sections.ChannelPostDateHeaderSectionKt;
import fitness.online.app.chat.ui.channel.video.ChannelVideoCountdownFormatter;
import fitness.online.app.chat.ui.channel.video.ChannelVideoCountdownPillKt;
import fitness.online.app.chat.ui.channel.video.VideoSurfaceKt;
import fitness.online.app.chat.ui.chatlist.sections.ChatAvatarKt;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelSectionSwitchLambda implements Function2<Composer, Integer, Unit> {
  // Selects which composable is re-invoked on recomposition.
  public final int kind;
  public final Object modifier;
  public final int changed;
  public final Object value;
  public final int flags;
  /**
   * Item-provider form with kind 4. The provider is kept in the modifier field, and value is
   * passed on as Item's second argument.
   */
  public ChannelSectionSwitchLambda(PagerLazyLayoutItemProvider modifier, int changed, Object value, int flags) {
    this.kind = 4;
    this.modifier = modifier;
    this.changed = changed;
    this.value = value;
    this.flags = flags;
  }
  public ChannelSectionSwitchLambda(Modifier modifier, Instant value, int changed, int flags) {
    this.kind = 0;
    this.modifier = modifier;
    this.value = value;
    this.changed = changed;
    this.flags = flags;
  }
  /**
   * The only route to kinds 1 and 2. The caller must pair kind with a matching value (a TimeLeft
   * for 1, a Player for 2), or the cast in invoke throws ClassCastException.
   */
  public ChannelSectionSwitchLambda(Object value, Modifier modifier, int changed, int flags, int kind) {
    this.kind = kind;
    this.value = value;
    this.modifier = modifier;
    this.changed = changed;
    this.flags = flags;
  }
  public ChannelSectionSwitchLambda(String value, int changed, Modifier modifier, int flags) {
    this.kind = 3;
    this.value = value;
    this.changed = changed;
    this.modifier = modifier;
    this.flags = flags;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    switch (kind) {
      case 0: {
        ChannelPostDateHeaderSectionKt.ChannelPostDateHeaderSection((Modifier)this.modifier, (Instant)this.value, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      case 1: {
        ChannelVideoCountdownPillKt.ChannelVideoCountdownPill((ChannelVideoCountdownFormatter.TimeLeft)this.value, (Modifier)this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      case 2: {
        VideoSurfaceKt.VideoSurface((Player)this.value, (Modifier)this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      case 3: {
        // Unlike cases 0 to 2, changed is a plain argument here and flags with bit 0 set forms the
        // flags word. For example, flags 0 gives updateChangedFlags(1).
        ChatAvatarKt.RemoteChatAvatar((String)this.value, changed, (Modifier)this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        break;
      }
      // Catches kind 4 and any value outside 0 to 3. changed goes in as Item's first argument, and
      // flags with bit 0 set becomes its flags word.
      default: {
        ((PagerLazyLayoutItemProvider)this.modifier).Item(changed, value, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
