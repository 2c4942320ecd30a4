package fitness.online.app.onboarding

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.health.connect.client.HealthConnectStore
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.viewpager2.widget.ViewPager2
import fitness.online.app.R
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.login.fragment.LoginFragment
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.onboarding.AfterAuthOnboardingFragment
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.activity.onboarding.health.OnboardingHealthFragment
import fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment
import fitness.online.app.activity.selectorSex.SelectorSexActivity
import fitness.online.app.activity.tutorial.AboutAppActivity
import fitness.online.app.onboarding.OnboardingTestSupport.awaitStartedActivity
import fitness.online.app.onboarding.OnboardingTestSupport.awaitValue
import fitness.online.app.onboarding.OnboardingTestSupport.signUpAsGuest
import fitness.online.app.onboarding.OnboardingTestSupport.startLauncherAtTutorial
import fitness.online.app.onboarding.OnboardingTestSupport.storedProfile
import fitness.online.app.system.PhoneDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Jobs 9–14: the onboarding that follows sign-up (its wizard, the Health Connect step, body
 * parameters), choosing a sex, and the first-start tutorial, run through the app's own screens
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openOnboarding(): OnboardingActivity =
        Robolectric.buildActivity(OnboardingActivity::class.java, signUpAsGuest()).setup().get()

    private fun host(activity: OnboardingActivity) =
        activity.supportFragmentManager.findFragmentById(android.R.id.content) as AfterAuthOnboardingFragment

    private fun awaitStep(activity: OnboardingActivity): Fragment =
        awaitValue("an onboarding step") { host(activity).childFragmentManager.findFragmentById(R.id.container) }

    // Job 9: after sign-up the wizard shows its first step left (without the Play Store, Health
    // Connect is skipped, so the body-parameters step).
    @Test
    fun afterSignUpTheWizardShowsTheBodyParametersStep() {
        val activity = openOnboarding()

        val step = awaitStep(activity)

        assertTrue(step is SelectorBodyParametersFragment)
        assertTrue(step.requireView().requireViewById<View>(R.id.next_button).isShown)
    }

    // Job 9: the body-parameters step can't be left with back.
    @Test
    fun backOnTheBodyParametersStepStaysInOnboarding() {
        val activity = openOnboarding()
        val step = awaitStep(activity)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertFalse(activity.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(step, host(activity).childFragmentManager.findFragmentById(R.id.container))
    }

    /** The Health Connect step, as the wizard shows it after sign-up on a phone with the Play Store. */
    private fun awaitHealthStep(activity: OnboardingActivity): OnboardingHealthFragment {
        val step = awaitStep(activity)
        assertTrue(step is OnboardingHealthFragment)
        // A device has been up for a while; the step's buttons ignore taps in their first half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return step as OnboardingHealthFragment
    }

    private fun awaitBodyParametersStep(activity: OnboardingActivity) =
        awaitValue("the body-parameters step") { awaitStep(activity) as? SelectorBodyParametersFragment }

    // Job 10: on a phone with Health Connect, the wizard shows its step after sign-up; Connect grants
    // access through Health Connect and the wizard goes on to body parameters.
    @Test
    fun connectGrantsHealthAccessAndTheWizardGoesOn() {
        PhoneDevice.installPlayStoreAndHealthConnect()
        val activity = openOnboarding()
        val health = awaitHealthStep(activity)

        health.requireView().requireViewById<View>(R.id.btn_request_permissions).performClick()

        awaitBodyParametersStep(activity)
        val granted = HealthConnectStore.of(activity).grantedPermissions
        assertTrue(HealthPermission.getReadPermission(StepsRecord::class) in granted)
        assertTrue(HealthPermission.getWritePermission(ExerciseSessionRecord::class) in granted)
    }

    // Job 10: skipping asks first; "Skip anyway" goes on to the next step without access.
    @Test
    fun skipAnywayGoesOnWithoutHealthAccess() {
        PhoneDevice.installPlayStoreAndHealthConnect()
        val activity = openOnboarding()
        val health = awaitHealthStep(activity)

        health.requireView().requireViewById<View>(R.id.btn_skip).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.onboarding_health_skip_warning_negative_button), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        awaitBodyParametersStep(activity)
        assertTrue(HealthConnectStore.of(activity).grantedPermissions.isEmpty())
    }

    // Job 10: with the Play Store but without the Health Connect app, Connect opens its install page.
    @Test
    fun connectWithoutTheHealthConnectAppOpensItsInstallPage() {
        PhoneDevice.installPlayStore()
        val activity = openOnboarding()
        val health = awaitHealthStep(activity)

        health.requireView().requireViewById<View>(R.id.btn_request_permissions).performClick()

        val intent = awaitStartedActivity()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.android.vending", intent.`package`)
        assertEquals("com.google.android.apps.healthdata", intent.data?.getQueryParameter("id"))
        assertEquals(health, host(activity).childFragmentManager.findFragmentById(R.id.container))
    }

    // Job 11: a tap on a sex saves it to the profile and closes the screen with a result.
    @Test
    fun choosingASexSavesItToTheProfile() {
        signUpAsGuest()
        val activity = Robolectric.buildActivity(SelectorSexActivity::class.java).setup().get()

        activity.requireViewById<View>(R.id.female_button).performClick()

        awaitValue("the sex screen to close") { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("female", storedProfile().get("gender").asString)
    }

    // Job 12: Next saves the shown height, weight and age to the profile, in the units the pickers show
    // (the default units that geo/current-country gives may reach the profile while the step is open),
    // and onboarding ends in the main screen.
    @Test
    fun bodyParametersAreSavedAndOnboardingOpensTheMainScreen() {
        val activity = openOnboarding()
        val view = awaitStep(activity).requireView()
        awaitValue("the pickers") { view.requireViewById<View>(R.id.select_height).takeIf { it.isShown } }
        fun picker(id: Int) = view.requireViewById<NumberPicker>(id).value
        fun text(id: Int) = view.requireViewById<TextView>(id).text.toString()
        val heightCm = if (text(R.id.height_units_first) == "cm") picker(R.id.height_picker_first).toDouble()
            else (picker(R.id.height_picker_first) + picker(R.id.height_picker_second) / 12.0) * 30.48
        val weight = "${picker(R.id.weight_picker_first)}.${picker(R.id.weight_picker_second)}".toDouble()
        val weightKg = if (text(R.id.weight_units) == "kg") weight else weight / 2.20462
        // The stand-in answers the device's language alone ("en") with a metric country: the
        // profile's units become centimetres and kilograms, whatever the step was built with.
        awaitValue("the default units in the profile") { storedProfile().takeIf { it.has("height_unit") && !it.get("height_unit").isJsonNull } }

        view.requireViewById<View>(R.id.next_button).performClick()

        assertEquals(MainActivity::class.java.name, awaitStartedActivity().component?.className)
        val profile = storedProfile()
        assertEquals(heightCm, profile.get("height").asDouble, 0.01)
        assertEquals(weightKg, profile.get("weight").asDouble, 0.01)
        assertTrue(profile.has("supposed_birthday"))
    }

    // Job 14: Next pages through the tutorial; on the last page it ends it and the launcher shows login.
    @Test
    fun tutorialNextPagesToTheEndAndTheLauncherShowsLogin() {
        val (launcher, intent) = startLauncherAtTutorial()
        val tutorial = Robolectric.buildActivity(AboutAppActivity::class.java, intent).setup().get()
        val pages = tutorial.resources.getStringArray(R.array.about_app_page_videos).size
        val next = tutorial.requireViewById<TextView>(R.id.btn_next)
        repeat(pages - 1) {
            assertEquals(tutorial.getString(R.string.about_app_next), next.text.toString())
            next.performClick()
            idle()
        }
        assertEquals(pages - 1, tutorial.requireViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals(tutorial.getString(R.string.about_app_start), next.text.toString())

        next.performClick()

        assertTrue(tutorial.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).resultCode)
        shadowOf(launcher.get()).receiveResult(intent, Activity.RESULT_OK, null)
        awaitValue("the login screen") { launcher.get().supportFragmentManager.findFragmentById(R.id.content) as? LoginFragment }
    }

    // Job 14: a skipped tutorial counts as shown: the next start goes straight to login.
    @Test
    fun skippedTutorialIsNotShownOnTheNextStart() {
        val (_, intent) = startLauncherAtTutorial()
        val tutorial = Robolectric.buildActivity(AboutAppActivity::class.java, intent).setup().get()

        tutorial.requireViewById<View>(R.id.btn_skip).performClick()
        assertTrue(tutorial.isFinishing)

        val launcher = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        awaitValue("the login screen") { launcher.supportFragmentManager.findFragmentById(R.id.content) as? LoginFragment }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
