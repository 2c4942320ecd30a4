/*
 * Picks the data and edit strategy pair for the day exercises screen, depending on whether a
 * request to open the day editor was given.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise

import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.OpenDayEditorRequest

class DayExercisesStrategyFactory(
    private val defaultDataStrategy: DefaultDayExercisesDataStrategy,
    private val defaultEditStrategy: DefaultDayExercisesEditStrategy,
    private val deferredEditStrategy: DeferredDayExercisesEditStrategy
) {

    /**
     * With a request, a new deferred data strategy is built from its initial day and day number
     * and paired with the injected deferred edit strategy. With null, the injected default pair is
     * used.
     */
    fun create(request: OpenDayEditorRequest?) = request?.run {

        DayExercisesStrategies(
            DeferredDayExercisesDataStrategy(initialDayWithExercises, dayNumber),
            deferredEditStrategy
        )
    } ?: DayExercisesStrategies(defaultDataStrategy, defaultEditStrategy)

}
