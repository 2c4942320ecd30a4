package fitness.online.app.activity.prileTec.share.standard

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Horizontal chain anchor descriptor.
 *
 * @property targetId View id for chain anchor, or parent id when this side should attach to parent.
 * @property side ConstraintSet side constant (`ConstraintSet.START`/`ConstraintSet.END`).
 */
data class ShareStatsChainAnchor(
    val targetId: Int,
    val side: Int
) {
    /**
     * Validates supported horizontal chain sides.
     */
    init {
        // Any side other than START or END fails construction with IllegalArgumentException, so
        // chain code only ever connects horizontal sides.
        require(side == ConstraintSet.START || side == ConstraintSet.END) {
            "Only horizontal anchors are supported"
        }
    }
}
