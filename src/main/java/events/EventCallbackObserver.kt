package events

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlin.jvm.internal.Ref

/**
 * Lifecycle observer of the lifecycle effects.
 * - kind 1 (start/stop): `first` is the effect scope, `second` the ObjectRef holding the last
 *   result, `third` the effects; ON_START runs the effects, ON_STOP runs the stored result.
 * - kind 2 (resume/pause): the same with ON_RESUME and ON_PAUSE.
 * - kind 3 (event): `first` is the awaited event and `second` the State of the callback, which is
 *   run whenever that event arrives.
 */
class EventCallbackObserver(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any? = null,
) : LifecycleEventObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            1 -> {
                val result = second as Ref.ObjectRef<Any?>
                when (event) {
                    Lifecycle.Event.ON_START -> result.element = (third as (Any?) -> Any?).invoke(first)
                    Lifecycle.Event.ON_STOP -> (result.element as LifecycleStopOrDisposeEffectResult?)?.runStopOrDisposeEffect()
                    else -> Unit
                }
            }
            2 -> {
                val result = second as Ref.ObjectRef<Any?>
                when (event) {
                    Lifecycle.Event.ON_RESUME -> result.element = (third as (Any?) -> Any?).invoke(first)
                    Lifecycle.Event.ON_PAUSE -> (result.element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect()
                    else -> Unit
                }
            }
            else -> if (event == first) (second as State<() -> Unit>).value.invoke()
        }
    }
}
