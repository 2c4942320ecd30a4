package fitness.online.app.util.trainings.sync

/**
 * The state of an exercise's history sync: still running, done with the sets it holds, or failed.
 */
sealed class HistorySyncResult {
    data object InProgress : HistorySyncResult()
    data class Success(val sets: List<Any>) : HistorySyncResult()
    data class Error(val error: Throwable) : HistorySyncResult()
}
