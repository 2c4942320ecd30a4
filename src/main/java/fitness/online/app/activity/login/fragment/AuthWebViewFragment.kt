/*
 * Shows a web page inside the login flow, in a screen with a login-styled toolbar and a close icon
 * that hosts a WebViewFragment as a child. newInstance packs the URL, title and web flags into the
 * fragment arguments. onViewCreated reads them back and builds the child only on first creation.
 * Back presses go to the child first, and any it leaves unhandled finish the whole activity.
 */
package fitness.online.app.activity.login.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import fitness.online.app.R
import fitness.online.app.activity.login.applyEdgeToEdgeInsets
import fitness.online.app.activity.login.setupForLoginFlow
import fitness.online.app.activity.login.setupLoginSystemBars
import fitness.online.app.activity.webView.fragment.WebViewFragment
import fitness.online.app.mvp.BaseMaterialFragment
import fitness.online.app.util.extensions.setBackPressedHandler
import fitness.online.app.util.extensions.withArgs

class AuthWebViewFragment : BaseMaterialFragment(R.layout.fragment_auth_webview) {

    override fun isBackHandled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishes the activity, not just this fragment, when no child fragment handled the back
        // press.
        setBackPressedHandler {
            if (!childFragmentManager.isChildHandledBackPress) {
                requireActivity().finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here activity is the fragment's nullable property; the local val declared below shadows
        // it from then on.
        setupLoginSystemBars(activity)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        val activity = requireActivity()
        toolbar.setupForLoginFlow(
            activity,
            title = arguments?.getString(KEY_TITLE) ?: "",
            navigationIcon = R.drawable.ic_actionbar_close
        )
        view.applyEdgeToEdgeInsets()
        // After recreation the child fragment manager restores the existing WebViewFragment, so
        // committing again would replace it with a fresh one.
        if (savedInstanceState != null) return

        val url = requireArguments().getString(KEY_URL) ?: ""
        val zoomEnabled = requireArguments().getBoolean(KEY_ZOOM_ENABLED, false)
        val jsEnabled = requireArguments().getBoolean(KEY_JS_ENABLED, false)
        // Unlike the other flags, this one defaults to true when absent.
        val openLinksInBrowser = requireArguments().getBoolean(KEY_OPEN_LINKS_IN_BROWSER, true)
        childFragmentManager.commit {
            replace(
                R.id.webViewContainer,
                WebViewFragment.newInstance(
                    url = url,
                    zoomEnabled = zoomEnabled,
                    jsEnabled = jsEnabled,
                    openLinksInBrowser = openLinksInBrowser,
                    js = null
                )
            )
        }
    }

    companion object {

        /**
         * Each parameter goes into the arguments under the keys below; a null title is read back
         * in onViewCreated as empty text.
         */
        fun newInstance(
            url: String,
            title: String?,
            zoomEnabled: Boolean,
            jsEnabled: Boolean,
            openLinksInBrowser: Boolean
        ): Fragment =
            AuthWebViewFragment().withArgs(
                KEY_URL to url,
                KEY_TITLE to title,
                KEY_ZOOM_ENABLED to zoomEnabled,
                KEY_JS_ENABLED to jsEnabled,
                KEY_OPEN_LINKS_IN_BROWSER to openLinksInBrowser
            )

        /**
         * Keys that newInstance writes and onViewCreated reads back.
         */
        private const val KEY_URL = "url"

        private const val KEY_TITLE = "title"

        private const val KEY_ZOOM_ENABLED = "zoom_enabled"

        private const val KEY_JS_ENABLED = "js_enabled"

        private const val KEY_OPEN_LINKS_IN_BROWSER = "open_links_in_browser"
    }
}
