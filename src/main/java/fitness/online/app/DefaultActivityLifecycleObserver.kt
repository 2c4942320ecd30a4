/*
 * Gives every ActivityLifecycleCallbacks method an empty body, so subclasses override only the
 * callbacks they need.
 */
package fitness.online.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Базовый паблик класс-заглушка для Application.ActivityLifecycleCallbacks
 */
abstract class DefaultActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    /**
     * Each callback does nothing; registering an unchanged subclass has no effect.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
