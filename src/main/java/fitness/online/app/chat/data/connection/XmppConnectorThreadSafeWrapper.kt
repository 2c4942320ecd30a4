/*
 * Serializes calls to a wrapped XmppConnector. Each public call packs a command with its own
 * CompletableDeferred result and sends it through a channel. One collector coroutine handles those
 * commands one at a time and runs the connector's work on a single-slot IO dispatcher. Connect and
 * refresh commands hand back the Deferred of a shared connection job, which the caller then
 * awaits, so overlapping requests can join one attempt. Disconnect and release cancel that job
 * before tearing down. activeConnectionJob is only touched inside command handling, so it needs no
 * lock.
 */
package fitness.online.app.chat.data.connection

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import timber.log.Timber

internal class XmppConnectorThreadSafeWrapper(
    xmppConnectionScope: CoroutineScope,
    xmppConnector: XmppConnector,
) : XmppConnector {
    private val connectionScope: CoroutineScope = xmppConnectionScope
    private val connector: XmppConnector = xmppConnector
    /**
     * Parallelism 1 means at most one connector call, whether a connection job or a teardown, runs
     * on this dispatcher at a time.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(
        parallelism = 1,
        name = XMPP_CONNECTOR_CONTEXT_NAME,
    )
    /**
     * With a rendezvous channel, send suspends until the collector takes the command. Since onEach
     * finishes handleCommand before taking the next one, callers wait behind any command still
     * being handled.
     */
    internal val commandChannel: Channel<XmppCommand> = Channel(capacity = Channel.RENDEZVOUS)
    /**
     * Holds the latest connect or refresh job together with the params it was started for. A new
     * job replaces it, and cancelActiveJob clears it.
     */
    private var activeConnectionJob: ActiveConnectionJob? = null

    // Commands are taken from the channel and handled one at a time.
    private val commandProcessorJob: Job = commandChannel.consumeAsFlow()
        .onEach(::handleCommand)
        .launchIn(scope = xmppConnectionScope)

    init {
        // Once the processor ends, closing the channel makes later sends throw
        // ClosedSendChannelException, which sendCommand reports as a CancellationException.
        commandProcessorJob.invokeOnCompletion {
            commandChannel.close()
        }
    }

    override suspend fun connect(params: XmppAuthConnectionParams): XMPPTCPConnection {
        Timber.d("XMPP: connect ${params.connectionConfig}")
        // The result is two-level. The processor completes it with a connection job, and
        // awaitConnectionCommand then awaits that job for the actual connection.
        val commandResult = CompletableDeferred<Deferred<XMPPTCPConnection>>()
        return awaitConnectionCommand(commandResult) {
            sendCommand(
                command = XmppCommand.Connect(
                    params = params,
                    result = commandResult,
                ),
            )
        }
    }

    override suspend fun refreshConnection(): XMPPTCPConnection {
        Timber.d("XMPP: refreshConnection")
        val commandResult = CompletableDeferred<Deferred<XMPPTCPConnection>>()
        return awaitConnectionCommand(commandResult) {
            sendCommand(
                command = XmppCommand.Refresh(result = commandResult),
            )
        }
    }

    override suspend fun disconnect() {
        Timber.d("XMPP: disconnect")
        val commandResult = CompletableDeferred<Unit>()
        sendCommand(command = XmppCommand.Disconnect(result = commandResult))
        commandResult.await()
    }

    override suspend fun release() {
        Timber.d("XMPP: release")
        val commandResult = CompletableDeferred<Unit>()
        sendCommand(command = XmppCommand.Release(result = commandResult))
        commandResult.await()
    }

    override fun observeStatus(): Flow<XmppConnector.XmppStatus> {
        return connector.observeStatus()
    }

    /**
     * The completion handler cancels the caller's result if the processor stops before handling
     * this command, so await cannot hang. The handle is disposed once the result completes, so
     * handlers do not pile up on the long-lived processor job.
     */
    private suspend fun sendCommand(command: XmppCommand) {
        if (!commandProcessorJob.isActive) {
            throw CancellationException(XMPP_COMMAND_PROCESSOR_NOT_ACTIVE_MESSAGE)
        }
        val processorCompletionHandle = commandProcessorJob.invokeOnCompletion {
            if (!command.result.isCompleted) {
                command.result.cancel(CancellationException(XMPP_COMMAND_PROCESSOR_NOT_ACTIVE_MESSAGE))
            }
        }
        command.result.invokeOnCompletion {
            processorCompletionHandle.dispose()
        }
        try {
            commandChannel.send(command)
        } catch (cause: ClosedSendChannelException) {
            throw CancellationException(XMPP_COMMAND_PROCESSOR_NOT_ACTIVE_MESSAGE, cause)
        }
    }

    private suspend fun handleCommand(command: XmppCommand) {
        when (command) {
            is XmppCommand.Connect -> {
                completeConnectionCommand(command.result) {
                    // Connect requests are deduplicated. For example, two connect(p) calls in a
                    // row: the first starts job J, and the second finds J still active with equal
                    // params and returns J, so both callers await the same connection.
                    val currentJob = activeConnectionJob
                        ?.takeIf { job -> job.job.isActive }
                    if (currentJob != null && currentJob.hasSameConnectionParams(command.params)) {
                        return@completeConnectionCommand currentJob.job
                    }
                    // The previous job is cancelled and joined first, so an old attempt has
                    // finished before a new one starts.
                    cancelActiveJob()
                    // The caller may have cancelled during cancelAndJoin. In that case no job is
                    // started and activeConnectionJob stays null.
                    if (!command.result.isActive) {
                        return@completeConnectionCommand null
                    }
                    // The job runs in connectionScope rather than in the processor, so
                    // handleCommand returns at once and later commands, such as a disconnect, can
                    // be taken while connecting.
                    val connectionJob = connectionScope.async(
                        context = dispatcher,
                    ) {
                        connector.connect(command.params)
                    }
                    activeConnectionJob = ActiveConnectionJob.Connect(
                        params = command.params,
                        job = connectionJob,
                    )
                    connectionJob
                }
            }
            is XmppCommand.Refresh -> {
                // These params are read before cancelActiveJob clears the field. The Refresh
                // record therefore keeps the previous job's params, or null if there was none,
                // which lets a later connect with those params reuse the refresh job.
                val currentParams = activeConnectionJob?.params
                completeConnectionCommand(command.result) {
                    val currentJob = activeConnectionJob
                        ?.takeIf { job -> job.job.isActive }
                    // Any active job, whether started by connect or refresh, satisfies a refresh
                    // regardless of its params.
                    if (currentJob != null) {
                        return@completeConnectionCommand currentJob.job
                    }
                    cancelActiveJob()
                    if (!command.result.isActive) {
                        return@completeConnectionCommand null
                    }
                    val connectionJob = connectionScope.async(
                        context = dispatcher,
                    ) {
                        connector.refreshConnection()
                    }
                    activeConnectionJob = ActiveConnectionJob.Refresh(
                        params = currentParams,
                        job = connectionJob,
                    )
                    connectionJob
                }
            }
            is XmppCommand.Disconnect -> {
                completeTeardownCommand(command.result) {
                    connector.disconnect()
                }
            }
            is XmppCommand.Release -> {
                completeTeardownCommand(command.result) {
                    connector.release()
                }
            }
        }
    }

    /**
     * A CancellationException is rethrown after failing the result so that cancellation of the
     * processor itself propagates. Any other error fails only this command, and the processor
     * keeps taking commands.
     */
    private suspend fun completeConnectionCommand(
        commandResult: CompletableDeferred<Deferred<XMPPTCPConnection>>,
        createConnectionJob: suspend () -> Deferred<XMPPTCPConnection>?,
    ) {
        try {
            if (!commandResult.isActive) {
                return
            }
            val connectionJob = createConnectionJob()
            // The result may have been cancelled by its caller while the job was being created. In
            // that case the job is left running, but the result is not completed.
            if (connectionJob != null && commandResult.isActive) {
                commandResult.complete(connectionJob)
            }
        } catch (cause: CancellationException) {
            commandResult.completeExceptionally(cause)
            throw cause
        } catch (cause: Throwable) {
            commandResult.completeExceptionally(cause)
        }
    }

    /**
     * If the caller is cancelled while sending or awaiting, cancelling commandResult makes the
     * processor skip the command through its isActive checks. The shared connection job itself is
     * not cancelled, so other callers awaiting it are unaffected.
     */
    private suspend fun awaitConnectionCommand(
        commandResult: CompletableDeferred<Deferred<XMPPTCPConnection>>,
        sendCommand: suspend () -> Unit,
    ): XMPPTCPConnection {
        try {
            sendCommand()
            return commandResult.await().await()
        } catch (cause: CancellationException) {
            commandResult.cancel(cause)
            throw cause
        }
    }

    /**
     * cancelAndJoin waits until the job has fully finished. The field is cleared even when the job
     * has already completed or failed.
     */
    private suspend fun cancelActiveJob() {
        val job = activeConnectionJob?.job
        if (job?.isActive == true) {
            job.cancelAndJoin()
        }
        activeConnectionJob = null
    }

    /**
     * The active connection job is always cancelled before the teardown action runs, so a connect
     * cannot finish after a disconnect or release. The action runs on the single-slot dispatcher.
     */
    private suspend fun completeTeardownCommand(
        commandResult: CompletableDeferred<Unit>,
        action: suspend () -> Unit,
    ) {
        try {
            cancelActiveJob()
            withContext(dispatcher) {
                action()
            }
            commandResult.complete(Unit)
        } catch (cause: CancellationException) {
            commandResult.completeExceptionally(cause)
            throw cause
        } catch (cause: Throwable) {
            commandResult.completeExceptionally(cause)
        }
    }

    /**
     * Each command carries its own result. The star type lets sendCommand cancel any of them in
     * the same way.
     */
    internal sealed interface XmppCommand {
        val result: CompletableDeferred<*>

        data class Connect(
            val params: XmppAuthConnectionParams,
            override val result: CompletableDeferred<Deferred<XMPPTCPConnection>>,
        ) : XmppCommand

        data class Refresh(
            override val result: CompletableDeferred<Deferred<XMPPTCPConnection>>,
        ) : XmppCommand

        data class Disconnect(
            override val result: CompletableDeferred<Unit>,
        ) : XmppCommand

        data class Release(
            override val result: CompletableDeferred<Unit>,
        ) : XmppCommand
    }

    internal sealed interface ActiveConnectionJob {
        val params: XmppAuthConnectionParams?
        val job: Deferred<XMPPTCPConnection>

        /**
         * A Refresh record with null params never matches, because the argument is non-null.
         */
        fun hasSameConnectionParams(nextParams: XmppAuthConnectionParams): Boolean {
            return params == nextParams
        }

        data class Connect(
            override val params: XmppAuthConnectionParams,
            override val job: Deferred<XMPPTCPConnection>,
        ) : ActiveConnectionJob

        data class Refresh(
            override val params: XmppAuthConnectionParams?,
            override val job: Deferred<XMPPTCPConnection>,
        ) : ActiveConnectionJob
    }

    companion object {
        private const val XMPP_CONNECTOR_CONTEXT_NAME = "XmppConnectorContext"
        private const val XMPP_COMMAND_PROCESSOR_NOT_ACTIVE_MESSAGE = "XMPP command processor is not active"
    }
}
