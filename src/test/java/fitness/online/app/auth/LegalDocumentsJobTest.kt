package fitness.online.app.auth

import android.text.Spanned
import android.text.style.URLSpan
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import fitness.online.app.R
import fitness.online.app.activity.webView.WebViewActivity
import fitness.online.app.util.hyperlink.TextViewLinkHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 8: the legal documents linked from the sign-up form open in the app's web screen.
 */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentsJobTest {

    @Test
    fun termsLinkOnTheSignUpFormOpensTheDocumentInTheApp() {
        val register = openRegisterByEmail()

        tapLink(register.binding.form.termsCheckbox, register.getString(R.string.terms_of_use))

        val intent = awaitNextStartedActivity()
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        // The web screen as the app starts it; Robolectric's web view records the address, loading nothing.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idleMain()
        assertEquals(register.getString(R.string.terms_of_use), web.findViewById<Toolbar>(R.id.toolbar)!!.title)
        val page = web.supportFragmentManager.findFragmentById(R.id.webViewContainer)!!.requireView() as WebView
        assertEquals(register.getString(R.string.terms_of_use_url), shadowOf(page).lastLoadedUrl)
    }

    /**
     * A tap on the link that reads [linkText], as the view's link handler receives it (Robolectric's
     * default text layout does not place touches on characters, so the touch itself is not simulated).
     */
    private fun tapLink(view: TextView, linkText: String) {
        val text = view.text as Spanned
        val link = text.getSpans(0, text.length, URLSpan::class.java)
            .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)).equals(linkText, ignoreCase = true) }
        (view.movementMethod as TextViewLinkHandler).onLinkClick(link.url)
        idleMain()
    }
}
