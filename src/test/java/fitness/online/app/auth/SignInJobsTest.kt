package fitness.online.app.auth

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodeFragment
import fitness.online.app.activity.byEmail.fragment.coach.SignInByEmailCoachFragment
import fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordFragment
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragment
import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment
import fitness.online.app.activity.login.LoginActivity
import fitness.online.app.activity.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 6 (trainer sign-up with an invite code) and 7 (restore a forgotten password) of the sign-in
 * area, each from the login screen as the launcher shows it on a first start, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    // ---- Job 6: a trainer registers with an invite code from the login screen's trainer button.

    @Test
    fun coachRegistersByEmailWithInviteCode() {
        val email = uniqueEmail("coach")
        val launcher = openCoachScreen()
        // awaitScreen's type is inferred from fillCoachForm's parameter, so this waits for the
        // trainer form.
        fillCoachForm(launcher.awaitScreen(), code = "INVITE-42", email = email)

        click(launcher.awaitScreen<SignInByEmailCoachFragment>(), R.id.btn_register)

        assertEquals(OnboardingActivity::class.java.name, awaitNextStartedActivity().component?.className)
        assertTrue(launcher.isFinishing)
        // The app stores the new session's email and token here; the token is what lets StandIn
        // read the account back.
        val headers = App.singletonEntryPoint.appHeadersStorage()
        assertEquals(email, headers.email)
        val user = StandIn.me(email, headers.token!!)!!
        assertEquals("trainer", user.get("type").asString)
        assertEquals("Bob", user.get("first_name").asString)
    }

    @Test
    fun coachFormWithoutInviteCodeIsRefused() {
        val email = uniqueEmail("coach-nocode")
        val launcher = openCoachScreen()
        val screen = launcher.awaitScreen<SignInByEmailCoachFragment>()
        fillCoachForm(screen, code = "", email = email)

        click(screen, R.id.btn_register)
        idleMain()

        // latestDialogMessage is null unless a dialog is showing, so a missing dialog also fails
        // this check.
        assertEquals(
            launcher.getString(R.string.coach_registration_check_fields),
            latestDialogMessage()
        )
        assertTrue(screen.requireView().requireViewById<EditText>(R.id.code_input).error != null)
        // Neither a server account nor a stored token may exist after the refused form.
        assertFalse(StandIn.signsIn(email, COACH_PASSWORD))
        assertNull(App.singletonEntryPoint.appHeadersStorage().token)
    }

    // ---- Job 7: restore a forgotten password, email -> mailed code -> new password.

    @Test
    fun forgottenPasswordIsRestoredWithTheMailedCode() {
        val email = uniqueEmail("restore")
        StandIn.register(email, "old-secret")
        val launcher = openCodeScreenFor(email)
        val code = TestBackend.server.recoveryCode(email)!!

        val codeScreen = launcher.awaitScreen<RestorePasswordEmailCodeFragment>()
        type(codeScreen, R.id.code_input, code)
        click(codeScreen, R.id.confirm_button)
        val createScreen = launcher.awaitScreen<CreatePasswordFragment>()
        assertEquals(email, text(createScreen, R.id.email_text))
        type(createScreen, R.id.password_field, "new-secret")
        click(createScreen, R.id.save_button)

        // Saving is asynchronous, so this polls until an AlertDialog is showing.
        val done = awaitValue("the password-changed dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        }
        assertEquals(launcher.getString(R.string.your_password_was_changed), dialogMessage(done))
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(OnboardingActivity::class.java.name, awaitNextStartedActivity().component?.className)
        // The change is checked on the server: the new password signs in and the old one no longer
        // does.
        assertTrue(StandIn.signsIn(email, "new-secret"))
        assertFalse(StandIn.signsIn(email, "old-secret"))
        assertEquals(email, App.singletonEntryPoint.appHeadersStorage().email)
    }

    @Test
    fun aWrongRecoveryCodeIsRefused() {
        val email = uniqueEmail("restore-wrong")
        StandIn.register(email, "old-secret")
        val launcher = openCodeScreenFor(email)
        // Picks a code that cannot match the issued one: "111111" when the issued code is
        // "000000", and "000000" otherwise.
        val wrong = if (TestBackend.server.recoveryCode(email) == "000000") "111111" else "000000"

        val codeScreen = launcher.awaitScreen<RestorePasswordEmailCodeFragment>()
        type(codeScreen, R.id.code_input, wrong)
        click(codeScreen, R.id.confirm_button)

        // The server's reason is shown on the code screen, which stays open.
        awaitValue("the server's refusal") { launcher.showsText("Code is invalid").takeIf { it } }
        assertTrue(launcher.supportFragmentManager.findFragmentById(R.id.content) is RestorePasswordEmailCodeFragment)
        // The refused code left the old password in force.
        assertTrue(StandIn.signsIn(email, "old-secret"))
    }

    // ---- steps

    private fun openCoachScreen(): LoginActivity {
        val (launcher, login) = openLoginScreenOnFirstStart()
        click(login, R.id.btn_by_trainer)
        launcher.awaitScreen<SignInByEmailCoachFragment>()
        idleMain()
        return launcher
    }

    private fun fillCoachForm(screen: SignInByEmailCoachFragment, code: String, email: String) {
        type(screen, R.id.code_input, code)
        type(screen, R.id.email_input, email)
        type(screen, R.id.password_input, COACH_PASSWORD)
        type(screen, R.id.name_input, "Bob")
        type(screen, R.id.surname_input, "Coach")
        // Gender and terms are set through isChecked rather than a click.
        screen.requireView().requireViewById<RadioButton>(R.id.radio_male).isChecked = true
        screen.requireView().requireViewById<CheckBox>(R.id.terms_checkbox).isChecked = true
    }

    /** Login screen -> by email -> "forgot password" with the typed email -> code requested. */
    private fun openCodeScreenFor(email: String): LoginActivity {
        val (launcher, login) = openLoginScreenOnFirstStart()
        click(login, R.id.btn_by_email)
        val byEmail = launcher.awaitScreen<LoginByEmailUserFragment>()
        idleMain()
        type(byEmail, R.id.email_input, email)
        click(byEmail, R.id.btn_restore_password)
        val restore = launcher.awaitScreen<RestorePasswordFragment>()
        idleMain()
        // The restore screen is expected to arrive with the email typed on the previous screen.
        assertEquals(email, text(restore, R.id.email_input))
        click(restore, R.id.restore_button)
        val codeScreen = launcher.awaitScreen<RestorePasswordEmailCodeFragment>()
        idleMain()
        // Uses contains rather than equals, since the check only needs the email somewhere in the
        // text.
        assertTrue(text(codeScreen, R.id.email_text).contains(email))
        return launcher
    }

    private fun click(screen: Fragment, id: Int) {
        // performClick returns true only when the view had a click listener, so a button that does
        // nothing fails here rather than later.
        assertTrue(screen.requireView().requireViewById<View>(id).performClick())
        idleMain()
    }

    private fun type(screen: Fragment, id: Int, value: String) {
        // Idling after setText lets any work posted to the main looper run before the next step.
        screen.requireView().requireViewById<EditText>(id).setText(value)
        idleMain()
    }

    private fun text(screen: Fragment, id: Int): String =
        screen.requireView().requireViewById<TextView>(id).text.toString()

    private fun latestDialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let(::dialogMessage)

    /**
     * The message of a framework or AppCompat AlertDialog sits in the view with
     * android.R.id.message; the result is null if the dialog has no such view.
     */
    private fun dialogMessage(dialog: Dialog): String? =
        dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private companion object {
        // Shared by fillCoachForm and the sign-in checks, so both use the same password.
        const val COACH_PASSWORD = "coach-secret"
    }
}
