/*
 * Runs the application's start-up sequence: it sets up logging, RxJava error handling, Joda time
 * data, Firebase, Facebook, analytics, Branch, the exercise timer, dark mode and locale, then
 * starts the observers passed in through the constructor. Slower work, such as the legacy Realm
 * cleanup, the remote config fetch, weak-device detection with 3D model preload and unit
 * migration, is handed to appIoScope.launchTracking as suspend blocks rather than run inline.
 * Order matters in places: Firebase is initialized before its config fetch is launched, and
 * weak-device detection comes before the player load control and model preload.
 */
package fitness.online.app

import android.content.IntentFilter
import android.view.ViewConfiguration
import androidx.startup.AppInitializer
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.uber.rxdogtag.RxDogTag
import fitness.online.app.activity.main.fragment.analytics.muscles.modelviewer.MuscleModelResourcesInitializer
import fitness.online.app.chat.data.manager.ChatInitializer
import fitness.online.app.config.feature_toggles.remote_config.firebase.FirebaseRemoteConfigFacade
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.data.repository.active_user.ActiveUserObserver
import fitness.online.app.model.api.courses.results.PendingPrileTecObserver
import fitness.online.app.util.ReleaseTree
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.analytics.Analytics
import fitness.online.app.util.analytics.UserPropertiesTracker
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.crashlytics.BranchSdkFacade
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimerFacade
import fitness.online.app.util.iconNotifications.BadgerManager
import fitness.online.app.util.iconNotifications.UnreadCountersRefreshObserver
import fitness.online.app.util.locale.init
import fitness.online.app.util.media.MediaNetworkRouteObserver
import fitness.online.app.util.realm.LegacyRealmFilesCleaner
import fitness.online.app.util.registerReceiverExported
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade
import fitness.online.app.util.trainingTimer.TimeChangeReceiver
import fitness.online.app.util.trainingTimer.alarm.ExerciseTimerAlarm
import fitness.online.app.util.trainingTimer.internal.ExerciseTimeBroadcastReceiver
import fitness.online.app.util.units.UserDefaultUnitsResolver
import fitness.online.app.util.units.UserMeasurementUnitsRepository
import fitness.online.app.view.charts.utils.Utils
import fitness.online.app.viewpager.ExoPlayerPool
import io.reactivex.plugins.RxJavaPlugins
import kotlin.coroutines.EmptyCoroutineContext
import net.danlew.android.joda.JodaTimeInitializer
import timber.log.Timber

/**
 * Keeps no state of its own beyond the collaborators it is given; all the work happens in
 * onAppCreated.
 */
class AppOnCreateAction(
    private val appIoScope: AppIoScope,
    private val remoteConfigManager: FirebaseRemoteConfigFacade,
    private val branchSdkFacade: BranchSdkFacade,
    private val crashlyticsFacade: CrashlyticsFacade,
    private val workoutSessionTimerFacade: WorkoutSessionTimerFacade,
    private val chatInitializer: ChatInitializer,
    private val networkConnectionObserver: NetworkConnectionObserver,
    private val mediaNetworkRouteObserver: MediaNetworkRouteObserver,
    private val activeUserObserver: ActiveUserObserver,
    private val muscleModelResourcesInitializer: MuscleModelResourcesInitializer,
    private val userMeasurementUnitsRepository: UserMeasurementUnitsRepository,
    private val pendingPrileTecObserver: PendingPrileTecObserver,
    private val userPropertiesTracker: UserPropertiesTracker,
    private val userDefaultUnitsResolver: UserDefaultUnitsResolver,
    private val badgerManager: BadgerManager,
    private val unreadCountersRefreshObserver: UnreadCountersRefreshObserver
) {
    /**
     * Runs every start-up step in sequence; the given receiver is registered with the exercise
     * timer, with 0 as the last argument, before the timer state is read further down.
     */
    fun onAppCreated(
        application: App,
        exerciseTimeBroadcastReceiver: ExerciseTimeBroadcastReceiver,
    ) {
        // Fling velocities are read but not stored; only the display metrics are kept
        val viewConfiguration = ViewConfiguration.get(application)
        viewConfiguration.scaledMinimumFlingVelocity
        viewConfiguration.scaledMaximumFlingVelocity
        Utils.displayMetrics = application.resources.displayMetrics
        // A release tree is planted only when Crashlytics is enabled; otherwise this method plants
        // no Timber tree at all.
        if (crashlyticsFacade.isEnabled()) {
            Timber.plant(ReleaseTree())
        }
        // Joda's time zone data is initialized explicitly through androidx.startup, so later date
        // code finds it ready.
        AppInitializer.getInstance(application).initializeComponent(JodaTimeInitializer::class.java)
        RxDogTag.install()
        // Undeliverable Rx errors are logged instead of going to RxJava's default handling, which
        // rethrows them on the current thread.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
        ExerciseTimerFacade.addTrainingTimerActionListener(application, exerciseTimeBroadcastReceiver, 0)
        // Touching the instance creates the session timer early
        WorkoutSessionTimer.INSTANCE
        appIoScope.launchTracking(EmptyCoroutineContext) {
            LegacyRealmFilesCleaner.deleteOnce(application)
        }
        // FirebaseApp must exist before the remote config fetch launched just below can use it.
        FirebaseApp.initializeApp(application)
        appIoScope.launchTracking(EmptyCoroutineContext) {
            remoteConfigManager.fetchConfig()
        }
        FacebookLogin.useLocalGraphApi()
        FacebookSdk.fullyInitialize()
        // If the SDK is already initialized, the login setup runs at once; otherwise sdkInitialize
        // calls it when initialization finishes.
        val onFacebookSdkInitialized: () -> Unit = {
            FacebookLogin.invoke()
        }
        if (FacebookSdk.isInitialized()) {
            onFacebookSdkInitialized()
        } else {
            FacebookSdk.sdkInitialize(application, onFacebookSdkInitialized)
        }
        // The null check runs under the class lock, so two threads starting at once still create
        // only one Analytics instance.
        synchronized(Analytics::class.java) {
            if (Analytics.instance == null) {
                Analytics.instance = Analytics(application)
            }
        }
        branchSdkFacade.initSdk(application)
        ExerciseTimerFacade.getInstance().controller.apply {
            val filter = IntentFilter()
            // Both system broadcasts (a time zone change and a manual clock change) go to
            // TimeChangeReceiver.
            filter.addAction("android.intent.action.TIMEZONE_CHANGED")
            filter.addAction("android.intent.action.TIME_SET")
            App.getContext().registerReceiverExported(TimeChangeReceiver(), filter)
            // Resume a training timer that was still running
            val timerData = repository.getTimerData()
            // For example, 30 remaining seconds with a stopped timer reschedules the alarm and
            // restarts ticking; 0 seconds, no saved data or an already running timer leaves things
            // untouched.
            if (timerData != null && timerData.remainingSeconds > 0 && !timer.isRunning()) {
                ExerciseTimerAlarm.updateAlarm(timerData)
                timer.start(tickListener)
            }
        }
        DarkModeController.applyAppCurrentMode(application)
        init(application)
        appIoScope.launchTracking(EmptyCoroutineContext) {
            initializeWeakDeviceAndPreload3dResources(application)
        }
        userPropertiesTracker.start()

        chatInitializer.initialize()
        badgerManager.onInit()
        unreadCountersRefreshObserver.onInit()

        networkConnectionObserver.refresh()
        mediaNetworkRouteObserver.startCdnHostObserver()

        activeUserObserver.onInit()

        workoutSessionTimerFacade.init()

        appIoScope.launchTracking(EmptyCoroutineContext) {
            // A failed migration is only logged and not rethrown, so it never stops the rest of
            // start-up.
            userMeasurementUnitsRepository.migrateLocalDataToRemote()
                .onFailure { error -> Timber.e(error, "Failed to move local storage unit values to remote") }
        }

        pendingPrileTecObserver.initObserve()

        userDefaultUnitsResolver.loadDefaultUnitsFromGeoAndLocale()
    }

    private suspend fun initializeWeakDeviceAndPreload3dResources(app: App) {
        WeakDeviceHelper.initialize(app, crashlyticsFacade)
        // The player load control depends on what WeakDeviceHelper detected, so it has to come
        // after initialize.
        ExoPlayerPool.defaultLoadControl = WeakDeviceHelper.getDefaultLoadControl()
        muscleModelResourcesInitializer.initialize(app)
    }
}
