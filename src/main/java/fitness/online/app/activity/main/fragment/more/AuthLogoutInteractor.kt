/*
 * Signs a user out or deletes their account on the server, then wipes local per-user state. Both
 * public suspend methods wrap their work in catching helpers, so network or cleanup exceptions
 * come back as values instead of propagating. logout is serialized by a Mutex and acts only when
 * an active user is set. Both methods share clearLocalStorages, which resets credentials,
 * notifications, the database, storages, caches, course loaders and any pending deep link.
 */
package fitness.online.app.activity.main.fragment.more

import android.app.NotificationManager
import android.content.Context
import fitness.online.app.App
import fitness.online.app.activity.main.fragment.analytics.muscles.data.MusclesAnalyticsRepository
import fitness.online.app.api.PhoneAppHeadersStorage
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.extensions.mapCoCatching
import fitness.online.app.core.network.legacy.user.AuthUserApi
import fitness.online.app.data.local.BillingDataSource
import fitness.online.app.data.local.invoices.PaidInvoiceStatisticsRepository
import fitness.online.app.data.remote.TrainingCourseSharedDataSource
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.userstats.UserWorkoutStatisticsRepository
import fitness.online.app.database.core.AuthDatabase
import fitness.online.app.fcm.DeviceTokenRepository
import fitness.online.app.fcm.FymMessagingService
import fitness.online.app.measurement.data.MeasurementsRepository
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.deeplink.DeepLinkHandler
import fitness.online.app.util.iconNotifications.NotificationCountersStorage
import fitness.online.app.util.storage.BackupStorage
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.EncryptedStorage
import fitness.online.app.util.trainings.sync.ExerciseHistorySyncManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import timber.log.Timber

class AuthLogoutInteractor(
    private val authUserApi: AuthUserApi,
    private val appHeadersStorage: PhoneAppHeadersStorage,
    private val authDatabase: AuthDatabase,
    private val crashlyticsFacade: CrashlyticsFacade,
    private val clearOnLogoutStorage: ClearOnLogoutStorage,
    private val backupStorage: BackupStorage,
    private val encryptedStorage: EncryptedStorage,
    private val activeUserRepository: ActiveUserRepository,
    private val statisticsRepository: PaidInvoiceStatisticsRepository,
    private val musclesAnalyticsRepository: MusclesAnalyticsRepository,
    private val deviceTokenRepository: DeviceTokenRepository,
    private val measurementsRepository: MeasurementsRepository,
    private val userWorkoutStatisticsRepository: UserWorkoutStatisticsRepository,
    private val deepLinkHandler: DeepLinkHandler,
    private val trainingCourseSharedDataSource: TrainingCourseSharedDataSource,
    private val notificationCountersStorage: NotificationCountersStorage,
    private val billingDataSource: BillingDataSource
) {

    /**
     * Makes overlapping logout calls run one at a time; the second caller then sees no active user
     * and returns success without sending a second sign-out request.
     */
    private val mutex = Mutex()

    /**
     * Any exception from the request or from the cleanup ends up as DeleteAccountResult.Error, and
     * Success is returned only when both steps completed.
     */
    suspend fun deleteAccount(): DeleteAccountResult =
        coRunCatching {
            val resp = authUserApi.deleteAccount()
            // Only 204 counts as deleted, so even a 200 is turned into an HttpException and the
            // result becomes an Error.
            if (resp.code() != 204) {
                throw HttpException(resp)
            }
        }.mapCoCatching {
            clearLocalStorages()
        }.fold(
            onSuccess = {
                DeleteAccountResult.Success
            },
            onFailure = { DeleteAccountResult.Error(it) }
        )

    /**
     * The result is a success even when nobody is logged in, in which case no request is sent.
     */
    suspend fun logout(): Result<Unit> = mutex.withLock {
        coRunCatching {
            if (activeUserRepository.isActiveUserSet()) {
                val resp = authUserApi.signOutUser()
                // A 401 is treated like success here; any other failure is only logged and does
                // not stop the local wipe below.
                if (resp.isSuccessful || resp.code() == 401) {
                    // do nothing
                } else {
                    Timber.e(HttpException(resp))
                }

                clearLocalStorages()
                // This runs after the wipe, so an exception inside clearLocalStorages leaves the
                // active user set and a later logout repeats the whole sequence.
                activeUserRepository.removeActiveUser()
            }
        }
    }

    private suspend fun clearLocalStorages() {
        crashlyticsFacade.clearUser()
        appHeadersStorage.clearCredentials()
        val notificationManager =
            App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancelAll()
        // The server-side token clearing runs on the IO scheduler and is not awaited, so the
        // following steps go on at once and its errors are only logged.
        Completable.fromAction { FymMessagingService.clearTokenFromServer() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { Timber.e(it) })
        deviceTokenRepository.unregisterDeviceToken()
        authDatabase.deleteDatabase()
        billingDataSource.clear()
        clearOnLogoutStorage.removeAll()
        backupStorage.removeAll()
        encryptedStorage.removeAll()
        measurementsRepository.clear()
        userWorkoutStatisticsRepository.clear()
        statisticsRepository.setStatistics(emptyList())
        musclesAnalyticsRepository.clearAllCache()
        // Stop every running course loader before dropping them
        val loaders = trainingCourseSharedDataSource.loaders
        for (loader in loaders.values) {
            loader.job?.cancel()
        }
        loaders.clear()
        // Only the counters entry is removed from this storage; other keys in it are left in
        // place.
        notificationCountersStorage.storage.remove(notificationCountersStorage.countersKey)
        ExerciseHistorySyncManager.clear()
        // Drops any deep link still waiting to be handled so it is not acted on after the session
        // ends.
        deepLinkHandler.consumePendingDeepLink()
    }
}
