/*
 * Packs several unrelated callbacks into one class that keeps three untyped slots and an int type;
 * each interface method casts the slots to the classes it needs. accept finishes a workout result
 * for type 0 and replays a media source event otherwise. then picks a Crashlytics continuation for
 * type 4, a Remote Config activation check for type 7, and otherwise sets up the realtime config
 * connection. The other methods ignore type, so a caller must pair the slot contents with the
 * interface it registers the instance as, or a cast fails.
 */
package app.callback;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.work.DirectExecutor;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import app.events.PresenterViewAction;
import app.futures.FlagSetterRunnable;
import app.remoteconfig.ActivatedConfigContinuation;
import app.remoteconfig.rollouts.RolloutsStateNotifier;

import fitness.online.app.mvp.BaseFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer;
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerData;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class MultiTaskCallback implements Consumer, androidx.media3.common.util.Consumer, DefaultTrackSelector.TrackInfo.Factory, Continuation, CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, OnSuccessListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskCallback(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Type 0 is the success path of the finish-training request started by DialogActionListener:
     * the slots hold the presenter, the timer snapshot and an optional finish listener.
     */
    @Override // io.reactivex.functions.Consumer, androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        switch (this.type) {
            case 0:
                BasePresenter baseFragmentPresenter = (BaseFragmentPresenter) this.first;
                WorkoutSessionTimerData workoutSessionTimerData = (WorkoutSessionTimerData) this.second;
                WorkoutSessionTimer.OnFinishTrainingListener onFinishTrainingListener = (WorkoutSessionTimer.OnFinishTrainingListener) this.third;
                Boolean bool = (Boolean) obj;
                // The view action with code 2 is queued only when the result is true and a
                // snapshot exists; the listener still gets the boolean either way, e.g. false
                // skips the action but calls onFinishTraining(false).
                if (bool.booleanValue() && workoutSessionTimerData != null) {
                    baseFragmentPresenter.executeViewAction(new PresenterViewAction(workoutSessionTimerData, 2));
                }
                if (onFinishTrainingListener != null) {
                    onFinishTrainingListener.onFinishTraining(bool.booleanValue());
                    return;
                }
                return;
            default:
                // Any other type passes the dispatcher's a field, the stored period id and the
                // stored load data to v on each listener it is handed.
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                ((MediaSourceEventListener) obj).v(eventDispatcher.a, (MediaSource.MediaPeriodId) this.second, (MediaLoadData) this.third);
                return;
        }
    }

    /**
     * Runs as a Task continuation; the three slots are read once and reinterpreted for each type.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        int i = this.type;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 4:
                // Hands the completion source, the shared flag, the cancellation token source and
                // the finished task to the Crashlytics helper and returns whatever it returns.
                return CrashlyticsTasks.a((TaskCompletionSource) obj3, (AtomicBoolean) obj2, (CancellationTokenSource) obj, task);
            case 7:
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) obj3;
                Task task2 = (Task) obj2;
                Task task3 = (Task) obj;
                // The second slot is the fetched-config task and the third the task it is compared
                // with; anything but an o() true task with a non-null k() value ends in a FALSE
                // result.
                if (task2.o() && task2.k() != null) {
                    ConfigContainer configContainer = (ConfigContainer) task2.k();
                    if (task3.o()) {
                        ConfigContainer configContainer2 = (ConfigContainer) task3.k();
                        // If the compared container exists and its c field equals the fetched one
                        // by equals, nothing is activated and FALSE is returned, so two distinct
                        // containers with equal c count as a match.
                        if (configContainer2 != null && configContainer.c.equals(configContainer2.c)) {
                            return Tasks.f(Boolean.FALSE);
                        }
                    }
                    // Otherwise the fetched container is passed to d on the e member, and that
                    // task is continued with ActivatedConfigContinuation through h.
                    return firebaseRemoteConfig.e.d(configContainer).h(firebaseRemoteConfig.c, new ActivatedConfigContinuation(firebaseRemoteConfig));
                }
                return Tasks.f(Boolean.FALSE);
            default:
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) obj3;
                Task task4 = (Task) obj2;
                Task task5 = (Task) obj;
                int[] iArr = ConfigRealtimeHttpClient.r;
                // The token task is checked before the ID task, so when both fail only the token
                // failure is reported; each failure is wrapped with that task's j() value.
                if (!task4.o()) {
                    return Tasks.e(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", task4.j()));
                }
                if (!task5.o()) {
                    return Tasks.e(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", task5.j()));
                }
                URL url = null;
                HttpURLConnection httpURLConnection;
                try {
                    try {
                        url = new URL(configRealtimeHttpClient.c(configRealtimeHttpClient.m));
                    } catch (MalformedURLException e) {
                        // url stays null
                    }
                    // An IOException from opening or configuring the connection becomes a failed
                    // task rather than propagating out of the continuation.
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                    String token = ((InstallationTokenResult) task4.k()).a();
                    // The connection is configured through i with the ID task's k() value and the
                    // token string before it is returned.
                    configRealtimeHttpClient.i(httpURLConnection, (String) task5.k(), token);
                }
                catch (IOException e) {
                    return Tasks.e(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                }
                return Tasks.f(httpURLConnection);
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.first, (String) this.second, (String) this.third, i, trackGroup, iArr);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventInternal eventInternal = (EventInternal) this.third;
        defaultScheduler.d.S(transportContext, eventInternal);
        defaultScheduler.a.a(transportContext, 1);
        return null;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Executor executor = (Executor) this.first;
        String str = (String) this.second;
        Function0 function0 = (Function0) this.third;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // The flag is shared between the listener built here and the work object started below.
        FlagSetterRunnable flagSetterRunnable = new FlagSetterRunnable(atomicBoolean, 0);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        AbstractResolvableFuture abstractResolvableFuture = completer.c;
        if (abstractResolvableFuture != null) {
            // The listener runs on DirectExecutor once the completer's future completes; if
            // completer.c is null no listener is attached and the flag is not changed from this
            // side.
            abstractResolvableFuture.addListener(flagSetterRunnable, directExecutor);
        }
        // The work object gets the same flag, the completer and function0, and runs on the
        // caller's executor rather than the thread calling attachCompleter.
        executor.execute(new androidx.media3.common.util.f(atomicBoolean, completer, function0, 11));
        return str;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        RolloutsStateSubscriptionsHandler rolloutsStateSubscriptionsHandler = (RolloutsStateSubscriptionsHandler) this.first;
        Task task = (Task) this.second;
        RolloutsStateSubscriber rolloutsStateSubscriber = (RolloutsStateSubscriber) this.third;
        ConfigContainer configContainer = (ConfigContainer) obj;
        try {
            ConfigContainer configContainer2 = (ConfigContainer) task.k();
            if (configContainer2 != null) {
                RolloutsState rolloutsState = rolloutsStateSubscriptionsHandler.b.a(configContainer2);
                rolloutsStateSubscriptionsHandler.c.execute(new RolloutsStateNotifier(rolloutsStateSubscriber, rolloutsState, 0));
            }
        }
        catch (FirebaseRemoteConfigException unused) {
        }
    }
}
