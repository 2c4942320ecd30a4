/*
 * Wraps a Smack TCP connection step as a no-argument Kotlin function. Kind 0 connects and returns
 * whatever connect returns; any other kind logs in and returns Unit.
 */
package teltaren;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

public final class TeltaRenCallable implements Function0 {
    public final int kind;
    public final XMPPTCPConnection connection;

    public TeltaRenCallable(XMPPTCPConnection connection, int kind) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public final Object invoke() {
        // Every Throwable from connect or login, checked or unchecked, leaves invoke unchanged
        // through sneakyThrow rather than being wrapped.
        try {
            switch (this.kind) {
                case 0: {
                    return connection.connect();
                }
                default: {
                    this.connection.login();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them, as Kotlin callers expect.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
