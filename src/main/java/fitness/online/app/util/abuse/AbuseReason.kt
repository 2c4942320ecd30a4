package fitness.online.app.util.abuse

import androidx.annotation.StringRes
import fitness.online.app.R

/**
 * A reason the user can pick when reporting a post, comment, profile or chat. [titleRes] is the
 * text shown in the list and sent as the report message; [reasonId] is sent as abuse[abuse_reason].
 */
enum class AbuseReason(
    @StringRes val titleRes: Int,
    val reasonId: String,
) {
    SPAM(R.string.abuse_reason_spam, "spam"),
    INSULT(R.string.abuse_reason_insult, "insult"),
    FRAUD(R.string.abuse_reason_fraud, "fraud"),
    INAPPROPRIATE_CONTENT(R.string.abuse_reason_inappropriate_content, "inappropriate_content"),
    VIOLENCE(R.string.abuse_reason_violence, "violence"),
    FAKE_PROFILE(R.string.abuse_reason_fake_profile, "fake_profile"),
    OTHER(R.string.abuse_reason_other, "other"),
}
