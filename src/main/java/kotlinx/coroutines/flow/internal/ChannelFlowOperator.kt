package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Base class for [ChannelFlow] operators that collect an [upstream] flow.
 * When the actual channel is not needed, the upstream is collected directly,
 * switching to the operator's [CoroutineContext] without a dispatch where possible.
 */
public abstract class ChannelFlowOperator<S, T>(
    @JvmField public val upstream: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Without a real channel, upstream is collected in the caller's coroutine whenever the merged
     * context allows it. Otherwise a channel is created.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // Fast-path: the channel-based builder is not used
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context) // compute resulting collect context
            // The context is unchanged, so collection runs in place with no switch.
            if (newContext == collectContext) return flowCollect(collector)
            // Only the dispatcher decides whether a dispatch is needed. A matching interceptor
            // lets the context change without one. A differing interceptor falls through to the
            // channel.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(newContext, collector)
            }
        }
        // Slow-path: create the actual channel
        super.collect(collector)
    }

    private suspend fun collectWithContextUndispatched(newContext: CoroutineContext, collector: FlowCollector<T>) {
        val originalContext = coroutineContext
        // Sending and no-op collectors are passed through as they are. Any other collector is
        // wrapped so that its emit runs back in originalContext.
        val safeCollector = (if (collector is SendingCollector || collector is NopCollector) {
            collector
        } else {
            UndispatchedContextCollector(collector, originalContext) // inject safe context in the collector
        })
        // The thread context elements of newContext are installed only while upstream is being
        // collected.
        withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) { flowCollect(it) }
    }

    public abstract suspend fun flowCollect(collector: FlowCollector<T>)

    // ChannelFlow implementation

    public final override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    override fun toString(): String = "$upstream -> ${super.toString()}"
}
