/*
 * Click callback that starts one of two cleanups of handbook assets on the given fragment, chosen
 * by the branch code. Each branch fetches the fragment's cleaner and calls runCleanup with a
 * status message, a reference to a suspending cleaner method, a handler and a final callback.
 * Branch 0 clears the databases and then reloads the database file info on the fragment. Any other
 * branch clears the images and ends with a plain callback.
 */
package fitness.online.app.activity.debug;

import callbacks.IndexedCallback;
import handlers.IndexedHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HandbookCleanupAction implements Function0 {
    public final int branch;
    public final DebugHandbookAssetsFragment fragment;

    public HandbookCleanupAction(DebugHandbookAssetsFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects the database cleanup; every other value, not just 1, falls through to the
        // image cleanup.
        switch (this.branch) {
            case 0: {
                DebugHandbookAssetsFragment fragment = this.fragment;
                // The cleaner is read at click time, so the method reference is bound to whichever
                // cleaner the fragment holds at that moment.
                DebugHandbookAssetsCleaner cleaner = fragment.getCleaner();
                fragment.runCleanup("\u041e\u0447\u0438\u0449\u0430\u0435\u043c \u0431\u0430\u0437\u044b \u0441\u043f\u0440\u0430\u0432\u043e\u0447\u043d\u0438\u043a\u0430...",
                        new DebugHandbookAssetsFragment$onViewCreated$1$2$1$1(1, cleaner,
                        DebugHandbookAssetsCleaner.class, "clearDatabases",
                        "clearDatabases(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), new IndexedHandler(29),
                        new DebugHandbookAssetsFragment$onViewCreated$1$2$1$3(0, fragment,
                        DebugHandbookAssetsFragment.class, "loadDatabaseFilesInfo", "loadDatabaseFilesInfo()V", 0));
                return Unit.INSTANCE;
            }
            default: {
                DebugHandbookAssetsFragment fragment = this.fragment;
                DebugHandbookAssetsCleaner cleaner = fragment.getCleaner();
                fragment.runCleanup("\u041e\u0447\u0438\u0449\u0430\u0435\u043c \u043a\u0430\u0440\u0442\u0438\u043d\u043a\u0438 \u0441\u043f\u0440\u0430\u0432\u043e\u0447\u043d\u0438\u043a\u0430...",
                        new DebugHandbookAssetsFragment$onViewCreated$1$1$1$1(1, cleaner,
                        DebugHandbookAssetsCleaner.class, "clearImages",
                        "clearImages(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), new IndexedHandler(28),
                        new IndexedCallback(7));
                return Unit.INSTANCE;
            }
        }
    }
}
