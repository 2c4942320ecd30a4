/*
 * Captures a text, an enabled flag and a modifier, and calls ChannelVideoPoster with them on each
 * invoke.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.chat.ui.channel.sections.ChannelPostVideoSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoSectionLambda implements Function2<Composer, Integer, Unit> {
  public final String text;
  public final boolean enabled;
  public final Modifier modifier;
  public VideoSectionLambda(String text, boolean enabled, Modifier modifier, int changed) {
    this.text = text;
    this.enabled = enabled;
    this.modifier = modifier;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    // The flags word is fixed at updateChangedFlags(1) and takes nothing from the constructor's
    // changed argument.
    ChannelPostVideoSectionKt.ChannelVideoPoster(text, enabled, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
    return Unit.INSTANCE;
  }
}
