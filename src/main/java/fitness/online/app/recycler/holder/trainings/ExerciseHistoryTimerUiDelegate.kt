/*
 * Renders the timer area of an exercise history title row from a computed timer state. updateTimer
 * clears timerMode and then takes one of three paths: non-premium users see a placeholder, a
 * disabled timer only hides that placeholder, and an enabled timer asks
 * ExerciseTimerStateMachine.compute for a mode and progress that decide visibility, icons, title
 * text and colours. The progress-based modes pass their value through showTimerValue, while
 * formatTimerText and setTimerColor are shared by several modes. timerMode keeps the last computed
 * mode so getTimerViewIfVisible can hand out the start control only after a READY_TO_START render.
 */
package fitness.online.app.recycler.holder.trainings

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View

import androidx.core.view.isVisible

import fitness.online.app.R
import fitness.online.app.databinding.ItemExerciseHistoryTitleBinding
import fitness.online.app.recycler.item.trainings.edit.ExerciseHistoryTitleItem
import fitness.online.app.util.DateUtils
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.subscription.SubscriptionHelper
import fitness.online.app.util.trainingTimer.ExerciseTimerStorage
import fitness.online.app.util.trainingTimer.statemachine.ExerciseTimerStateMachine
import fitness.online.app.util.trainings.ExerciseHelper
import fitness.online.app.util.viewbinding.context
import fitness.online.app.util.viewbinding.getContextColor
import fitness.online.app.util.viewbinding.getString

import kotlin.math.roundToInt

/**
 * UI delegate that renders the exercise timer of an exercise history title.
 */
class ExerciseHistoryTimerUiDelegate(
	private val binding: ItemExerciseHistoryTitleBinding,
	private val exerciseTimerStorage: ExerciseTimerStorage,
) {

	/**
	 * Resolved once at construction and used as the text and icon colour in IDLE mode.
	 */
	private val defaultTextColor =
		binding.getContextColor(R.color.textColorPrimary)

	/**
	 * Stays null after a non-premium or timer-disabled render, because only the enabled branch
	 * assigns it.
	 */
	var timerMode: ExerciseTimerStateMachine.TimerMode? = null
		private set

	/**
	 * Updates the exercise timer UI.
	 * [shouldBeAnimated] - if true, visual updates will be animated
	 */
	fun updateTimer(
		item: ExerciseHistoryTitleItem,
		shouldBeAnimated: Boolean,
	) = with(binding) {
		val title = titleText
		val timerTv = timerText
		val placeholder = premiumPlaceholder
		val startIv = timerStartClick
		val startBg = timerIcon
		val noRestSupersetStub = noRestSupersetText
		val noRestIv = noRestText
		val timerPb = timerProgressBar

		// Cleared first so the non-premium and disabled paths leave it null, which makes
		// getTimerViewIfVisible return null for them.
		timerMode = null

		if (!SubscriptionHelper.INSTANCE_HOLDER.instance.isPremium()) {
			timerPb.setProgressMax(0f)
			timerPb.setProgress(0f)
			timerPb.setBackgroundColor(getContextColor(R.color.rose))
			noRestIv.isVisible = false
			noRestSupersetStub.isVisible = false
			timerTv.isVisible = false
			startBg.isVisible = false
			startIv.isVisible = false
			placeholder.isVisible = true
		} else if (item.timerEnabled) {
			placeholder.isVisible = false
			val ete = item.data.activeTrainingDayExercise
			val sm = ExerciseTimerStateMachine.compute(ete)
			timerMode = sm.mode

			when (sm.mode) {
				ExerciseTimerStateMachine.TimerMode.NO_REST -> {
					timerPb.setProgressMax(0f)
					timerPb.setProgress(0f)
					// Exactly one of the two no-rest views is shown: superset exercises get the
					// superset stub, all others get the plain no-rest text.
					if (item.data.dayExercise.hasSupersetId) {
						noRestIv.isVisible = false
						noRestSupersetStub.isVisible = true
					} else {
						noRestIv.isVisible = true
						noRestSupersetStub.isVisible = false
					}
					timerTv.isVisible = false
					startBg.isVisible = false
					startIv.isVisible = false
				}

				ExerciseTimerStateMachine.TimerMode.READY_TO_START -> {
					// Max and progress are both 100, so the bar is drawn full while waiting to
					// start.
					timerPb.setProgressMax(100f)
					timerPb.setProgress(100f)
					noRestIv.isVisible = false
					noRestSupersetStub.isVisible = false
					timerTv.isVisible = true
					timerTv.text = getString(R.string.timer_start)
					startBg.isVisible = true
					startIv.isVisible = true
					startBg.setImageResource(R.drawable.ic_timer_start)
					placeholder.isVisible = false
					title.text = formatTimerText(item)
					setTimerColor(getContextColor(R.color.green))
				}

				ExerciseTimerStateMachine.TimerMode.TIMER_IN_PROGRESS,
				ExerciseTimerStateMachine.TimerMode.REST_IN_PROGRESS,
				ExerciseTimerStateMachine.TimerMode.IDLE -> {

					// Animation needs all three: the item allows it, WeakDeviceHelper allows it,
					// and the caller asked for it.
					val animated = item.animationEnabled && WeakDeviceHelper.canAnimate() && shouldBeAnimated

					val currentProgress = sm.progress
					val max = sm.maxProgress
					// Only the bar is clamped; lastTimerValue and the shown text keep the raw
					// value. For example, progress 75 with max 60 fills the bar to 60 but shows
					// formatSeconds(75).
					val finalProgress = if (currentProgress > max) max else currentProgress

					timerPb.setProgressMax(max)

					if (animated) {
						// In the animated path, setting the clamped bar value, storing
						// lastTimerValue and showing the text happen inside the block passed after
						// the two zero durations, not right after this call.
						timerPb.setProgressWithAnimation(
							currentProgress,
							0L,
							0L,
						) {
							timerPb.setProgress(finalProgress)
							item.data.lastTimerValue = currentProgress
							showTimerValue(currentProgress)
						}
					} else {
						timerPb.setProgress(finalProgress)
						item.data.lastTimerValue = currentProgress
						showTimerValue(currentProgress)
					}

					when (sm.mode) {

						ExerciseTimerStateMachine.TimerMode.TIMER_IN_PROGRESS -> {
							startBg.isVisible = true
							startBg.setImageResource(R.drawable.ic_timer_stop)
							startIv.isVisible = true
							title.text = formatTimerText(item)
							// Both running modes tint the text and icon with the progress bar's
							// own colour.
							setTimerColor(timerPb.color)
						}

						ExerciseTimerStateMachine.TimerMode.REST_IN_PROGRESS -> {
							startBg.isVisible = true
							startBg.setImageResource(R.drawable.ic_timer_stop)
							startIv.isVisible = true
							title.setText(R.string.rest)
							setTimerColor(timerPb.color)
						}

						else -> { // IDLE
							// IDLE hides the start control, so getTimerViewIfVisible cannot return
							// it in this mode.
							startBg.isVisible = false
							startIv.isVisible = false
							title.setText(R.string.rest)
							setTimerColor(defaultTextColor)
						}
					}
				}
			}
		} else {
			// Only the placeholder is hidden; the other timer views keep whatever state an earlier
			// render left.
			placeholder.isVisible = false
		}
	}

	fun formatTimerText(item: ExerciseHistoryTitleItem): String {
		val dayExercise = item.data.dayExercise
		val functionalSeconds =
			exerciseTimerStorage.getFunctionalSecondsExercisePosition(dayExercise)
		// Fewer than 2 functional seconds (0 or 1) gives 1 digit, anything else gives 2, and this
		// count is passed to ExerciseHelper.getTimerText.
		val digits = if (functionalSeconds < 2) 1 else 2

		return ExerciseHelper.getTimerText(
			item.data.activeTrainingDayExercise,
			digits,
			binding.context,
		)
	}

	fun setTimerColor(color: Int) {
		binding.timerText.setTextColor(color)
		// The icon gets the same colour as the text through its image tint.
		binding.timerIcon.imageTintList = ColorStateList.valueOf(color)
	}

	/**
	 * Hides both no-rest views and shows the timer text, rounding the seconds first, so 59.6 is
	 * formatted as 60.
	 */
	fun showTimerValue(value: Float) {
		binding.noRestText.isVisible = false
		binding.noRestSupersetText.isVisible = false
		binding.timerText.isVisible = true
		val current = binding.timerText.text.toString()
		val new = DateUtils.formatSeconds(value.roundToInt())
		// The text is only replaced when the formatted value differs from what is already shown.
		if (!TextUtils.equals(new, current)) {
			binding.timerText.text = new
		}
	}

	/**
	 * Returns the start control only when the last render was READY_TO_START and that control is
	 * visible; otherwise it returns null.
	 */
	fun getTimerViewIfVisible(): View? {
		return if (timerMode == ExerciseTimerStateMachine.TimerMode.READY_TO_START &&
			binding.timerStartClick.isVisible
		) {
			binding.timerStartClick
		} else {
			null
		}
	}
}
