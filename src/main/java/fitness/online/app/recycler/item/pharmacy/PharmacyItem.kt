package fitness.online.app.recycler.item.pharmacy

import com.trimf.recycler.item.BaseItem
import fitness.online.app.recycler.data.pharmacy.PharmacyData

/**
 * A row of the course's pharmacy: the course entry with its handbook pharmacy.
 */
class PharmacyItem(data: PharmacyData) : BaseItem<PharmacyData>(data) {

    override fun getId(): Long = data.pharmacy.itemId
}
