/*
 * Function used by the text context-menu toolbar provider, where kind chooses one of three jobs.
 * Kind 0 runs a given action on the thread of the provider's view, and kind 1 invalidates the
 * provider's current ActionMode if there is one. Any other kind starts snapshot apply observation
 * for the provider's observer and returns the disposal handle for a DisposableEffect.
 */
package textmenu;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$10$lambda$9$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import app.compose.platform.OwnerActionRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToolbarProviderAction implements Function1 {
    public final int kind;
    public final AndroidTextContextMenuToolbarProvider provider;

    public ToolbarProviderAction(AndroidTextContextMenuToolbarProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Function0 action = (Function0) obj;
                View view = this.provider.a;
                Handler handler = view.getHandler();
                // The action runs inline when the caller is already on the view handler's looper;
                // otherwise it is posted wrapped in OwnerActionRunnable. If the view has no
                // handler, the action runs inline only when the calling thread also has no looper;
                // otherwise it is not run at all.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new OwnerActionRunnable(7, action));
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ActionMode actionMode = this.provider.h;
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return Unit.INSTANCE;
            }
            default: {
                DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) obj;
                AndroidTextContextMenuToolbarProvider toolbarProvider = this.provider;
                SnapshotStateObserver observer = toolbarProvider.e;
                observer.getClass();
                // The registration handle is stored in observer.h, and the returned onDispose
                // object is built with the provider.
                observer.h = Snapshot.Companion.registerApplyObserver(observer.d);
                return new AndroidTextContextMenuToolbarProvider_androidKt$platformTextContextMenuToolbarProvider$lambda$10$lambda$9$$inlined$onDispose$1(toolbarProvider);
            }
        }
    }
}
