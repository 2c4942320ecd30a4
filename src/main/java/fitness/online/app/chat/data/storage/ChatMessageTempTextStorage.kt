/*
 * Keeps an unsent draft text for each chat in storage that is cleared on logout, and saves it one
 * second after the last change. setTempText cancels any save still waiting for the same chat and
 * starts a new delayed write on appIoScope. Blank text or removeTempText deletes the stored value
 * instead. The mutex orders these calls, but the delayed write runs outside it.
 */
package fitness.online.app.chat.data.storage

import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.emptyString
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.KeyValueStorage
import fitness.online.app.util.storage.stringPref
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class ChatMessageTempTextStorage(
    private val appIoScope: AppIoScope,
    private val keyValueStorage: ClearOnLogoutStorage
) {
    private val pendingSaveJobs = mutableMapOf<Long, Job>()
    private val mutex: Mutex = Mutex()

    fun getTempText(chatId: Long): String = keyValueStorage.getValueOrDefault(tempTextKey(chatId), emptyString())

    /**
     * Takes no lock, so both locked callers can share it without deadlocking on the non-reentrant
     * Mutex. Cancelling first stops a write that is still waiting from bringing back the deleted
     * text.
     */
    private fun discardTempText(chatId: Long) {
        Timber.d("removeTempText: chatId = $chatId")
        pendingSaveJobs[chatId]?.cancel()
        keyValueStorage.remove(tempTextKey(chatId))
    }

    suspend fun removeTempText(chatId: Long): Unit = mutex.withLock {
        discardTempText(chatId)
    }

    suspend fun setTempText(chatId: Long, tempText: String): Unit = mutex.withLock {
        Timber.d("setTempText: chatId = $chatId, tempText = $tempText")
        if (tempText.isBlank()) {
            discardTempText(chatId)
        } else {
            // Calls with "a" at 0 ms and "ab" at 500 ms cancel the first job, so only "ab" is
            // written, at about 1500 ms.
            pendingSaveJobs[chatId]?.cancel()
            pendingSaveJobs[chatId] = appIoScope.launchTracking(EmptyCoroutineContext) {
                delay(1000) // save after 1 second
                Timber.d("saveTempText: chatId = $chatId, tempText = $tempText")
                keyValueStorage.setValue(tempTextKey(chatId), tempText)
            }
        }
    }

    companion object {
        private fun tempTextKey(chatId: Long): KeyValueStorage.Key.StringKey =
            stringPref("chat_temp_text.$chatId")
    }
}
