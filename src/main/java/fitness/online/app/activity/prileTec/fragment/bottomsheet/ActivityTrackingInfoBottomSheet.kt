/*
 * Builds an explanatory bottom sheet for one kind of activity tracking (steps, pulse or calories),
 * chosen by an argument passed through show. onCreateView lets the base class inflate layoutId,
 * then fills the bound views: a type-specific title, a styled points text, a clarification, an
 * optional secondary text and an optional connect button. A shared help block is built from an
 * HTML string resource whose links are rewritten to open through Web, followed by a styled hint.
 * The injected repository supplies the help URL's host, so injection must be complete before
 * onCreateView runs.
 */
package fitness.online.app.activity.prileTec.fragment.bottomsheet

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import dagger.hilt.android.AndroidEntryPoint

import fitness.online.app.R
import fitness.online.app.Web
import fitness.online.app.databinding.ViewActivityTrackingInfoBottomsheetContentBinding
import fitness.online.app.fit.google.health.GoogleHealthProvider
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.util.extensions.applySpan
import fitness.online.app.util.extensions.args
import fitness.online.app.util.extensions.withArgs

import javax.inject.Inject

@AndroidEntryPoint
class ActivityTrackingInfoBottomSheet : BaseBottomSheetFragment() {

    @Inject
    lateinit var provider: GoogleHealthProvider

    @Inject
    lateinit var globalSettingsRepository: GlobalSettingsRepository

    override val layoutId: Int = R.layout.view_activity_tracking_info_bottomsheet_content

    /**
     * Read from the fragment arguments under the same key that show writes, so the two strings
     * must stay identical.
     */
    private val infoType: ActivityTrackingInfoType by args<ActivityTrackingInfoType>(
        "activityTrackingInfoType"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // If the base class returns no view, nothing is bound and null is passed back unchanged.
        view?.let {
            val b = ViewActivityTrackingInfoBottomsheetContentBinding.bind(it)
            // Each when branch below assigns all five, which the compiler requires before they are
            // read.
            var title: String
            var mainDescription: SpannableString
            var clarificationDescription: String
            var secondaryDescription: String?
            var connectionButtonText: String?

            when (infoType) {
                ActivityTrackingInfoType.STEPS -> {
                    title = getString(R.string.workout_results_info_steps_title)
                    val point1 = getString(R.string.workout_results_info_steps_point1)
                    val point2 = getString(R.string.workout_results_info_steps_point2)
                    val fullDescription =
                        SpannableString("$title$point1\n$point2")
                    fullDescription.applySpan(
                        context = requireContext(),
                        fullString = "$title$point1\n$point2",
                        color = R.color.textColorPrimaryLight
                    )
                    mainDescription = fullDescription
                    clarificationDescription =
                        getString(R.string.workout_results_info_steps_description1)
                    secondaryDescription = getString(R.string.workout_results_info_steps_description2)
                    connectionButtonText = getString(R.string.workout_results_info_steps_button)
                }
                ActivityTrackingInfoType.PULSE -> {
                    title = getString(R.string.workout_results_info_pulse_title)

                    val point1 = getString(R.string.workout_results_info_pulse_point1)
                    val point2 = getString(R.string.workout_results_info_pulse_point2)
                    val fullDescription =
                        SpannableString("$title$point1\n$point2")
                    fullDescription.applySpan(
                        context = requireContext(),
                        fullString = "$title$point1\n$point2",
                        color = R.color.textColorPrimaryLight
                    )
                    mainDescription = fullDescription
                    clarificationDescription =
                        getString(R.string.workout_results_info_pulse_description1)
                    secondaryDescription = getString(R.string.workout_results_info_pulse_description2)
                    connectionButtonText = getString(R.string.workout_results_info_pulse_button)
                }
                ActivityTrackingInfoType.CALORIES -> {
                    title = getString(R.string.workout_results_info_calories_title)

                    val point1 = getString(R.string.workout_results_info_calories_point1)
                    val point2 = getString(R.string.workout_results_info_calories_point2)
                    val point3 = getString(R.string.workout_results_info_calories_point3)
                    val fullDescription =
                        SpannableString("$title$point1\n$point2\n$point3")
                    fullDescription.applySpan(
                        context = requireContext(),
                        fullString = "$title$point1\n$point2\n$point3",
                        color = R.color.textColorPrimaryLight
                    )
                    mainDescription = fullDescription
                    clarificationDescription =
                        getString(R.string.workout_results_info_calories_description1)
                    // Calories has no secondary text or button; these nulls drive the GONE
                    // visibility further down.
                    secondaryDescription = null
                    connectionButtonText = null
                }
            }
            // The title appears twice: on its own here and again as the start of mainDescription.
            b.tvTitle.text = title
            b.tvDescription.text = clarificationDescription
            b.tvMainDescription.text = mainDescription

            val commonTitle = getString(R.string.workout_results_info_common_title1)
            b.tvCommonTitle.text = commonTitle

            val spannableStringBuilder = SpannableStringBuilder()
            // The raw URL from resources is passed through replaceCdnHost before it is substituted
            // into the HTML.
            var helpUrl = getString(R.string.android_wearable_instructions_url)
            helpUrl = globalSettingsRepository.replaceCdnHost(helpUrl)
            // The literal placeholder name in the resource text is replaced by the URL before
            // parsing, so any anchor that uses it as href becomes a URLSpan pointing at helpUrl.
            val helpTextSource = Html.fromHtml(
                getString(R.string.workout_results_info_common_description1).replace(
                    "android_wearable_instructions_url",
                    helpUrl
                ), Html.FROM_HTML_MODE_COMPACT
            )

            val spannedTextTmp = SpannableString(helpTextSource)

            // The array is captured before applySpan runs, so the loop below only handles spans
            // produced by HTML parsing.
            val urlSpans = spannedTextTmp.getSpans(0, helpTextSource.length, URLSpan::class.java)

            spannedTextTmp.applySpan(
                context = requireContext(),
                fullString = helpTextSource.toString(),
                color = R.color.textColorPrimaryLight
            )
            // Replace each URL span with one that opens the link through Web
            urlSpans.forEach { span ->
                spannedTextTmp.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The click opens the span's own URL through Web instead of the
                            // default URLSpan handling.
                            Web.open(requireActivity(), span.url, null)
                        }
                    }, spannedTextTmp.getSpanStart(span), spannedTextTmp.getSpanEnd(span), spannedTextTmp.getSpanFlags(span)
                )
                // Removal must come after setSpan, because getSpanStart and getSpanEnd return -1
                // for a span that is no longer attached.
                spannedTextTmp.removeSpan(span)
            }
            spannableStringBuilder.append(spannedTextTmp)
            // The newline separates the help text from the hint that follows in the same TextView.
            spannableStringBuilder.append("\n")

            val hintTitle = SpannableString(getString(R.string.workout_results_info_common_description2))
            hintTitle.applySpan(
                context = requireContext(),
                fullString = hintTitle.toString(),
                color = R.color.textColorPrimaryLight
            )
            spannableStringBuilder.append(hintTitle)

            // Copied into an immutable SpannedString; the ClickableSpans are carried over with the
            // text.
            val htmlString = SpannedString(spannableStringBuilder)
            b.tvCommonDescription.text = htmlString
            // Without LinkMovementMethod the TextView does not dispatch taps to
            // ClickableSpan.onClick, so the links would be inert.
            b.tvCommonDescription.movementMethod = LinkMovementMethod.getInstance()

            b.tvSecondaryDescription.text = secondaryDescription
            // A null secondary text hides the view entirely (GONE, not INVISIBLE), so it takes no
            // layout space.
            b.tvSecondaryDescription.visibility = if (secondaryDescription != null) View.VISIBLE else View.GONE
            b.btnConnect.visibility = if (connectionButtonText != null) View.VISIBLE else View.GONE
            b.btnConnect.text = connectionButtonText
            // The listener is set even when the button is hidden; closeSheet is called with true.
            b.btnConnect.setOnClickListener { closeSheet(true) }
        }

        return view
    }

    companion object {
        /**
         * Creates a new sheet, stores the type under the key read by infoType, and shows it on the
         * given manager under a fixed tag.
         */
        fun show(fragmentManager: FragmentManager, type: ActivityTrackingInfoType) =
            ActivityTrackingInfoBottomSheet().withArgs(
                "activityTrackingInfoType" to type
            ).show(
                fragmentManager, "javaClass")
    }
}
