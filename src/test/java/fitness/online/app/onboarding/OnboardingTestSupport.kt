package fitness.online.app.onboarding

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.hilt.android.EntryPointAccessors
import fitness.online.app.R
import fitness.online.app.TestBackend
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.auth.awaitNextStartedActivity
import fitness.online.app.auth.bringAppToForeground
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.activity.tutorial.AboutAppActivity
import fitness.online.app.di.AppSingletonEntryPoint
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared steps of the onboarding-area tests: waiting, a guest signed up through the app, the stored profile. */
object OnboardingTestSupport {

    fun <T : Any> awaitValue(what: String, probe: () -> T?): T = fitness.online.app.auth.awaitValue(what, probe)

    fun awaitStartedActivity(): Intent = awaitNextStartedActivity()

    /** The launcher as on a first start, with its tutorial screen open (started for a result). */
    fun startLauncherAtTutorial(launcherIntent: Intent? = null): Pair<ActivityController<LoginActivity>, Intent> {
        TestBackend.server
        val launcher = Robolectric.buildActivity(LoginActivity::class.java, launcherIntent).setup()
        val tutorial = awaitStartedActivity()
        assertEquals(AboutAppActivity::class.java.name, tutorial.component?.className)
        return launcher to tutorial
    }

    /**
     * Signs up as a guest the way a new user does: the launcher's tutorial is skipped, then Skip on
     * the login screen creates the guest account. Returns the intent that opens onboarding.
     */
    fun signUpAsGuest(launcherIntent: Intent? = null): Intent {
        bringAppToForeground()
        val (launcher, tutorialIntent) = startLauncherAtTutorial(launcherIntent)
        val tutorial = Robolectric.buildActivity(AboutAppActivity::class.java, tutorialIntent).setup().get()
        tutorial.requireViewById<View>(R.id.btn_skip).performClick()
        shadowOf(launcher.get()).receiveResult(tutorialIntent, shadowOf(tutorial).resultCode, null)
        val skip = awaitValue("the login screen's Skip") {
            launcher.get().findViewById<View>(R.id.btn_skip)?.takeIf { it.isShown && it.isEnabled }
        }
        // Skip needs a connection.
        awaitNetworkConnection()
        skip.performClick()
        val onboarding = awaitStartedActivity()
        assertEquals(OnboardingActivity::class.java.name, onboarding.component?.className)
        return onboarding
    }

    /** The signed-in user's profile as the backend stand-in keeps it, read with the app's own credentials. */
    fun storedProfile(): JsonObject {
        val headers = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppSingletonEntryPoint::class.java)
            .appHeadersStorage()
        val connection = URL(TestBackend.server.url() + "/api/v2/users/me/about").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-User-Token", headers.token)
        connection.setRequestProperty("X-User-Email", headers.email)
        return connection.inputStream.reader().use { JsonParser.parseReader(it) }.asJsonObject.getAsJsonObject("user")
    }
}
