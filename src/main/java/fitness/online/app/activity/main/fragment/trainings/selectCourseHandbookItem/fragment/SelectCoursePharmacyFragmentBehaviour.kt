/*
 * Supplies the pharmacy settings for the course handbook picker: the request and result key
 * strings, and a pharmacy details fragment built for the chosen handbook id.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment

import androidx.fragment.app.Fragment
import fitness.online.app.feature.handbook.ui.pharmacy.details.HandbookPharmacyDetailsFragment

class SelectCoursePharmacyFragmentBehaviour : SelectCourseHandbookItemFragmentBehaviour {

    /**
     * Callers read these keys through the behaviour interface, so they need no pharmacy-specific
     * code.
     */
    override val requestKeySelectHandbookId = "request_key_pick_pharmacy"
    override val resultKeyHandbookId = "pharmacy_handbook_id"

    override fun createDetailsFragment(handbookItemId: Long): Fragment {
        return HandbookPharmacyDetailsFragment.newInstance(handbookItemId, true)
    }
}
