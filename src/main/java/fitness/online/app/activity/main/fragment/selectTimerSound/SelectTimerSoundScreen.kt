/*
 * Shows a list of timer sounds with one selection mark each and a save button, driven by an Orbit
 * MVI view model. The screen collects the view model's state and hands its side effects (play
 * sound, save and close, open subscription) to the host's callbacks. Row taps dispatch
 * OnSoundSelected with the sound id, and the save button dispatches OnSaveClicked. Content and
 * TimerSoundRow take only state and lambdas, so all logic stays in the view model.
 */
package fitness.online.app.activity.main.fragment.selectTimerSound

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fitness.online.app.R
import fitness.online.app.uiKit.components.UiKitButton
import fitness.online.app.uiKit.components.UiKitDivider
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.clickableWithRipple
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun SelectTimerSoundScreen(
    viewModel: SelectTimerSoundViewModel,
    onPlaySound: (Int) -> Unit,
    onSaved: () -> Unit,
    onOpenSubscription: () -> Unit
) {
    // Every new state emission recomposes the screen with the updated items and icon.
    val state by viewModel.collectAsState()

    // Playback and navigation are not done here; each effect is passed to the host callback that
    // matches it.
    viewModel.collectSideEffect {
        when (it) {
            is ViewEffect.PlaySound -> onPlaySound(it.soundId)
            NavigationEffect.SaveAndClose -> onSaved()
            NavigationEffect.OpenSubscription -> onOpenSubscription()
        }
    }

    // Content's onPlaySound only dispatches a selection action, so a sound plays only when the
    // view model later emits a PlaySound effect.
    Content(
        state = state,
        onPlaySound = { soundId -> viewModel.dispatchAction(Action.OnSoundSelected(soundId)) },
        onSaved = { viewModel.dispatchAction(Action.OnSaveClicked) }
    )
}

@Composable
private fun Content(
    state: ViewState,
    onPlaySound: (Int) -> Unit,
    onSaved: () -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(SolmeFenDefaults.colors.bgPrimaryScreen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1F) gives the list all height left over, which keeps the save button pinned at
        // the bottom even when the list is short.
        LazyColumn(modifier = Modifier.weight(1F)) {
            // Keying by item.id keeps each row's identity stable when only its selection changes;
            // Compose requires these keys to be unique, so two sounds with the same id would fail
            // here.
            itemsIndexed(
                items = state.items,
                key = { _, item -> item.id }
            ) { index, item ->
                TimerSoundRow(
                    item = item,
                    onClick = { onPlaySound(item.id) }
                )

                // Dividers go only between rows, so with three items they follow indices 0 and 1
                // but not 2.
                if (index < state.items.lastIndex) {
                    UiKitDivider(
                        modifier = Modifier.padding(horizontal = SolmeFenDefaults.dimens.horizontalPadding)
                    )
                }
            }
        }

        // The icon is null for subscribers and a lock for others, so the same button shows whether
        // saving is gated by a subscription.
        UiKitButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SolmeFenDefaults.dimens.horizontalPadding,
                    vertical = SolmeFenDefaults.dimens.verticalPadding
                ),
            text = stringResource(R.string.btn_save),
            iconId = state.saveButtonIcon,
            onClick = onSaved
        )
    }
}

@Composable
private fun TimerSoundRow(
    item: TimerSoundUiItem,
    onClick: () -> Unit
) {
    val colors = SolmeFenDefaults.colors

    // The fixed 54dp height and full-row click area let a tap anywhere on the row select the
    // sound.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickableWithRipple(onClick = onClick)
            .padding(horizontal = SolmeFenDefaults.dimens.horizontalPadding, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = item.title,
            color = colors.textPrimaryChangeable,
            style = SolmeFenDefaults.typography.b2Medium,
            maxLines = 1,
            modifier = Modifier.weight(1F)
        )

        // The whole row handles clicks, so the radio button itself has no click handler
        RadioButton(
            selected = item.isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = colors.bgPrimaryBrandJava,
                unselectedColor = colors.strokeDisabled
            )
        )
    }
}
