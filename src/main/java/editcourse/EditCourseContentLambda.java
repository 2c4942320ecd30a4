/*
 * Builds the Compose UI of the course editing fragment as two nested composable lambdas. Variant 0
 * wraps the app theme around a remembered copy of this class with variant 1. That inner lambda
 * provides the fragment's error shower through the LocalErrorShower composition local and then
 * renders EditCourseFragmentContent. Both levels skip their body when the runtime reports
 * unchanged input.
 */
package editcourse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fitness.online.app.activity.editCourse.fragment.EditCourseFragmentContent;
import fitness.online.app.activity.editCourse.fragment.EditCourseFragmentV2;
import fitness.online.app.compose.AppThemeComposeKt;
import fitness.online.app.util.exception.ErrorShowerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditCourseContentLambda implements Function2 {
    // 0: themed root content, otherwise the content that provides the error shower
    public final int variant;
    public final EditCourseFragmentV2 fragment;

    public EditCourseContentLambda(EditCourseFragmentV2 editCourseFragmentV2, int variant) {
        this.variant = variant;
        this.fragment = editCourseFragmentV2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // Both cases call the same typed overload; the choice of level happens there by
                // reading variant.
                invoke((Composer) composer, ((Integer) changed).intValue());
                break;
            default:
                invoke((Composer) composer, ((Integer) changed).intValue());
                break;
        }
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        int variant = this.variant;
        if (variant != 0) {
            // Skips when the two low bits of changed equal 2, which in the Compose convention
            // means the inputs are unchanged, unless the lowest bit requests a forced run;
            // skipToGroupEnd then keeps the previous output.
            if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                composer.skipToGroupEnd();
                return;
            }
            // Trace start and end are each guarded by isTraceInProgress, so events are emitted in
            // pairs only while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1048486200, changed, -1, "fitness.online.app.activity.editCourse.fragment.EditCourseFragmentV2.onCreateView.<anonymous>.<anonymous>.<anonymous> (EditCourseFragmentV2.kt:85)");
            }
            CompositionLocalKt.CompositionLocalProvider(ErrorShowerKt.getLocalErrorShower().provides(this.fragment.getErrorShower()), (Function2) ComposableLambdaKt.rememberComposableLambda(-1287760392, true, new EditCourseFragmentContent(this.fragment), composer, 54), composer, 56);
            if (!ComposerKt.isTraceInProgress()) {
                return;
            } else {
                ComposerKt.traceEventEnd();
            }
        } else if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1362448074, changed, -1, "fitness.online.app.activity.editCourse.fragment.EditCourseFragmentV2.onCreateView.<anonymous>.<anonymous> (EditCourseFragmentV2.kt:84)");
            }
            // Wrapped with rememberComposableLambda so the same composable wrapper is kept across
            // recompositions of this group; the false argument and the flag ints are passed to
            // AppThemeCompose as given.
            AppThemeComposeKt.AppThemeCompose(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1048486200, true, new EditCourseContentLambda(this.fragment, 1), composer, 54), composer, 48, 1);
            if (!ComposerKt.isTraceInProgress()) {
                return;
            } else {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
