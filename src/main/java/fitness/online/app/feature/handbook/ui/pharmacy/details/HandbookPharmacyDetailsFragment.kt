/*
 * Shows one pharmacy handbook entry and, when opened for picking, hands that entry's id back to
 * the caller. State from HandbookPharmacyDetailsViewModel reaches handleState through orbit's
 * observe, which fills the title, description, photo and text size. Menu taps become actions
 * dispatched to the view model, whose answers come back as state or side effects. The select
 * item's visibility comes from a second collection of the same state flow, started through
 * MenuBinder once a menu exists. A CloseWithResult side effect posts the picked id and pops the
 * fragment.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentHandbookPostBinding
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.emptyString
import fitness.online.app.util.extensions.changeTextSizeRecursively
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.media.glide.ImageHandbookLoader
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.menu.MenuBinder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class HandbookPharmacyDetailsFragment :
    Hilt_HandbookPharmacyDetailsFragment(),
    ToolBarController,
    MenuController {

    companion object {
        /**
         * Callers listen on this key; the bundle holds the picked id under
         * REQUEST_RESULT_PHARMACY_HANDBOOK_ID.
         */
        const val REQUEST_KEY_PICK_PHARMACY = "request_key_pick_pharmacy"
        const val REQUEST_RESULT_PHARMACY_HANDBOOK_ID = "pharmacy_handbook_id"

        fun newInstance(
            pharmacyId: Long,
            isSelectableMode: Boolean
        ): Fragment {
            // The argument keys are plain strings, so whatever reads these arguments has to use
            // the same spellings.
            return HandbookPharmacyDetailsFragment().withArgs(
                "pharmacy_id" to pharmacyId,
                "is_selectable_mode" to isSelectableMode
            )
        }
    }

    class MenuItemHolder(
        val selectMenu: MenuItem
    )

    override val menuResId: Int get() = R.menu.menu_handbook_details

    /**
     * Starts empty and is replaced by the state's toolbarTitle; handleState compares against it so
     * the action bar is refreshed only when the text actually changes.
     */
    override var title: String = emptyString()

    private val binding: FragmentHandbookPostBinding by FragmentViewBindingPropertyDelegate(
        this,
        FragmentHandbookPostBinding::class
    )
    private val viewModel: HandbookPharmacyDetailsViewModel by viewModels()
    /**
     * Stays null until onViewCreated, so an onMenu call before then binds nothing.
     */
    private var menuBinder: MenuBinder<MenuItemHolder>? = null

    override fun onMenuInflated() {
    }

    override fun onMenu(menu: Menu) {
        menuBinder?.bind(menu)
    }

    /**
     * Neither known item changes the UI directly; each only dispatches an action, and any visible
     * result arrives later as new state or a side effect.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.itemSelect -> {
                viewModel.dispatchAction(Action.OnSelectClicked)
                true
            }
            R.id.text_size -> {
                viewModel.dispatchAction(Action.TextSizeClicked)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuBinder = MenuBinder(
            ::createMenuHolder,
            ::observeMenuState
        )
        // Collection is tied to viewLifecycleOwner, so handlers that touch binding run only while
        // the view exists.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    private fun createMenuHolder(menu: Menu): MenuItemHolder {
        val selectMenu: MenuItem = menu.findItem(R.id.itemSelect)
        return MenuItemHolder(selectMenu)
    }

    private fun observeMenuState(menu: MenuItemHolder): Job {
        // Only Content states change visibility; other states leave the item as it was. The job
        // runs in the fragment's lifecycleScope, not the view's, and is handed back to MenuBinder.
        return viewModel.container.stateFlow.filterIsInstance<ViewState.Content>()
            .onEach { content ->
                menu.selectMenu.isVisible = content.isShowSelectMenu
            }
            .launchIn(lifecycleScope)
    }

    private fun handleState(state: ViewState) {
        when (state) {
            is ViewState.Content -> {
                binding.title.text = state.title
                // Example: two Content states both carrying toolbar title "A" call
                // updateMainActionBar only for the first.
                if (state.toolbarTitle != title) {
                    title = state.toolbarTitle
                    updateMainActionBar()
                }
                binding.description.text = state.description
                // A null, empty or whitespace-only description hides the view instead of leaving a
                // blank gap.
                binding.description.isVisible = !state.description.isNullOrBlank()

                // A missing or failing photo URL falls back to the ic_bg_photo drawable.
                ImageHandbookLoader.handbookBackground()
                    .url(state.photoUrl)
                    .error(R.drawable.ic_bg_photo)
                    .into(binding.photo)

                // Runs on every Content state and walks the whole view tree, so a text size change
                // reaches all text in the layout.
                binding.root.changeTextSizeRecursively(state.contentTextSize)
            }
            else -> Unit
        }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is Navigation.CloseWithResult -> {
                // The result is set before popping so the listener has it when the caller becomes
                // visible again.
                setFragmentResult(
                    REQUEST_KEY_PICK_PHARMACY,
                    bundleOf(REQUEST_RESULT_PHARMACY_HANDBOOK_ID to sideEffect.handbookPharmacyId)
                )
                popFragment()
            }
        }
    }
}
