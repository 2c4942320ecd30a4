/*
 * Builds the web screen from the launching intent's extras: title, URL, zoom and JavaScript flags,
 * and an optional script. The page goes into `webViewContainer` only on a first start. On a first
 * start the link rule is fixed to opening followed links in the browser. Both the toolbar's close
 * icon and an unhandled back press end in `close()`, which finishes the activity.
 */
package fitness.online.app.activity.webView

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.commit
import fitness.online.app.R
import fitness.online.app.activity.webView.fragment.WebViewFragment
import fitness.online.app.util.IntentHelper

/**
 * The app's web screen, started by [IntentHelper.openWebViewActivity]: a toolbar with the title
 * and a [WebViewFragment] with the page. Back goes through the page history first, then closes.
 */
class WebViewActivity : AppCompatActivity(), WebViewActivityContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val toolbar = ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar)
        // A missing title extra gives an empty title instead of null.
        toolbar.title = intent.getStringExtra(IntentHelper.EXTRA_WEB_VIEW_TITLE).orEmpty()
        toolbar.setNavigationIcon(R.drawable.ic_actionbar_close)
        toolbar.setNavigationOnClickListener { close() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val page = supportFragmentManager.findFragmentById(R.id.webViewContainer) as? WebViewFragment
                // A null page (no fragment in the container, or not a `WebViewFragment`) makes the
                // check `null != true`, so the activity closes.
                if (page?.isBackHandled() != true) {
                    close()
                }
            }
        })
        // After recreation the fragment manager brings back the existing page.
        if (savedInstanceState != null) return
        // `replace` leaves one page in the container; this runs only when there is no saved state,
        // so rotation does not stack a second page.
        supportFragmentManager.commit {
            replace(
                R.id.webViewContainer,
                WebViewFragment.newInstance(
                    url = intent.getStringExtra(IntentHelper.EXTRA_WEB_VIEW_URL).orEmpty(),
                    zoomEnabled = intent.getBooleanExtra(IntentHelper.EXTRA_WEB_VIEW_ZOOM_ENABLED, false),
                    jsEnabled = intent.getBooleanExtra(IntentHelper.EXTRA_WEB_VIEW_JS_ENABLED, false),
                    openLinksInBrowser = true,
                    js = intent.getStringExtra(IntentHelper.EXTRA_WEB_VIEW_JS)
                )
            )
        }
    }

    /**
     * The toolbar's close icon and any back press the page does not take both end here.
     */
    override fun close() {
        finish()
    }
}
