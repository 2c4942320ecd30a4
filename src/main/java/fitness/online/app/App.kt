/*
 * Application entry point that wires injected services into process-wide callbacks. onCreate
 * publishes the Hilt entry point to the companion, hands the application to the context holder,
 * starts foreground tracking and registers activity lifecycle observers. Configuration, memory and
 * WorkManager callbacks then route to services held in deps. The companion exposes the foreground
 * flag and the application context as static members that Java callers can reach.
 */
package fitness.online.app

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.google.firebase.Firebase
import com.google.firebase.perf.performance
import com.vk.id.VKID
import dagger.Lazy
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import fitness.online.app.activity.main.fragment.more.AuthLogoutInteractor
import fitness.online.app.data.local.SettingsStorage
import fitness.online.app.di.AppSingletonEntryPoint
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.util.AppConfigurationObserver
import fitness.online.app.util.PhoneAppContextHolder
import fitness.online.app.util.appcontext.ContextChangedReason
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.locale.LocaleUpdateReason
import fitness.online.app.util.locale.SessionLocaleManager
import fitness.online.app.util.media.glide.GlideCacheManager
import fitness.online.app.util.notifications.NotificationsHelper
import fitness.online.app.util.trainingTimer.ExerciseTimerData
import fitness.online.app.util.trainingTimer.internal.ExerciseTimeBroadcastReceiver
import fitness.online.app.viewpager.ExoPlayerPool
import kotlinx.coroutines.flow.onEach

@HiltAndroidApp
class App : Hilt_App(), Configuration.Provider {

    /**
     * Holder of the injected services that most callbacks here read; being lateinit, any access
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var deps: AppDependencies

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // The context holder is updated first, then the session locale is reapplied, then
        // configuration observers are notified.
        deps.appContextHolder.dispatchChange(ContextChangedReason.OnConfigurationChangedCalled)
        deps.sessionLocaleManager.get().applyLocaleUpdate(LocaleUpdateReason.CONFIGURATION_CHANGED)
        deps.configurationObserver.get().onConfigurationChanged()
    }

    /**
     * Built again on every access and reads deps.workerFactory at that moment, so WorkManager must
     * not request it before deps is set.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(deps.workerFactory)
            .build()

    /**
     * Receiver handed to the on-create action; each call to timer shows a timer notification built
     * from the current settings storage.
     */
    private val exerciseTimeBroadcastReceiver: ExerciseTimeBroadcastReceiver = object : ExerciseTimeBroadcastReceiver() {
        override fun timer(trainingTimerData: ExerciseTimerData): Boolean {
            NotificationsHelper.showTimerNotification(
                trainingTimerData,
                applicationContext,
                deps.settingsStorage.get()
            )
            return false
        }
    }

    override fun onCreate() {
        super.onCreate()
        VKID.init(this)
        // Must be assigned before anything reads appContext or getContext, since both resolve
        // through this entry point.
        singletonEntryPoint = EntryPointAccessors.fromApplication(
            context = this,
            entryPoint = AppSingletonEntryPoint::class.java
        )
        // Gives the context holder the application instance; appContext later reads its context
        // back from this holder.
        deps.appContextHolder.dispatchChange(ContextChangedReason.AppCreated(this))
        ExoPlayerPool.appContext = applicationContext
        Firebase.performance.setPerformanceCollectionEnabled(true)
        // Track foreground state and follow the process lifecycle
        val foregroundObserver = deps.appForegroundObserver.get()
        // isForeground starts false and changes only when this flow emits, and the updates are
        // applied in a coroutine on appIoScope, so lifecycle changes reach the flag
        // asynchronously.
        foregroundObserver.observeForeground()
            .onEach { isForeground = it }
            .launchInTracking(deps.appIoScope)
        // Added after collection has started, so the foreground changes signalled by this
        // lifecycle reach the collector above.
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        // Passes the timer receiver to the on-create action together with the application.
        deps.appOnCreateAction.get().onAppCreated(this, exerciseTimeBroadcastReceiver)
        deps.globalSettingsRepository.get().refreshGlobalSettingsAsync()
        val crashlyticsFacade = deps.crashlyticsFacade.get()
        // The crash-key observer is registered first, then the locale observer; each receives
        // every activity lifecycle callback.
        registerActivityLifecycleCallbacks(AppActivityLifecycleObserver(crashlyticsFacade))
        registerActivityLifecycleCallbacks(deps.sessionLocaleManager.get().sessionLocaleLifecycleObserver)
    }

    @Deprecated("")
    override fun onLowMemory() {
        // Creates but does not throw an OutOfMemoryError, only handing it to the crash facade,
        // then drops Glide's memory cache before the platform handler runs.
        deps.crashlyticsFacade.get().logError(OutOfMemoryError("Low memory met in Application::onLowMemory"))
        GlideCacheManager.clearMemoryCache(this)
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The platform trim level is passed unchanged so Glide can decide how much to release.
        GlideCacheManager.trimMemory(this, level)
    }

    companion object {
        @JvmStatic
        var isForeground = false

        @JvmStatic
        lateinit var singletonEntryPoint: AppSingletonEntryPoint

        @JvmStatic
        val appContext: Context
            get() = singletonEntryPoint.appContextHolder().requireContext()

        @JvmStatic
        fun getContext(): Context = appContext
    }

    /**
     * Lazy members are created on their first get() call, and each Lazy returns that same instance
     * afterwards; workerFactory, appIoScope and appContextHolder are supplied eagerly.
     */
    class AppDependencies(
        val workerFactory: HiltWorkerFactory,
        val crashlyticsFacade: Lazy<CrashlyticsFacade>,
        val appIoScope: AppIoScope,
        val appOnCreateAction: Lazy<AppOnCreateAction>,
        val appForegroundObserver: Lazy<AppForegroundObserver>,
        val sessionLocaleManager: Lazy<SessionLocaleManager>,
        val settingsStorage: Lazy<SettingsStorage>,
        val authLogoutInteractor: Lazy<AuthLogoutInteractor>,
        val globalSettingsRepository: Lazy<GlobalSettingsRepository>,
        val configurationObserver: Lazy<AppConfigurationObserver>,
        val appContextHolder: PhoneAppContextHolder
    )
}
