// Stand-in for orbit-viewmodel 11.0.0 (org.orbit-mvi:orbit-viewmodel, not served on Maven Central): only what the app calls; delegates to orbit-core.
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost

/**
 * Collects state and side effects while lifecycleOwner is at least in lifecycleState; collection
 * stops below it and starts again when it is reached. The ref-counted flows are used, so the
 * container sees a subscriber only while collecting (repeatOnSubscription blocks follow it).
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    state: (suspend (state: STATE) -> Unit)? = null,
    sideEffect: (suspend (sideEffect: SIDE_EFFECT) -> Unit)? = null,
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            if (state != null) {
                launch { container.refCountStateFlow.collect { state(it) } }
            }
            if (sideEffect != null) {
                launch { container.refCountSideEffectFlow.collect { sideEffect(it) } }
            }
        }
    }
}

/** Side effects only; see [observe]. */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.collectSideEffect(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    sideEffect: suspend (sideEffect: SIDE_EFFECT) -> Unit,
) = observe(lifecycleOwner, lifecycleState, sideEffect = sideEffect)
