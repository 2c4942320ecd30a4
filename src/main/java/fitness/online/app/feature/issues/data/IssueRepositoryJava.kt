/*
 * Adapts IssuesRepository for RxJava callers: each suspend call runs inside rxSingle, and the
 * category Flow becomes an Observable. A failed Result is rethrown inside the coroutine, so
 * subscribers get its exception through onError instead of a Result.
 */
package fitness.online.app.feature.issues.data

import fitness.online.app.core.domain.model.issue.IssueCategory
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle

class IssueRepositoryJava(
    private val repository: IssuesRepository
) {
    fun createIssueRx(
        categoryId: Long,
        message: String,
        responseEmail: String?,
        photoFiles: List<File>
    ): Single<Long> = rxSingle {
        repository.createIssue(
            categoryId = categoryId,
            message = message,
            responseEmail = responseEmail,
            photoFiles = photoFiles
        ).getOrThrow()
    }


    /**
     * This only reads stored categories, while refreshCategoriesRx is what loads new ones from the
     * remote source.
     */
    fun observeCategories(): Observable<List<IssueCategory>> =
        repository.observeCategories().asObservable()

    fun refreshCategoriesRx(): Single<List<IssueCategory>> = rxSingle {
        repository.refreshCategories().getOrThrow()
    }
}
