/*
 * Shows a bottom sheet that explains one activity-tracking metric (calories, steps or pulse),
 * chosen by an enum that show() stores in the fragment arguments. onCreateView binds the view
 * returned by the superclass, builds an InfoContent for that type and fills the title,
 * descriptions, bullet points and optional action button from it. The same block for every type
 * renders an HTML description in which a placeholder token is replaced by a CDN-adjusted URL, and
 * its links are rerouted to an in-app web view. The action button either requests health
 * permissions or, for pulse when steps are already connected, opens GoogleHealthActivity and
 * dismisses the sheet.
 */
package fitness.online.app.activity.prileTec.result.bottomsheet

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

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import fitness.online.app.R
import fitness.online.app.databinding.ViewActivityTrackingInfoBottomsheetContentBinding
import fitness.online.app.fit.HealthProvider
import fitness.online.app.fit.google.health.GoogleHealthActivity
import fitness.online.app.fit.google.health.GoogleHealthProvider
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.applyTextColor
import fitness.online.app.util.extensions.setBulletsToText
import fitness.online.app.util.extensions.withArgs

import javax.inject.Inject

import kotlin.reflect.KProperty

class PrileTecActivityTrackingInfoBottomSheet : Hilt_PrileTecActivityTrackingInfoBottomSheet() {
    /**
     * Used only by the action button, to check the steps connection status and to request
     * permissions.
     */
    @Inject
    lateinit var provider: GoogleHealthProvider
    /**
     * Used only to rewrite the CDN host of the wearable instructions URL before it is put into the
     * shared description.
     */
    @Inject
    lateinit var globalSettingsRepository: GlobalSettingsRepository

    /**
     * The binding in onCreateView is created from the view the superclass returns, so it relies on
     * this layout being the one inflated.
     */
    override val layoutId: Int = R.layout.view_activity_tracking_info_bottomsheet_content

    // Reads the info type from the fragment arguments
    private val infoType: ActivityTrackingInfoType by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("activityTrackingInfoType")
        // A missing argument passes this check, but a value of another type fails here with a
        // message naming both classes.
        if (value != null && value !is ActivityTrackingInfoType) {
            throw ClassCastException(
                "Property for activityTrackingInfoType has different class type; " +
                    "expected: ${ActivityTrackingInfoType::class.simpleName} actual: ${value::class.simpleName}"
            )
        }
        // A missing argument makes this cast throw, so the sheet has to be created through show(),
        // which always sets this key.
        value as ActivityTrackingInfoType
    }

    /**
     * The when below is used as an expression, so it must cover every enum constant, and adding a
     * constant means adding its InfoContent here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
            val viewBinding = ViewActivityTrackingInfoBottomsheetContentBinding.bind(view)
            val content = when (infoType) {
                // Calories has no second description and no button, so both views are hidden
                // further down.
                ActivityTrackingInfoType.CALORIES -> InfoContent(
                    title = getString(R.string.workout_results_info_calories_title),
                    description1 = getString(R.string.workout_results_info_calories_description1),
                    description2 = null,
                    points = buildPointsText(
                        getString(R.string.workout_results_info_calories_point1),
                        getString(R.string.workout_results_info_calories_point2),
                        getString(R.string.workout_results_info_calories_point3)
                    ),
                    buttonString = null,
                )

                ActivityTrackingInfoType.STEPS -> InfoContent(
                    title = getString(R.string.workout_results_info_steps_title),
                    description1 = getString(R.string.workout_results_info_steps_description1),
                    description2 = getString(R.string.workout_results_info_steps_description2),
                    points = buildPointsText(
                        getString(R.string.workout_results_info_steps_point1),
                        getString(R.string.workout_results_info_steps_point2)
                    ),
                    buttonString = getString(R.string.workout_results_info_steps_button),
                )

                ActivityTrackingInfoType.PULSE -> InfoContent(
                    title = getString(R.string.workout_results_info_pulse_title),
                    description1 = getString(R.string.workout_results_info_pulse_description1),
                    description2 = getString(R.string.workout_results_info_pulse_description2),
                    points = buildPointsText(
                        getString(R.string.workout_results_info_pulse_point1),
                        getString(R.string.workout_results_info_pulse_point2)
                    ),
                    buttonString = getString(R.string.workout_results_info_pulse_button),
                )
            }
            viewBinding.tvTitle.text = content.title
            viewBinding.tvDescription1.text = content.description1
            viewBinding.tvPoints.text = content.points
            // The common title and description are the same for all three types.
            viewBinding.tvCommonTitle.text = getString(R.string.workout_results_info_common_title1)
            viewBinding.tvCommonDescription.apply {
                text = SpannableStringBuilder().apply {
                    // The token "android_wearable_instructions_url" in description1 is replaced by
                    // the URL string. The result is then parsed as HTML, so any anchors it
                    // contains become URLSpans.
                    getString(R.string.android_wearable_instructions_url)
                        .let(globalSettingsRepository::replaceCdnHost)
                        // заменяем на android_wearable_instructions_url --> ссылка
                        .let { urlText ->
                            getString(R.string.workout_results_info_common_description1).replace(
                                oldValue = "android_wearable_instructions_url",
                                newValue = urlText
                            )
                        }
                        .let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }
                        .let { SpannableString(it) }
                        .apply {
                            // The URLSpans are read into an array before the loop, so the loop can
                            // add and remove spans without changing what it iterates over.
                            val spans = getSpans(0, length, URLSpan::class.java)
                            // The whole text is passed to applyTextColor, along with the primary
                            // light color.
                            applyTextColor(requireContext(), toString(), R.color.textColorPrimaryLight)
                            spans.forEach { span ->
                                val spanStart = getSpanStart(span)
                                val spanEnd = getSpanEnd(span)
                                val spanFlags = getSpanFlags(span)
                                // Each URLSpan is replaced by a ClickableSpan with the same start,
                                // end and flags. The link then opens the in-app web view with the
                                // instruction title instead of going through URLSpan's own click
                                // handling.
                                setSpan(object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        IntentHelper.openWebViewActivity(
                                            requireContext(),
                                            span.url,
                                            getString(R.string.workout_results_info_fit_instruction),
                                            true,
                                            true,
                                            null,
                                        )
                                    }
                                }, spanStart, spanEnd, spanFlags)
                                // Without this removal, LinkMovementMethod would also invoke the
                                // URLSpan's own click handling on the same tap.
                                removeSpan(span)
                            }
                        }
                        .let(this::append)
                    // Puts the second description on a new line after the linked text.
                    appendLine()
                    getString(R.string.workout_results_info_common_description2)
                        .let { description ->
                            SpannableString(description)
                                .setBulletsToText(requireContext(), description, R.color.textColorPrimaryLight, "\n")
                        }
                        .let(this::append)
                }
                    .let(::SpannedString)
                // ClickableSpan taps reach onClick only when a LinkMovementMethod is set on the
                // TextView.
                movementMethod = LinkMovementMethod.getInstance()
            }
            viewBinding.tvDescription2.apply {
                text = content.description2
                // Visibility follows nullity, so the calories sheet, whose description2 is null,
                // hides this view.
                isVisible = content.description2 != null
            }
            viewBinding.btnAction.apply {
                // The button is hidden when buttonString is null (calories), so the empty else
                // branch of the listener is not reached through the visible UI.
                isVisible = content.buttonString != null
                text = content.buttonString
                setOnClickListener {
                    when (infoType) {
                        ActivityTrackingInfoType.PULSE -> {
                            // For pulse, a CONNECTED steps status opens the health screen and
                            // closes the sheet. Any other status falls back to the permission
                            // request.
                            val stepsConnectionStatus = provider.getStepsConnectionStatus()
                            if (stepsConnectionStatus == HealthProvider.ConnectionStatus.CONNECTED) {
                                GoogleHealthActivity.start(requireContext())
                                dismiss()
                            } else {
                                provider.requestPermissions()
                            }
                        }

                        ActivityTrackingInfoType.STEPS -> {
                            provider.requestPermissions()
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    /**
     * Joins the lines with newlines and colors the result. For example, ("a", "b") gives "a\nb",
     * and an empty vararg gives an empty string.
     */
    fun buildPointsText(vararg strings: String): SpannableString {
        return strings
            .toList()
            .joinToString("\n")
            .let(::SpannableString)
            .apply {
                val string = toString()
                applyTextColor(requireContext(), string, R.color.textColorPrimaryLight)
            }
    }

    /**
     * A null description2 or buttonString hides the matching view, and the points are built by
     * buildPointsText.
     */
    data class InfoContent(
        val title: String,
        val description1: String,
        val description2: String?,
        val points: CharSequence,
        val buttonString: String?,
    )

    companion object {
        /**
         * The argument key must match the one read by infoType, or the sheet fails when its view
         * is created.
         */
        fun show(fragmentManager: FragmentManager, type: ActivityTrackingInfoType) {
            PrileTecActivityTrackingInfoBottomSheet().withArgs(
                "activityTrackingInfoType" to type
            ).show(fragmentManager, "javaClass")
        }
    }
}
