/*
 * A Runnable whose run takes one of two paths picked by maxEvents: 0 stores read under key write
 * in UserDataStore's shared preferences, and any other value passes both strings and an empty
 * float array to ViewOnClickListener.a.
 */
package app.events.tasks

import com.facebook.appevents.UserDataStore
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class UserDataAndClickTask(val write: String, val read: String, val maxEvents: Int) : Runnable {
  override fun run() {
    when (maxEvents) {
      0 -> {
        if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
          try {
            // Calls b() when the b flag is false, then writes the preference.
            if (!UserDataStore.b.get()) {
              UserDataStore.b()
            }
            UserDataStore.sharedPreferences.edit().putString(write, read).apply()
          } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, UserDataStore::class.java)
          }
        }
      }
      else -> ViewOnClickListener.a(write, read, FloatArray(0))
    }
  }
}
