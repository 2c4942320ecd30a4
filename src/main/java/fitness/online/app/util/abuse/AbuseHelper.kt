package fitness.online.app.util.abuse

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import fitness.online.app.R

/**
 * The reason lists offered for each kind of report, and the dialog that lets the user pick one.
 * Sending the report is left to the caller.
 */
object AbuseHelper {

    /**
     * Reasons for reporting a chat partner.
     */
    val chatReasons: List<AbuseReason> = listOf(
        AbuseReason.SPAM,
        AbuseReason.INSULT,
        AbuseReason.FRAUD,
        AbuseReason.INAPPROPRIATE_CONTENT,
        AbuseReason.OTHER,
    )

    /**
     * Reasons for reporting a user profile.
     */
    val profileReasons: List<AbuseReason> = listOf(
        AbuseReason.FAKE_PROFILE,
        AbuseReason.SPAM,
        AbuseReason.INSULT,
        AbuseReason.FRAUD,
        AbuseReason.INAPPROPRIATE_CONTENT,
        AbuseReason.OTHER,
    )

    /**
     * Reasons for reporting a post or a comment on it.
     */
    val postReasons: List<AbuseReason> = listOf(
        AbuseReason.SPAM,
        AbuseReason.INSULT,
        AbuseReason.INAPPROPRIATE_CONTENT,
        AbuseReason.VIOLENCE,
        AbuseReason.OTHER,
    )

    /**
     * Lists [reasons] under the complaint title; a tap closes the dialog and passes the chosen
     * reason to [onReasonSelected]. Cancel passes nothing. Nothing is shown when the fragment has
     * no live activity.
     */
    fun showReportDialog(
        fragment: Fragment,
        reasons: List<AbuseReason>,
        onReasonSelected: (AbuseReason) -> Unit,
    ) {
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val titles = reasons.map { activity.getString(it.titleRes) }.toTypedArray()
        AlertDialog.Builder(activity)
            .setTitle(R.string.complain_title)
            .setItems(titles) { _, which -> onReasonSelected(reasons[which]) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
