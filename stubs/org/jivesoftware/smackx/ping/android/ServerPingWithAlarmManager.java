// Stand-in for ServerPingWithAlarmManager (org.igniterealtime.smack:smack-android-extensions 4.4.8; not served on Maven Central): only what the app calls. No alarm is set: PingManager's own interval pings keep running.
package org.jivesoftware.smackx.ping.android;

import java.util.Map;
import java.util.WeakHashMap;

import org.jivesoftware.smack.Manager;
import org.jivesoftware.smack.XMPPConnection;

/** One per connection; the enabled flag says whether alarm-driven server pings are wanted. */
public final class ServerPingWithAlarmManager extends Manager {

    private static final Map<XMPPConnection, ServerPingWithAlarmManager> INSTANCES = new WeakHashMap<>();

    private volatile boolean enabled = true;

    private ServerPingWithAlarmManager(XMPPConnection connection) {
        super(connection);
    }

    public static synchronized ServerPingWithAlarmManager getInstanceFor(XMPPConnection connection) {
        ServerPingWithAlarmManager manager = INSTANCES.get(connection);
        if (manager == null) {
            manager = new ServerPingWithAlarmManager(connection);
            INSTANCES.put(connection, manager);
        }
        return manager;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
