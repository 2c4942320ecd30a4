/*
 * Captures a long width and a modifier, and calls ChannelVideoCountdownOverlay with them on each
 * invoke.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.channel.sections.ChannelPostVideoSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoSectionSizedLambda implements Function2<Composer, Integer, Unit> {
  public final long width;
  public final Modifier modifier;
  public VideoSectionSizedLambda(long width, Modifier modifier, int changed) {
    this.width = width;
    this.modifier = modifier;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    // width is forwarded as the raw long. The flags word is fixed at updateChangedFlags(1),
    // whatever changed value the constructor received.
    ChannelPostVideoSectionKt.ChannelVideoCountdownOverlay(width, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
    return Unit.INSTANCE;
  }
}
