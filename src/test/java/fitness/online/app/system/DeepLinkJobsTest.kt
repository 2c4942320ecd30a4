/*
 * Feeds a shared-course link into guest sign-up and follows the onboarding wizard's steps.
 * openedBy resolves the link through the manifest, and awaitStep polls the wizard host for its
 * current child step. myCourses then reads the user's courses back from the server with the stored
 * credentials.
 */
package fitness.online.app.system

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import dagger.hilt.android.EntryPointAccessors
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.addCourse.AddCourseFromShareFragment
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.onboarding.AfterAuthOnboardingFragment
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment
import fitness.online.app.di.AppSingletonEntryPoint
import fitness.online.app.onboarding.OnboardingTestSupport.awaitValue
import fitness.online.app.onboarding.OnboardingTestSupport.signUpAsGuest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 107: a shared course's link opens the app, and after sign-up the wizard offers that course. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest {

    /** The link as a browser hands it to the system, which opens the app's screen that its manifest names for it. */
    private fun openedBy(link: String): Intent {
        // ACTION_VIEW with the BROWSABLE category is what a browser sends, so only filters open to
        // browsers match.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test when no activity in the manifest accepts the link.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(LoginActivity::class.java.name, target.name)
        // Naming the class makes the intent explicit, so the activity under test receives it as
        // the system would deliver it.
        return intent.setClassName(app, target.name)
    }

    private fun <T : Fragment> awaitStep(activity: OnboardingActivity, type: Class<T>): T = awaitValue("the step ${type.simpleName}") {
        // The wizard hosts its steps in a child fragment manager, so the step is looked up inside
        // the host.
        val host = activity.supportFragmentManager.findFragmentById(android.R.id.content) as? AfterAuthOnboardingFragment
        // Yields null until the current step is of the wanted type, which makes awaitValue retry.
        host?.childFragmentManager?.findFragmentById(R.id.container)?.takeIf(type::isInstance)?.let(type::cast)
    }

    private fun myCourses(): List<String> {
        // Reads email and token from the app's own header storage, so the server is asked as the
        // signed-up guest.
        val headers = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppSingletonEntryPoint::class.java).appHeadersStorage()
        val answer = StandIn.call("GET", "courses", email = headers.email, token = headers.token)
        return JsonParser.parseString(answer.body).asJsonObject.getAsJsonArray("courses").map { it.asJsonObject["name"].asString }
    }

    // Job 107: a link to a course that doesn't exist shows no course; closing the step goes on.
    @Test
    fun linkToACourseThatDoesNotExistCanBeClosed() {
        val link = "http://localhost/r/nothing?fo_link_id=nothing"
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, signUpAsGuest(openedBy(link))).setup().get()
        val step = awaitStep(activity, AddCourseFromShareFragment::class.java)
        // The load has ended once the progress view is no longer VISIBLE, whether it is GONE or
        // INVISIBLE.
        awaitValue("the load to end") { step.requireView().requireViewById<View>(R.id.progress).takeIf { it.visibility != View.VISIBLE } }
        assertFalse(step.requireView().requireViewById<View>(R.id.course_card).visibility == View.VISIBLE)
        // Runs a second of delayed main-thread work so the step is settled before back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.onBackPressedDispatcher.onBackPressed()
        // Lets the dialog that back opens be shown, so it is the latest one to confirm.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming moves the wizard on to the body-parameters step.
        awaitStep(activity, SelectorBodyParametersFragment::class.java)
        // Closing the step must not have added any course.
        assertEquals(emptyList<String>(), myCourses())
    }
}
