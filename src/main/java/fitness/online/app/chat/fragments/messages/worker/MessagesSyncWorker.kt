/*
 * Runs chat synchronization as background work scheduled through WorkManager. sync enqueues a
 * single unique one-time job that needs a network connection, and its input flag picks the mode.
 * The quick mode saves the result of the remote messages call into the local Realm store. The deep
 * mode queues an archive request for each local chat that has no stored last message, pausing
 * while the helper's queue is long. It then loads and saves full user data for each chat id.
 */
package fitness.online.app.chat.fragments.messages.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import fitness.online.app.chat.fragments.chats.MessagesArchiveSynchronizeHelper
import fitness.online.app.chat.service.util.ChatUserHelper
import fitness.online.app.data.local.RealmChatDataSource
import fitness.online.app.data.local.RealmUsersDataSource
import fitness.online.app.data.remote.RetrofitChatDataSource
import fitness.online.app.data.repository.UserRepository
import fitness.online.app.model.pojo.realm.chat.Chat
import fitness.online.app.model.pojo.realm.chat.Message
import fitness.online.app.model.pojo.realm.common.user.UserFullResponse
import fitness.online.app.util.DeletedUserHelper
import fitness.online.app.util.scheduler.SchedulerTransformer
import kotlinx.coroutines.delay
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MessagesSyncWorker(appContext:Context,workerParams:WorkerParameters) : CoroutineWorker(appContext,workerParams) {

    override suspend fun doWork(): Result {
        val deepSync = inputData.getBoolean(MESSAGES_DEEP_SYNC,false)

        if(!deepSync){
            val messages = RetrofitChatDataSource.getInstance().messages.c()
            RealmChatDataSource.getInstance().saveMessages(messages)!!
            return Result.success()
        }


        val chats = RealmChatDataSource.getInstance().getChats()
        // Only chats with no stored last message get a request, and each one asks with a page size
        // of 1.
        chats.forEach { chat ->
            findLastMessage(chat)?: run {
                // throttle of synchronization
                addRequestAndThrottle(chat,1)
            }
        }

        preloadUsers(*chats.map { it.id }.toIntArray())
        return Result.success()
    }

    private fun findLastMessage(chat: Chat): Message? = RealmChatDataSource.getInstance().getLastMessage(ChatUserHelper.toChatUser(chat.id))

    private suspend fun addRequestAndThrottle(chat:Chat,pageSize:Int){
        MessagesArchiveSynchronizeHelper.addRequest(chat.id,pageSize)
        // Suspends in one-second steps while more than 50 requests are outstanding. For example,
        // with 51 queued it waits until the count drops to 50, so the loop over chats never floods
        // the helper.
        while (MessagesArchiveSynchronizeHelper.getRequestsCount()>50) delay(1000)
    }

    private fun preloadUsers(vararg userIds:Int){
        // Users are loaded one after another, and the worker blocks on each first emission. A load
        // error is replaced by the deleted-user handler's stream, and null results are dropped
        // from the count.
        val preloadedUsers = userIds.toList().mapNotNull { userId->
            UserRepository.loadUserFull(userId)?.onErrorResumeNext(DeletedUserHelper.handleDeletedUser(userId))
                    ?.doOnNext (::saveUserFull)
                   ?.compose(SchedulerTransformer.applySchedulers<UserFullResponse>())
                    ?.blockingFirst()
                    ?.user
        }
        Timber.d("preloadedUsers: ${preloadedUsers.size}")
    }
    private fun saveUserFull(userFullResponse: UserFullResponse){
        RealmUsersDataSource.getInstance().saveUserFull(userFullResponse)
    }


    companion object{
        private const val MESSAGES_DATA_SYNC = "MESSAGES_DATA_SYNC"
        private const val MESSAGES_DEEP_SYNC = "MESSAGES_DEEP_SYNC"

        @JvmStatic
        @JvmOverloads
        fun sync(context: Context,deepSync:Boolean = true){
            WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(
                            MESSAGES_DATA_SYNC, ExistingWorkPolicy.KEEP,
                            buildWorkRequest(
                                    MessagesSyncWorker::class.java,
                                    Data.Builder()
                                            .putBoolean(MESSAGES_DEEP_SYNC,deepSync)
                                            .build()
                            ))
        }

        private fun buildWorkRequest(worker: Class<out ListenableWorker>, data: Data?): OneTimeWorkRequest {

            val constraintsBuilder = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)

            return OneTimeWorkRequest.Builder(worker)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                    .setConstraints(constraintsBuilder.build())
                    .apply {
                        if (data != null) {
                            setInputData(data)
                        }
                    }
                    .build()
        }
    }

}
