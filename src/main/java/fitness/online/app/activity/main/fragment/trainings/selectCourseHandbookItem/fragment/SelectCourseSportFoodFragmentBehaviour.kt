/*
 * Supplies the sport food settings for the course handbook picker: the request and result key
 * strings, and a sport food details fragment built for the chosen handbook id.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment

import androidx.fragment.app.Fragment
import fitness.online.app.feature.handbook.ui.sportFood.details.HandbookSportFoodDetailsFragment

class SelectCourseSportFoodFragmentBehaviour : SelectCourseHandbookItemFragmentBehaviour {

    /**
     * These values differ from the pharmacy ones, so each key pair stays tied to its own item
     * kind.
     */
    override val requestKeySelectHandbookId = "request_key_pick_sport_food"
    override val resultKeyHandbookId = "sport_food_handbook_id"

    override fun createDetailsFragment(handbookItemId: Long): Fragment {
        return HandbookSportFoodDetailsFragment.newInstance(handbookItemId, true)
    }
}
