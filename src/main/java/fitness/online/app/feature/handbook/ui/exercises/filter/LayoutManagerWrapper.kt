/*
 * Linear layout manager that lays out items beyond the viewport. For each edge it uses the larger
 * of the display height and the default extra space.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.util.AndroidUtils

class LayoutManagerWrapper(context: Context) : LinearLayoutManager(context) {

	// Keeps at least one screen height of extra layout space on both sides
	override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
		super.calculateExtraLayoutSpace(state, extraLayoutSpace)
		val size = AndroidUtils.displayMetrics.heightPixels
		// With a display height of 2000, a default of 0 becomes 2000, while a default of 2500
		// stays 2500.
		extraLayoutSpace[0] = if (size < extraLayoutSpace[0]) extraLayoutSpace[0] else size
		extraLayoutSpace[1] = if (size < extraLayoutSpace[1]) extraLayoutSpace[1] else size
	}
}
