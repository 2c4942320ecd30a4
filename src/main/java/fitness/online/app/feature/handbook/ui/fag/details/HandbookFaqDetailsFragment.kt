/*
 * Shows one handbook FAQ entry by rendering the view model's state into a view-bound layout. Each
 * Content state fills the title, body, warning and background image and applies its text size to
 * the whole layout; any other state leaves the views unchanged. The text-size menu item is
 * forwarded to the view model as an action, and the toolbar title is read from the view model too.
 */
package fitness.online.app.feature.handbook.ui.fag.details

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookPostBinding
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.changeTextSizeRecursively
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.media.glide.ImageHandbookLoader
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import org.orbitmvi.orbit.viewmodel.observe

class HandbookFaqDetailsFragment : Hilt_HandbookFaqDetailsFragment(), ToolBarController, MenuController {
    companion object {
        /**
         * Arguments are stored under fixed keys as a title string and a Long id, so whatever reads
         * them must use the same keys and types.
         */
        fun newInstance(categoryTitle: String, faqId: Long): HandbookFaqDetailsFragment =
            HandbookFaqDetailsFragment().withArgs(
                "category_title" to categoryTitle,
                "faq_id" to faqId
            )
    }

    private val bindingDelegate = FragmentViewBindingPropertyDelegate(this, FragmentHandbookPostBinding::class)
    private val binding: FragmentHandbookPostBinding by bindingDelegate

    private val viewModel: HandbookFaqDetailsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle so that state updates are collected only while the fragment's
        // view exists.
        viewModel.observe(viewLifecycleOwner, state = { viewState ->
            if (viewState is ViewState.Content) {
                binding.title.text = viewState.title
                binding.body.text = viewState.description
                // Null or whitespace-only text hides the view; for example, a description of only
                // spaces leaves the body invisible.
                binding.body.isVisible = !viewState.description.isNullOrBlank()
                binding.warning.text = viewState.warning
                // The whole warning container is hidden, not just the text view inside it.
                binding.warningLayout.isVisible = !viewState.warning.isNullOrBlank()
                ImageHandbookLoader.loadHandbookBackground(binding.icon, viewState.photoUrl)
                // Passes contentTextSize down from the root view on every Content emission,
                // including ones where only other fields changed.
                binding.root.changeTextSizeRecursively(viewState.contentTextSize)
            }
        })
    }

    /**
     * Read from the view model on each access, not from the rendered state.
     */
    override val title: String get() = viewModel.title

    override val menuResId: Int get() = R.menu.menu_handbook_details

    fun onNoOp() = Unit

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the text-size item is handled here, and returning true marks the event as consumed;
        // any other item falls through to the superclass.
        if (item.itemId == R.id.text_size) {
            viewModel.dispatchAction(Action.TextSizeClicked)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
