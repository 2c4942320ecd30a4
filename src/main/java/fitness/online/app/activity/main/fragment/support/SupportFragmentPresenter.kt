/*
 * Keeps two streams for the support form. observeCategories pushes every changed stored list into
 * items and the view. refreshCategoriesRx only asks for fresh data and toggles progress; its
 * success callback doesn't touch items. Sending runs from onSendClick, which validates, locks the
 * view and calls createIssueRx, to onIssueCreated or onIssueFailed, which unlock it. isLoading and
 * isSending keep requests from overlapping, and each is changed in callbacks observed on the main
 * thread. All subscriptions go into compositeDisposable.
 */
package fitness.online.app.activity.main.fragment.support

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.core.domain.model.issue.IssueCategory
import fitness.online.app.feature.issues.data.IssueRepositoryJava
import fitness.online.app.mvp.BaseFragmentPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import timber.log.Timber

/**
 * The support form: the issue categories (stored, then refreshed from the server), and sending an
 * issue with a category, a message and an optional e-mail for the answer. [isRateApp] is set when
 * the form is opened from rating the app; the confirmation then says so.
 */
class SupportFragmentPresenter(
    private val isRateApp: Boolean,
    private val issueRepository: IssueRepositoryJava = App.singletonEntryPoint.issueRepositoryJava()
) : BaseFragmentPresenter<SupportFragmentContract.View>() {

    /** The categories shown, in the server's order. */
    var items: List<IssueCategory> = emptyList()
        /**
         * Only onCategoriesChanged assigns it. The fragment reads it when its view is created
         * again.
         */
        private set

    /** Attached photos; at most [MAX_MEDIA_COUNT]. */
    val mediaItems = ArrayList<File>()

    /**
     * True from a valid send until its result arrives. The fragment reads it in
     * refreshAttachments.
     */
    var isSending = false
        private set

    private var isLoading = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Subscribed once per presenter. An error is only logged, and after it no further category
        // changes arrive.
        compositeDisposable.add(
            issueRepository.observeCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onCategoriesChanged) { Timber.e(it) }
        )
        refreshCategories()
    }

    override fun onRefresh() {
        refreshCategories()
    }

    private fun refreshCategories() {
        // A refresh while one is running is dropped, for example a pull to refresh during the
        // first load.
        if (isLoading) return
        isLoading = true
        // The blocking progress appears only when there is nothing to show yet.
        if (items.isEmpty()) sendViewAction { it.showProgress() }
        compositeDisposable.add(
            issueRepository.refreshCategoriesRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        isLoading = false
                        sendViewAction { it.hideProgress() }
                    },
                    { error ->
                        Timber.e(error)
                        // Reset before the error is shown, so a later refresh can start again.
                        isLoading = false
                        sendViewAction {
                            it.hideProgress()
                            it.showError(error)
                        }
                    }
                )
        )
    }

    /**
     * The same list again is not redrawn.
     */
    private fun onCategoriesChanged(categories: List<IssueCategory>) {
        // Compared with list equality, element by element, so an identical list pushed again
        // doesn't rebuild the spinner.
        if (categories == items) return
        items = categories
        sendViewAction { it.showItems(categories) }
    }

    fun onSendClick(category: IssueCategory?, message: String, responseEmail: String?) {
        // A second tap while sending is ignored, so only one issue is created.
        if (isSending) return
        if (category == null || message.isBlank()) {
            sendViewAction { it.showValidationError() }
            return
        }
        isSending = true
        sendViewAction {
            it.setSendingState(true, false)
            it.updateMediaControls(mediaItems.size < MAX_MEDIA_COUNT, true)
            it.showProgress()
        }
        // The message is trimmed. The e-mail is trimmed and sent as null when nothing remains, so
        // "  " becomes null. toList hands over a copy, so clearing mediaItems later leaves the
        // sent list as it was.
        compositeDisposable.add(
            issueRepository.createIssueRx(
                category.id,
                message.trim(),
                responseEmail?.trim()?.takeIf { it.isNotEmpty() },
                mediaItems.toList()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onIssueCreated, ::onIssueFailed)
        )
    }

    private fun onIssueCreated(issueId: Long) {
        isSending = false
        // Attachments are dropped only after success; after a failure they stay for another try.
        mediaItems.clear()
        val context = App.getContext()
        val message = if (isRateApp) {
            context.getString(R.string.rate_app_issue_created)
        } else {
            // The issue id fills the format, e.g. 42 gives the confirmation with number 42.
            String.format(context.getString(R.string.your_issue_created), issueId)
        }
        sendViewAction { view ->
            view.hideProgress()
            view.setSendingState(false, true)
            view.clearForm()
            view.refreshAttachments()
            // OK closes the screen; there is no Cancel.
            view.showDialog(context.getString(R.string.done), message, { _, _ -> sendViewAction { it.close() } }, null)
        }
    }

    private fun onIssueFailed(error: Throwable) {
        Timber.e(error)
        isSending = false
        sendViewAction {
            it.hideProgress()
            it.setSendingState(false, false)
            // Controls are unlocked, but the form text stays so the user can send again.
            it.updateMediaControls(mediaItems.size < MAX_MEDIA_COUNT, false)
            it.showSendError()
            it.showError(error)
        }
    }

    companion object {
        const val MAX_MEDIA_COUNT = 5
    }
}
