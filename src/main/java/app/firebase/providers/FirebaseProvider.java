/*
 * Serves as a Firebase Provider whose get returns a value picked by kind: a new single-thread
 * scheduled executor for 1, GaugeManager results for 2 and 3, an empty set for 5, and null for 0,
 * 4 and any other value.
 */
package app.firebase.providers;

import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseProvider implements Provider {

    public final int kind;

    public FirebaseProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return switch (kind) {
            case 0 -> {
                // Only reads the static field; provides nothing
                final Store store = FirebaseMessaging.l;
                yield null;
            }
            case 1 -> {
                // Every call makes a fresh executor, so repeated get calls never share one.
                final ScheduledExecutorService threadPool = Executors.newSingleThreadScheduledExecutor();
                yield threadPool;
            }
            case 2 -> GaugeManager.c();
            case 3 -> GaugeManager.b();
            case 4 -> {
                // Only reads the static field; provides nothing
                final Random random = RemoteConfigComponent.j;
                yield null;
            }
            // This is the shared immutable raw empty set from Collections.
            case 5 -> Collections.EMPTY_SET;
            default -> null;
        };
    }

}
