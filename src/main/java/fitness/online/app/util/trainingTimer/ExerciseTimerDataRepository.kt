/*
 * Passes timer reads and writes straight through to ExerciseTimerStorage, including the pending
 * finished exercise record, and exposes one lazily built shared instance.
 */
package fitness.online.app.util.trainingTimer

class ExerciseTimerDataRepository(
    val exerciseTimerStorage: ExerciseTimerStorage,
) {

    fun getTimerData(): ExerciseTimerData? {
        return exerciseTimerStorage.get()
    }

    fun savePendingFinishedExercise(data: ExerciseTimerData) {
        exerciseTimerStorage.savePendingFinishedExercise(data)
    }

    fun saveTimerData(data: ExerciseTimerData?) {
        exerciseTimerStorage.save(data)
    }

    companion object {
        /**
         * Built on the first getInstance call; the default synchronized lazy mode yields one
         * instance across threads.
         */
        private val instanceLazy =
            lazy { ExerciseTimerDataRepository(ExerciseTimerStorage(AppPreferences.getInstance())) }

        @JvmStatic
        fun getInstance() = instanceLazy.value
    }
}
