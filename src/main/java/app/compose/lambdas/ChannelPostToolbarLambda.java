/*
 * Packs the arguments for one of two composables, ChannelPostMediaContent or
 * ChannelToolbarSection, into a single Function2 and calls the chosen one on each invoke. Each
 * constructor fixes kind. The untyped fields content, onClick and secondary are cast back in
 * invoke to the types that constructor accepted.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.chat.ui.channel.ChannelToolbarUi;
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaContentUi;
import fitness.online.app.chat.ui.channel.sections.ChannelPostItemSectionKt;
import fitness.online.app.chat.ui.channel.sections.ChannelToolbarSectionKt;
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChannelPostToolbarLambda implements Function2<Composer, Integer, Unit> {
  // Selects which composable is re-invoked on recomposition.
  public final int kind;
  public final Object content;
  public final boolean enabled;
  public final Function onClick;
  public final Object secondary;
  public final int changed;
  public ChannelPostToolbarLambda(ChannelToolbarUi content, boolean enabled, Function0 onClick, Function0 secondary, int changed) {
    this.kind = 1;
    this.content = content;
    this.enabled = enabled;
    this.onClick = onClick;
    this.secondary = secondary;
    this.changed = changed;
  }
  /**
   * Media-content form with kind 0. Here content, onClick and secondary hold a
   * ChannelPostMediaContentUi, a Function1 and a playback controller.
   */
  public ChannelPostToolbarLambda(ChannelPostMediaContentUi content, int changed, Function1 onClick, boolean enabled, ChannelVideoPlaybackController secondary, int ignored) {
    this.kind = 0;
    this.content = content;
    this.changed = changed;
    this.onClick = onClick;
    this.enabled = enabled;
    this.secondary = secondary;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    switch (kind) {
      case 0: {
        // changed is handed over as a plain argument here. The flags word is always
        // updateChangedFlags(1) and is not derived from any field.
        ChannelPostItemSectionKt.ChannelPostMediaContent((ChannelPostMediaContentUi)this.content, changed, (Function1)this.onClick, enabled, (ChannelVideoPlaybackController)this.secondary, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
        break;
      }
      // Reached only with kind 1, since no constructor sets any other non-zero value. changed with
      // bit 0 set forms the flags word, so changed 2 becomes updateChangedFlags(3).
      default: {
        ChannelToolbarSectionKt.ChannelToolbarSection((ChannelToolbarUi)this.content, enabled, (Function0)this.onClick, (Function0)this.secondary, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
