package fitness.online.app.auth

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment
import fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment
import fitness.online.app.activity.login.AuthUserType
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.activity.tutorial.AboutAppActivity
import fitness.online.app.core.network.legacy.user.UserGenderDto
import fitness.online.app.databinding.FragmentByEmailUserLoginBinding
import fitness.online.app.databinding.FragmentLoginBinding
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/**
 * Start and sign-in (jobs 1, 2, 3, 5), from the app's launcher against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    private val password = "secret-pass-1"
    private val headers get() = App.singletonEntryPoint.appHeadersStorage()

    // Backend: the app's own auth classes (as the by-email screen gets them injected) register,
    // sign in, and are refused a wrong password.
    @Test
    fun appRegistersSignsInAndIsRefusedAWrongPassword() {
        val (activity, login) = openLoginScreenOnFirstStart()
        FragmentLoginBinding.bind(login.requireView()).btnByEmail.performClick()
        val auth = activity.awaitScreen<LoginByEmailUserFragment>().authInteractor
        val email = uniqueEmail("backend")

        inBackground {
            auth.registerByEmail(email, password, "Ann", "Lee", UserGenderDto.FEMALE, AuthUserType.Client, false)
        }.getOrThrow()
        val token = headers.token!!
        assertEquals("Lee", StandIn.me(email, token)!!.get("last_name").asString)

        inBackground { auth.signInByEmail(email, password, false) }.getOrThrow()
        assertEquals(email, headers.email)

        val refused = inBackground { auth.signInByEmail(email, "wrong-password", false) }.exceptionOrNull()
        assertEquals(401, (refused as HttpException).code())
        assertEquals(token, headers.token)
    }

    // Job 1: a stored session that the server still knows goes straight to onboarding.
    @Test
    fun launcherSendsASignedInUserToOnboarding() {
        val session = StandIn.register(uniqueEmail("start"), password)
        headers.email = session.email
        headers.token = session.token

        Robolectric.buildActivity(LoginActivity::class.java).setup()

        assertEquals(OnboardingActivity::class.java.name, awaitNextStartedActivity().component?.className)
        val serverUser = StandIn.me(session.email, session.token)!!
        assertEquals(serverUser.get("id").asLong, App.singletonEntryPoint.activeUserRepository().activeUser?.userId)
    }

    // Job 1, rule: a stored session the server refuses is not restored; a first start still sees the tutorial.
    @Test
    fun launcherShowsTheTutorialWhenTheStoredSessionIsRefused() {
        TestBackend.server
        headers.email = uniqueEmail("stale")
        headers.token = "no-such-token"

        Robolectric.buildActivity(LoginActivity::class.java).setup()

        assertEquals(AboutAppActivity::class.java.name, awaitNextStartedActivity().component?.className)
        assertNull(App.singletonEntryPoint.activeUserRepository().activeUser)
    }

    // Job 2: log in by email from the login screen's "by email" action.
    @Test
    fun userLogsInByEmailAndOnboardingOpens() {
        val email = uniqueEmail("login")
        StandIn.register(email, password)
        val (activity, form) = openLoginByEmail()

        form.emailInput.setText(email)
        form.passwordInput.setText(password)
        form.loginButton.performClick()

        assertEquals(OnboardingActivity::class.java.name, awaitNextStartedActivity().component?.className)
        assertTrue(activity.isFinishing)
        assertEquals(email, headers.email)
        assertNotNull(StandIn.me(email, headers.token!!))
    }

    // Job 2, error path: a wrong password shows the server's message and signs nobody in.
    @Test
    fun wrongPasswordShowsTheServersError() {
        val email = uniqueEmail("wrongpass")
        StandIn.register(email, password)
        val (activity, form) = openLoginByEmail()

        form.emailInput.setText(email)
        form.passwordInput.setText("not-my-password")
        form.loginButton.performClick()

        awaitValue("the server's error on screen") { activity.showsText("Invalid email or password.").takeIf { it } }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNull(headers.token)
        assertTrue(form.loginButton.isEnabled)
    }

    // Job 3: register by email; picking the gender on a filled form sends it.
    @Test
    fun userRegistersByEmailAndOnboardingOpens() {
        val email = uniqueEmail("register")
        val register = openRegisterByEmail()

        with(register.binding.form) {
            emailInput.setText(email)
            passwordInput.setText(password)
            nameInput.setText("Ann")
            surnameInput.setText("Lee")
            termsCheckbox.isChecked = true
            radioFemale.performClick()
        }

        assertEquals(OnboardingActivity::class.java.name, awaitNextStartedActivity().component?.className)
        val serverUser = StandIn.me(email, headers.token!!)!!
        assertEquals("Ann", serverUser.get("first_name").asString)
        assertTrue(StandIn.signsIn(email, password))
    }

    // Job 3, rule: an invalid email is refused by the form's validation, before any request.
    @Test
    fun invalidEmailIsRefusedBeforeAnyRequest() {
        val email = "ann${System.nanoTime()}@localhost"
        val register = openRegisterByEmail()

        with(register.binding.form) {
            emailInput.setText(email)
            passwordInput.setText(password)
            nameInput.setText("Ann")
            surnameInput.setText("Lee")
            termsCheckbox.isChecked = true
            radioFemale.performClick()
        }
        register.binding.btnSignUp.performClick()
        idleMain()

        assertEquals(register.getString(R.string.error_invalid_email), register.binding.form.emailInput.error?.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertNull(headers.token)
        assertFalse(StandIn.signsIn(email, password))
    }

    // Job 5: continue as a guest from the login screen.
    @Test
    fun guestSkipsSignInAndOnboardingOpens() {
        bringAppToForeground()
        val (_, login) = openLoginScreenOnFirstStart()
        // Skipping needs a connection, which the app learns once it is in the foreground.
        awaitNetworkConnection()

        FragmentLoginBinding.bind(login.requireView()).btnSkip.performClick()

        assertEquals(OnboardingActivity::class.java.name, awaitNextStartedActivity().component?.className)
        val guest = StandIn.me(headers.email!!, headers.token!!)!!
        assertTrue(guest.get("lazy_registered").asBoolean)
    }

    /** Runs the app's suspend call off the main thread, idling the main looper until it ends. */
    private fun <T> inBackground(block: suspend () -> T): Result<T> {
        val call = CompletableFuture.supplyAsync { runBlocking { runCatching { block() } } }
        awaitValue("the call") { call.takeIf { it.isDone } }
        return call.get()
    }
}
