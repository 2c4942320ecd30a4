/*
 * Captures a ColumnScope, an action button model and its click callback, and calls
 * ChannelPostActionButton with them on each invoke. changed, with bit 0 set, is passed through
 * updateChangedFlags.
 */
package app.compose.lambdas;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.chat.ui.channel.model.ChannelPostActionButtonUi;
import fitness.online.app.chat.ui.channel.sections.ChannelPostItemSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColumnActionButtonLambda implements Function2<Composer, Integer, Unit> {
  public final int kind;
  public final ColumnScope scope;
  public final ChannelPostActionButtonUi action;
  public final Function1 onClick;
  public final int changed;
  public ColumnActionButtonLambda(ColumnScope scope, ChannelPostActionButtonUi action, Function1 onClick, int changed, int kind) {
    this.scope = scope;
    this.action = action;
    this.onClick = onClick;
    this.changed = changed;
    this.kind = kind;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    // Both branches make the identical call, so the output does not depend on kind. Kind 1 and any
    // other value render the same button with the same flags; for example, changed 8 becomes
    // updateChangedFlags(9).
    switch (kind) {
      case 1: {
        ChannelPostItemSectionKt.ChannelPostActionButton(scope, action, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        break;
      }
      default: {
        ChannelPostItemSectionKt.ChannelPostActionButton(scope, action, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
