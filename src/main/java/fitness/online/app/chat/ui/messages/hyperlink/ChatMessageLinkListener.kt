/*
 * These are the callbacks the chat link handler invokes: one per supported app link action, plus
 * onOpenWebUrl, which receives http and https links as a parsed Uri.
 */
package fitness.online.app.chat.ui.messages.hyperlink

import android.net.Uri
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType

interface ChatMessageLinkListener {
    fun onTechnicalSupportClick()
    fun onOpenHandbookPost(handbookId: Long, postType: HandbookCategoryPostType)
    fun onCourseClick(courseId: Long)
    fun onSubscriptionClick()
    fun onSystemSettingsClick()
    fun onSettingsClick()
    fun onOpenWebUrl(uri: Uri)
}
