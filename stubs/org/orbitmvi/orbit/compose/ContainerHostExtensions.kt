// Stand-in for orbit-compose 11.0.0 (org.orbit-mvi:orbit-compose, not served on Maven Central): only what the app calls; delegates to orbit-core.
package org.orbitmvi.orbit.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.orbitmvi.orbit.ContainerHost

/**
 * The container's state as Compose state. It is collected only while the composition's lifecycle
 * is at least lifecycleState; meanwhile the last collected value is kept.
 */
@Composable
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.collectAsState(
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
): State<STATE> = container.refCountStateFlow.collectAsStateWithLifecycle(minActiveState = lifecycleState)

/**
 * Hands each side effect to sideEffect while the composition's lifecycle is at least
 * lifecycleState. The latest sideEffect lambda is used, without restarting the collection.
 */
@Composable
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.collectSideEffect(
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    sideEffect: suspend (sideEffect: SIDE_EFFECT) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentSideEffect by rememberUpdatedState(sideEffect)
    LaunchedEffect(container, lifecycleOwner, lifecycleState) {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            container.refCountSideEffectFlow.collect { currentSideEffect(it) }
        }
    }
}
