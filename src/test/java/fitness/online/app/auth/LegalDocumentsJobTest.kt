package fitness.online.app.auth

import android.os.SystemClock
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import fitness.online.app.R
import fitness.online.app.activity.webView.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Job 8: the legal documents linked from the sign-up form open in the app's web screen.
 */
// Real text measuring, so a tap lands on the link the way it does on a device.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LegalDocumentsJobTest {

    @Test
    fun termsLinkOnTheSignUpFormOpensTheDocumentInTheApp() {
        val register = openRegisterByEmail()

        tapLink(register.binding.form.termsCheckbox, "terms_of_use")

        val intent = awaitNextStartedActivity()
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        // The web screen as the app starts it; Robolectric's web view records the address, loading nothing.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        idleMain()
        assertEquals(register.getString(R.string.terms_of_use), web.findViewById<Toolbar>(R.id.toolbar)!!.title)
        val page = web.supportFragmentManager.findFragmentById(R.id.webViewContainer)!!.requireView() as WebView
        assertEquals(register.getString(R.string.terms_of_use_url), shadowOf(page).lastLoadedUrl)
    }

    /** A finger's tap on the middle of the link whose href is [href]. */
    private fun tapLink(view: TextView, href: String) {
        val text = view.text as Spanned
        val link = text.getSpans(0, text.length, URLSpan::class.java).single { it.url == href }
        val offset = (text.getSpanStart(link) + text.getSpanEnd(link)) / 2
        val layout = view.layout
        val line = layout.getLineForOffset(offset)
        val x = layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft - view.scrollX
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.totalPaddingTop - view.scrollY
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        idleMain()
    }
}
