/*
 * Stores a modifier-like object plus two ints and repeats one of six composable calls on invoke: a
 * date header placeholder, a media gallery counter, an empty chat list section, a divider, a dot
 * indicator, or a paging retry effect. kind selects the call. The Object field modifier is cast to
 * a Modifier, or to LazyPagingItems in the last branch. The roles of changed and flags differ by
 * branch.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import fitness.online.app.chat.ui.channel.sections.ChannelPostDateHeaderSectionKt;
import fitness.online.app.chat.ui.channel.sections.ChannelPostListEffectsKt;
import fitness.online.app.chat.ui.channel.sections.ChannelPostMediaGallerySectionKt;
import fitness.online.app.chat.ui.chatlist.sections.ChatListEmptySectionKt;
import fitness.online.app.uiKit.components.UiKitDividerKt;
import fitness.online.app.uiKit.components.trainingday.UiKitTrainingDayCardSlotsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSectionSwitchLambda implements Function2<Composer, Integer, Unit> {
  // Selects which composable is re-invoked on recomposition.
  public final int kind;
  public final Object modifier;
  public final int changed;
  public final int flags;
  /**
   * General constructor and the only route to kinds 0, 2 and 3 and to the paging branch. modifier
   * must match the type that kind casts it to.
   */
  public ComposableSectionSwitchLambda(int changed, int flags, int kind, Object modifier) {
    this.kind = kind;
    this.modifier = modifier;
    this.changed = changed;
    this.flags = flags;
  }
  public ComposableSectionSwitchLambda(int changed, int flags, Modifier modifier) {
    this.kind = 4;
    this.changed = changed;
    this.modifier = modifier;
    this.flags = flags;
  }
  public ComposableSectionSwitchLambda(Modifier modifier, int changed, int flags, int invocation) {
    this.kind = 1;
    this.modifier = modifier;
    this.changed = changed;
    this.flags = flags;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    switch (kind) {
      case 0: {
        ChannelPostDateHeaderSectionKt.ChannelPostDateHeaderPlaceholder((Modifier)this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      case 1: {
        // changed and flags both travel as plain arguments here, and the flags word is fixed at
        // updateChangedFlags(1).
        ChannelPostMediaGallerySectionKt.ChannelPostMediaGalleryCounter((Modifier)this.modifier, changed, flags, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
        break;
      }
      case 2: {
        ChatListEmptySectionKt.ChatListEmptySection((Modifier)this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      case 3: {
        UiKitDividerKt.UiKitDivider((Modifier)this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      case 4: {
        // changed is passed raw after the composer, and flags supplies the flags word. For
        // example, changed 0 and flags 6 give updateChangedFlags(7).
        UiKitTrainingDayCardSlotsKt.dotIndicator((Modifier)this.modifier, $composer, changed, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        break;
      }
      // Any kind above 4 or below 0 treats modifier as LazyPagingItems and passes changed as a
      // plain argument.
      default: {
        ChannelPostListEffectsKt.RetryPagingOnTrigger((LazyPagingItems)this.modifier, changed, $composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
