/*
 * Wraps one target object and an integer job code into a Runnable, so one class can carry many
 * unrelated deferred tasks to a handler or executor. When run() executes, the job code picks a
 * branch that casts the target to the type that branch expects and does a short action on it, such
 * as updating a view, showing the keyboard, controlling a player, flushing SDK data or draining a
 * queue. The caller must pair each job code with the matching target type, because a mismatched
 * pair fails with ClassCastException at run time.
 */
package app.dispatch6

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.updateLayoutParams
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.kizitonwose.calendarview.CalendarView
import fitness.online.app.activity.introduction.IntroductionPageFragment
import fitness.online.app.activity.introduction.IntroductionViewBottomSheet
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragment
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragmentPresenter
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.viewmanager.ViewFadeAnimations
import fitness.online.app.databinding.FragmentChangePasswordBinding
import fitness.online.app.databinding.FragmentWorkoutScheduleBinding
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment
import fitness.online.app.mvp.BaseActivity
import fitness.online.app.recycler.holder.trainings.edit.DrabeRixHolder
import fitness.online.app.util.BitmapUtils
import fitness.online.app.util.extensions.showSoftKeyboard
import fitness.online.app.view.gesturePhotoPreview.GesturePhotoPreviewView
import fitness.online.app.viewpager.ExoPlayerEntry
import java.util.LinkedList
import market.EventTimeAction
import org.jivesoftware.smack.ScheduledAction
import org.jivesoftware.smackx.commands.AdHocCommandManager
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.ping.PingManager
import ru.ok.tracer.lite.crash.report.TracerCrashReportLite
import ru.ok.tracer.lite.performance.metrics.TracerPerformanceMetricsLite
import ru.ok.tracer.lite.upload.TracerDropHolder

// Runs one of several deferred actions on [target], selected by [job].
class DeferredActionRunner(
    val target: Any,
    val job: Int
) : Runnable {

    /**
     * Builds a runner for job 9 with the progress callback as its target.
     */
    constructor(callback: GraphRequest.OnProgressCallback, current: Long, max: Long) : this(callback, 9)

    /**
     * The last branch has no job code of its own, so any code outside 0 to 27, such as 28 or -1,
     * is treated as the ViewObserver job and throws ClassCastException for any other target type.
     */
    override fun run() {
        when (job) {
            0 -> {
                val v = target as GesturePhotoPreviewView
                // Because of the ?. call, the branch runs both when there is no background job and
                // when I() is not true; only a true result skips it.
                if (v.backgroundJob?.I() != true) {
                    v.ensureBlurNode()
                    v.blurredBitmap?.let { BitmapUtils.recycleSafely(it) }
                    // The field is cleared after the bitmap is handed to BitmapUtils, so no later
                    // draw reads it, and invalidate() schedules a redraw.
                    v.blurredBitmap = null
                    v.invalidate()
                }
            }
            1 -> {
                val p = target as ExerciseHistoryFragmentPresenter
                p.pendingRefresh()
            }
            2 -> {
                val view = target as FitnessModelView
                FitnessModelView.hideTransitionOverlay(view)
            }
            3 -> {
                val h = target as DrabeRixHolder
                // The input method service is taken from the input view's own context and asked to
                // show the keyboard for that view.
                val input = h.inputView
                (input.context.getSystemService("input_method") as InputMethodManager).showSoftInput(input, 1)
            }
            4 -> {
                val cal = target as com.kizitonwose.calendarview.CalendarView
                CalendarView.a(cal)
            }
            5 -> {
                val act = target as ScheduledAction
                ScheduledAction.a(act)
            }
            6 -> {
                val m = target as AdHocCommandManager
                AdHocCommandManager.a(m)
            }
            7 -> {
                val m = target as org.jivesoftware.smackx.disco.ServiceDiscoveryManager
                ServiceDiscoveryManager.b(m)
            }
            8 -> {
                val mgr = target as PingManager
                mgr.pingServerIfNecessary()
            }
            9 -> {
                val cb = target as GraphRequest.OnProgressCallback
                cb.a()
            }
            10 -> {
                val f = target as ChangePasswordFragment
                val b = f.binding as Any as FragmentChangePasswordBinding
                // activity is null once the fragment is detached, and then the is-check fails, so
                // no keyboard is requested; a host that is not a BaseActivity is skipped the same
                // way.
                val a = f.activity
                if (a is BaseActivity) a.showSoftKeyboard(b.passwordInput)
            }
            11 -> {
                val f = target as WorkoutScheduleFragment
                val b = f.binding as Any as FragmentWorkoutScheduleBinding
                val cal = b.dashboardCalendar
                // Setting WRAP_CONTENT makes the next layout pass measure the calendar from its
                // content.
                cal.updateLayoutParams<ViewGroup.LayoutParams> { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            }
            12 -> {
                val reason = target as FlushReason
                // The flush is skipped while the crash shield has flagged AppEventQueue, and any
                // throwable from flushAndWait goes to the handler instead of escaping run() onto
                // the thread that runs this task.
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.flushAndWait(reason)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }
            13 -> {
                val bundle = target as Bundle
                if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                    try {
                        // The b() call runs only while the flag reads false, and it comes before
                        // d(bundle); only then are the two maps serialized and written, c under
                        // the userData key and d under the internalUserData key.
                        if (!UserDataStore.b.get()) {
                            UserDataStore.b()
                        }
                        UserDataStore.d(bundle)
                        UserDataStore.e(
                            "com.facebook.appevents.UserDataStore.userData",
                            Utility.mapToJsonStr(UserDataStore.c)
                        )
                        UserDataStore.e(
                            "com.facebook.appevents.UserDataStore.internalUserData",
                            Utility.mapToJsonStr(UserDataStore.d)
                        )
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, UserDataStore::class.java)
                    }
                }
            }
            14 -> {
                val r = target as TracerCrashReportLite
                // getAndSet(0) reads and resets the counter in one atomic step, so each count is
                // reported once; a counter at 5, for example, records a drop of 5 and leaves 0.
                val count = r.i.getAndSet(0)
                TracerDropHolder.get(r.a).drop("non_fatal", "max_non_fatals_per_session_reached", count)
            }
            15 -> {
                val bar = target as DefaultTimeBar
                bar.f(false)
            }
            16 -> {
                val pcv = target as PlayerControlView

                pcv.o()
            }
            17 -> {
                val v = target as PlayerView
                v.invalidate()
            }
            18 -> {
                val f = target as IntroductionPageFragment
                val p = f.videoPlayer
                // play() is issued first; if the fragment is not resumed when this runs, the
                // player is paused right away. videoPlayer is read again, and either read may be
                // null.
                if (p != null) p.play()
                if (!f.isResumed) {
                    val p2 = f.videoPlayer
                    if (p2 != null) p2.pause()
                }
            }
            19 -> {
                val s = target as IntroductionViewBottomSheet
                s.next()
            }
            20 -> {
                val e = target as ExoPlayerEntry
                val p = e.player
                if (p != null) {
                    // A stop() followed by prepare() reloads the current media; if there is no
                    // player, nothing happens.
                    p.stop()
                    p.prepare()
                }
            }
            21 -> {
                val m = target as TracerPerformanceMetricsLite
                // When the limit is hit, the method returns before the queue is touched, so queued
                // metrics stay for a later run.
                if (m.b.isLimited("PERFORMANCE_METRICS", null)) return
                // Polls until null, which empties the queue into one list; for example, three
                // queued items give a batch of three and leave the queue empty.
                val batch = generateSequence { m.d.poll() }.toList()
                val tracer = m.a
                // The batch is uploaded only when tracer.c is false and tracer.a() returns a
                // manifest that is not disabled. Otherwise the drained batch is discarded,
                // tracer.c becomes true and m.f is set; after an upload the method returns before
                // m.f is touched.
                if (!tracer.c) {
                    val manifest = tracer.a()
                    if (manifest != null && !manifest.isDisabled()) {
                        m.c.upload(batch)
                        return
                    }
                    tracer.c = true
                }
                m.f = true
            }
            22 -> {
                val m = target as CodelessMatcher
                if (!CrashShieldHandler.isObjectCrashing(CodelessMatcher::class.java)) {
                    try {
                        m.a()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, CodelessMatcher::class.java)
                    }
                }
            }
            23 -> {
                val e = target as ViewFadeAnimations
                // GONE, unlike INVISIBLE, also removes the view from layout.
                e.fadeView.visibility = View.GONE
            }
            24 -> {
                val f = target as EditPostFragment
                val post = f.postBinding().post
                f.showSoftKeyboard(post)
            }
            25 -> {
                val f = target as HandbookExerciseHistoryFragment
                f.historyBinding().content.swipeRefresh.isRefreshing = false
            }
            26 -> {
                val tasks = target as java.util.LinkedList<java.lang.Runnable?>
                // Emptiness is checked again on every pass, so tasks that a running task appends
                // are also run in FIFO order; null entries are skipped. For example, [A, null, B]
                // runs A, then B, and leaves the list empty.
                while (tasks.isNotEmpty()) {
                    tasks.poll()?.run()
                }
            }
            27 -> {
                val a = target as DefaultAnalyticsCollector
                val t = app.dispatch.L()
                app.dispatch.Q(t, 1_028, EventTimeAction(t, 4))
                a.f.release()
            }
            else -> {
                val v = target as ViewObserver
                if (!CrashShieldHandler.isObjectCrashing(ViewObserver::class.java)) {
                    try {
                        // The inner catch drops any Exception from the scan without a trace; only
                        // Errors and other non-Exception throwables reach the outer catch and the
                        // crash shield.
                        try {
                            val activityRef = v.a
                            // Both reads of activityRef may return null, and either null skips the
                            // scan.
                            val rootView = AppEventUtility.getRootView(activityRef.get())
                            val activity = activityRef.get()
                            if (rootView != null && activity != null) {
                                for (view in SuggestedEventViewHierarchy.getAllClickableViews(rootView)) {
                                    // Views flagged as sensitive user data are skipped before
                                    // their text is read.
                                    if (SensitiveUserDataUtils.isSensitiveUserData(view)) {
                                        continue
                                    }
                                    val text = SuggestedEventViewHierarchy.getTextOfViewRecursively(view)
                                    // A listener is attached only when the text has 1 to 300
                                    // characters; empty text and a 301-character label are both
                                    // ignored.
                                    if (text.isNotEmpty() && text.length <= 300) {
                                        ViewOnClickListener.attachListener(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewObserver::class.java)
                    }
                }
            }
        }
    }
}
