/*
 * Builds the graphics-layer block for an enter or exit animation by turning each optional deferred
 * animation into an animated State. It then hands the three states to the block in the order
 * alpha, scale, transform origin. Any animation field may be null, and its State is then null too.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.TransformOrigin;

import kotlin.jvm.functions.Function1;

public final class a_2 implements GraphicsLayerBlockForEnterExit {
    public final Transition.DeferredAnimation a;
    public final Transition.DeferredAnimation b;
    public final Transition c;
    public final EnterTransition d;
    public final ExitTransition e;
    public final Transition.DeferredAnimation f;

    public a_2(Transition.DeferredAnimation alphaAnimation, Transition.DeferredAnimation scaleAnimation, Transition transition, EnterTransition enter, ExitTransition exit, Transition.DeferredAnimation transformOriginAnimation) {
        this.a = alphaAnimation;
        this.b = scaleAnimation;
        this.c = transition;
        this.d = enter;
        this.e = exit;
        this.f = transformOriginAnimation;
    }

    @Override
    public final Function1 init() {
        State alpha = this.a != null ? this.a.animate(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$1(this.d, this.e), new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$alpha$2(this.d, this.e)) : null;
        State scale = this.b != null ? this.b.animate(new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$1(this.d, this.e), new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$scale$2(this.d, this.e)) : null;
        // The origin comes from the enter transition's scale when the state read through c.a is
        // PreEnter, and otherwise from the exit transition's scale. If that side has no scale, the
        // other side's origin is used, and the origin is null when neither side has one. For
        // example, in PreEnter with no enter scale but an exit scale, the exit scale's origin is
        // used.
        TransformOrigin transformOrigin = this.c.a.a() == EnterExitState.PreEnter ? (this.d.getData$animation().getScale() == null ? this.e.getData$animation().getScale() == null ? null : new TransformOrigin(this.e.getData$animation().getScale().b) : new TransformOrigin(this.d.getData$animation().getScale().b)) : this.e.getData$animation().getScale() == null ? this.d.getData$animation().getScale() == null ? null : new TransformOrigin(this.d.getData$animation().getScale().b) : new TransformOrigin(this.e.getData$animation().getScale().b);
        // The origin computed above is captured only by the target-value function, so it is worked
        // out once per init call.
        State transformOriginState = this.f != null ? this.f.animate(EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$1.b, new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$transformOrigin$2(transformOrigin, this.d, this.e)) : null;
        return new EnterExitTransitionKt$createGraphicsLayerBlock$1$1$block$1(alpha, scale, transformOriginState);
    }
}
