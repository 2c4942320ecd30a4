/*
 * Row for picking a service type, with title, optional subtitle, mutable selection and icon.
 */
package fitness.online.app.recycler.data.service

import fitness.online.app.model.pojo.realm.common.trainer.ServiceTypeEnum

class EditServiceSelectTypeData(
        val title: String,
        val subtitle: String?,
        var selected: Boolean,
        var iconRes: Int,
        val type: ServiceTypeEnum,
        val listener: Listener
) {
    /**
     * Each row hands its own ServiceTypeEnum to the shared listener when clicked.
     */
    interface Listener {
        fun onSelectServiceTypeClick(type: ServiceTypeEnum)
    }
}
