/*
 * Holds the arguments of one of four composable calls and replays that call when invoked with a
 * Composer and an Integer. The int branch picks the call. The casts applied to first and second
 * depend on the branch, while enabled, changedBits and defaultBits go straight through. Each call
 * gets changedBits with its lowest bit set, passed through updateChangedFlags, and the result is
 * always Unit.
 */
package app.compose.wrappers;

import androidx.compose.material3.internal.BasicEdgeToEdgeDialogKt;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import fitness.online.app.activity.editCourse.ui.sections.EditCourseSaveButtonSectionKt;
import fitness.online.app.chat.ui.common.components.ChatToolbarTitleKt;
import fitness.online.app.uiKit.theme.SolmeFenWrapperKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper implements Function2 {
    /**
     * Selects the composable: 0 is the chat toolbar title, 1 the predictive back handler, 2 the
     * save button section, and any other value, negatives included, the SolmeFenWrapper call.
     */
    public final int branch;
    public final Object first;
    public final boolean enabled;
    public final Object second;
    /**
     * Changed-flag bits for the target; invoke ORs in 1 before use, so a stored 6 becomes 7 ahead
     * of updateChangedFlags.
     */
    public final int changedBits;
    public final int defaultBits;

    public ComposeContentWrapper(Object first, boolean enabled, Object second, int changedBits, int defaultBits, int branch) {
        this.branch = branch;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Sets the same fields as the other constructor; only the order of the boolean and first
     * differs in the parameter list, so callers may use either order.
     */
    public ComposeContentWrapper(boolean enabled, Object first, Object second, int changedBits, int defaultBits, int branch) {
        this.branch = branch;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                String title = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ChatToolbarTitleKt.ChatToolbarTitle(title, this.enabled, modifier, composer, flags, this.defaultBits);
                return Unit.INSTANCE;
            case 1:
                // first and second must hold the types cast here for this branch, or a
                // ClassCastException is thrown before any composable runs.
                PredictiveBackState predictiveBackState = (PredictiveBackState) this.first;
                Function0 onBack = (Function0) this.second;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                BasicEdgeToEdgeDialogKt.PredictiveBackStateHandler(predictiveBackState, this.enabled, onBack, composer2, flags2, this.defaultBits);
                return Unit.INSTANCE;
            case 2:
                Function0 onSave = (Function0) this.first;
                Modifier modifier2 = (Modifier) this.second;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                EditCourseSaveButtonSectionKt.EditCourseSaveButtonSection(this.enabled, onSave, modifier2, composer3, flags3, this.defaultBits);
                return Unit.INSTANCE;
            default:
                // Default branch: first is a Locale and second the content lambda handed to
                // SolmeFenWrapper together with enabled.
                Locale locale = (Locale) this.first;
                Function2 content = (Function2) this.second;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                SolmeFenWrapperKt.SolmeFenWrapper(this.enabled, locale, content, composer4, flags4, this.defaultBits);
                return Unit.INSTANCE;
        }
    }
}
