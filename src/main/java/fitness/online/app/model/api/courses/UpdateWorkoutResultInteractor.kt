package fitness.online.app.model.api.courses

/**
 * Updates workout results after their completed sets change. [SyncPendingExerciseSetsInteractor]
 * takes it as a dependency; no member of it is called yet.
 */
class UpdateWorkoutResultInteractor
