/*
 * Returns the muscle model row only while it is attached to the recycler view, and returns null
 * for a non-linear layout manager.
 */
package fitness.online.app.activity.prileTec.result

import androidx.recyclerview.widget.LinearLayoutManager
import fitness.online.app.databinding.FragmentPrileTecBinding
import fitness.online.app.view.widget.MuscleModelView

val FragmentPrileTecBinding.muscleModelView: MuscleModelView?
    get() {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return null

        // childCount covers only the attached views, so a model row that has been scrolled off and
        // recycled gives null.
        val count = layoutManager.childCount
        for (i in 0 until count) {
            val child = layoutManager.getChildAt(i)
            if (child is MuscleModelView) {
                return child
            }
        }

        return null
    }
