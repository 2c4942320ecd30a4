/*
 * Callback whose type decides how its argument is read. Type 0 casts it to a set of muscle ids and
 * pins them on the pipeline and, if present, on the person node. Other types refresh the
 * fullscreen button only on false.
 */
package app.callbacks6

import fitness.online.app.analytics.modelviewer.FitnessModelView

class ModelViewSwitchCallback(val view: FitnessModelView, val type: Int) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (type) {
            0 -> { val selectedMuscleIds: kotlin.collections.Set<Int> = p as Set<Int>
                view.visibilityPipeline.setPinnedMuscleIds(selectedMuscleIds)
                view.personNode?.setPinnedMuscleIds(selectedMuscleIds) }
            else -> { val active: Boolean = p as Boolean
                if (!active) view.updateFullscreenButton() }
        }
    }
}
