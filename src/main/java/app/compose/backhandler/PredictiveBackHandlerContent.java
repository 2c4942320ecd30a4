/*
 * Acts as a Compose restart lambda that calls a composable again with the captured flag, content
 * lambda and bit masks. Kind 0 calls the activity-compose PredictiveBackHandler, kind 1 the
 * Material3 internal one, and any other kind AppThemeCompose.
 */
package app.compose.backhandler;

import androidx.activity.compose.PredictiveBackHandlerKt;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.compose.AppThemeComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PredictiveBackHandlerContent implements Function2 {

    public final boolean enabled;
    public final Function2 content;
    public final int changedBits;
    public final int defaultBits;
    public final int kind;

    public PredictiveBackHandlerContent(boolean enabled, Function2 content, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, /* Integer */ Object unit) {
        final Composer c = (Composer) composer;
        unit = ((Integer) unit).intValue();
        switch (kind) {
            case 0 -> {
                // As in every branch, changedBits | 1 sets bit 0, so a mask of 4 is passed on as
                // 5.
                PredictiveBackHandlerKt.PredictiveBackHandler(enabled, content, c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
            }
            case 1 -> {
                BackHandler_androidKt.PredictiveBackHandler(enabled, content, c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
            }
            default -> {
                // Here enabled becomes AppThemeCompose's first argument and content its content
                // lambda.
                AppThemeComposeKt.AppThemeCompose(enabled, content, c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
            }
        }
        // Each kind returns Unit after its call.
        return Unit.INSTANCE;
    }

}
