package fitness.online.app.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment as FacebookLoginFragment
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.databinding.FragmentLoginBinding
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 4: sign in with VK or Facebook from the login screen. VK ID's stand-in hands the app a test
 * account of the backend stand-in's seed, whose profile comes from the stand-in's VK API. Facebook's
 * login screen (FacebookActivity) is answered as it answers the app, and the SDK reads the profile
 * from the stand-in's Graph API.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInJobTest {

    private val headers get() = App.singletonEntryPoint.appHeadersStorage()

    // VK's button shows for Russian.
    @Test
    @Config(qualifiers = "ru")
    fun vkSignInCreatesTheAccountFromTheVkProfileAndOpensOnboarding() {
        val (_, login) = openLoginScreenOnline()
        val vk = FragmentLoginBinding.bind(login.requireView()).btnVk
        assertTrue(vk.isShown)

        vk.performClick()

        assertEquals(OnboardingActivity::class.java.name, awaitNextStartedActivity().component?.className)
        val user = StandIn.me(headers.email!!, headers.token!!)!!
        assertEquals("Ivan", user.get("first_name").asString)
        assertEquals("1990-03-12", user.get("birthday").asString)
        // The avatar is the VK photo, downloaded by the app and uploaded with the sign-up.
        val vkPhoto = StandIn.download(TestBackend.server.url() + "/social-photos/vkontakte/7001.png")
        assertArrayEquals(vkPhoto, StandIn.download(user.get("avatar_url").asString))
    }

    // Facebook's login screen hands back the token of the seed's Facebook account: the app reads its
    // profile from the Graph API and signs up with it.
    @Test
    fun facebookSignInCreatesTheAccountFromTheFacebookProfileAndOpensOnboarding() {
        AndroidHttps.install()
        val (launcher, login) = openLoginScreenOnline()
        FragmentLoginBinding.bind(login.requireView()).btnFacebook.performClick()
        val facebook = awaitNextStartedActivity()

        shadowOf(launcher).receiveResult(facebook, Activity.RESULT_OK, facebookResult(facebook) { request ->
            val token = AccessToken("facebook-test-access-token", request.applicationId, "7002", request.permissions,
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
            LoginClient.Result.createTokenResult(request, token)
        })

        assertEquals(OnboardingActivity::class.java.name, awaitNextStartedActivity().component?.className)
        val user = StandIn.me(headers.email!!, headers.token!!)!!
        assertEquals("anna.smith@facebook-test.invalid", user.get("email").asString)
        // Graph gives the birthday as MM/dd/yyyy.
        assertEquals("1992-07-21", user.get("birthday").asString)
    }

    // Facebook's login screen is cancelled: the login screen stays, ready again, with no error (the
    // app shows none for a cancel) and no account.
    @Test
    fun cancelledFacebookLoginKeepsTheLoginScreenReady() {
        val (launcher, login) = openLoginScreenOnline()
        val binding = FragmentLoginBinding.bind(login.requireView())
        binding.btnFacebook.performClick()
        val facebook = awaitNextStartedActivity()
        assertEquals(FacebookActivity::class.java.name, facebook.component?.className)
        assertFalse(binding.btnFacebook.isEnabled)

        shadowOf(launcher).receiveResult(facebook, Activity.RESULT_CANCELED, facebookResult(facebook) { request ->
            LoginClient.Result.createCancelResult(request, "User canceled log in.")
        })

        awaitValue("the login screen ready again") { binding.btnFacebook.takeIf { it.isEnabled } }
        assertEquals(View.GONE, binding.progressBar.visibility)
        assertFalse(launcher.showsText(launcher.getString(R.string.error_general)))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(login.isResumed)
        assertNull(headers.token)
    }

    // An earlier version kept the social profile in the encrypted preferences: the app's start
    // carries it over to the signed-in user's storage.
    @Test
    fun socialProfileKeptEncryptedIsCarriedOverAtTheStart() {
        val context = RuntimeEnvironment.getApplication()
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        EncryptedSharedPreferences.create(
            context, "fitness_online_secure_prefs", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ).edit().putString("social_source", "vkontakte").putString("social_token", "vk-token").commit()

        openLoginScreenOnFirstStart()

        val prefs = context.getSharedPreferences("fitness_online_prefs", Context.MODE_PRIVATE)
        awaitValue("the social profile carried over") { prefs.getString("social_source", null) }
        assertEquals("vkontakte", prefs.getString("social_source", null))
        assertEquals("vk-token", prefs.getString("social_token", null))
    }

    private fun openLoginScreenOnline(): Pair<LoginActivity, fitness.online.app.activity.login.fragment.LoginFragment> {
        bringAppToForeground()
        val screens = openLoginScreenOnFirstStart()
        awaitNetworkConnection()
        return screens
    }

    /** What Facebook's login screen hands back to the app (as its LoginFragment does) for the login request it was started with. */
    private fun facebookResult(started: Intent, result: (LoginClient.Request) -> LoginClient.Result): Intent {
        val request = started.getBundleExtra(FacebookLoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(FacebookLoginFragment.EXTRA_REQUEST)!!
        // The SDK's LoginFragment.RESULT_KEY (internal in Kotlin).
        return Intent().putExtra("com.facebook.LoginFragment:Result", result(request))
    }
}
