/*
 * Builds the spacing rules for the result list, each pairing a pixel offset with a test on the
 * adapter item; dp values become pixels through the system display density, so 25 dp at density
 * 2.0 gives 50 px, with toInt cutting off any fraction.
 */
package fitness.online.app.activity.prileTec.result.adapter

import android.content.res.Resources
import fitness.online.app.recycler.decoration.AdapterOffsetRule
import fitness.online.app.recycler.decoration.adapterOffsetRule

object PrileTecAdapterOffsetRules {

    fun buildRules(): List<AdapterOffsetRule> = listOf(
        adapterOffsetRule((25 * Resources.getSystem().displayMetrics.density).toInt()) {
            it is PrileTecExerciseDelegateItem
        },
        adapterOffsetRule((30 * Resources.getSystem().displayMetrics.density).toInt()) {
            it is WorkoutMuscleAnalyticsModelDelegateItem
        },
        adapterOffsetRule((12 * Resources.getSystem().displayMetrics.density).toInt()) {
            // Matches every item, giving a 12 dp default.
            true
        }
    )
}
