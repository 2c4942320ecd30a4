/*
 * Keeps each activity in the app's chosen locale: the base context is wrapped via LocaleHelper
 * before attachment, and a locale change reported by isLocationChanged logs both locales, updates
 * App and localeChanged, drops cached data and recreates the activity.
 */
package fitness.online.app.mvp

import android.content.Context
import android.content.Intent
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import fitness.online.app.App
import fitness.online.app.chat.service.ChatHelper
import fitness.online.app.data.local.RealmHandbookDataSource
import fitness.online.app.data.local.RealmSessionDataSource
import fitness.online.app.util.HandbookHelper
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.locale.localeChanged

import timber.log.Timber

abstract class BaseLocaleChangeActivity : AppCompatActivity() {

    /**
     * This runs before onCreate, so the context returned by updateLanguage is the one whose
     * resources the activity uses.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LocaleHelper.getInstance().updateLanguage(newBase)
        super.attachBaseContext(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (LocaleHelper.getInstance().isLocationChanged(this, newConfig)) {
            val prevLocale = LocaleHelper.getInstance().getLocale(this.resources.configuration)
            val newLocale = LocaleHelper.getInstance().getLocale(newConfig)
            Timber.i("Locale changed from $prevLocale to $newLocale")
            val context = LocaleHelper.getInstance().updateLanguage(this, newConfig)
            App.updateContext(context)
            localeChanged(context)
            // Drop locale-dependent cached data, then restart the activity in the new locale
            HandbookHelper.getInstance().clear()
            RealmSessionDataSource.getInstance().close()
            RealmHandbookDataSource.getInstance().reset()
            ChatHelper.clear()
            // Recreate comes last so the new instance attaches the updated locale only after the
            // caches are emptied.
            ActivityCompat.recreate(this)
        }
    }

}
