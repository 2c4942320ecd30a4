/*
 * The fragment builds its `WebView` in code and keeps it in `webView` from `onCreateView` until
 * `onDestroyView` destroys it and clears the field. `newInstance` stores the options as arguments,
 * and `onCreateView` reads them back, falling back to zoom off, JavaScript off and links opening
 * in the browser. `onViewCreated` then either restores the history saved by `onSaveInstanceState`
 * or loads the URL argument. The host activity asks `isBackHandled` before closing.
 */
package fitness.online.app.activity.webView.fragment

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import fitness.online.app.mvp.BaseMaterialFragment
import fitness.online.app.util.extensions.withArgs
import timber.log.Timber

/**
 * Shows one web page. Zoom and JavaScript stay off unless requested; [KEY_JS] (if any) runs on
 * each page once it has loaded. With openLinksInBrowser a link the user follows opens in the
 * browser, while redirects of the page itself stay here.
 */
class WebViewFragment : BaseMaterialFragment() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val zoomEnabled = args.getBoolean(KEY_ZOOM_ENABLED, false)
        // The `true` default applies only to arguments without this key; `newInstance` always
        // writes it.
        val openLinksInBrowser = args.getBoolean(KEY_OPEN_LINKS_IN_BROWSER, true)
        val js = args.getString(KEY_JS)
        return WebView(requireContext()).also { view ->
            view.settings.javaScriptEnabled = args.getBoolean(KEY_JS_ENABLED, false)
            view.settings.setSupportZoom(zoomEnabled)
            view.settings.builtInZoomControls = zoomEnabled
            // Pinch zoom follows `zoomEnabled`, but the on-screen zoom buttons stay hidden either
            // way.
            view.settings.displayZoomControls = false
            view.webViewClient = object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    // Returning `false` lets the `WebView` load the URL itself. Example: with
                    // `openLinksInBrowser = false`, every navigation stays here; with `true`, only
                    // redirects do.
                    if (!openLinksInBrowser || request.isRedirect) return false
                    openInBrowser(request.url.toString())
                    // `true` stops the `WebView` from loading the URL, even when no app could open
                    // it.
                    return true
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // A null or empty script is skipped. The script runs again after every
                    // finished load, including pages reached in the view. The `null` callback
                    // drops its result.
                    if (!js.isNullOrEmpty()) {
                        view.evaluateJavascript(js, null)
                    }
                }
            }
            webView = view
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The restored history brings back the page that was open; a fresh screen loads the url.
        if (savedInstanceState == null || webView?.restoreState(savedInstanceState) == null) {
            // This also runs when `restoreState` returns null because no history could be
            // restored. A missing URL argument becomes an empty string.
            webView?.loadUrl(requireArguments().getString(KEY_URL).orEmpty())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The history goes into the fragment's own saved bundle, which `onViewCreated` hands back
        // to `restoreState`.
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        webView?.destroy()
        // Clearing the field makes `isBackHandled` and later calls see no view instead of a
        // destroyed one.
        webView = null
        super.onDestroyView()
    }

    /**
     * A back press goes to the previous page while there is one.
     */
    override fun isBackHandled(): Boolean {
        // Without a view (before creation or after `onDestroyView`), back is left to the host,
        // which closes.
        val view = webView ?: return false
        if (!view.canGoBack()) return false
        view.goBack()
        return true
    }

    private fun openInBrowser(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // When no app handles the link, the error is only logged. The link opens nowhere,
            // since the `WebView` was told not to load it.
            Timber.e(e)
        }
    }

    companion object {

        private const val KEY_URL = "url"

        private const val KEY_ZOOM_ENABLED = "zoom_enabled"

        private const val KEY_JS_ENABLED = "js_enabled"

        private const val KEY_OPEN_LINKS_IN_BROWSER = "open_links_in_browser"

        private const val KEY_JS = "js"

        fun newInstance(
            url: String,
            zoomEnabled: Boolean,
            jsEnabled: Boolean,
            openLinksInBrowser: Boolean,
            js: String?
        ): WebViewFragment =
            WebViewFragment().withArgs(
                KEY_URL to url,
                KEY_ZOOM_ENABLED to zoomEnabled,
                KEY_JS_ENABLED to jsEnabled,
                KEY_OPEN_LINKS_IN_BROWSER to openLinksInBrowser,
                KEY_JS to js
            )
    }
}
