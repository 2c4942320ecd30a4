/*
 * Row data for one course pharmacy entry: the course item, its handbook details, and tap and
 * long-tap callbacks that receive this row.
 */
package fitness.online.app.recycler.data.pharmacy

import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy

data class PharmacyData(
        val pharmacy: CourseHandbookItem.CoursePharmacy,
        val handbook: HandbookPharmacy,
        val onClickListener: (PharmacyData) -> Unit,
        val onLongClickListener: (PharmacyData) -> Unit
)
