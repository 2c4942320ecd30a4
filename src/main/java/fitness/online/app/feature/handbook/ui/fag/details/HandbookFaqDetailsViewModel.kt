/*
 * Backs an FAQ details screen in Orbit MVI style, reading the category title and FAQ id from the
 * saved state. Creating the container starts loading the FAQ from the repository. The loaded FAQ's
 * HTML texts are converted, and the state moves from Loading to Content with the current text
 * size. A text-size action then rewrites only that size in the Content state.
 */
package fitness.online.app.feature.handbook.ui.fag.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.TextMultiplier
import fitness.online.app.util.html.HtmlConverter
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

class HandbookFaqDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val textMultiplier: TextMultiplier,
    private val htmlConverter: HtmlConverter,
    private val handbookRepository: HandbookRepository
) : ViewModel(), ContainerHost<ViewState, Any> {

    companion object {
        const val ARG_CATEGORY_TITLE = "category_title"
        const val ARG_FAQ_ID = "faq_id"
    }

    /**
     * Read once at construction and kept outside the state; a missing argument throws at
     * construction.
     */
    val title: String = requireNotNull(savedStateHandle.get<String>(ARG_CATEGORY_TITLE)) {
        "FAQ Category title must be passed"
    }

    private val faqId: Long = requireNotNull(savedStateHandle.get<Long>(ARG_FAQ_ID)) {
        "FAQ Id must be passed"
    }

    /**
     * The state starts as Loading, and the creation lambda launches the single content load.
     */
    override val container: Container<ViewState, Any> = container(ViewState.Loading) {
        buildContent()
    }

    private fun buildContent() = intent {
        // A missing FAQ throws here, so the state is never reduced and stays Loading.
        val faq = handbookRepository.getFaq(faqId)
            ?: throw IllegalArgumentException("FAQ ${faqId} should exist, but was not found")

        // HTML variants fall back to the plain text when they are empty
        val title = faq.title
        val description = htmlConverter.convert(faq.descriptionHtml.ifEmpty { faq.description })
        // A null warningHtml also falls back to the plain warning.
        val warning = htmlConverter.convert(faq.warningHtml?.ifEmpty { faq.warning } ?: faq.warning)
        val photoUrl = faq.backgroundPhotoUrl

        reduce {
            ViewState.Content(
                title = title,
                description = description,
                warning = warning,
                photoUrl = photoUrl,
                contentTextSize = textMultiplier.getCurrent()
            )
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.TextSizeClicked -> onClickTextSize()
        }
    }

    private fun onClickTextSize() = blockingIntent {
        // Clicks before the content has loaded are ignored, so getNext is not called for them.
        runOn<ViewState.Content> {
            reduce {
                state.copy(
                    contentTextSize = textMultiplier.getNext()
                )
            }
        }
    }
}
