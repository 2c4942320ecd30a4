/*
 * Compose restart lambda for the modal bottom sheet content. The constructor captures the sixteen
 * values of one ModalBottomSheetContent call plus three int masks. invoke replays that call with
 * the Composer it receives, so the content can recompose by itself. The captured values are
 * forwarded in the order they were given, and several neighbours share a type (two longs, two
 * floats, two Function2s). Any change to the field order or the replay order must therefore keep
 * the two in step, because a swap would still compile.
 */
package app.ui.wrappers;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ModalBottomSheetContentLambda implements Function2 {

    public final BoxScope scope;
    public final Animatable offsetAnimatable;
    public final CoroutineScope coroutineScope;
    public final Function0 onDismiss;
    public final Function1 confirmValueChange;
    public final Modifier modifier;
    public final SheetState sheetState;
    /**
     * The first float is passed in the eighth position and tonalElevation in the thirteenth; both
     * are plain floats, so only their positions tell them apart.
     */
    public final float elevation;
    public final boolean scrimEnabled;
    public final Shape shape;
    /**
     * Both colors are packed longs, as Compose stores Color, so swapping them compiles and only
     * changes the rendering.
     */
    public final long containerColor;
    public final long contentColor;
    public final float tonalElevation;
    /**
     * Two Function2 slots sit side by side: dragHandle is passed before content.
     */
    public final Function2 dragHandle;
    public final Function2 content;
    public final Function3 scrimColor;
    /**
     * The three masks are stored raw; invoke transforms the first two just before the call.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final int defaultFlagsExtra;

    public ModalBottomSheetContentLambda(BoxScope boxScope, Animatable animatable, CoroutineScope coroutineScope,
                                         Function0 function0, Function1 function1, Modifier modifier,
                                         SheetState sheetState, float f, boolean z, Shape shape, long j, long j2,
                                         float f2, Function2 function2, Function2 function22, Function3 function3,
                                         int i, int i2, int i3) {
        this.scope = boxScope;
        this.offsetAnimatable = animatable;
        this.coroutineScope = coroutineScope;
        this.onDismiss = function0;
        this.confirmValueChange = function1;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.elevation = f;
        this.scrimEnabled = z;
        this.shape = shape;
        this.containerColor = j;
        this.contentColor = j2;
        this.tonalElevation = f2;
        this.dragHandle = function2;
        this.content = function22;
        this.scrimColor = function3;
        this.changedFlags = i;
        this.defaultFlags = i2;
        this.defaultFlagsExtra = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        BoxScope scope = this.scope;
        Animatable offsetAnimatable = this.offsetAnimatable;
        CoroutineScope coroutineScope = this.coroutineScope;
        Function0 onDismiss = this.onDismiss;
        Function1 confirmValueChange = this.confirmValueChange;
        Modifier modifier = this.modifier;
        SheetState sheetState = this.sheetState;
        float elevation = this.elevation;
        boolean scrimEnabled = this.scrimEnabled;
        Shape shape = this.shape;
        long containerColor = this.containerColor;
        long contentColor = this.contentColor;
        float tonalElevation = this.tonalElevation;
        Function2 dragHandle = this.dragHandle;
        Function2 content = this.content;
        Function3 scrimColor = this.scrimColor;
        // Setting the lowest bit forces the replayed call to recompose rather than be skipped.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second mask goes through updateChangedFlags without the force bit, and the third is
        // passed untouched as the last argument after the two transformed masks.
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        ModalBottomSheetKt.ModalBottomSheetContent_7___e2Q(
            scope,
            offsetAnimatable,
            coroutineScope,
            onDismiss,
            confirmValueChange,
            modifier,
            sheetState,
            elevation,
            scrimEnabled,
            shape,
            containerColor,
            contentColor,
            tonalElevation,
            dragHandle,
            content,
            scrimColor,
            composer,
            a,
            a2,
            this.defaultFlagsExtra
        );
        return Unit.INSTANCE;
    }
}
