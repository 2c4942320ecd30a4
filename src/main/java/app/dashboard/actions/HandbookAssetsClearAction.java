/*
 * No-argument callback that opens a confirmation dialog on the handbook-assets debug screen
 * instead of deleting anything itself. The actual clearing is left to the
 * HandbookClearConfirmAction handed to showConfirmDialog. The kind fixed at construction picks
 * both the dialog texts and the kind passed on to that confirm action.
 */
package app.dashboard.actions;

import fitness.online.app.activity.debug.DebugHandbookAssetsFragment;
import fitness.online.app.activity.debug.HandbookClearConfirmAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

// Asks for confirmation before clearing handbook images (kind 0) or handbook databases (otherwise).
public final class HandbookAssetsClearAction implements Function0 {
    public final int kind;
    /**
     * The same fragment hosts the dialog and is given to the confirm action, so the confirmed step
     * acts on the screen that asked.
     */
    public final DebugHandbookAssetsFragment fragment;

    public HandbookAssetsClearAction(DebugHandbookAssetsFragment debugHandbookAssetsFragment, int kind) {
        this.kind = kind;
        this.fragment = debugHandbookAssetsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                KProperty<Object>[] kPropertyArr = DebugHandbookAssetsFragment.delegatedProperties;
                DebugHandbookAssetsFragment debugHandbookAssetsFragment = this.fragment;
                // The kind passed onward is inverted: kind 0 here builds the confirm action with
                // kind 1, so changing one mapping without the other would swap what gets cleared.
                debugHandbookAssetsFragment.showConfirmDialog("Очистить картинки справочника?", "Будут удалены локально сгенерированные картинки справочника. Файлы внутри APK не изменятся.", new HandbookClearConfirmAction(debugHandbookAssetsFragment, 1));
                return Unit.INSTANCE;
            }
            default: {
                KProperty<Object>[] kPropertyArr = DebugHandbookAssetsFragment.delegatedProperties;
                DebugHandbookAssetsFragment debugHandbookAssetsFragment = this.fragment;
                // Any kind other than 0 lands here and passes kind 0 onward. The message states
                // that rows are removed while files and schema stay in place.
                debugHandbookAssetsFragment.showConfirmDialog("Очистить базы справочника?", "Будут удалены все строки из локальных баз справочника. Файлы и схема останутся на месте.", new HandbookClearConfirmAction(debugHandbookAssetsFragment, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
