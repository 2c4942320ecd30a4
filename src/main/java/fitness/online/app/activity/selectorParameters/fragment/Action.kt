/*
 * Save commands from the body-parameter pickers; each one carries a single integer picked value
 * except SaveBodyParameters.
 */
package fitness.online.app.activity.selectorParameters.fragment

sealed interface Action {

    data object SaveBodyParameters : Action

    data class SaveWeight(val weight: Int) : Action

    data class SaveWeightDecimal(val weightDecimal: Int) : Action

    data class SaveHeight(val height: Int) : Action

    data class SaveHeightInches(val heightInches: Int) : Action

    data class SaveAge(val age: Int) : Action
}
