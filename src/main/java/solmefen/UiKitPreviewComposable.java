/*
 * Function2 that Compose calls to run one of three typography previews again. It keeps the changed
 * flags from the first call and passes them on each time. Type 0 composes the light preview, type
 * 1 the dark one, and any other type the shared preview content.
 */
package solmefen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import fitness.online.app.uiKit.theme.SolmeFenWrapperKt;
import fitness.online.app.uiKit.theme.UiKitTypographyKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UiKitPreviewComposable implements Function2 {
    // Selects which preview is composed
    public final int type;
    public final int changed;

    /**
     * Note the order: the first int is the changed flags and the second is the type, the reverse
     * of the field order.
     */
    public UiKitPreviewComposable(int i, int i2) {
        this.type = i2;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags
                // adjusts them for the recomposition; the same is done in every case.
                SolmeFenWrapperKt.UiKitTypographyPreviewLight(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                SolmeFenWrapperKt.UiKitTypographyPreviewDark(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                UiKitTypographyKt.UiKitTypographyPreviewContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
