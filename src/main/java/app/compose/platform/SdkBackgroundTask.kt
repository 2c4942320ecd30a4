/*
 * One Runnable class carries many background jobs, and the taskId given at construction selects
 * the single branch of run that executes. The branches refresh compose views, reload image
 * requests and restart pooled players, and drive Facebook SDK event flushing, persistence,
 * settings queries, purchase logging, model caching and feature flags. A few branches make small
 * calls into Crashlytics and datatransport classes. Most Facebook branches share one pattern: they
 * skip the work if CrashShieldHandler reports the class as crashing, and otherwise run it in a try
 * whose Throwable goes back to CrashShieldHandler instead of propagating.
 */
package app.compose.platform

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.compose.ui.platform.AndroidComposeView
import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.facebook.appevents.AnalyticsUserIDStore
import com.facebook.appevents.AppEventCollection
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.aam.MetadataRule
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker
import com.facebook.appevents.iap.InAppPurchaseEventManager
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.appevents.integrity.IntegrityManager
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.SuggestedEventsManager
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.NativeProtocol
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import fitness.online.app.util.media.MediaNetworkRouteObserver
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.viewpager.ExoPlayerPool
import org.json.JSONObject
import java.util.HashSet
import java.util.LinkedList

class SdkBackgroundTask(
	val taskId: Int,
) : Runnable {

	/**
	 * The observer argument is not stored; this constructor only fixes taskId to 5, the image and
	 * player restart branch.
	 */
	constructor(observer: MediaNetworkRouteObserver) : this(5)

	override fun run() {

		//----------------------------------- compose sdk tasks ------------------------------------

		when (taskId) {

			0 -> {
				synchronized(AndroidComposeView.c3) {
					AndroidComposeView.c3.forEach {
						// Below API 30 the root is passed to s only when showLayoutBounds differs
						// from what a() now returns; from API 30 on it is passed every time.
						if (Build.VERSION.SDK_INT < 30) {
							val old = it.showLayoutBounds
							it.showLayoutBounds = AndroidComposeView.Companion.a()
							if (old != it.showLayoutBounds) AndroidComposeView.s(it.root)
						} else {
							AndroidComposeView.s(it.root)
						}
					}
				}
			}

			//------------------------- facebook, firebase & datatransport tasks -------------------------

			1 -> {
				if (!CrashShieldHandler.isObjectCrashing(NativeProtocol::class.java)) {
					try {
						try {
							for (appInfo in NativeProtocol.a) appInfo.a(true)
						} finally {
							// The finally resets c to false even when an entry throws, and the
							// outer catch then reports the throwable.
							NativeProtocol.c.set(false)
						}
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(t, NativeProtocol::class.java)
					}
				}
			}

			2 -> {
				if (!CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) {
					try {
						val activityManager =
							FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
						// An Exception from this call is dropped by the empty catch, so only
						// non-Exception throwables such as Errors reach CrashShieldHandler.
						ANRDetector.checkProcessError(
							activityManager
						)
					} catch (e: Exception) {
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(
							t,
							ANRDetector::class.java
						)
					}
				}
			}

			3 -> CrashlyticsWorker.c()

			// reading the field only initializes the receiver class
			4 -> AlarmManagerSchedulerBroadcastReceiver.a

			//------------------------------ glide & exo player tasks ---------------------------------

			5 -> {
				// The map is copied under its lock, so ImageLoader may add or remove entries while
				// the loop runs.
				synchronized(ImageLoader.activeRemoteRequests) { ImageLoader.activeRemoteRequests.toList() }.forEach { (view, request) ->
					if (view.isAttachedToWindow.not()) {
						ImageLoader.removeActiveRequest(
							view,
							request
						)
						return@forEach
					}
					// The live map is checked again because the snapshot may be stale, and only a
					// request still registered for the view is cleared and reloaded.
					if (ImageLoader.activeRemoteRequests[view] == request!!) {
						Glide.with(view).clear(view)
						ImageLoader.loadImageInternal(view, request)
					}
				}

				synchronized(ExoPlayerPool::class.java) {
					// Each player's posted runnable is removed from its handler before stop and
					// prepare; an entry with a null player only loses that callback.
					LinkedList(ExoPlayerPool.players).forEach {
						it.handler.removeCallbacks(it.runnable)
						// Restart all players
						it.player?.apply {
							stop()
							prepare()
						}
					}
				}
			}

			//---------------------------------- facebook sdk tasks -----------------------------------

			6 -> AnalyticsUserIDStore.a()
			7 -> {
				if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
					try {
						AppEventQueue.e = null
						// With EXPLICIT_ONLY nothing is flushed here; any other behavior flushes
						// and waits with reason TIMER.
						if (AppEventsLogger.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) AppEventQueue.flushAndWait(
							FlushReason.TIMER
						)
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(t, AppEventQueue::class.java)
					}
				}
			}
			8 -> {
				if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
					try {
						AppEventStore.persistEvents(AppEventQueue.c)
						// Replacing the persisted collection with an empty one means a later run
						// starts fresh instead of persisting the same events again.
						AppEventQueue.c = AppEventCollection()
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(t, AppEventQueue::class.java)
					}
				}
			}
			9 -> {
				// Ids are collected into a set first, so keys for ids A, A and B lead to two
				// settings queries, not three.
				HashSet<String>().apply {
					AppEventQueue.getKeySet().forEach { add(it.applicationId) }.also {
						forEach { applicationId ->
							FetchedAppSettingsManager.queryAppSettings(
								applicationId, true
							)
						}
					}
				}
			}
			10 -> {
				if (!CrashShieldHandler.isObjectCrashing(MetadataIndexer::class.java)) {
					try {
						if (!AttributionIdentifiers.isTrackingLimited(FacebookSdk.getApplicationContext())) {
							if (!CrashShieldHandler.isObjectCrashing(MetadataIndexer)) {
								try {
									val appSettings =
										FetchedAppSettingsManager.queryAppSettings(
											FacebookSdk.getApplicationId(), false
										)
									// A null settings object or null rawAamRules leaves the
									// current rules unchanged.
									if (appSettings != null) {
										val rules = appSettings.rawAamRules
										if (rules != null) MetadataRule.updateRules(rules)
									}
								} catch (t: Throwable) {
									CrashShieldHandler.handleThrowable(
										t,
										MetadataIndexer
									)
								}
							}
							// This line is reached even when the inner rule update fails, because
							// that failure is caught inside; it is skipped only when tracking is
							// limited or an outer step throws.
							MetadataIndexer.b = true
						}
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(
							t,
							MetadataIndexer::class.java
						)
					}
				}
			}
			// nothing to do
			11 -> {}
			12 -> {
				val context = FacebookSdk.getApplicationContext()
				val purchases = InAppPurchaseEventManager.getPurchasesInapp(
					context, InAppPurchaseActivityLifecycleTracker.g
				)
				(if (purchases.isEmpty()) InAppPurchaseEventManager.getPurchaseHistoryInapp(
					context, InAppPurchaseActivityLifecycleTracker.g
				) else purchases).apply {
					InAppPurchaseActivityLifecycleTracker.a(InAppPurchaseActivityLifecycleTracker, context, this, false)
				}
			}
			13 -> {
				val context = FacebookSdk.getApplicationContext()
				InAppPurchaseEventManager.getPurchasesInapp(
					context, InAppPurchaseActivityLifecycleTracker.g
				).run { InAppPurchaseActivityLifecycleTracker.a(InAppPurchaseActivityLifecycleTracker, context, this, false) }
				// Subscriptions go through the same call as in-app purchases and differ only in
				// the final flag, true here and false above.
				InAppPurchaseEventManager.getPurchasesSubs(
					context, InAppPurchaseActivityLifecycleTracker.g
				).run { InAppPurchaseActivityLifecycleTracker.a(InAppPurchaseActivityLifecycleTracker, context, this, true) }
			}
			14 -> InAppPurchaseManager.b()
			15 -> {
				// A stored session is loaded only when none is set yet, so an existing session is
				// never overwritten here.
				if (ActivityLifecycleTracker.g == null) ActivityLifecycleTracker.g =
					SessionInfo.getStoredSessionInfo()
			}
			16 -> {
				if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
					try {
						val sharedPreferences = FacebookSdk.getApplicationContext()
							.getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
						val models = sharedPreferences.getString("models", null)
						// A missing or empty models string yields an empty JSONObject, which fails
						// the cache check below and forces a fetch.
						var modelsJson = if (models != null && models.isNotEmpty()) JSONObject(models) else JSONObject()
						val requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L)
						var cachedModelsValid = false
						// Cached models are reused only when ModelRequest is enabled, the JSON has
						// entries, ModelManager is not flagged as crashing, and a timestamp was
						// stored, with 0 meaning none.
						if (FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest) && modelsJson.length() != 0 &&
							!CrashShieldHandler.isObjectCrashing(ModelManager) && requestTimestamp != 0L
						) {
							try {
								// cached models stay valid for three days
								cachedModelsValid = System.currentTimeMillis() - requestTimestamp < 259200000L
							} catch (t: Throwable) {
								CrashShieldHandler.handleThrowable(t, ModelManager)
							}
						}
						if (!cachedModelsValid) {
							// A null fetch result returns from run without touching preferences or
							// calling a and b; a fresh result is saved with the current time as
							// its new timestamp.
							modelsJson = ModelManager.c() ?: return
							sharedPreferences.edit().putString("models", modelsJson.toString())
								.putLong("model_request_timestamp", System.currentTimeMillis()).apply()
						}
						// a and b run on whichever JSON survived, either cached or freshly
						// fetched.
						ModelManager.a(modelsJson)
						ModelManager.b()
					} catch (e: Exception) {
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(t, ModelManager::class.java)
					}
				}
			}
			17 -> {
				if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
					try {
						SuggestedEventsManager.a()
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(t, ModelManager::class.java)
					}
				}
			}
			18 -> {
				if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
					try {
						if (!CrashShieldHandler.isObjectCrashing(IntegrityManager::class.java)) {
							try {
								// a is set before the lookup, so it stays true even if that lookup
								// throws; b gets the gatekeeper value for the current application
								// id with false as the default.
								IntegrityManager.a = true
								IntegrityManager.b = FetchedAppGateKeepersManager.getGateKeeperForKey(
									"FBSDKFeatureIntegritySample",
									FacebookSdk.getApplicationId(),
									false
								)
							} catch (t: Throwable) {
								CrashShieldHandler.handleThrowable(
									t,
									IntegrityManager::class.java
								)
							}
						}
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(t, ModelManager::class.java)
					}
				}
			}

			else -> {
				if (!CrashShieldHandler.isObjectCrashing(SuggestedEventsManager::class.java)) {
					try {
						// Every taskId not matched above, negatives included, lands here; once a
						// holds true, later runs skip b.
						SuggestedEventsManager.a.let {
							if (!it.get()) {
								it.set(true)
								SuggestedEventsManager.b()
							}
						}
					} catch (t: Throwable) {
						CrashShieldHandler.handleThrowable(t, SuggestedEventsManager::class.java)
					}
				}
			}
		}
	}

}
