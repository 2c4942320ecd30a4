/*
 * Fetches one page of a trainer's courses for a tab, maps the response to domain models and joins
 * each course with its invoice and that invoice's target client. The page also carries the raw
 * course count, the cursor for the next request and the full mapped details, so callers can keep
 * paging and store everything.
 */
package fitness.online.app.feature.trainer.clients.data

import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.model.api.courses.CourseApi
import fitness.online.app.model.api.courses.CoursesApiMapper

class TrainerClientsRemoteDataSource(
    private val api: CourseApi,
    private val coursesApiMapper: CoursesApiMapper
) {

    suspend fun fetchPage(
        tab: TrainerClientsTab,
        beforeId: Long?,
        limit: Int
    ): Result<TrainerClientsRemotePage> = coRunCatching {
        // Only the flag that matches the tab is sent as true, and the other two go as null; any
        // other tab sends all three as null.
        val dto = api.getCourses(
            beforeId = beforeId,
            favourite = if (tab == TrainerClientsTab.FAVORITE) true else null,
            active = if (tab == TrainerClientsTab.ACTIVE) true else null,
            waitingForAction = if (tab == TrainerClientsTab.WAITING_FOR_ACTION) true else null,
            limit = limit
        )
        val details = coursesApiMapper.mapCoursesResponseToDomain(dto)
        val invoicesById = details.invoices.associateBy { it.invoiceId }
        val usersById = details.users.associateBy { it.userId }
        // The cursor comes from the last raw course, before courses without an invoice are
        // dropped, so the next request starts after everything this page returned.
        val nextBeforeId = details.courses.lastOrNull()?.id

        // Courses with no invoice id, or whose invoice is not in the response, are left out of
        // items.
        TrainerClientsRemotePage(
            items = details.courses.mapNotNull { course ->
                val invoice = course.invoiceId?.let(invoicesById::get) ?: return@mapNotNull null
                // The client is null when the invoice's target user is not among the returned
                // users.
                TrainerClient(
                    course = course,
                    invoice = invoice,
                    client = usersById[invoice.targetClientId]
                )
            },
            nextBeforeId = nextBeforeId,
            rawItemsCount = details.courses.size,
            details = details
        )
    }
}
