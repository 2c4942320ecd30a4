/*
 * Wraps a trainer as a list item whose id is the trainer's id, so rows are matched by trainer.
 */
package fitness.online.app.activity.main.fragment.trainers

import fitness.online.app.core.domain.model.trainer.CommunityTrainer
import fitness.online.app.util.viewbinding.AdapterDelegateItem

/** A trainer's row in the directory. */
data class TrainerDelegateItem(val trainer: CommunityTrainer) : AdapterDelegateItem {
    override val id: Any get() = trainer.id
}
