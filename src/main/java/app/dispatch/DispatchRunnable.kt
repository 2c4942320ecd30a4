/*
 * Defers one of many unrelated actions to whatever thread later runs this Runnable, choosing the
 * action by the integer kind and applying it to the object held in target. Each branch casts
 * target to the type it expects, so a kind paired with the wrong object fails with
 * ClassCastException only when run() executes. Kinds 0 to 28 are matched explicitly, and any other
 * value treats target as a RecommendFocusNavigationController. Several branches change state on
 * the target, such as presenter attach flags, lifecycle flags, animators and released surfaces, so
 * running the same instance twice is not always equivalent to running it once.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.os.Trace
import android.view.View
import androidx.activity.ComponentDialog
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.login.DeviceAuthDialog
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.motion.a_2
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.FragmentTransitionStateHolder
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.edit.EditDashboardFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.recommend.navigation.RecommendFocusNavigationController
import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragmentPresenter
import fitness.online.app.activity.main.fragment.user.page.photos.UserPhotosFragment
import fitness.online.app.activity.main.fragment.user.page.prices.UserPricesFragmentPresenter
import fitness.online.app.common.decoration.StickyHeaderFadeScrollListener
import fitness.online.app.mvp.BaseFragmentPresenter
import fitness.online.app.recycler.adapter.UniversalAdapter
import fitness.online.app.util.dialog.EditHistoryRecordDialog
import fitness.online.app.videocroper.VideoCropActivity
import fitness.online.app.view.CustomDatePickerDialog
import fitness.online.app.view.FixedColorProgressBar
import fitness.online.app.view.charts.charts.MultilevelPieChartView
import app.health.listeners.CallbackDispatcher
import app.ui.exercise.ViewUpdateRunnable
import kotlinx.coroutines.Job

/**
 * Both fields are exposed as plain Java fields, and neither is changed after construction.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Ignores tag and stores the violation under kind 3, so run() rethrows it on whichever thread
     * executes this Runnable.
     */
    constructor(tag: String?, violation: Violation?) : this(violation, 3)

    override fun run() {
        when (kind) {
            0 -> ComponentDialog.b(target as ComponentDialog)
            1 -> {
                val view = target as AndroidComposeView
                view.S2 = false
                val event = view.K2!!
                // Requires the stored event, and throws NullPointerException if it is absent; it
                // must also have masked action 10, which the message names as hover exit. Any
                // other event aborts with IllegalStateException before it is passed on.
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.B(event)
            }
            2 -> {
                val delegate = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each step sits in its own trace section, and finally closes the section even on
                // an exception, keeping begin and end calls balanced on this thread.
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.a_5.b(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.d()
                } finally {
                    Trace.endSection()
                }
                // Reset only after both steps succeed; if either step throws, this line is never
                // reached.
                delegate.J = false
            }
            3 -> throw (target as Violation)
            4 -> FacebookWebFallbackDialog.f(target as FacebookWebFallbackDialog)
            5 -> (target as FetchedAppGateKeepersManager.Callback).a()
            // Only the type of the callback is checked here; nothing is invoked.
            6 -> target as FetchedAppSettingsManager.FetchedAppSettingsCallback
            7 -> {
                val presenter = target as BaseFragmentPresenter<*, *, *>
                // Notifies only while a view is attached. firstAttach is read before it is
                // cleared, so the first notification gets true and later ones get false.
                if (presenter.getView() != null) {
                    presenter.onViewAttached(presenter.firstAttach)
                    presenter.firstAttach = false
                }
            }
            8 -> {
                val processLifecycleOwner = target as ProcessLifecycleOwner
                val mRegistry = processLifecycleOwner.f
                // The two checks run in order, and the first can set c. When both b and a are 0, a
                // single run therefore dispatches ON_PAUSE and then ON_STOP.
                if (processLifecycleOwner.b == 0) {
                    processLifecycleOwner.c = true
                    mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    processLifecycleOwner.d = true
                }
            }
            9 -> CarouselLayoutManager.k(target as CarouselLayoutManager)
            10 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            11 -> {
                val view = target as SphericalGLSurfaceView
                val surface = view.h
                // Listeners are notified only when a surface exists. Both objects are then
                // released and their fields nulled, so a second run finds nothing to release.
                if (surface != null) {
                    for (listener in view.a) {
                        listener.w()
                    }
                }
                val texture = view.g
                if (texture != null) texture.release()
                if (surface != null) surface.release()
                view.g = null
                view.h = null
            }
            12 -> (target as UniversalAdapter).notifyDataSetChanged()
            13 -> (target as UserFeedBackFragmentPresenter).loadFeedback(true, false, false)
            14 -> (target as ValueAnimator).cancel()
            15 -> (target as UserPhotosFragment).refreshPhotos()
            16 -> VideoCropActivity.applyStatusBarColor(target as VideoCropActivity)
            17 -> RippleHostView.a(target as RippleHostView)
            18 -> (target as DeviceAuthDialog).d3()
            19 -> {
                val adapter = (target as EditDashboardFragment).adapter
                // The adapter may be null, in which case nothing is refreshed.
                adapter?.notifyDataSetChanged()
            }
            20 -> (target as UserPricesFragmentPresenter).loadPrices()
            21 -> {
                val picker = target as CustomDatePickerDialog
                // Month and year are read now and passed to a runnable posted 200 ms later, so
                // changes the user makes within that delay are not reflected in those values.
                val month = picker.datePicker.month
                val year = picker.datePicker.year
                picker.handler.postDelayed(ViewUpdateRunnable(month, year, 0, picker), 200L)
            }
            22 -> FixedColorProgressBar.applyColor(target as FixedColorProgressBar)
            // A null target makes this a no-op.
            23 -> (target as Job?)?.cancel(null)
            24 -> {
                val scrollListener = target as StickyHeaderFadeScrollListener
                // Acts only when faded: it cancels any running fade, restores alpha to 1, redraws,
                // then starts a new 1→0 fade over fadeDuration. Clearing faded means a repeated
                // run does not restart the fade.
                if (scrollListener.faded) {
                    scrollListener.fadeAnimator?.cancel()
                    scrollListener.fadeAnimator = null
                    scrollListener.decoration.headerAlpha = 1.0f.coerceIn(0.0f, 1.0f)
                    scrollListener.recyclerView?.invalidate()
                    val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
                    animator.setDuration(scrollListener.fadeDuration)
                    val i = 2
                    animator.addUpdateListener(a_2(scrollListener, i))
                    scrollListener.fadeAnimator = animator
                    animator.start()
                    scrollListener.faded = false
                }
            }
            25 -> MultilevelPieChartView.refresh(target as MultilevelPieChartView)
            26 -> (target as FragmentTransitionStateHolder).transitionInProgress.setValue(false)
            27 -> {
                val dialog = target as EditHistoryRecordDialog
                val contentView = dialog.contentView
                // Without a content view the dialog is left untouched.
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE)
                    dialog.updateLayout()
                }
            }
            28 -> {
                val initializer = target as WorkInitializer
                // Hands the initializer, wrapped in a CallbackDispatcher of kind 3, to e on the
                // initializer's d.
                initializer.d.e(CallbackDispatcher(initializer, 3))
            }
            else -> (target as RecommendFocusNavigationController).restoreFocus()
        }
    }
}
