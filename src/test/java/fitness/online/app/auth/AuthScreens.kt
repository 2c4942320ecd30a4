package fitness.online.app.auth

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the sign-in area's tests: the app's screens as a user reaches them, and the stand-in over HTTP. */

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [probe] gives a value (background work included), or fails after ~20 s. */
fun <T : Any> awaitValue(what: String, probe: () -> T?): T {
    repeat(800) {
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
 * The process comes to the foreground, as androidx.startup's process lifecycle reports it on a
 * device when the first screen starts (Robolectric creates no providers, so nothing reports it
 * here); the app's foreground observer then starts its network watch. The test JVM keeps one
 * process lifecycle for all its Apps: once started, it tells each new App as the App observes it.
 */
fun bringAppToForeground() {
    val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    if (!process.currentState.isAtLeast(Lifecycle.State.STARTED)) process.handleLifecycleEvent(Lifecycle.Event.ON_START)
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
fun Activity.showsText(text: String): Boolean = texts(window.decorView, visibleOnly = true).contains(text)

/** The non-blank texts of [view]'s tree, trimmed; [visibleOnly] leaves out views that aren't visible. */
fun texts(view: View, visibleOnly: Boolean = false): List<String> = when {
    visibleOnly && view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf(String::isNotEmpty))
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), visibleOnly) }
    else -> emptyList()
}

/** The text view in [view]'s tree that reads [text]. */
fun findText(view: View, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text?.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** The first list in [view]'s tree. */
fun findList(view: View): RecyclerView = checkNotNull(when (view) {
    is RecyclerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { runCatching { findList(view.getChildAt(it)) }.getOrNull() }
    else -> null
}) { "no list in $view" }

/** Lays [view] out on a tall screen, so that a list binds all its rows. */
fun layOutTall(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 4000)
}
