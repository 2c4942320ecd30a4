/*
 * Runs one of several background jobs chosen by kind, each on its own target cast at call time,
 * and returns that job's result to whoever submitted the Callable. The jobs are a Bluetooth
 * connection component call, Facebook SDK startup, a persisted alarm-id counter, reading a cached
 * config file, a remote-config component call, a cached video lookup, a Crashlytics core call and
 * wrapping a GATT service list. A target that does not match its kind throws ClassCastException.
 */
package com.google.firebase.crashlytics.internal.common

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Bundle
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import androidx.work.impl.utils.IdGenerator
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.Profile
import com.facebook.ProfileManager
import com.facebook.UserSettingsManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.internal.connection.ConnectionComponent
import fitness.online.app.App
import fitness.online.app.view.ExerciseVideoView
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

class MultiTaskCallable(val target: Any, val kind: Int) : Callable<Any?> {

    /**
     * IOException and InterruptedException raised inside a branch are not caught here and reach
     * the caller.
     */
    @Throws(IOException::class, InterruptedException::class)
    override fun call(): Any? {
        return when (kind) {
            6 -> (target as ConnectionComponent).d()
            5 -> {
                // The target may be null, in which case the callback step is skipped.
                val callback = target as FacebookSdk.InitializeCallback?
                // Restore the cached access token and profile
                val tokenManager = AccessTokenManager.getInstance()
                val token = tokenManager.b.load()
                if (token != null) {
                    // Stored values are applied with false as the second argument; a null load
                    // leaves the manager unchanged.
                    tokenManager.c(token, false)
                }
                val profileManager = ProfileManager.getInstance()
                val profile = profileManager.b.load()
                if (profile != null) {
                    profileManager.a(profile, false)
                }
                if (AccessToken.b()) {
                    if (Profile.getCurrentProfile() == null) {
                        Profile.a()
                    }
                }
                // The callback runs after token and profile restoration but before the app-events
                // logger is initialised.
                callback?.a()
                AppEventsLogger.initializeLib(FacebookSdk.getApplicationContext(), FacebookSdk.d)
                if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
                    try {
                        val applicationContext: Context = FacebookSdk.getApplicationContext()
                        val applicationInfo: ApplicationInfo = applicationContext.packageManager
                                .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
                        val metaData: BaseBundle? = applicationInfo.metaData
                        // The auto app link event is logged only when this manifest meta-data flag
                        // is true; a missing flag or missing meta-data counts as false.
                        if (metaData != null
                                && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            val logger = InternalAppEventsLogger(applicationContext)
                            val bundle = Bundle()
                            // When Utility.d() is false the event carries a SchemeWarning entry;
                            // otherwise its bundle is empty.
                            if (!Utility.d()) {
                                bundle.putString("SchemeWarning",
                                        "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest")
                            }
                            logger.logEvent("fb_auto_applink", bundle)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                    } catch (e: Throwable) {
                        // A missing package ends the logging step with no report; any other
                        // throwable is handed to the crash shield under UserSettingsManager.
                        CrashShieldHandler.handleThrowable(e, UserSettingsManager::class.java)
                    }
                }
                val applicationContext: Context = FacebookSdk.getApplicationContext().applicationContext
                AppEventsLogger.newLogger(applicationContext).a.d()
                // The SDK startup branch always returns null.
                null
            }
            4 -> {
                val database: WorkDatabase = (target as IdGenerator).a
                // The counter is kept in the generator's database preferences under
                // next_alarm_manager_id.
                val longValue = database.preferenceDao().getLongValue("next_alarm_manager_id")
                // With no stored value the first id handed out is 0.
                val id = longValue?.toInt() ?: 0
                // Wrap around to 0 once the maximum id has been handed out
                val nextId = if (id != Int.MAX_VALUE) id + 1 else 0
                database.preferenceDao().insertPreference(Preference("next_alarm_manager_id", nextId.toLong()))
                id
            }
            3-> {
                with(target as ConfigStorageClient) {
                    // Locking on the storage client keeps two reads through the same client from
                    // overlapping.
                    synchronized(this) {
                        var inputStream: FileInputStream? = null
                        try {
                            inputStream = context.openFileInput(fileName)
                            // The buffer is sized from available() and filled with a single read
                            // call.
                            val available = inputStream.available()
                            val buffer = ByteArray(available)
                            inputStream.read(buffer, 0, available)
                            val s = String(
                                    buffer, charset("UTF-8"))
                            ConfigContainer.a(JSONObject(s))
                        } catch (ex: JSONException) {
                            // Malformed JSON and a missing file both yield null; other IO errors
                            // propagate to the caller.
                            null
                        } catch (e: FileNotFoundException) {
                            // No log io exception is expecting in the case of missing configs file.
                            null
                        } finally {
                            // The stream is closed on every path, including the ones that return
                            // null.
                            inputStream?.close()
                        }
                    }
                }
            }
            2 -> (target as RemoteConfigComponent).c("firebase")
            1 -> with(target as ExerciseVideoView) {
                // The cached URI is looked up for this view's path through the app's singleton
                // entry point.
                App.getSingletonEntryPoint().handbookMediaCacheRepository().getVideoCachedUriBlocking(path)
            }
            // Kind 0 passes the core instance to its static b; any kind not listed falls through
            // to the GATT services branch below.
            0 -> CrashlyticsCore.b(target as CrashlyticsCore)
            else -> RxBleDeviceServices((target as BluetoothGatt).services)
        }
    }
}
