/*
 * Thread factory that gives every thread it creates the same fixed name and daemon flag.
 */
package network.threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, threadName).apply {
            isDaemon = daemon
        }
    }
}
