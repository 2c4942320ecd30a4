/*
 * Wraps an id and a suspend lambda into an anonymous MarkItemSeenTask whose execute runs that
 * lambda.
 */
package fitness.online.app.activity.main.fragment.invoices

fun createMarkItemSeenTask(
    id: Any,
    execute: suspend () -> Unit
): MarkItemSeenQueueInteractor.MarkItemSeenTask {
    return object : MarkItemSeenQueueInteractor.MarkItemSeenTask {
        override val id: Any = id
        override suspend fun execute() = execute()
    }
}
