/*
 * Connects tappable links in TextViews to app actions and removes underlines from link text. Each
 * enable method installs a TextViewLinkHandler movement method whose onLinkClick compares the
 * link's url with fixed keys: agreement keys open the terms of use or privacy policy page, post
 * keys go to a PostHyperLinksListener, and unknown keys are ignored. The fragment variant shows
 * the page inside the app through the hosting ActivityView when there is one, and otherwise falls
 * back to IntentHelper.openUrl. removeUnderlines works only on the text's spans.
 */
package fitness.online.app.util.hyperlink

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ncapdevi.fragnav.FragNavTransactionOptions

import fitness.online.app.R
import fitness.online.app.activity.login.fragment.AuthWebViewFragment
import fitness.online.app.mvp.ActivityView
import fitness.online.app.util.IntentHelper

object HyperLinksHelper {
    /**
     * Pushes an AuthWebViewFragment with bottom-slide animations when the host activity is an
     * ActivityView. Otherwise, including when the fragment has no activity, it opens the url
     * through IntentHelper with the given title.
     */
    private fun openLegalDocument(fragment: Fragment, url: String, title: String) {
        val activity = fragment.activity
        val activityView = activity as? ActivityView
        if (activityView == null) {
            val context = fragment.requireContext()
            IntentHelper.openUrl(
                context,
                url,
                title,
                true
            )
        } else {
            val added = AuthWebViewFragment.newInstance(url, title, true, false, true)
            val options = FragNavTransactionOptions.Builder()
                .allowReordering(false)
                .customAnimations(
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom,
                    R.anim.fade_in,
                    R.anim.exit_to_bottom
                )
                .build()
            activityView.pushFragment(added, options)
        }
    }

    fun enableHyperLinksAgreement(agreement: TextView) {
        val context = agreement.context
        // A transparent highlight stops a tapped link from getting a colored background.
        agreement.highlightColor = Color.TRANSPARENT
        agreement.movementMethod = object : TextViewLinkHandler() {
            override fun onLinkClick(url: String) {
                // The url is compared with fixed keys; only terms_of_use and privacy_policy do
                // anything, and any other key is ignored.
                val isTermsOfUse = (url == "terms_of_use")
                if (isTermsOfUse) {
                    val link = context.getString(R.string.terms_of_use_url)
                    val title = context.getString(R.string.terms_of_use)
                    IntentHelper.openUrl(
                        context,
                        link,
                        title,
                        true
                    )
                    return
                }

                if (url == "privacy_policy") {
                    val link = context.getString(R.string.privacy_policy_url)
                    val title = context.getString(R.string.privacy_policy)
                    IntentHelper.openUrl(
                        context,
                        link,
                        title,
                        true
                    )
                }
            }
        }
    }

    /**
     * Uses the same keys as the context variant but opens pages through openLegalDocument so they
     * can stay inside the app. The context is looked up at click time.
     */
    fun enableHyperLinksAgreement(fragment: Fragment, agreement: TextView) {
        agreement.highlightColor = Color.TRANSPARENT
        agreement.movementMethod = object : TextViewLinkHandler() {
            override fun onLinkClick(url: String) {
                val context = fragment.requireContext()
                if (url == "terms_of_use") {
                    val link = context.getString(R.string.terms_of_use_url)
                    val title = context.getString(R.string.terms_of_use)
                    openLegalDocument(fragment, link, title)
                    return
                }

                if (url == "privacy_policy") {
                    val link = context.getString(R.string.privacy_policy_url)
                    val title = context.getString(R.string.privacy_policy)
                    openLegalDocument(fragment, link, title)
                }
            }
        }
    }

    fun enableHyperLinksPost(textView: TextView, listener: PostHyperLinksListener) {
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = object : TextViewLinkHandler() {
            override fun onLinkClick(url: String) {
                // Maps each of the six post link keys to the matching listener callback; any other
                // key does nothing.
                when (url) {
                    "disliked_by_others" -> listener.onDislikedByOthersClicked()
                    "liked_by_name" -> listener.onLikedByNameClicked()
                    "disliked_by" -> listener.onDislikedByClicked()
                    "liked_by" -> listener.onLikedByClicked()
                    "liked_by_others" -> listener.onLikedByOthersClicked()
                    "disliked_by_name" -> listener.onDislikedByNameClicked()
                }
            }
        }
    }

    /**
     * Copies Spanned input, or parses other input as HTML, then replaces each URLSpan with a
     * URLSpanNoUnderline that keeps the same range and flags. Other ClickableSpans get an extra
     * style added over their range.
     */
    fun removeUnderlines(input: CharSequence): Spannable {
        val span: Spannable = if (input is Spanned) SpannableString(input) else Html.fromHtml(input.toString()) as Spannable
        val ranges = 0 to span.length
        val spans = span.getSpans(ranges.first, ranges.second, ClickableSpan::class.java)
        for (URLSpan in spans) {
            URLSpan.let {
                val start = span.getSpanStart(it)
                val end = span.getSpanEnd(it)
                val flags = span.getSpanFlags(it)
                if (it is URLSpan) {
                    span.removeSpan(it)
                    span.setSpan(URLSpanNoUnderline((it as URLSpan).url), start, end, flags)
                } else {
                    // Non-URL clickable spans stay in place; this added style covers the same
                    // range and turns the underline off.
                    span.setSpan(object : CharacterStyle() {
                        /**
                         * Makes the text not underlined
                         */
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }, start, end, flags)
                }
            }
        }
        return span
    }

    /**
     * URLSpan that keeps the link color but draws no underline.
     */
    class URLSpanNoUnderline(pUrl: String?) : URLSpan(pUrl) {

        override fun updateDrawState(paint: TextPaint) {
            paint.color = paint.linkColor
            paint.isUnderlineText = false

        }
    }
}
