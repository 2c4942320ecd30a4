/*
 * Smack debugger factory whose create returns null for every connection, so no debugger object is
 * ever built.
 */
package teltaren;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.debugger.SmackDebuggerFactory;

public final class NullDebuggerFactory implements SmackDebuggerFactory {
    @Override
    public final SmackDebugger create(XMPPConnection connection) {
        return null;
    }
}
