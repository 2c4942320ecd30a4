/*
 * Repeats, on each invoke, either a legacy-markdown post body text or one of three Material 3 Icon
 * calls. kind chooses the call and decides how the untyped content and style fields are cast: a
 * ChannelPostBodyTextUi and a TextStyle for text, or an image and a String for icons. modifier,
 * color and flags reach every branch unchanged. changed always gets bit 0 set before
 * updateChangedFlags.
 */
package app.compose.lambdas;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import fitness.online.app.chat.ui.channel.model.ChannelPostBodyTextUi;
import fitness.online.app.chat.ui.channel.sections.ChannelPostLegacyMarkdownTextSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextIconLambda implements Function2<Composer, Integer, Unit> {
  public final int kind;
  public final Modifier modifier;
  public final Object content;
  public final Object style;
  public final long color;
  public final int changed;
  public final int flags;
  public TextIconLambda(Modifier modifier, ChannelPostBodyTextUi content, TextStyle style, long color, int changed, int flags) {
    this.kind = 0;
    this.modifier = modifier;
    this.content = content;
    this.style = style;
    this.color = color;
    this.changed = changed;
    this.flags = flags;
  }
  /**
   * Icon constructor. kind should be 1 for an ImageVector, 2 for an ImageBitmap, or another
   * non-zero value for a Painter. style is stored as the String that each Icon call receives
   * second.
   */
  public TextIconLambda(Object content, String style, Modifier modifier, long color, int changed, int flags, int kind) {
    this.kind = kind;
    this.content = content;
    this.style = style;
    this.modifier = modifier;
    this.color = color;
    this.changed = changed;
    this.flags = flags;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    switch (kind) {
      case 1: {
        IconKt.Icon_ww6aTOc_3((ImageVector)this.content, (String)this.style, modifier, color, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      case 2: {
        IconKt.Icon_ww6aTOc((ImageBitmap)this.content, (String)this.style, modifier, color, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      // The default label sits before case 0, but Java still matches case 0 explicitly whatever
      // the order. Only kinds other than 0, 1 and 2 land here, and they need a Painter in content.
      default: {
        IconKt.Icon_ww6aTOc_2((Painter)this.content, (String)this.style, modifier, color, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      case 0: {
        ChannelPostLegacyMarkdownTextSectionKt.ChannelPostLegacyMarkdownTextSection_ww6aTOc(modifier, (ChannelPostBodyTextUi)this.content, (TextStyle)this.style, color, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
