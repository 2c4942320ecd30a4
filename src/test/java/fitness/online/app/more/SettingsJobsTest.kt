/*
 * Tests the timer sound, vacation, password and support screens opened from the More tab or from
 * settings. Each test signs up, reaches its screen through the SettingsScreens helpers, and acts
 * on the fragment's views or, for the Compose screen, on its semantics nodes. Results are checked
 * on the activity (started activities, dialogs, the toolbar) or by reading back what StandIn
 * stores. topOf and awaitTop find the current screen without the SignedInUser helpers, as the last
 * visible fragment in fragmentContainer.
 */
package fitness.online.app.more

import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.changePassword.ChangePasswordFragment
import fitness.online.app.activity.main.fragment.selectTimerSound.SelectTimerSoundFragment
import fitness.online.app.activity.main.fragment.support.SupportFragment
import fitness.online.app.activity.main.fragment.vacation.VacationModeInfoBottomSheet
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.databinding.FragmentChangePasswordBinding
import fitness.online.app.databinding.FragmentSupportBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.nextStartedActivity
import fitness.online.app.StandIn
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.click
import fitness.online.app.more.SettingsScreens.composeNodes
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.more.SettingsScreens.openSettingsRow
import fitness.online.app.more.SettingsScreens.read
import fitness.online.app.more.SettingsScreens.text
import fitness.online.app.util.timerSound.TimerSoundHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 92 and 95–97: the timer sound setting, vacation mode, changing the
 * password and contacting support, opened from the More tab by a user who signed up in the app.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Resolves a string resource through the application, so no activity is needed.
     */
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Returns the last visible fragment in the manager's list that sits in fragmentContainer, or
     * null if there is none.
     */
    private fun topOf(main: MainActivity) =
        main.supportFragmentManager.fragments.lastOrNull { it.isVisible && it.id == R.id.fragmentContainer }

    /**
     * Polls until that fragment is a T, named in the wait by T's simple class name.
     */
    private inline fun <reified T> awaitTop(main: MainActivity): T = await(T::class.java.simpleName) { topOf(main) as? T }

    /**
     * Tries a sign-in with the given credentials. It is true only on status 200, so it checks both
     * that a new password works and that an old one is refused.
     */
    private fun accepts(email: String, password: String) =
        StandIn.call("POST", "users/sign_in", """{"user":{"email":"$email","password":"$password"}}""").code == 200

    // Job 92
    @Test
    fun timerSoundIsChosenAndSavingItAsksForTheSubscription() {
        val user = SignedInUser.signUp()
        user.openSettingsRow(R.id.item_timer_sound_change)
        val screen = awaitTop<SelectTimerSoundFragment>(user.activity)
        // Picks the last sound the screen's helper offers.
        val sound = screen.timerSoundHelper.getAvailableTimerSounds().last()

        // awaitFrames polls the composition until a node's text equals the sound's title, then
        // taps it.
        awaitFrames("the sound row") { composeNodes(screen.requireView()).firstOrNull { it.text() == sound.title } }.click()
        // The save button: the one tappable node below the sound rows.
        awaitFrames("the save button") {
            // Takes the last node that has an OnClick action and whose text is not the sound's
            // title.
            composeNodes(screen.requireView()).lastOrNull { it.config.contains(SemanticsActions.OnClick) && it.text() != sound.title }
        }.click()

        // The stand-in's subscription is unpaid: saving opens the subscription screen and stores nothing.
        assertEquals(SubscriptionActivity::class.java.name, nextStartedActivity().component?.className)
        // Opens the sound preferences file. Because the key is absent, nothing was saved after the
        // subscription screen opened.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("fitness_online_timer_sounds timer_sounds.xml", 0)
        assertFalse(prefs.contains(TimerSoundHelper.SELECTED_TIMER_SOUND_KEY))
    }

    // Job 95
    @Test
    fun vacationModeIsTurnedOnFromItsSheet() {
        val user = SignedInUser.signUp()
        // openMoreRow returns the More fragment. The sheet is one of its child fragments, awaited
        // until its view exists.
        val more = user.openMoreRow(R.id.item_vacation_mode)
        val sheet = await("the vacation sheet") {
            more.childFragmentManager.fragments.filterIsInstance<VacationModeInfoBottomSheet>().firstOrNull { it.view != null }
        }
        val button = sheet.requireView().requireViewById<TextView>(R.id.action_button)
        // The button offers to enable vacation mode, because the user is not yet on vacation.
        assertEquals(string(R.string.vacation_bottom_sheet_button_enable), button.text.toString())

        button.performClick()

        // Exactly one vacation record must be stored.
        await("the vacation on the server") { user.read("vacations").getAsJsonArray("vacations").takeIf { it.size() == 1 } }
        // Waits until no vacation sheet remains among the child fragments.
        await("the sheet to close") { if (more.childFragmentManager.fragments.none { it is VacationModeInfoBottomSheet }) Unit else null }
        // The user is on vacation now: the sheet opened again offers to turn it off.
        await("the user on vacation") { user.read("users/me/about").getAsJsonObject("user").takeIf { it.get("on_vacation")?.asBoolean == true } }
        // Reopens the sheet only after the account reports on_vacation, so the button can reflect
        // the new state.
        val again = user.openMoreRow(R.id.item_vacation_mode)
        val reopened = await("the vacation sheet again") {
            again.childFragmentManager.fragments.filterIsInstance<VacationModeInfoBottomSheet>().firstOrNull { it.view != null }
        }
        await("the turn-off button") {
            reopened.requireView().requireViewById<TextView>(R.id.action_button)
                .takeIf { it.text.toString() == string(R.string.vacation_bottom_sheet_button_disable) }
        }
    }

    /**
     * Opens the change password screen and fills all three fields. It asserts the save button is
     * enabled, so the tap is accepted, then taps it and idles. It returns the binding so callers
     * can check field errors and the form state.
     */
    private fun changePassword(user: SignedInUser, old: String, new: String, repeat: String): FragmentChangePasswordBinding {
        user.openMoreRow(R.id.item_change_password)
        val binding = FragmentChangePasswordBinding.bind(awaitTop<ChangePasswordFragment>(user.activity).requireView())
        binding.oldPassword.setText(old)
        binding.newPassword.setText(new)
        binding.repeatPassword.setText(repeat)
        assertTrue(binding.saveButton.isEnabled)
        binding.saveButton.performClick()
        idle()
        return binding
    }

    // Job 96
    @Test
    fun passwordIsChanged() {
        val user = SignedInUser.signUp()
        // The new password is typed twice, so the screen's match check passes.
        changePassword(user, user.password, "newSecret456", "newSecret456")
        // A pushed screen: the toolbar shows its title and the way back.
        val toolbar = user.activity.binding.toolbar
        assertTrue(toolbar.isShown)
        assertEquals(string(R.string.change_password), toolbar.title?.toString())
        assertTrue(toolbar.navigationIcon != null)

        // Polls until the new password signs in. After that, the old one must be refused.
        await("the new password on the server") { if (accepts(user.email, "newSecret456")) Unit else null }
        assertFalse(accepts(user.email, user.password))
        // The change ends with a dialog shown.
        await("the done dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    }

    @Test
    fun wrongOldPasswordIsRefusedByTheServer() {
        val user = SignedInUser.signUp()
        // With a wrong old password, the request reaches the server and is refused there.
        val binding = changePassword(user, "notMyPassword", "newSecret456", "newSecret456")

        // The form comes back once the server's refusal arrived.
        await("the form back after the refusal") { binding.oldPassword.takeIf { it.isEnabled } }
        // The account is unchanged: the old password still signs in and the new one does not.
        assertTrue(accepts(user.email, user.password))
        assertFalse(accepts(user.email, "newSecret456"))
    }

    @Test
    fun mismatchedNewPasswordsAreRefusedByTheScreen() {
        val user = SignedInUser.signUp()
        // When the two new entries differ, the screen refuses the change itself.
        val binding = changePassword(user, user.password, "newSecret456", "otherSecret789")

        // The error is shown on the confirm field's layout. The form stays enabled, and the old
        // password still works.
        assertEquals(string(R.string.error_passwords_do_not_match), binding.newPasswordConfirmTil.error?.toString())
        assertTrue(binding.oldPassword.isEnabled)
        assertTrue(accepts(user.email, user.password))
    }

    /**
     * Waits until the category spinner's adapter holds two entries before handing back the
     * binding.
     */
    private fun openSupport(user: SignedInUser): FragmentSupportBinding {
        user.openMoreRow(R.id.item_support)
        val binding = FragmentSupportBinding.bind(awaitTop<SupportFragment>(user.activity).requireView())
        await("the issue categories") { binding.categorySpinner.adapter?.takeIf { it.count == 2 } }
        return binding
    }

    // Job 97
    @Test
    fun supportIssueIsSentWithTheChosenCategory() {
        val user = SignedInUser.signUp()
        val binding = openSupport(user)
        val toolbar = user.activity.binding.toolbar
        assertTrue(toolbar.isShown)
        assertEquals(string(R.string.support), toolbar.title?.toString())
        // The entry at index 1 is "Question". Selecting it stores category_id 2, as asserted
        // below.
        assertEquals("Question", binding.categorySpinner.adapter.getItem(1))
        binding.categorySpinner.setSelection(1)
        binding.message.setText("The timer does not ring")

        binding.sendButton.performClick()

        // Polls until the account's issues list has a first entry.
        val issue = await("the issue on the server") {
            user.read("issues").getAsJsonArray("issues").firstOrNull()?.asJsonObject
        }
        assertEquals(2, issue.get("category_id").asInt)
        assertEquals("The timer does not ring", issue.get("message").asString)
    }

    @Test
    fun emptySupportMessageIsRefused() {
        val user = SignedInUser.signUp()
        val binding = openSupport(user)

        // Sending with no message fills in nothing and sends nothing.
        binding.sendButton.performClick()
        idle()

        // The message field shows the validation error, and the issues list stays empty.
        assertEquals(string(R.string.support_validation_error), binding.message.error?.toString())
        assertEquals(0, user.read("issues").getAsJsonArray("issues").size())
    }
}
