/*
 * Holds one set of arguments for ChannelPostItemSection and makes that call again each time
 * Compose invokes it with a Composer, returning Unit. Only the changed-flags word is computed at
 * call time: it comes from changedOther with bit 0 set and passed through updateChangedFlags.
 * Every other field goes to the section exactly as captured.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.channel.model.ChannelPostUi;
import fitness.online.app.chat.ui.channel.sections.ChannelPostItemSectionKt;
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelPostItemLambda implements Function2<Composer, Integer, Unit> {
  public final Modifier modifier;
  public final ChannelPostUi post;
  public final Function1 onMediaClick;
  public final int changed;
  public final Function1 onAction;
  public final boolean highlighted;
  public final ChannelVideoPlaybackController playback;
  public final int changedOther;
  public final int flags;
  public ChannelPostItemLambda(Modifier modifier, ChannelPostUi post, Function1 onMediaClick, int changed, Function1 onAction, boolean highlighted, ChannelVideoPlaybackController playback, int changedOther, int flags) {
    this.modifier = modifier;
    this.post = post;
    this.onMediaClick = onMediaClick;
    this.changed = changed;
    this.onAction = onAction;
    this.highlighted = highlighted;
    this.playback = playback;
    this.changedOther = changedOther;
    this.flags = flags;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    // changed goes in as an ordinary argument, while changedOther becomes the flags word. For
    // example, changedOther 4 gives updateChangedFlags(5). flags is forwarded last without change.
    ChannelPostItemSectionKt.ChannelPostItemSection(modifier, post, onMediaClick, changed, onAction, highlighted, playback, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changedOther | 1), flags);
    return Unit.INSTANCE;
  }
}
