package app.process;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.ProcessDetails;
import com.google.firebase.sessions.ProcessDetailsProvider;

import kotlin.jvm.functions.Function0;

/**
 * Function0 whose result depends on kind, fixed at construction.
 */
public final class ProcessNameProvider implements Function0<Object> {
    // region Instance
    private final int kind;
    private final ProcessDataManagerImpl manager;

    public ProcessNameProvider(ProcessDataManagerImpl manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        // Only kind 0 returns the process name. Every other value takes the default branch and
        // returns a details object, so callers must know which kind they hold.
        switch (kind) {
            case 0:
                // name of the current process from the manager's lazily loaded details
                return ((ProcessDetails) manager.e.getValue()).getProcessName();
            default:
                // details of the current process
                return ProcessDetailsProvider.INSTANCE.getMyProcessDetails(manager.a);
        }
    }
    // endregion Instance
}
