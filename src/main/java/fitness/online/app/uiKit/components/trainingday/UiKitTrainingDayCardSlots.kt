/*
 * Draws the left and right slots of a training-day card, choosing what to show from the slot value
 * in the card's UI model. The left slot shows a percent progress ring, a lock icon tinted by its
 * lock state, or an empty spacer. The right slot shows an empty spacer, a drag handle or a
 * coloured dot. Each variant of a slot gets the same fixed size from that slot's defaults, so the
 * card layout stays the same whichever variant is shown.
 */
package fitness.online.app.uiKit.components.trainingday

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import fitness.online.app.R
import fitness.online.app.uiKit.components.UiKitPercentCircularProgress

@Composable
internal fun UiKitTrainingDayCardLeftSlot(
	cardId: String,
	leftSlot: UiKitTrainingDayCardUiModel.LeftSlot,
	modifier: Modifier = Modifier
) {
	// Every branch sizes itself to LeftSlotDefaults.width, so the None spacer reserves exactly the
	// room a progress ring or lock would take.
	when (leftSlot) {
		is UiKitTrainingDayCardUiModel.LeftSlot.Progress -> {
			UiKitPercentCircularProgress(
				modifier = modifier.size(UiKitTrainingDayCardLeftSlotDefaults.width),
				percent = leftSlot.progress,
				key = cardId
			)
		}

		is UiKitTrainingDayCardUiModel.LeftSlot.Lock -> {
			Box(
				modifier = modifier.size(UiKitTrainingDayCardLeftSlotDefaults.width),
				contentAlignment = Alignment.Center
			) {
				// This when is used as a value, so it must cover every lock state; adding a state
				// means choosing its tint here.
				val lockColor = when (leftSlot.state) {
					UiKitTrainingDayCardUiModel.LeftSlot.LockState.LOCKED -> R.color.roseDark
					UiKitTrainingDayCardUiModel.LeftSlot.LockState.READY_TO_UNLOCK -> R.color.green
				}
				// The icon is sized by the height default and centred inside a width-sized box.
				Image(
					painter = painterResource(id = R.drawable.ic_lock_24),
					contentDescription = null,
					modifier = Modifier.size(size = UiKitTrainingDayCardLeftSlotDefaults.height),
					colorFilter = ColorFilter.tint(color = colorResource(id = lockColor))
				)
			}
		}

		UiKitTrainingDayCardUiModel.LeftSlot.None -> Spacer(modifier = modifier.size(UiKitTrainingDayCardLeftSlotDefaults.width))
	}
}

@Composable
internal fun UiKitTrainingDayCardRightSlot(
	rightSlot: UiKitTrainingDayCardUiModel.RightSlot,
	modifier: Modifier = Modifier,
	dragModifier: Modifier? = null
) {
	when (rightSlot) {
		UiKitTrainingDayCardUiModel.RightSlot.NONE -> Spacer(modifier = modifier.size(UiKitTrainingDayCardRightSlotDefaults.slotSize))
		// dragModifier is chained after size and before padding, so whatever it adds covers the
		// whole slot box; when it is null, plain Modifier leaves just a static icon.
		UiKitTrainingDayCardUiModel.RightSlot.DRAG -> Box(
			modifier = modifier
				.size(UiKitTrainingDayCardRightSlotDefaults.slotSize)
				.then(dragModifier ?: Modifier)
				.padding(end = UiKitTrainingDayCardRightSlotDefaults.dragEndPadding),
			contentAlignment = Alignment.Center
		) {
			Image(
				painter = painterResource(id = R.drawable.ic_drag),
				contentDescription = null,
				modifier = Modifier.size(UiKitTrainingDayCardRightSlotDefaults.dragIconSize)
			)
		}

		UiKitTrainingDayCardUiModel.RightSlot.CURRENT_DOT -> dotIndicator(
			modifier = modifier,
			iconRes = R.drawable.ic_green_circle,
		)

		UiKitTrainingDayCardUiModel.RightSlot.ACTIVE_DOT -> dotIndicator(
			modifier = modifier,
			iconRes = R.drawable.ic_red_circle,
		)
	}
}

/**
 * Both dot variants use this and differ only in the drawable; the dot is centred in a slot-sized
 * box whose end is reduced by dotEndPadding.
 */
@Composable
private fun dotIndicator(
	modifier: Modifier,
	@DrawableRes iconRes: Int
) {
	Box(
		modifier = modifier
			.size(UiKitTrainingDayCardRightSlotDefaults.slotSize)
			.padding(end = UiKitTrainingDayCardRightSlotDefaults.dotEndPadding),
		contentAlignment = Alignment.Center
	) {
		Image(
			painter = painterResource(id = iconRes),
			contentDescription = null,
			modifier = Modifier.size(UiKitTrainingDayCardRightSlotDefaults.dotSize)
		)
	}
}
