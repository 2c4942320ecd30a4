package fitness.online.app.activity.main.fragment.invoices

import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.DispatcherProvider

import io.branch.coroutines.mutex

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class MarkItemSeenQueueInteractor(
    private val appIoScope: AppIoScope,
    private val dispatcherProvider: DispatcherProvider
) {

    interface MarkItemSeenTask {
        val id: Any
        suspend fun execute()
    }

    private val taskChannel = Channel<MarkItemSeenTask>(Channel.BUFFERED)
    private val queuedIds = mutableSetOf<Any>()
    private val running = MutableStateFlow(false)

    fun addTask(task: MarkItemSeenTask) {
        appIoScope.launchTracking(dispatcherProvider.default) {
            // A task whose id is already queued or running is dropped; the id frees only after
            // that task executes.
            if (!addTaskIfAbsent(task)) return@launchTracking
            taskChannel.send(task)
            loop()
        }
    }
    fun addTask(id: Any, execute: suspend () -> Unit) {
        addTask(createMarkItemSeenTask(id, execute))
    }
    private suspend fun addTaskIfAbsent(task: MarkItemSeenTask): Boolean {
        return mutex.withLock { queuedIds.add(task.id) }
    }
    private suspend fun removeTask(id: Any): Boolean {
        return mutex.withLock { queuedIds.remove(id) }
    }

    private suspend fun loop() {
        // A caller that finds a loop running leaves its sent task for that loop.
        if (running.value) return
        running.value = true
        while (true) {
            // Ends once drained; the next addTask starts a new loop.
            if (taskChannel.isEmpty) {
                running.value = false
                return
            }
            val task = taskChannel.receive()
            try {
                task.execute()
            } catch (e: Throwable) {
                Timber.e(e, "Failed to mark item as seen")
            }
            removeTask(task.id)
            // Spaces tasks at least one second apart.
            delay(1_000)
        }
    }

}
