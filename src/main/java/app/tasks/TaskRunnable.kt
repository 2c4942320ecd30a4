/*
 * Runs one of twenty-nine unrelated jobs, or a fallback, from a single Runnable, chosen by an
 * integer kind. Each job casts the two untyped constructor arguments to the types it expects and
 * then works on them. The jobs redraw a photo preview, cancel background work, forward events to
 * XMPP, analytics and UI callbacks, and scroll lists. Most analytics jobs run inside a
 * CrashShieldHandler guard that skips the job once its owning class is marked as crashing. No
 * state is shared between kinds; each run reads and writes only the objects passed in or the
 * static members it names.
 */
package app.tasks

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.EditText
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.health.platform.client.impl.ipc.internal.DefaultExecutionTracker
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.Preference
import androidx.work.impl.utils.CancelWorkRunnable

import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.FlushReason
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.Logger
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.community.CommunityFragmentPresenter
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragmentPresenter
import fitness.online.app.model.pojo.legacy.common.user.UsersFilter
import fitness.online.app.util.BitmapUtils
import fitness.online.app.util.extensions.isInValidState
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.orZero
import fitness.online.app.view.gesturePhotoPreview.GesturePhotoPreviewView

import app.action2.MultiViewAction
import app.callback.CallbackViewAction
import app.scroll.ScrollOffsetListener

import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.math.roundToInt

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.c2s.ModularXmppClientToServerConnection
import org.jivesoftware.smack.fsm.ConnectionStateEvent
import org.jivesoftware.smack.packet.ErrorIQ
import org.json.JSONException
import org.json.JSONObject

/**
 * Carries a kind selector and two arguments whose real types depend on the kind. A kind paired
 * with arguments of the wrong type fails with a ClassCastException when run() executes, not when
 * the object is built.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
): Runnable {
    /**
     * Performs exactly one branch per call; nothing is cached, so the same instance can be posted
     * repeatedly and redoes the work each time.
     */
    override fun run() {
        when (kind) {
            // The lambda runs only when the fragment passes isInValidState; otherwise the call is
            // dropped silently.
            0 -> if ((first as Fragment).isInValidState) (second as (() -> Unit))()
            1 -> {
                val view = first as GesturePhotoPreviewView
                val colors = second as IntArray
                // The gradient is rebuilt only when backgroundJob is null or its I() does not
                // return true.
                if (view.backgroundJob?.I() != true) {
                    // Builds a vertical gradient from y = 0 to the view's current height, so it
                    // must run after layout; colors must hold exactly two entries to match the two
                    // positions 0f and 1f, or LinearGradient throws.
                    view.gradientPaint.shader = LinearGradient(
                        0f, 0f, 0f, view.height.toFloat(),
                        colors,
                        floatArrayOf(0f, 1f),
                        Shader.TileMode.CLAMP
                    )
                    view.invalidate()
                }
            }
            // Either discards the new blurred bitmap or swaps it in, so each bitmap that arrives
            // is either kept by the view or recycled.
            2 -> {
                val view = first as GesturePhotoPreviewView
                val newTemp = second as Bitmap?
                if (view.backgroundJob?.I() == true) {
                    // The incoming bitmap is never attached here, so it is recycled at once to
                    // free its memory.
                    if (newTemp != null) BitmapUtils.recycleSafely(newTemp)
                } else {
                    // The old bitmap is held aside so it can be recycled only after the view stops
                    // pointing at it; recycling first would leave the view holding a recycled
                    // bitmap until the swap.
                    val temp = view.blurredBitmap
                    view.blurredBitmap = newTemp
                    if (temp != null) BitmapUtils.recycleSafely(temp)
                    // Requests a redraw so the new blurred bitmap, or none when newTemp is null,
                    // is shown.
                    view.invalidate()
                }
            }
            3 -> {
                val sb = first as DefaultExecutionTracker
                val future = second as SettableFuture<*>
                // The removal is synchronized on the same object it mutates, so it is serialized
                // with any other code that also locks sb.a.
                synchronized(sb.a) {
                    sb.a.remove(future)
                }
            }
            4 -> {
                // Cancels every unfinished work spec, then records when this happened.
                val workDatabase = first as WorkDatabase
                val workManagerImpl = second as WorkManagerImpl
                val workSpecDao = workDatabase.workSpecDao()
                val longValues = workSpecDao.getAllUnfinishedWork()
                // Each id from getAllUnfinishedWork is cancelled one by one through
                // CancelWorkRunnable.a with the same WorkManagerImpl; an empty result skips
                // straight to writing the timestamp.
                for (workSpecId in longValues) {
                    CancelWorkRunnable.a(workSpecId, workManagerImpl);
                }
                // The time comes from the clock reached through workManagerImpl.b rather than
                // System.currentTimeMillis, so whatever clock that object holds decides the stored
                // value.
                val now = workManagerImpl.b.clock.currentTimeMillis()
                // Stored under "last_cancel_all_time_ms" after the loop, so the timestamp is
                // written only if every cancellation call returned without throwing.
                workDatabase.preferenceDao().insertPreference(Preference(
                    "last_cancel_all_time_ms",
                    now
                ))
            }
            5 -> {
                val workManagerImpl = first as WorkManagerImpl
                // The UUID is turned into its string form because CancelWorkRunnable.a is called
                // with a string id here, as in kind 4.
                val id = (second as UUID).toString()
                CancelWorkRunnable.a(id, workManagerImpl);
            }
            6 -> {
                // Forwards the connection and the exception to the static
                // AbstractXMPPConnection.d.
                AbstractXMPPConnection.d(first as AbstractXMPPConnection, second as Exception)
            }
            7 -> {
                // Forwards the connection and the error IQ to the static AbstractXMPPConnection.f.
                AbstractXMPPConnection.f(first as AbstractXMPPConnection, second as ErrorIQ)
            }
            8 -> {
                // Note the argument order: the event comes from second and the connection from
                // first.
                ModularXmppClientToServerConnection.k(second as ConnectionStateEvent, first as ModularXmppClientToServerConnection)
            }
            9 -> {
                val accessTokenManager = first as AccessTokenManager
                val callback = second as AccessToken.AccessTokenRefreshCallback
                // Hands the refresh callback to AccessTokenManager.a.
                accessTokenManager.a(callback)
            }
            // Publishes an install activity for the given application id, at most once per id on
            // this device.
            10 -> {
                val context = first as Context
                val applicationId = second as String
                if (!CrashShieldHandler.isObjectCrashing(FacebookSdk)) {
                    // Two layers of handling: the inner catch logs ordinary exceptions, and the
                    // outer catch passes anything else thrown, such as an Error, to
                    // CrashShieldHandler.
                    try {
                        try {
                            val attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
                            val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The preference key joins the id and "ping", so the id "123" uses the
                            // key "123ping"; each application id keeps its own timestamp.
                            val pingKey = applicationId + "ping"
                            // A stored value of 0, the default when the key is absent, means the
                            // install has not yet been recorded.
                            val lastPing = preferences.getLong(pingKey, 0L)
                            val publishParams: JSONObject = try {
                                AppEventsLoggerUtility.getJSONObjectForGraphAPICall(
                                    AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                    attributionIdentifiers,
                                    AppEventsLogger.getAnonymousAppDeviceGUID(context),
                                    FacebookSdk.getLimitEventAndDataUsage(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // Wrapping the JSONException means it is caught by the inner catch
                                // below and only logged.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            val installReferrer = AppEventsLoggerImpl.getInstallReferrer()
                            // The referrer field is added only when one is known; the request is
                            // still sent without it.
                            if (installReferrer != null) {
                                publishParams.put("install_referrer", installReferrer)
                            }
                            // For the id "123" this yields the path "123/activities".
                            val graphPath = String.format("%s/activities", applicationId)
                            val request = FacebookSdk.t.createPostRequest(null, graphPath, publishParams, null)
                            // The install is only published once per application id
                            if (lastPing == 0L && request.executeAndWait().error == null) {
                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                // apply() writes asynchronously, so a second run started
                                // immediately after may still read 0 for this key.
                                editor.apply()
                                Logger.log(LoggingBehavior.APP_EVENTS, FacebookSdk.a, "MOBILE_APP_INSTALL has been logged")
                            }
                        } catch (e: Exception) {
                            Utility.logd("Facebook-publish", e)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, FacebookSdk)
                    }
                }
            }
            11 -> {
                // Each pair holds a request callback and the response it should receive.
                val callbacks = first as ArrayList<Pair<GraphRequest.Callback?, GraphResponse>>
                val requests = second as GraphRequestBatch
                // Per-request callbacks all fire before any batch callback, so batch listeners see
                // every request already completed. A pair whose callback is null throws here, and
                // no later callback runs.
                for (pair in callbacks) {
                    pair.first!!.onCompleted(pair.second)
                }
                // Each batch callback receives the whole batch rather than a single response.
                for (callback in requests.callbacks) {
                    callback.onBatchCompleted(requests)
                }
            }
            12 -> {
                val callBack = first as GraphRequestBatch.OnProgressCallback
                val outputStream = second as ProgressOutputStream
                // Passes outputStream's a, e and c straight through to onBatchProgress, in that
                // order.
                callBack.onBatchProgress(
                    outputStream.a,
                    outputStream.e, outputStream.c
                )
            }
            13 -> {
                val accessTokenAppId = first as AccessTokenAppIdPair
                val appEvent = second as AppEvent
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        // The event is added first, so the threshold check below already counts
                        // it.
                        AppEventQueue.c.addEvent(accessTokenAppId, appEvent)
                        // An immediate flush happens only when the flush behavior is not
                        // EXPLICIT_ONLY and AppEventQueue.c.a() exceeds AppEventQueue.b; otherwise
                        // the event waits for a scheduled flush.
                        if (AppEventsLogger.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
                            AppEventQueue.c.a() > AppEventQueue.b
                        ) {
                            AppEventQueue.flushAndWait(FlushReason.EVENT_THRESHOLD)
                        } else if (AppEventQueue.e == null) {
                            // AppEventQueue.f is scheduled through AppEventQueue.d to run 15
                            // seconds after this event.
                            AppEventQueue.e = AppEventQueue.d.schedule(AppEventQueue.f, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }
            14 -> {
                val accessTokenAppId = first as AccessTokenAppIdPair
                val appEvents = second as SessionEventsState
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        // Persists the session's events for this token and app pair; failures go
                        // to the crash shield for AppEventQueue.
                        AppEventStore.persistEvents(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue::class.java)
                    }
                }
            }
            // Detects which optional libraries are on the classpath and reports the set only when
            // it differs from the stored one.
            15 -> {
                val context = first as Context
                val logger = second as AppEventsLoggerImpl
                val params = Bundle()
                // classNames and keys are paired by index and must keep the same length and order;
                // the index also picks the bit, so reordering either array changes the bitmask.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var bitmask = 0
                for (i in classNames.indices) {
                    val className = classNames[i]
                    val key = keys[i]
                    try {
                        // A class that loads marks its library as present; ClassNotFoundException
                        // marks it absent and leaves its key and bit unset.
                        Class.forName(className)
                        params.putInt(key, 1)
                        // Bit i stands for classNames[i]; for example, if only the first two
                        // classes load, bitmask is 1 | 2 = 3.
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // Library not present
                    }
                }
                val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The stored value defaults to 0, so when none of the classes load, bitmask 0
                // matches the default and no event is ever logged. Any other change stores the new
                // mask and logs once.
                if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                    preferences.edit().putInt("kitsBitmask", bitmask).apply()
                    // params carries only the keys whose libraries were found, each set to 1.
                    logger.logEventImplicitly("fb_sdk_initialize", null, params)
                }
            }
            // Scrolls the list so the focused input is not hidden behind the on-screen keyboard,
            // collapsing an app bar first when one is found.
            16 -> {
                val rv = first as RecyclerView
                val view = second as View
                // The keyboard height is the bottom IME inset of the root window insets, with 0
                // when the insets are unavailable.
                val keyboardKeight = ViewCompat.getRootWindowInsets(rv)?.getInsets(
                    WindowInsetsCompat.Type.ime()
                )?.bottom.orZero()
                val focus = view.findFocus()
                // An offset is computed only when the keyboard is showing and the view has a
                // focused descendant; otherwise it is null and nothing scrolls.
                val keyboardOffset: Int? = if (keyboardKeight > 0 && focus != null) {
                    // Walks up from the focused view's parent until it reaches rv or a parent that
                    // is not a View. yParent is set only when the focus sits inside rv or is rv
                    // itself.
                    var yParent: View? = null
                    var p: ViewParent? = focus.parent
                    while (true) {
                        if (p is View) {
                            if (p === rv) {
                                yParent = rv as View?
                                break
                            }
                            p = p.getParent()
                        } else {
                            if (focus === rv) yParent = rv
                            break
                        }
                    }
                    if (yParent != null) {
                        val rvTopPos = IntArray(2)
                        rv.getLocationOnScreen(rvTopPos)
                        val rvBottom = rvTopPos[1] + rv.height
                        val focusTopPos = IntArray(2)
                        focus.getLocationOnScreen(focusTopPos)
                        val focusBottom = focusTopPos[1] + focus.height
                        val rvVisibleRect = Rect()
                        view.getWindowVisibleDisplayFrame(rvVisibleRect)
                        // The usable bottom is the lower of the window's visible frame bottom and
                        // the list's screen bottom, minus margin_medium. For example, a visible
                        // bottom of 1200, a list bottom of 1800 and a margin of 32 give 1168.
                        val rvVisibleBottom =
                            min(rvVisibleRect.bottom, rvBottom) - rv.resources.getDimensionPixelSize(R.dimen.margin_medium)
                        if (focusBottom > rvVisibleBottom) {
                            // Adds 28 density-independent pixels below the field; at density 3
                            // this is 84 px. With focusBottom 1250 and rvVisibleBottom 1168, diff
                            // is 1250 + 84 - 1168 = 166.
                            val newFocusBottom = focusBottom +
                                (rv.resources.displayMetrics.density * 28F).roundToInt()
                            val diff = newFocusBottom - rvVisibleBottom
                            // A difference of 0 or 1 px is treated as no scroll needed.
                            if (diff > 1) diff else null
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (keyboardOffset != null) {
                    // Find Appbar
                    var parent: ViewParent? = rv.getParent()
                    var appbar: AppBarLayout? = null
                    while (parent != null) {
                        if (parent is ViewGroup) {
                            var foundInChild = false
                            for (i in 0 until parent.childCount) {
                                val child = parent.getChildAt(i)
                                if (child is AppBarLayout) {
                                    appbar = child
                                    foundInChild = true
                                    break
                                }
                            }
                            if (foundInChild) {
                                break
                            }
                            parent = parent.getParent()
                        } else {
                            break
                        }
                    }
                    var scrolledToFirstItem = false
                    // Scroll to item and appbar at same time
                    val layoutParams: ViewGroup.LayoutParams? = appbar?.getLayoutParams()
                    val layoutParamsCoordinator: CoordinatorLayout.LayoutParams? = layoutParams as? CoordinatorLayout.LayoutParams
                    val bbeh: CoordinatorLayout.Behavior<*>? = layoutParamsCoordinator?.getBehavior()
                    val behavior: AppBarLayout.Behavior? = bbeh as? AppBarLayout.Behavior
                    // The animated path is used only when the app bar exists and its
                    // CoordinatorLayout behavior is an AppBarLayout.Behavior; otherwise the
                    // fallback below scrolls the list alone.
                    if (appbar != null && behavior != null) {
                        val initialAppbarOffset = behavior.topAndBottomOffset
                        var initialRecyclerOffset = rv.computeVerticalScrollOffset()
                        val requestedOffset = initialRecyclerOffset + keyboardOffset
                        // The app bar's share is capped by how far it can still collapse. For
                        // example, with totalScrollRange 200, offset -50, scroll offset 100 and
                        // keyboardOffset 300, this is min(150, 400) = 150, and remainingOffset is
                        // 300 - 150 = 150.
                        var destinationRecyclerOffset = min(
                            appbar.totalScrollRange + initialAppbarOffset,
                            requestedOffset
                        )
                        // Clamped at 0 so a negative value is never handed to the listener.
                        if (destinationRecyclerOffset < 0) destinationRecyclerOffset = 0
                        val remainingOffset = keyboardOffset - destinationRecyclerOffset
                        // Shared mutable holder handed to the listener so it can keep its last
                        // observed value between animation frames.
                        val lastObservedRecyclerOffset = Ref.IntRef()
                        // The animator runs from 0 to 1 over 250 ms; ScrollOffsetListener receives
                        // every frame together with the behavior, the offsets and the list.
                        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 250
                            val listener = ScrollOffsetListener(behavior, initialAppbarOffset, destinationRecyclerOffset, remainingOffset, lastObservedRecyclerOffset, rv)
                            addUpdateListener(listener)
                        }
                        animator.start()
                        scrolledToFirstItem = true
                    }
                    if (!scrolledToFirstItem) {
                        // Fallback when no usable app bar was found: the list scrolls by the full
                        // keyboard offset on its own.
                        rv.smoothScrollBy(0, keyboardOffset)
                    }
                }
            }
            17 -> {
                // Delegates to ImageLoader.loadImageInternal with the target view and the request.
                ImageLoader.loadImageInternal(first as ImageView, second as ImageLoadRequest)
            }
            18 -> {
                val view = first as View
                val observer = second as MetadataViewObserver
                if (!CrashShieldHandler.isObjectCrashing(MetadataViewObserver::class.java)) {
                    try {
                        // Only EditText views are passed to the observer's b; any other view is
                        // ignored.
                        if (view is EditText) {
                            observer.b(view)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, MetadataViewObserver::class.java)
                    }
                }
            }
            19 -> {
                // Forwards the loaded typeface to the static ResourcesCompat.FontCallback.a
                // together with its callback.
                ResourcesCompat.FontCallback.a(first as ResourcesCompat.FontCallback, second as Typeface)
            }
            20 -> {
                // Forwards the bitmap to the static PlayerView.a together with its player view.
                PlayerView.a(first as PlayerView, second as Bitmap)
            }
            21 -> {
                // The count may be null; it is passed on as it is.
                val currentErrorCount = first as Int?
                val requests = second as List<String?>
                // handleError runs only when the count is not contained in
                // AppEventsConversionsAPITransformerWebRequests.a, and it is called with the
                // literal 5 as its third argument.
                if (currentErrorCount !in AppEventsConversionsAPITransformerWebRequests.a) {
                    AppEventsConversionsAPITransformerWebRequests.handleError(currentErrorCount, requests, 5)
                }
            }
            22 -> {
                val presenter = first as CommunityFragmentPresenter
                val filter = second as UsersFilter
                // Uses equals, so an equal filter object changes nothing and triggers no refresh.
                if (filter != presenter.usersFilter) {
                    presenter.usersFilter = filter
                    // The presenter's field is set before the view action and the refresh, so both
                    // see the new filter.
                    presenter.executeOnView(MultiViewAction(10))
                    // The first refresh argument is true only when a search text is present.
                    presenter.refresh(!TextUtils.isEmpty(presenter.searchText), false, false)
                }
            }
            23 -> {
                val context = first as Context
                val condition = second as ConditionVariable
                // The AudioManager is stored before the condition opens, so any thread blocked on
                // the condition finds the field already set once it wakes.
                AudioManagerCompat.a = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                condition.open()
            }
            24 -> {
                val eventName = first as String
                val parameters = second as Bundle
                if (!CrashShieldHandler.isObjectCrashing(CodelessLoggingEventListener::class.java)) {
                    try {
                        // A new logger is built on each run from the SDK's application context,
                        // not from any context passed in.
                        val applicationContext = FacebookSdk.getApplicationContext()
                        AppEventsLogger.newLogger(applicationContext).logEvent(eventName, parameters)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, CodelessLoggingEventListener::class.java)
                    }
                }
            }
            25 -> {
                val actBuffer = first as String
                val viewIndexer = second as ViewIndexer
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        // The tree text is hashed so only its hash needs to be compared with
                        // viewIndexer.d.
                        val treeHash = Utility.md5hash(actBuffer)
                        val currentAccessToken = AccessToken.getCurrentAccessToken()
                        // Only send the tree when it changed since the last request
                        if (treeHash == null || treeHash != viewIndexer.d) {
                            // A null hash never equals d, so the request is still sent in that
                            // case; the hash is passed to processRequest along with the request.
                            viewIndexer.processRequest(
                                ViewIndexer.buildAppIndexingRequest(
                                    actBuffer,
                                    currentAccessToken,
                                    FacebookSdk.getApplicationId(),
                                    "app_indexing"
                                ),
                                treeHash
                            )
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewIndexer::class.java)
                    }
                }
            }
            26 -> {
                val viewIndexer = first as ViewIndexer
                val indexingTask = second as TimerTask
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        // Any previous timer is cancelled first so two timers never run the same
                        // indexing work at once.
                        viewIndexer.c?.cancel()
                        // Clearing d means the next tree always differs from the last hash checked
                        // in kind 25, so the first indexing run after rescheduling sends its
                        // request.
                        viewIndexer.d = null
                        val t = Timer()
                        // The task starts immediately and then repeats every 1000 ms on the new
                        // timer's thread.
                        t.scheduleAtFixedRate(indexingTask, 0, 1000)
                        // The timer is stored only after scheduling succeeds, so a failure leaves
                        // c pointing at the cancelled old timer or null.
                        viewIndexer.c = t
                    } catch (e: Exception) {
                        // Failures while rescheduling are ignored
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewIndexer::class.java)
                    }
                }
            }
            27 -> {
                ((first as Map.Entry<*, *>).key as EventHandler<Any?>).a(second as Event<Any?>?)
            }
            28 -> {
                val fragment = first as TrainingDaysFragment
                val recyclerView = fragment.recyclerView
                if (recyclerView != null) {
                    // Center the selected line vertically
                    val offset = (recyclerView.height / 2 - fragment.resources.getDimension(R.dimen.line_height) / 2f).toInt()
                    val position = second as Int
                    val layoutManager = recyclerView.layoutManager
                    // Only a LinearLayoutManager supports a position-plus-offset scroll, so any
                    // other layout manager leaves the list where it is.
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(position, offset)
                    }
                }
            }
            else -> {
                // Any kind not matched above, including negative values and values above 28, lands
                // here and is treated as this presenter-and-callback pair.
                val presenter = first as TrainingDaysFragmentPresenter
                val onFinish = second as (() -> Unit)
                // The finish callback is wrapped in a view action and run through the presenter,
                // not invoked directly here.
                presenter.executeOnView(CallbackViewAction(onFinish, 1))
            }
        }
    }
}
