package app.workout.callbacks

/**
 * Callback that takes one emitted value. [app.event.SportFoodCallback] hands it every value for
 * the kinds that have no target type of their own; the result of the call is not used.
 */
fun interface WorkoutResultLambda {
    fun invoke(value: Any?)
}
