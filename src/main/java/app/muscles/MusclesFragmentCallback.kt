/*
 * Passes one untyped argument to the muscles screen's view model as an action, reading the
 * argument according to the type code.
 */
package app.muscles

import fitness.online.app.activity.main.fragment.analytics.muscles.Action
import fitness.online.app.activity.main.fragment.analytics.muscles.MuscleChartsViewType
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclesFragment

import kotlin.jvm.functions.Function1

class MusclesFragmentCallback(val fragment: MusclesFragment, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (type) {
        // Other codes wrap a chart view type in ViewTypeChanged; an argument of the wrong type
        // fails the cast.
        0 -> fragment.viewModel
            .dispatchAction(arg as Action)

        else -> fragment.viewModel
            .dispatchAction(Action.ViewTypeChanged(arg as MuscleChartsViewType))
    }
}
}
