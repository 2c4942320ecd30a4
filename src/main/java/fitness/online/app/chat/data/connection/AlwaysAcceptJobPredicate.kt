/*
 * Function-typed predicate over active connection jobs that returns true for every job, whatever
 * it holds.
 */
package fitness.online.app.chat.data.connection

internal class AlwaysAcceptJobPredicate() : (XmppConnectorThreadSafeWrapper.ActiveConnectionJob) -> Boolean {
        override fun invoke(job: XmppConnectorThreadSafeWrapper.ActiveConnectionJob): Boolean = true
    }
