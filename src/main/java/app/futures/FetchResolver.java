/*
 * then chains a remote config fetch onto installation tasks. It checks the installation ID task
 * and then the token task, and it returns a failed Task with a client exception if o() is false on
 * either. Otherwise it calls the fetch handler with the ID, token, time and headers, and it
 * returns that response as is unless its a field is 0. attachCompleter instead schedules a
 * ResolverRunnable on the executor, carrying the tracer, label, block, live data and the
 * completer.
 */
package app.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Tracer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.health.listeners.CallbackDispatcher;
import app.work.ResolverRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Serves two callers: the fields hold either the remote config fetch inputs or the work operation inputs.
public final class FetchResolver implements CallbackToFutureAdapter.Resolver, Continuation {
    /**
     * Each field is cast to the type its entry point expects, so calling the entry point that does
     * not match the constructor arguments throws ClassCastException.
     */
    public final Object handlerOrExecutor;
    public final Object idTaskOrTracer;
    public final Object tokenTaskOrLabel;
    public final Object dateOrBlock;
    public final Object headersOrLiveData;

    public FetchResolver(Object handlerOrExecutor, Object idTaskOrTracer, Object tokenTaskOrLabel, Object dateOrBlock, Object headersOrLiveData) {
        this.handlerOrExecutor = handlerOrExecutor;
        this.idTaskOrTracer = idTaskOrTracer;
        this.tokenTaskOrLabel = tokenTaskOrLabel;
        this.dateOrBlock = dateOrBlock;
        this.headersOrLiveData = headersOrLiveData;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        ConfigFetchHandler fetchHandler = (ConfigFetchHandler) this.handlerOrExecutor;
        Task installationIdTask = (Task) this.idTaskOrTracer;
        Task installationTokenTask = (Task) this.tokenTaskOrLabel;
        Date currentTime = (Date) this.dateOrBlock;
        HashMap customHeaders = (HashMap) this.headersOrLiveData;
        // The ID task is checked first, so when o() is false on both tasks only the ID failure is
        // reported, with that task's exception as the cause.
        if (!installationIdTask.o()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        }
        if (!installationTokenTask.o()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", installationTokenTask.getException()));
        }
        try {
            // A FirebaseRemoteConfigException thrown by the fetch becomes a failed Task instead of
            // propagating out of then.
            ConfigFetchHandler.FetchResponse response = fetchHandler.a((String) installationIdTask.getResult(), ((InstallationTokenResult) installationTokenTask.getResult()).getToken(), currentTime, customHeaders);
            // Any non-zero a returns the response directly, and only a value of 0 goes on to the
            // extra step below.
            if (response.a != 0) {
                return Tasks.forResult(response);
            }
            // Passes b to d on the handler's e field and continues the resulting task on c with a
            // CallbackDispatcher in mode 4 that holds the response, so the caller gets the task
            // that continuation produces.
            return fetchHandler.e.d(response.b).q(fetchHandler.c, new CallbackDispatcher(response, 4));
        } catch (FirebaseRemoteConfigException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Returns as soon as the runnable is scheduled; the completer goes to the ResolverRunnable, so
     * the future is settled from the executor rather than in this call.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((Executor) this.handlerOrExecutor).execute(new ResolverRunnable((Tracer) this.idTaskOrTracer, (String) this.tokenTaskOrLabel, (Function0) this.dateOrBlock, (MutableLiveData) this.headersOrLiveData, completer));
        return Unit.INSTANCE;
    }
}
