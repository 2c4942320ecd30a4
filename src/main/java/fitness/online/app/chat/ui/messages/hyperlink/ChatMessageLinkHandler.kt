/*
 * Routes taps on links in chat message text to ChatMessageLinkListener, choosing the path by the
 * URL scheme. The app's own scheme goes to onFoUriClick, where the host names the action and query
 * parameters carry the ids. Schemes starting with http open as web URLs. Malformed or unknown
 * links are only logged through Timber and reach no listener method.
 */
package fitness.online.app.chat.ui.messages.hyperlink

import android.net.Uri
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.util.hyperlink.TextViewLinkHandler
import java.util.Locale
import timber.log.Timber

class ChatMessageLinkHandler(
    private val listener: ChatMessageLinkListener
) : TextViewLinkHandler() {

    override fun onLinkClick(url: String) {
        val uri = Uri.parse(url)
        when (val scheme = uri.scheme?.lowercase(Locale.ROOT)) {
            SCHEME_FITNESS_ONLINE -> onFoUriClick(uri)
            else -> when {
                // This prefix test covers both http and https.
                scheme != null && scheme.startsWith("http") -> listener.onOpenWebUrl(uri)
                else -> Timber.i("Unsupported chat link URL $url")
            }
        }
    }

    private fun onFoUriClick(uri: Uri) {
        when (val action = uri.host) {
            FO_ACTION_TECHNICAL_SUPPORT -> listener.onTechnicalSupportClick()
            FO_ACTION_HANDBOOK_POST -> {
                runCatching {
                    val handbookId = uri.getQueryParameter("postId")?.toLongOrNull()
                        ?: throw IllegalArgumentException("Handbook id not found for url=$uri")
                    val postTypeId = uri.getQueryParameter("postType")?.toIntOrNull()
                        ?: throw IllegalArgumentException("Post type id not found for url=$uri")
                    val postType = handbookPostTypes[postTypeId]
                        ?: error("Unsupported FO handbook postTypeId=$postTypeId")
                    listener.onOpenHandbookPost(handbookId, postType)
                }.onFailure { cause ->
                    Timber.w("Invalid FO URL params: foUri=$uri, cause: ${cause.message}")
                }
            }

            FO_ACTION_COURSE -> {
                // The id parameter wins over courseId. With id=abc&courseId=7, the non-numeric id
                // gives null, courseId is never tried, and only a warning is logged.
                val courseId =
                    (uri.getQueryParameter("id") ?: uri.getQueryParameter("courseId"))?.toLongOrNull()
                if (courseId == null) {
                    Timber.w("Course id not found for url=$uri")
                    return
                }
                listener.onCourseClick(courseId)
            }

            FO_ACTION_SUBSCRIPTION -> listener.onSubscriptionClick()
            FO_ACTION_SETTINGS -> listener.onSettingsClick()
            FO_ACTION_SYSTEM_SETTINGS -> listener.onSystemSettingsClick()
            else -> Timber.w("Unknown FO action: $action")
        }
    }

    companion object {
        private const val SCHEME_FITNESS_ONLINE = "fitnessonline"
        private const val FO_ACTION_TECHNICAL_SUPPORT = "technicalSupport"
        private const val FO_ACTION_HANDBOOK_POST = "handbookPost"
        private const val FO_ACTION_COURSE = "course"
        private const val FO_ACTION_SUBSCRIPTION = "subscription"
        private const val FO_ACTION_SYSTEM_SETTINGS = "systemSettings"
        private const val FO_ACTION_SETTINGS = "settings"

        /**
         * Maps the numeric postType query value to a post type, so any number outside 2 to 6 is
         * rejected.
         */
        private val handbookPostTypes = mapOf(
            2 to HandbookCategoryPostType.SPORT_FOOD,
            3 to HandbookCategoryPostType.PHARMACY,
            4 to HandbookCategoryPostType.EXERCISE,
            5 to HandbookCategoryPostType.PRODUCT,
            6 to HandbookCategoryPostType.FAQ,
        )
    }
}
