/*
 * Declares what changes between handbook item kinds in the course picker: its request and result
 * keys and details screen.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.fragment

import androidx.fragment.app.Fragment

interface SelectCourseHandbookItemFragmentBehaviour {

    val requestKeySelectHandbookId: String
    val resultKeyHandbookId: String
    fun createDetailsFragment(handbookItemId: Long): Fragment
}
