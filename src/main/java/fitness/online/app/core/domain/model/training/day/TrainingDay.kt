/*
 * Immutable model of one course day, with its publication status, lock and skip state, completion
 * percent, order position and timestamps, plus a factory for unsaved drafts.
 */
package fitness.online.app.core.domain.model.training.day

import java.time.Instant

data class TrainingDay(val id: Long, val courseId: Long, val status: TrainingDayStatus, val title: String?, val isLocked: Boolean, val isReadyToUnlock: Boolean, val completePercent: Int, val unlockedAt: Instant?, val position: Int, val estimatedDurationSecs: Int, val skipState: TrainingDaySkipState, val skipUnlockedAt: Instant?, val progressResetAt: Instant?) {
    companion object {
        // A draft day has no server id yet, hence -1
        fun createDraft(courseId: Long, title: String?): TrainingDay {
            // Every other field starts empty: unlocked, not ready, zero progress and position,
            // UNKNOWN skip state, no timestamps.
            return TrainingDay(-1L, courseId, TrainingDayStatus.DRAFT, title, false, false, 0, null, 0, 0, TrainingDaySkipState.UNKNOWN, null, null)
        }
    }
}
