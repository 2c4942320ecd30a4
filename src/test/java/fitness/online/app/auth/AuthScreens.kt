package fitness.online.app.auth

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.TestBackend
import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment
import fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.login.fragment.LoginFragment
import fitness.online.app.activity.tutorial.AboutAppActivity
import fitness.online.app.databinding.FragmentByEmailUserLoginBinding
import fitness.online.app.databinding.FragmentLoginBinding
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the sign-in area's tests: the app's screens as a user reaches them, and the stand-in over HTTP. */

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [probe] gives a value (background work included), or fails after ~10 s. */
fun <T : Any> awaitValue(what: String, probe: () -> T?): T {
    repeat(400) {
        idleMain()
        probe()?.let { return it }
        Thread.sleep(25)
    }
    throw AssertionError("Timed out waiting for $what")
}

fun awaitNextStartedActivity(): Intent {
    val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
    return awaitValue("the next screen") { shadowApp.nextStartedActivity }
}

/** A unique address per test: the stand-in lives as long as the test JVM. */
fun uniqueEmail(name: String) = "$name.${System.nanoTime()}@fitness-test.com"

/**
 * The process comes to the foreground: on a device the process lifecycle (started by the manifest's
 * androidx.startup provider) tells the app's foreground observer, which starts its network-connection
 * watch. Robolectric starts no providers, and one test JVM holds many Applications while the process
 * lifecycle is a single one, so the event is given to this test's App as the process lifecycle gives it.
 */
fun bringAppToForeground() {
    val app = RuntimeEnvironment.getApplication() as App
    app.deps.appForegroundObserver.get().onStart(ProcessLifecycleOwner.get())
}

/** Sign-ins need a connection, which the app learns once it is in the foreground ([bringAppToForeground]). */
fun awaitNetworkConnection() {
    // A device reports its default network to a callback as soon as it is registered; Robolectric
    // doesn't always, so that report is given here.
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    awaitValue("the app's network callback") { shadowOf(connectivity).networkCallbacks.firstOrNull() }
        .onAvailable(connectivity.activeNetwork!!)
    awaitValue("a network connection") {
        App.singletonEntryPoint.networkConnectionObserver().connectionInfo.hasConnection.takeIf { it }
    }
}

/**
 * First start: the launcher opens the about-app tutorial; when the tutorial returns, the launcher
 * shows the login screen.
 */
fun openLoginScreenOnFirstStart(): Pair<LoginActivity, LoginFragment> {
    TestBackend.server
    val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    val tutorial = awaitNextStartedActivity()
    assertEquals(AboutAppActivity::class.java.name, tutorial.component?.className)
    shadowOf(launcher).receiveResult(tutorial, Activity.RESULT_OK, null)
    val login = awaitValue("the login screen") {
        launcher.supportFragmentManager.findFragmentById(R.id.content) as? LoginFragment
    }
    idleMain()
    return launcher to login
}

/** The screen shown in the launcher's container once it is [T]. */
inline fun <reified T> LoginActivity.awaitScreen(): T = awaitValue(T::class.java.simpleName) {
    supportFragmentManager.findFragmentById(R.id.content) as? T
}

/** The login screen's "by email" action: the screen to log in by email. */
fun openLoginByEmail(): Pair<LoginActivity, FragmentByEmailUserLoginBinding> {
    val (activity, login) = openLoginScreenOnFirstStart()
    FragmentLoginBinding.bind(login.requireView()).btnByEmail.performClick()
    val screen = activity.awaitScreen<LoginByEmailUserFragment>()
    idleMain()
    return activity to FragmentByEmailUserLoginBinding.bind(screen.requireView())
}

/** The sign-up form, reached from the log-in-by-email screen. */
fun openRegisterByEmail(): RegisterByEmailUserFragment {
    val (activity, form) = openLoginByEmail()
    form.btnSignUp.performClick()
    val screen = activity.awaitScreen<RegisterByEmailUserFragment>()
    idleMain()
    return screen
}

/** Whether a visible text on the window reads [text] (dialogs are separate windows; snackbars are not). */
fun Activity.showsText(text: String): Boolean = texts(window.decorView).contains(text)

private fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The backend stand-in over HTTP, as another device would reach it. */
object StandIn {
    private val http = OkHttpClient()

    private fun url(path: String) = TestBackend.server.url() + "/api/v2/" + path

    class Session(val email: String, val token: String)

    /** Registers an account by email; returns the session the server issued. */
    fun register(email: String, password: String, firstName: String = "Ann"): Session {
        val form = FormBody.Builder()
            .add("user[email]", email)
            .add("user[password]", password)
            .add("user[first_name]", firstName)
            .add("user[last_name]", "Test")
            .build()
        http.newCall(Request.Builder().url(url("users/sign_up")).post(form).build()).execute().use {
            check(it.isSuccessful) { "sign-up refused: ${it.code}" }
            return Session(email, it.header("X-User-Token")!!)
        }
    }

    /** The user the server knows by these credentials, or null when it refuses them. */
    fun me(email: String, token: String): JsonObject? {
        val request = Request.Builder().url(url("users/me/about"))
            .header("X-User-Email", email)
            .header("X-User-Token", token)
            .build()
        http.newCall(request).execute().use {
            if (!it.isSuccessful) return null
            return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("user")
        }
    }

    /** The bytes the stand-in serves at [url] (photos, uploaded files). */
    fun download(url: String): ByteArray =
        http.newCall(Request.Builder().url(url).build()).execute().use {
            check(it.isSuccessful) { "$url: ${it.code}" }
            it.body!!.bytes()
        }

    /** Whether the server signs in with this email and password. */
    fun signsIn(email: String, password: String): Boolean {
        val form = FormBody.Builder().add("user[email]", email).add("user[password]", password).build()
        http.newCall(Request.Builder().url(url("users/sign_in")).post(form).build()).execute().use {
            return it.isSuccessful
        }
    }
}
