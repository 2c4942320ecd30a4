/*
 * Side effects handled on this screen without navigating: a toast, an error, or the abuse-reason
 * dialog.
 */
package fitness.online.app.chat.ui.chatlist

import fitness.online.app.util.abuse.AbuseReason

sealed interface ViewEffect: SideEffect {

    data class ShowMessage(val message: String): ViewEffect

    data class ShowError(val throwable: Throwable): ViewEffect

    data class ShowChatReportList(val userId: Long, val reasons: List<AbuseReason>): ViewEffect

}
