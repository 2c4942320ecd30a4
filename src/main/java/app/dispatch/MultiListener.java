/*
 * One object stands in for many callback interfaces: an RxJava Consumer, a swipe-refresh listener,
 * Firebase component and deferred handlers, Play services task listeners, media3 hooks, a focus
 * getter, an accessibility command and a canvas operation. The constructor stores an untyped
 * target and an integer kind. Each interface method casts the target to the type it needs and
 * forwards to it, or to a static helper on that type. Where a method switches on kind, the kind
 * must match both the target's real type and the interface in use, or the cast throws
 * ClassCastException when the callback fires.
 */
package app.dispatch;

import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.FocusFinderCompat;
import androidx.compose.ui.platform.FocusFinderCompat_androidKt;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.navigationevent.OnBackCompletedFallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.lambdas.DispatchFunction;
import app.database.queries.StatementFunction;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingAnalytics;

import fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabFragment;
import fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabViewModel;
import fitness.online.app.activity.main.fragment.feed.post.Action;
import fitness.online.app.activity.main.fragment.feed.post.PostFragment;
import fitness.online.app.mvp.BaseFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.BaseRefreshFragment;
import fitness.online.app.mvp.FragmentView;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.mvp.contract.fragment.BaseRefreshFragmentContract$Presenter;
import fitness.online.app.util.trainings.sync.SyncProgressHandler;
import fitness.online.app.util.trainings.sync.SyncResultHandler;
import fitness.online.app.view.spinner.AppSpinner;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class MultiListener implements OnBackCompletedFallback, FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter, SwipeRefreshLayout.OnRefreshListener, Consumer, SearchView.OnCloseListener, ListenerSet.IterationFinishedEvent, AsyncFunction, DefaultTrackSelector.TrackInfo.Factory, OnSuccessListener, OnCompleteListener, AppSpinner.ItemSelectedListener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ComponentFactory, Deferred.DeferredHandler, Continuation {
    /**
     * Read only by accept, f, g and run. The other interface methods ignore it.
     */
    public final int kind;
    /**
     * Stored as Object and cast on every call. The type it must have depends on the method that
     * fires and, for the switching methods, on kind.
     */
    public final Object target;

    public MultiListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        // Kinds 7, 8, 11 and 12 all forward to a SyncProgressHandler, 9 to a StatementFunction, 10
        // to a SyncResultHandler, and 4 to a presenter's view as an error.
        switch (this.kind) {
            case 4:
                BasePresenter presenter = (BaseFragmentPresenter) this.target;
                // With kind 4, a value that is not a Throwable fails this cast.
                Throwable error = (Throwable) value;
                MvpView view = presenter.getView();
                // When the presenter has no view, the error is dropped with no other handling.
                if (view != null) {
                    ((FragmentView) view).showError(error);
                    return;
                }
                return;
            case 7:
                SyncProgressHandler progressHandler = (SyncProgressHandler) this.target;
                progressHandler.invoke(value);
                return;
            case 8:
                SyncProgressHandler progressHandler2 = (SyncProgressHandler) this.target;
                progressHandler2.invoke(value);
                return;
            case 9:
                StatementFunction statementFunction = (StatementFunction) this.target;
                statementFunction.invoke(value);
                return;
            case 10:
                SyncResultHandler resultHandler = (SyncResultHandler) this.target;
                resultHandler.invoke(value);
                return;
            case 11:
                SyncProgressHandler progressHandler3 = (SyncProgressHandler) this.target;
                progressHandler3.invoke(value);
                return;
            case 12:
                SyncProgressHandler progressHandler4 = (SyncProgressHandler) this.target;
                progressHandler4.invoke(value);
                return;
            // This is the catch-all branch: every kind not listed above, including those used by
            // other methods' switches, requires a DispatchFunction target.
            default:
                DispatchFunction dispatchFunction = (DispatchFunction) this.target;
                Object obj = (Object) value;
                dispatchFunction.invoke(obj);
                return;
        }
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public ListenableFuture apply(Object obj) {
        // Ignores kind. The target must be a ListenableFuture, which is passed with the input to a
        // static SimpleBasePlayer helper.
        return SimpleBasePlayer.x((ListenableFuture) this.target, obj);
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object b(ComponentContainer container) {
        // Ignores kind. The target must be the CrashlyticsRegistrar, which a static helper
        // receives along with the container.
        return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.target, container);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object c(Task task) {
        // Ignores kind. The target and the finished task go to a static
        // SessionReportingCoordinator helper, whose result becomes the continuation's value.
        return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void d(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List e(int i, TrackGroup trackGroup, int[] iArr) {
        // Ignores kind. The target here is the selector's Parameters object, forwarded with the
        // renderer index, group and support array.
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void f(Provider provider) {
        // Kind 27 targets the native-component proxy. Every other kind casts the target to
        // CrashlyticsRemoteConfigListener instead.
        switch (this.kind) {
            case 27:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void g() {
        int i = this.kind;
        Object obj = (Object) this.target;
        // Kind 2 refreshes a PostFragment, kind 5 a BaseRefreshFragment through its presenter, and
        // any other kind an AddInvoiceSelectTabFragment.
        switch (i) {
            case 2:
                PostFragment postFragment = (PostFragment) obj;
                // The view model receives the refresh action first, and only then is the paged
                // adapter told to reload.
                postFragment.getViewModel().dispatchAction(Action.RefreshRequested.INSTANCE);
                postFragment.getPagedDelegatesAdapter().refresh();
                return;
            case 5:
                ((BaseRefreshFragmentContract$Presenter) ((BaseRefreshFragment) obj).presenter).onRefresh();
                return;
            default:
                AddInvoiceSelectTabFragment invoiceFragment = (AddInvoiceSelectTabFragment) obj;
                ((AddInvoiceSelectTabViewModel) invoiceFragment.getViewModel()).dispatchAction(fitness.online.app.activity.main.fragment.addInvoice.page.select.Action.OnSwipeRefresh.INSTANCE);
                return;
        }
    }

    @Override // androidx.compose.ui.platform.FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter
    public View get(View view, View view2) {
        FocusFinderCompat focusFinderCompat = (FocusFinderCompat) this.target;
        // The forward-focus id is read from the second argument, not the first.
        int nextFocusId = view2.getNextFocusForwardId();
        // getClass serves only to throw NullPointerException early when the target is null.
        focusFinderCompat.getClass();
        // Both 0 and View.NO_ID (-1) mean no forward target is set, so the method returns null
        // without any lookup.
        if (nextFocusId == 0 || nextFocusId == -1) {
            return null;
        }
        // The views are passed to the lookup in swapped order: view2 first, then view.
        return FocusFinderCompat_androidKt.a(view2, view, 2);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flags) {
        // Ignores kind. The listener is cast to Player.Listener and handed, with the flags and the
        // player target, to a static SimpleBasePlayer helper.
        SimpleBasePlayer.y((SimpleBasePlayer) this.target, (Player.Listener) listener, flags);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        CloudMessage cloudMessage = (CloudMessage) result;
        // Throws NullPointerException early when the target is null.
        firebaseMessaging.getClass();
        // A null message skips both follow-up calls, so nothing is recorded for it.
        if (cloudMessage != null) {
            MessagingAnalytics.b(cloudMessage.a);
            firebaseMessaging.g();
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // Ignores kind. The drag handle target, the view and the command arguments go to a static
        // BottomSheetDragHandleView helper, whose boolean is returned.
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        // Kind 24 draws through the MaskableFrameLayout helper. Any other kind draws through the
        // NavigationView helper with the same canvas.
        switch (this.kind) {
            case 24:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.target, canvas);
                return;
        }
    }
}
