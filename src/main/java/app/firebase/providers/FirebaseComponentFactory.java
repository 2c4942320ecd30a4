/*
 * Serves as a Firebase ComponentFactory whose b builds one component per kind. Kinds 0, 1 and 2
 * hand the stored qualifier and the container to the messaging, performance and remote-config
 * registrars. Any other kind builds a DefaultHeartBeatController directly, using the qualifier to
 * fetch its Executor.
 */
package app.firebase.providers;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class FirebaseComponentFactory implements ComponentFactory {

    public final Qualified qualifier;
    public final int kind;

    public FirebaseComponentFactory(Qualified qualifier, int kind) {
        this.kind = kind;
        this.qualifier = qualifier;
    }

    @Override
    public final Object b(ComponentContainer container) {
        return switch (kind) {
            case 0 -> FirebaseMessagingRegistrar.a(qualifier, container);
            case 1 -> FirebasePerfRegistrar.b(qualifier, container);
            case 2 -> RemoteConfigRegistrar.a(qualifier, container);
            default -> {
                // Each dependency comes from the container, and the cast assumes the component
                // under the qualifier is an Executor.
                final DefaultHeartBeatController processor = new DefaultHeartBeatController(container.a(Context.class), container.a(FirebaseApp.class).e(), container.c(Qualified.a(HeartBeatConsumer.class)), container.f(UserAgentPublisher.class), (Executor) container.e(qualifier));
                yield processor;
            }
        };
    }

}
