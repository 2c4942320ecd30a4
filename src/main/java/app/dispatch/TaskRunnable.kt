/*
 * Runs one of thirty small callbacks through a single Runnable, with kind choosing the branch and
 * first and second cast to the types that branch expects. Kinds 0 through 28 each have a branch,
 * and anything else reaches the TabLayout branch. Many branches forward to a single call. Others
 * guard UI work on fragment or activity state, pass results or exceptions to a
 * TaskCompletionSource, swap a GL surface, or notify listener lists. Mismatched kind and argument
 * types surface as ClassCastException when run executes.
 */
package app.dispatch

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Parcelable
import android.view.Surface
import android.view.View
import android.webkit.WebResourceError
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactionExecutor
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.login.LoginLogger
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import com.mobsandgeeks.saripaar.Validator
import com.vk.id.captcha.web.VKCaptchaWebViewActivity
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragment
import fitness.online.app.activity.workoutResults.WorkoutResultsCloseable
import fitness.online.app.activity.workoutResults.result.PrileTecFragment
import fitness.online.app.activity.workoutResults.result.viewModel.NavigationEffect
import fitness.online.app.model.pojo.legacy.common.feedback.Recall
import fitness.online.app.mvp.BaseActivity
import fitness.online.app.mvp.BaseRefreshFragment
import fitness.online.app.util.AnimationFactory
import io.github.sceneview.node.ViewNode2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext
import org.json.JSONObject
import timber.log.Timber

/**
 * Runs one of several small callbacks; [kind] selects the callback, [first] and [second] are its arguments.
 */
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> ComponentActivity.c0(first as ComponentActivity, second as OnBackPressedDispatcher)
            1 -> (first as FragmentStrictMode.Policy).`getListener$fragment_release`().onViolation(second as Violation)
            2 -> (first as FetchedAppSettingsManager.FetchedAppSettingsCallback).onSuccess(second as FetchedAppSettings)
            3 -> {
                val userFragment = first as UserFragment
                val recall = second as Recall
                // Only the pager page at index 4 is considered, and the recall is dropped unless
                // that page is a UserFeedBackFragment.
                val feedBackFragment = userFragment.pagerAdapter.fragments.get(4)
                if (feedBackFragment is UserFeedBackFragment)
                    feedBackFragment.newRecall(recall)
            }
            4 -> {
                val activity = first as BaseActivity
                val fragment = second as Fragment

                // A finishing activity gets no fragment transaction, and any Throwable from the
                // transaction is logged through Timber rather than rethrown.
                try {
                    if (!activity.isFinishing)
                        activity.onFragmentTransaction(fragment)
                } catch (th: Throwable) {
                    Timber.e(th)
                }
            }
            5 -> {
                val fragment = first as BaseRefreshFragment
                val state = second as Parcelable?
                if (fragment.isAdded) {
                    val rv = fragment.rv
                    if (rv != null) {
                        try {
                            val anim = AnimationFactory.createAnimator(200, 1f, rv)
                            anim.start()
                            val layoutManager = fragment.rv!!.layoutManager
                            if (layoutManager != null) {
                                layoutManager.onRestoreInstanceState(state)
                            }
                            fragment.rv!!.visibility = View.VISIBLE
                        } catch (th: Throwable) {
                            Timber.e(th)
                        }
                    }
                }
            }
            6 -> {
                val dispatchQueue = first as DispatchQueue
                val runnable = second as Runnable
                // The queue's d is offered the runnable, and a refused offer throws. A successful
                // offer is followed by dispatchQueue.a().
                if (!dispatchQueue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.a()
            }

            7 -> SimpleBasePlayer.v(first as SimpleBasePlayer, second as ListenableFuture<*>)
            8 -> {
                val runnable = first as Runnable
                val transactionExecutor = second as TransactionExecutor
                // The finally block calls transactionExecutor.a() even when the runnable throws,
                // and that exception still propagates out of run.
                try {
                    runnable.run()
                } finally {
                    transactionExecutor.a()
                }
            }
            9 -> {
                val messaging = first as FirebaseMessaging
                val taskCompletionSource = second as TaskCompletionSource<String?>
                // The value from messaging.a() goes to the completion source's b, while any
                // Exception raised goes to its a instead, so Exceptions do not escape run.
                try {
                    taskCompletionSource.b(messaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.a(e)
                }
            }
            10 -> {
                val imageDownload = first as ImageDownload
                val taskCompletionSource = second as TaskCompletionSource<Bitmap?>
                try {
                    // Same pattern as kind 9: the value from imageDownload.b() goes to b, and any
                    // Exception goes to a.
                    taskCompletionSource.b(imageDownload.b())
                } catch (e: Exception) {
                    taskCompletionSource.a(e)
                }
            }
            11 -> {
                val fragment = first as PrileTecFragment
                val action = second as NavigationEffect
                // The effect must be NavigationEffect.Close, and any other subtype throws
                // ClassCastException here. Closing happens only if the host activity implements
                // WorkoutResultsCloseable, and otherwise the mismatch is logged.
                val exitDelayMs = (action as NavigationEffect.Close).exitDelayMs
                val activity: FragmentActivity? = fragment.activity
                val closeable = activity as? WorkoutResultsCloseable
                if (closeable != null) {
                    closeable.closePrileTec(exitDelayMs)
                } else {
                    Timber.e("Unexpected activity: " + fragment.activity + " to close workout results")
                }
            }
            // Kinds 12 through 17 cast both arguments and forward them unchanged to one static
            // call each.
            12 -> UserMetadata.b(first as UserMetadata, second as List<*>)
            13 -> Validator.a(first as Validator.ViewValidatedAction, second as View)
            14 -> com.vk.id.captcha.c.f.a(first as Function1<Any?, Unit>, second as ArrayList<Any?>)
            15 -> VKCaptchaWebViewActivity.k(first as VKCaptchaWebViewActivity, second as String)
            16 -> com.vk.id.captcha.web.e.b(first as JSONObject, second as com.vk.id.captcha.web.e)
            17 -> com.vk.id.captcha.web.g.c(first as com.vk.id.captcha.web.g, second as WebResourceError)
            18 -> {
                val view = first as SphericalGLSurfaceView
                val surfaceTexture = second as SurfaceTexture
                // The old texture and surface are captured before the fields change. A new Surface
                // wrapping the texture is stored and sent to every listener in view.a, and only
                // after that are the old objects released, each guarded against null.
                val oldSurfaceTexture = view.g
                val oldSurface = view.h
                val surface = Surface(surfaceTexture)
                view.g = surfaceTexture

                view.h = surface

                for (listener in view.a) {
                    listener.u(surface)
                }

                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }

                if (oldSurface != null) {
                    oldSurface.release()
                }
            }
            19 -> {
                val deviceCacheManager = first as DeviceCacheManager
                val context = second as Context?
                if (deviceCacheManager.a == null && context != null) {
                    deviceCacheManager.a =
                        context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            20 -> {
                val fragment = first as UserFeedBackFragment
                val adapter = fragment.adapter
                // The adapter's current items are passed alongside the new list, so updateItems
                // receives both the old and new contents.
                adapter.updateItems(adapter.items, second as ArrayList<*>)
            }
            21 -> {
                val appStartTrace = first as AppStartTrace
                val builder = second as TraceMetric.Builder
                // Whatever builder.i() returns is cast to TraceMetric and handed to
                // appStartTrace.b.c with the FOREGROUND_BACKGROUND process state.
                appStartTrace.b.c(builder.i() as TraceMetric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            22 -> {
                val loginLogger = first as LoginLogger
                val bundle = second as Bundle
                // Logging is skipped entirely while CrashShieldHandler reports LoginLogger as
                // crashing, and any Throwable from it is passed to handleThrowable instead of
                // propagating.
                if (!CrashShieldHandler.isObjectCrashing(LoginLogger::class.java)) {
                    try {
                        loginLogger.b.logEventImplicitly("fb_mobile_login_heartbeat", bundle)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, LoginLogger::class.java)
                    }
                }
            }
            23 -> {
                val processor = first as Processor
                val workGenerationalId = second as WorkGenerationalId
                // The iteration over processor.j runs while holding the lock object processor.k,
                // giving each listener the id together with false.
                synchronized(processor.k) {
                    for (listener in processor.j as ArrayList<ExecutionListener>) {
                        listener.c(workGenerationalId, false)
                    }
                }
            }
            24 -> {
                val continuation = first as CancellableContinuation<Unit>
                // resumeUndispatched is called with the HandlerContext as the dispatcher receiver,
                // so the continuation resumes with Unit on the current thread instead of being
                // posted through that dispatcher.
                with(continuation) {
                    (second as HandlerContext).resumeUndispatched(Unit)
                }
            }
            25 -> ViewNode2.WindowManager.a(first as View, second as ViewNode2.WindowManager)
            26 -> (first as TimeLimiter).b.stopWork(
                second as StartStopToken,
                3
            )
            27 -> {
                val jobService: JobService = first as JobInfoSchedulerService
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                jobService.jobFinished(second as JobParameters, false)
            }
            28 -> {
                // Every listener receives the same value, the tracker's e as read at the start of
                // each call.
                val tracker = second as ConstraintTracker<Any?>
                for (listener in first as List<ConstraintListener<Any?>>) {
                    listener.a(tracker.e)
                }
            }
            else -> {
                val tabLayout = first as TabLayout
                val postHeightUpdate = second as (() -> Unit)
                // The tag under debounce_runnable_tag is cleared before the callback runs, so it
                // reads null afterwards even if the callback throws.
                tabLayout.setTag(R.id.debounce_runnable_tag, null)
                postHeightUpdate.invoke()
            }
        }
    }
}
