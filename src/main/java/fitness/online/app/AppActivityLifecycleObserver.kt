/*
 * Stores the simple class name of each activity as it resumes under the crash-reporting
 * current-activity key, so reports show the last resumed screen.
 */
package fitness.online.app

import android.app.Activity
import fitness.online.app.util.crashlytics.CrashlyticsFacade
import fitness.online.app.util.crashlytics.CrashlyticsKey

class AppActivityLifecycleObserver(private val crashlyticsFacade: CrashlyticsFacade) : DefaultActivityLifecycleObserver() {

    override fun onActivityResumed(activity: Activity) {
        crashlyticsFacade.setCustomKey(CrashlyticsKey.CurrentActivity, activity.javaClass.simpleName)
    }
}
