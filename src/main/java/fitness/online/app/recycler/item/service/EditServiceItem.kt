package fitness.online.app.recycler.item.service

import com.trimf.recycler.item.BaseItem
import fitness.online.app.core.domain.model.trainer.TrainerService

/**
 * One of the trainer's services on the prices screen. [enabled] is what the row's switch shows;
 * while a change is on its way ([loading]) it leads the stored service and goes back if the change
 * fails.
 */
class EditServiceItem(
    data: TrainerService,
    @JvmField val listener: Listener
) : BaseItem<TrainerService>(data) {

    @JvmField
    var enabled: Boolean = data.isEnabled

    @JvmField
    var loading: Boolean = false

    interface Listener {
        fun edit(item: EditServiceItem)

        fun setEnabled(item: EditServiceItem, enabled: Boolean)
    }
}
