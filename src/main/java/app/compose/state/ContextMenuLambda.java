/*
 * Re-invokes a text context menu provider's ContextMenu with its stored data source, a fresh
 * Composer and the stored change flags with the force bit set.
 */
package app.compose.state;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuLambda
        implements Function2 {
    public final int classId;
    public final BasicTextContextMenuProvider provider;
    public final Function0 dataSource;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        int kind = classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both branches run identical code, so every classId value, 0 or otherwise, leads to the
        // same ContextMenu call.
        switch (kind) {
            case 0: {
                // ORing 1 sets the force bit before updateChangedFlags converts the stored bits.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.provider.ContextMenu(this.dataSource, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                this.provider.ContextMenu(this.dataSource, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public ContextMenuLambda(BasicTextContextMenuProvider provider, Function0 dataSource, int changedFlags, int classId) {
        this.classId = classId;
        this.provider = provider;
        this.dataSource = dataSource;
        this.changedFlags = changedFlags;
    }
}
