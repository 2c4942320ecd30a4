/*
 * Limits loads of a user's latest 20 messages: syncRecentMessages starts at most one request at a
 * time and at most once per 10 seconds. The response and error handlers release the pending slot
 * only when the request uuid matches.
 */
package fitness.online.app.chat.fragments.messages

import fitness.online.app.chat.service.ChatHelper
import fitness.online.app.model.pojo.realm.chat.MessagesArchiveResponse
import fitness.online.app.model.pojo.realm.chat.MessagesRequest
import timber.log.Timber

class RecentMessagesSyncDelegate(private val userId:Int) {

    private var lastSyncTime:Long = 0
    private var pendingRequest: MessagesRequest?=null

    fun syncRecentMessages(){
        val syncTime = System.currentTimeMillis()
        // A call 5000 ms after the last start is skipped, and lastSyncTime moves only when a
        // request is actually sent.
        if(syncTime-lastSyncTime<10000){
            Timber.d("Skip recent messages sync")
            return
        }
        if(pendingRequest!=null) {
            return
        }
        val messagesRequest = MessagesRequest(userId, 20, null, true)
        ChatHelper.loadMessages(messagesRequest)
        pendingRequest = messagesRequest
        lastSyncTime = syncTime
    }

    private fun clearPendingIfMatches(request: MessagesRequest): Boolean {
        // Returns false for any other request, leaving the pending one in place.
        if (pendingRequest!=null&&pendingRequest!!.uuid==request.uuid) {
            pendingRequest=null
            return true
        }
        return false
    }

    fun onMessagesResponse(response: MessagesArchiveResponse):Boolean = clearPendingIfMatches(response.messagesRequest)

    fun onError(request: MessagesRequest):Boolean{
        if(clearPendingIfMatches(request)){
            // allow an immediate retry after a failed request
            lastSyncTime = 0
            return true
        }
        return false
    }

    companion object
}
