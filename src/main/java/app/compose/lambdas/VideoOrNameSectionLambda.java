/*
 * Captures arguments for either ChannelPostVideoSection or EditCourseNameSection and calls that
 * composable on each invoke. The two constructors set kind to 0 or 1. model and callback are
 * stored as Object and cast back in invoke, either to the video model and playback controller or
 * to the TextUi and Function1. In both branches, changed with bit 0 set becomes the flags word,
 * and flags is forwarded last.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.activity.editCourse.ui.sections.EditCourseNameSectionKt;
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaUi;
import fitness.online.app.chat.ui.channel.sections.ChannelPostVideoSectionKt;
import fitness.online.app.chat.ui.channel.video.ChannelVideoPlaybackController;
import fitness.online.app.core.commonUiModels.TextUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoOrNameSectionLambda implements Function2<Composer, Integer, Unit> {
  // Selects which composable is re-invoked on recomposition.
  public final int kind;
  public final Modifier modifier;
  public final Object model;
  public final boolean flag;
  public final Object callback;
  public final int changed;
  public final int flags;
  public VideoOrNameSectionLambda(Modifier modifier, TextUi model, boolean flag, Function1 callback, int changed, int flags) {
    this.kind = 1;
    this.modifier = modifier;
    this.model = model;
    this.flag = flag;
    this.callback = callback;
    this.changed = changed;
    this.flags = flags;
  }
  /**
   * Video constructor. The video section receives the model before the modifier, the reverse of
   * the order in the name branch.
   */
  public VideoOrNameSectionLambda(ChannelPostMediaUi.Video model, Modifier modifier, boolean flag, ChannelVideoPlaybackController callback, int changed, int flags) {
    this.kind = 0;
    this.model = model;
    this.modifier = modifier;
    this.flag = flag;
    this.callback = callback;
    this.changed = changed;
    this.flags = flags;
  }
  @Override
  public Unit invoke(Composer $composer, Integer $force) {
    switch (kind) {
      case 0: {
        ChannelPostVideoSectionKt.ChannelPostVideoSection((ChannelPostMediaUi.Video)this.model, modifier, flag, (ChannelVideoPlaybackController)this.callback, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
      // Reached only with kind 1, the only other value a constructor sets. For changed 0 the call
      // receives updateChangedFlags(1).
      default: {
        EditCourseNameSectionKt.EditCourseNameSection(modifier, (TextUi)this.model, flag, (Function1)this.callback, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), flags);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
