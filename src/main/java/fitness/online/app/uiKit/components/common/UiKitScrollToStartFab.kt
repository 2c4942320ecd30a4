/*
 * Shows an animated button for scrolling a list back to its start, and works out from a
 * LazyListState which of three states that button should be in. UiKitScrollToStartFab slides and
 * fades a ScrollToStartFab in and out according to the visible flag.
 * rememberUiKitLazyListScrollToStartButtonState keeps a remembered mutable state and seeds it from
 * the list's current position. A LaunchedEffect then collects snapshots of position and scroll
 * activity and updates that state, which is returned to the caller on each recomposition.
 */
package fitness.online.app.uiKit.components.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import app.uikit.composables.ScrollToStartFab
import fitness.online.app.R
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun UiKitScrollToStartFab(
    modifier: Modifier = Modifier,
    visible: Boolean,
    iconRes: Int = R.drawable.ic_long_up_16,
    containerColor: Color? = null,
    onClick: () -> Unit,
) {
    // A null containerColor falls back to the theme's textPrimaryChangeable color.
    val resolvedColor = containerColor ?: SolmeFenDefaults.colors.textPrimaryChangeable
    // Enter and exit both use an offset lambda that returns fullHeight, so the button slides
    // between one full height of its own below and its resting place. The spring uses stiffness
    // 400. remember keeps the same lambda instance across recompositions.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically(
            spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
            remember { { fullHeight: Int -> fullHeight } }
        ) + fadeIn(),
        exit = slideOutVertically(
            spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
            remember { { fullHeight: Int -> fullHeight } }
        ) + fadeOut()
    ) {
        // The adapter object is rebuilt on every composition of the content and only wraps the
        // current parameters; Content is a member extension, so it is called inside with(fab).
        val fab = object : ScrollToStartFab {
            override val iconRes: Int = iconRes
            override val onClick: () -> Unit = onClick
            override val containerColor: Color = resolvedColor
        }
        with(fab) { Content() }
    }
}

@Composable
fun rememberUiKitLazyListScrollToStartButtonState(
    listState: LazyListState,
    initialState: UiKitScrollToStartButtonState = UiKitScrollToStartButtonState.ScrollOppositeDirection,
): UiKitScrollToStartButtonState {
    // The state is keyed on listState and initialState, so a new list or initial state creates a
    // new state. That state starts as ScrolledToStart if the list already sits at the start, and
    // otherwise as initialState.
    val state = remember(listState, initialState) {
        mutableStateOf(
            if (UiKitLazyListScrollPosition(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                ).isAtStart
            ) {
                UiKitScrollToStartButtonState.ScrolledToStart
            } else {
                initialState
            }
        )
    }
    // The effect is keyed on the same state object, so it restarts whenever remember creates a new
    // one. previousPosition lives only inside this coroutine.
    LaunchedEffect(listState, state) {
        var previousPosition = UiKitLazyListScrollPosition(
            listState.firstVisibleItemIndex,
            listState.firstVisibleItemScrollOffset
        )
        snapshotFlow {
            UiKitLazyListScrollSnapshot(
                UiKitLazyListScrollPosition(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                ),
                listState.isScrollInProgress
            )
        }.collectLatest { snapshot ->
            val position = snapshot.position
            // The state only changes on an actual move; the direction is taken relative to the previous position
            val newState = when {
                // Matching snapshots that differ only in isScrollInProgress leave the state as it
                // is.
                position == previousPosition -> state.value
                position.isAtStart -> UiKitScrollToStartButtonState.ScrolledToStart
                // A position change while no scroll is in progress keeps the current state, but
                // previousPosition is still moved forward.
                !snapshot.isScrollInProgress -> state.value
                // The direction comes only from isCloserToStartThan against the last seen
                // position; any other move gives ScrollOppositeDirection.
                position.isCloserToStartThan(previousPosition) -> UiKitScrollToStartButtonState.ScrollSameDirection
                else -> UiKitScrollToStartButtonState.ScrollOppositeDirection
            }
            previousPosition = position
            state.value = newState
        }
    }
    // Reading state.value during composition makes the caller recompose whenever the effect writes
    // a new value.
    return state.value
}
