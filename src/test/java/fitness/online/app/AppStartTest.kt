package fitness.online.app

import android.os.Looper
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.tutorial.AboutAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app starts from its own Application, and its launcher routes a first-time user to the
 * about-app tutorial.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsFromItsApplicationAndLauncherOpensTheTutorial() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // App.onCreate resolved its entry point, so the app-wide context is reachable.
        assertEquals(app, App.appContext)

        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val next = awaitNextStartedActivity()

        assertEquals(AboutAppActivity::class.java.name, next.component?.className)
    }

    private fun awaitNextStartedActivity(): android.content.Intent {
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowApp.nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("The launcher opened no screen")
    }
}
