/*
 * Keeps one XMPP session in step with four inputs (network info, app foreground state, chat
 * credentials and the XMPP host URI), which are combined and handled one emission at a time under
 * a mutex. Each emission either releases the connection or connects. Connecting first refreshes
 * global settings once per network signature, then builds a session key from the connection params
 * and that signature. It then skips the work if that key is already connecting or authenticated.
 * Otherwise it bumps an epoch, moves the state machine to Connecting and starts a retry job that
 * ends in Connected, or in Disconnected if that epoch is still current.
 */
package fitness.online.app.chat.data.manager

import android.net.Uri
import android.os.SystemClock
import fitness.online.app.AppForegroundObserver
import fitness.online.app.chat.data.connection.XmppAuthConnectionParams
import fitness.online.app.chat.data.connection.XmppConnector
import fitness.online.app.chat.data.connection.session.NetworkSignature
import fitness.online.app.chat.data.connection.session.XmppConnectionContext
import fitness.online.app.chat.data.connection.session.XmppSessionKey
import fitness.online.app.chat.data.connection.session.XmppSessionState
import fitness.online.app.chat.data.connection.session.XmppSessionStateMachine
import fitness.online.app.chat.data.model.XmppChatCredentials
import fitness.online.app.chat.data.model.XmppConnectionConfig
import fitness.online.app.chat.domain.XmppConnectorManager
import fitness.online.app.chat.domain.exception.XmppConnectionException
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.network.api.environment.ActiveAppBaseUrlStorage
import fitness.online.app.model.api.GlobalSettingsRepository
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.coroutines.launchInTracking
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * XMPP connection manager.
 *
 * Keeps the XMPP connection in line with the network state, the app foreground state,
 * the chat credentials and the XMPP host settings.
 */
class XmppConnectorManagerImpl(
    private val ioScope: AppIoScope,
    private val connector: XmppConnector,
    private val stateMachine: XmppSessionStateMachine,
    private val networkObserver: NetworkConnectionObserver,
    private val foregroundObserver: AppForegroundObserver,
    private val credentialsObserver: UserChatCredentialsObserver,
    private val settingsRepository: GlobalSettingsRepository,
    private val baseUrlStorage: ActiveAppBaseUrlStorage,
) : XmppConnectorManager {

    /**
     * Set by the first onInit call; any later call throws before subscribing again.
     */
    private var isInitialized = false
    /**
     * Source of connection epochs; each new attempt takes the next value, so a failing runner can
     * tell whether a newer attempt has replaced it.
     */
    private var sessionCounter = 0L
    /**
     * The running retry job, if any; it is cancelled before every new attempt and on every
     * release.
     */
    private var connectionJob: Job? = null
    /**
     * Network signature whose settings refresh last succeeded; a timeout or failure leaves it
     * unchanged, so the refresh is tried again on the next emission.
     */
    private var lastSignature: NetworkSignature? = null
    private val reconnectRunner = XmppReconnectRunner()
    private val foregroundGuard = ForegroundNetworkGuard()
    /**
     * Serialises flow-driven invalidation and disconnect, so job replacement, state transitions
     * and connector release never interleave.
     */
    private val connectionMutex = Mutex()

    override fun onInit() {
        if (isInitialized) {
            throw IllegalStateException("XmppConnectorManager is already init!")
        }
        isInitialized = true

        // combine waits until all four flows have emitted once. Only the network flow is not
        // deduplicated, so every new connection-info value runs invalidation again.
        combine(
            networkObserver.observeConnectionInfo(),
            foregroundObserver.observeForeground().distinctUntilChanged(),
            credentialsObserver.observeCredentials().distinctUntilChanged(),
            settingsRepository.observeXmppHostPortUri().distinctUntilChanged(),
        ) { info, foreground, credentials, uri ->
            connectionMutex.withLock {
                // The transform suspends until the lock is free, so emissions are handled one
                // after another in order.
                invalidateConnection(
                    info,
                    foreground,
                    credentials,
                    uri
                )
            }
        }
            .launchInTracking(ioScope)
    }

    /**
     * Cancels a pending attempt and releases the connection on the IO scope; returns at once.
     */
    override fun disconnect() {
        // The release runs on the IO scope under the same mutex as invalidation.
        ioScope.launchTracking {
            connectionMutex.withLock { releaseConnection("Disconnect requested.") }
        }
    }

    /**
     * The checks run in a fixed order: update the guard, then credentials, foreground, revision
     * threshold, internet, and finally connect.
     */
    private suspend fun invalidateConnection(
        info: NetworkConnectionObserver.ConnectionInfo,
        foreground: Boolean,
        credentials: XmppChatCredentials?,
        uri: Uri
    ) {
        // After a foreground change, wait for a newer network revision before connecting.
        if (foreground && !foregroundGuard.foreground) {
            // Because the guard starts in the background state, the first foreground emission also
            // lands here. For example, at revision 5 the threshold becomes 6, so connecting waits
            // for a newer network revision.
            foregroundGuard.threshold = info.revision + 1
        }
        if (!foreground) {
            // While in the background the threshold keeps moving up, so returning to the
            // foreground at that same revision cannot connect.
            foregroundGuard.threshold = info.revision + 1
            foregroundGuard.foreground = false
        } else {
            foregroundGuard.foreground = true
        }
        // Missing credentials release the connection whatever the other inputs are.
        if (credentials == null) {
            releaseConnection("No chat credentials.")
            return
        }
        if (!foreground) {
            releaseConnection("App in background.")
            return
        }
        // A stale revision cancels the pending attempt and marks the state Disconnected, but
        // unlike releaseConnection it does not call connector.release.
        if (info.revision < foregroundGuard.threshold) {
            connectionJob?.cancel()
            stateMachine.transitionTo(XmppSessionState.Disconnected)
            return
        }
        if (!info.hasValidatedInternet) {
            releaseConnection("No internet connection.")
            return
        }
        connectIfNeededWithFreshSettings(credentials, uri, info)
    }

    /**
     * Connects to the XMPP server unless a session with the same key is already active.
     */
    suspend fun connectIfNeeded(
        credentials: XmppChatCredentials,
        uri: Uri,
        signature: NetworkSignature,
    ) {
        // Android's Uri.port is -1 when no port is given. In that case nothing is changed and the
        // current state stays as it is.
        val connectionParams = if (uri.host.isNullOrBlank() || uri.port < 0) {
            Timber.e("Skip XMPP connect. Invalid uri: $uri")
            return
        } else {
            XmppAuthConnectionParams(
                credentials = credentials,
                connectionConfig = XmppConnectionConfig(
                    xmppDomain = baseUrlStorage.activeUrl.chatDomain,
                    xmppHost = uri.host!!,
                    xmppPort = uri.port,
                ),
            )
        }
        // The network signature is part of the key, so the same host and credentials on a new
        // network count as a changed session.
        val sessionKey = XmppSessionKey(
            connectionParams = connectionParams,
            networkSignature = signature,
        )
        // No work is done if the same key is still Connecting, or is Connected with a live,
        // authenticated connection. A dropped connection under the same key falls through and
        // reconnects.
        if (isSessionActive(stateMachine.current, sessionKey)) {
            return
        }
        // A different key releases the connector before reconnecting; the same key only cancels
        // the old job and keeps the connector.
        if (isSessionChanged(stateMachine.current, sessionKey)) {
            connectionJob?.cancel()
            connector.release()
        } else {
            connectionJob?.cancel()
        }
        // The epoch is taken before the Connecting transition, so onFailed can compare it with
        // sessionCounter.
        val epoch = ++sessionCounter
        stateMachine.transitionTo(XmppSessionState.Connecting(epoch, sessionKey))
        connectionJob = reconnectRunner.launch(
            scope = ioScope,
            connect = { attempt ->
                openConnectionWithRetries(connectionParams, epoch, sessionKey, attempt)
            },
            onFailed = {
                if (sessionCounter == epoch) {
                    // Only the current epoch may move the state back to Disconnected; a stale
                    // runner leaves the newer session's state alone.
                    stateMachine.transitionTo(XmppSessionState.Disconnected)
                }
            }
        )
    }

    private fun isSessionActive(
        state: XmppSessionState,
        sessionKey: XmppSessionKey
    ): Boolean {
        return when (state) {
            XmppSessionState.Disconnected -> false
            is XmppSessionState.Connecting -> {
                state.sessionKey == sessionKey
            }

            is XmppSessionState.Connected -> {
                state.context.sessionKey == sessionKey
                        && state.context.connection.isConnected
                        && state.context.connection.isAuthenticated
            }
        }
    }

    private fun isSessionChanged(
        state: XmppSessionState,
        sessionKey: XmppSessionKey
    ): Boolean {
        val currentKey = when (state) {
            XmppSessionState.Disconnected -> null
            is XmppSessionState.Connecting -> {
                state.sessionKey
            }

            is XmppSessionState.Connected -> {
                state.context.sessionKey
            }
        }
        // Disconnected has no key, so it never counts as changed and does not release the
        // connector.
        return currentKey != null && currentKey != sessionKey
    }

    private suspend fun connectIfNeededWithFreshSettings(
        credentials: XmppChatCredentials,
        fallbackXmppUri: Uri,
        info: NetworkConnectionObserver.ConnectionInfo
    ) {
        val signature = NetworkSignature.from(info)
        val xmppUri = getFreshXmppUri(signature, fallbackXmppUri)
        connectIfNeeded(credentials, xmppUri, signature)
    }

    /**
     * Returns the repository's URI after an optional refresh, or the combined-flow URI when the
     * repository's host is null.
     */
    private suspend fun getFreshXmppUri(
        signature: NetworkSignature,
        fallbackXmppUri: Uri,
    ): Uri {
        // Global settings are refreshed once per network signature.
        if (lastSignature != signature) {
            // A null result means the 5-second timeout expired; otherwise the result is a Result
            // whose success records the signature.
            val refreshResult = withTimeoutOrNull(5_000) {
                settingsRepository.refreshGlobalSettings()
            }
            when {
                refreshResult == null -> {
                    Timber.w("Timed out refreshing global settings for XMPP network change")
                }

                refreshResult.isSuccess -> {
                    lastSignature = signature
                }
                else -> {
                    Timber.e(
                        refreshResult.exceptionOrNull(),
                        "Failed to refresh global settings for XMPP network change"
                    )
                }
            }
        }
        val freshXmppUri = settingsRepository.getXmppHostPortUri()
        return if (freshXmppUri.host != null) {
            freshXmppUri
        } else {
            fallbackXmppUri
        }
    }

    /**
     * The job is cancelled first, so no running attempt can set Connected after the state becomes
     * Disconnected and the connector is released.
     */
    private suspend fun releaseConnection(message: String) {
        Timber.i("Release connection. $message")
        connectionJob?.cancel()
        stateMachine.transitionTo(XmppSessionState.Disconnected)
        connector.release()
    }

    /**
     * The attempt number is zero-based and is logged one-based. The Connected transition happens
     * inside the runner job once connector.connect returns.
     */
    private suspend fun openConnectionWithRetries(
        params: XmppAuthConnectionParams,
        epoch: Long,
        sessionKey: XmppSessionKey,
        attempt: Int
    ) {
        Timber.i(
            "Make connection to xmpp server for user ${params.credentials.userName}" +
                    " (${params.connectionConfig.xmppHost}:${params.connectionConfig.xmppPort}, " +
                    "attempt=${attempt + 1})"
        )
        val connection = connector.connect(params)
        val context = XmppConnectionContext(
            connection = connection,
            connectionEpoch = epoch,
            sessionKey = sessionKey,
        )
        stateMachine.transitionTo(XmppSessionState.Connected(context))
    }

    /**
     * Mutable record of the last foreground value seen and the lowest network revision at which a
     * connection may start.
     */
    class ForegroundNetworkGuard {
        var foreground: Boolean = false
        var threshold: Long = 0L
    }

    /**
     * Calls connect repeatedly until it succeeds, it is cancelled, it throws an error that cannot
     * be retried, or the retry window runs out.
     */
    class XmppReconnectRunner {

        fun launch(
            scope: CoroutineScope,
            connect: suspend (attempt: Int) -> Unit,
            onFailed: () -> Unit,
        ): Job {
            return scope.launch {
                val startTime = SystemClock.elapsedRealtime()
                var attempt = 0
                var lastRetriableError: XmppConnectionException? = null
                if (!isActive) {
                    return@launch
                }
                while (true) {
                    try {
                        connect(attempt)
                        return@launch
                    } catch (retriable: XmppConnectionException) {
                        lastRetriableError = retriable
                    } catch (cancellation: CancellationException) {
                        return@launch
                    } catch (throwable: Throwable) {
                        Timber.e(throwable, "Unable to xmpp server connect (non-retriable)")
                        onFailed()
                        return@launch
                    }
                    // The window is checked after each failure and before the delay. Ignoring
                    // connect time, attempts start at 0, 1, 2, 3, 5, 10, 15, 20, 25 and 30 s, and
                    // the failure at 30 s calls onFailed.
                    if (SystemClock.elapsedRealtime() - startTime >= RETRY_TIME_FRAME) {
                        Timber.e(
                            lastRetriableError, "Unable to xmpp server connect during retry window"
                        )
                        onFailed()
                        return@launch
                    }
                    // Attempts past the fifth reuse the last delay of 5 seconds.
                    val delayInterval = retryDelaysMs.getOrElse(attempt) { retryDelaysMs.last() }
                    delay(delayInterval)
                    attempt += 1
                    // A cancellation that arrives after the delay has finished ends the loop
                    // before the next connect call.
                    if (!isActive) {
                        return@launch
                    }
                }
            }
        }

        private companion object {
            const val RETRY_TIME_FRAME = 30_000L
            val retryDelaysMs = listOf(1_000L, 1_000L, 1_000L, 2_000L, 5_000L)
        }
    }
}
