package fitness.online.app.uiKit.components.trainingday

import fitness.online.app.core.commonUiModels.TextUi

/**
 * What one training day card shows. [id] is a stable key for the card, so lists can keep and
 * reorder cards by it.
 */
data class UiKitTrainingDayCardUiModel(
    val id: String,
    val dayLabel: TextUi,
    val trainingDayTitle: TextUi,
    val leftSlot: LeftSlot = LeftSlot.None,
    val rightSlot: RightSlot = RightSlot.NONE,
    val containerStyle: ContainerStyle = ContainerStyle.DEFAULT,
) {

    /**
     * Content at the start of the card: a completion ring, a lock, or an empty space.
     */
    sealed interface LeftSlot {
        /**
         * [progress] is the completion in percent, 0 to 100.
         */
        data class Progress(val progress: Int) : LeftSlot

        data class Lock(val state: LockState) : LeftSlot

        data object None : LeftSlot

        enum class LockState {
            LOCKED,
            READY_TO_UNLOCK,
        }
    }

    /**
     * Content at the end of the card.
     */
    enum class RightSlot {
        NONE,
        DRAG,
        CURRENT_DOT,
        ACTIVE_DOT,
    }

    /**
     * Border and elevation of the card.
     */
    enum class ContainerStyle {
        DEFAULT,
        COMPLETED,
        ACTIVE,
    }
}
