/*
 * Turns a support bot limit into a message and a subscription-button flag. It returns null when
 * isExceed is set or no remaining time is given. The remaining time becomes one interval string of
 * optional hours and minutes. That string fills the placeholder of one of two string resources,
 * chosen by the current subscription state. The subscription facade is fetched lazily, only once a
 * message is actually built.
 */
package fitness.online.app.chat.ui.messages

import android.content.res.Resources
import dagger.Lazy
import fitness.online.app.R
import fitness.online.app.chat.ui.messages.model.SupportBotLimitUi
import fitness.online.app.core.domain.model.chat.SupportBotLimit
import fitness.online.app.util.DateUtils
import fitness.online.app.util.StringUtils
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import kotlin.math.ceil

class SupportBotLimitUiMapper(
    private val resources: Resources,
    private val subscriptionFacade: Lazy<SubscriptionHelperFacade>,
) {
    fun mapToUi(model: SupportBotLimit): SupportBotLimitUi? {
        return if (model.isExceed) {
            null
        } else {
            val remainingTimeMills = model.remainingTimeMills
            if (remainingTimeMills != null) {
                val seconds = remainingTimeMills / 1000
                // The whole minutes round up before the split, so 59 min 59 s carries into the hour.
                // 5_430_000 ms is 5430 s, which gives 91 min, so 1 h 31 min. Under one second gives 0 min.
                val totalMinutes = ceil(seconds / 60.0).toInt()
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60
                val timeIntervalText = buildString {
                    // Only the minutes go through convertNumbersToArabic; the hours text comes
                    // from DateUtils.formatHours.
                    val arabicMinutes = StringUtils.convertNumbersToArabic(minutes.toString())
                    // With 0 hours nothing is prepended, so 45 minutes reads as the minutes part
                    // alone, while exactly 60 minutes gives 1 hour and 0 minutes.
                    if (hours > 0) {
                        append(DateUtils.formatHours(hours))
                        append(" ")
                    }
                    append(arabicMinutes)
                    append(" ")
                    append(resources.getString(R.string.lbl_minute))
                }
                val isSubscribed = subscriptionFacade.get().subscriptionHelper.isSubscribed()
                val stringRes = if (isSubscribed) {
                    R.string.chat_support_bot_limit_message
                } else {
                    R.string.chat_support_bot_limit_message_no_subs
                }
                SupportBotLimitUi(
                    message = resources.getString(
                        stringRes,
                        timeIntervalText,
                    ),
                    showSubscriptionButton = isSubscribed.not()
                )
            } else {
                null
            }
        }
    }
}
