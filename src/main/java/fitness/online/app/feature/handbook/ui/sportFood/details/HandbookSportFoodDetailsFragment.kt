/*
 * Shows one sport-food handbook entry and can return its id to whoever opened the screen. Once the
 * view exists, the fragment subscribes to the view model's state and side effects: each Content
 * state fills the title, description, warning, background photo and text size, and may refresh the
 * toolbar title. Menu taps become actions sent to the view model. The select item's visibility is
 * driven by a separate collection of the same state flow. A CloseWithResult side effect posts a
 * fragment result and pops this screen.
 */
package fitness.online.app.feature.handbook.ui.sportFood.details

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
class HandbookSportFoodDetailsFragment : Hilt_HandbookSportFoodDetailsFragment(),
    ToolBarController, MenuController {
    override fun getSecondLeftActionIconInfo() = super.getSecondLeftActionIconInfo()
    override fun getLeftActionIconInfo() = super.getLeftActionIconInfo()

    private val viewModel: HandbookSportFoodDetailsViewModel by viewModels()
    /**
     * Stays null until onViewCreated, so an onMenu call before that binds nothing.
     */
    private var menuBinder: MenuBinder<MenuItemHolder>? = null

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentHandbookPostBinding::class)
    override var title: String = emptyString()
    override val menuResId: Int get() = R.menu.menu_handbook_details

    override fun onToolbarReady() {

    }

    override fun onMenu(menu: Menu) {
        menuBinder?.bind(menu)
    }

    /**
     * Consumes only the select and text-size items by returning true; any other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.itemSelect -> viewModel.dispatchAction(Action.OnSelectClicked)
            R.id.text_size -> viewModel.dispatchAction(Action.TextSizeClicked)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built here, before state observation starts, so onMenu has a binder whenever the menu is
        // ready.
        menuBinder = MenuBinder(::createMenuHolder, ::observeMenuState)
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    private fun createMenuHolder(menu: Menu): MenuItemHolder {
        val selectMenu = menu.findItem(R.id.itemSelect)
        return MenuItemHolder(
            selectMenu
        )
    }

    /**
     * Only Content states change the item; other states leave its last visibility in place. The
     * Job is returned so the binder can cancel it, and it runs in the fragment's lifecycleScope
     * rather than the view's.
     */
    private fun observeMenuState(holder: MenuItemHolder): Job = viewModel.container.stateFlow
        .filterIsInstance<ViewState.Content>()
        .onEach {
            holder.selectMenu.isVisible = it.isShowSelectMenu
        }
        .launchIn(lifecycleScope)

    private fun handleState(state: ViewState) {
        when (state) {
            is ViewState.Content -> {
                with(binding) {
                    textTitle.text = state.title

                    // Comparing first means the action bar is refreshed only when the toolbar
                    // title actually changes, not on every state emission.
                    if (state.toolbarTitle != this@HandbookSportFoodDetailsFragment.title) {
                        this@HandbookSportFoodDetailsFragment.title = state.toolbarTitle
                        updateMainActionBar()
                    }

                    textDescription.text = state.description
                    // A null or blank description hides the text view; for the warning the whole
                    // surrounding layout is hidden instead.
                    textDescription.isVisible = !state.description.isNullOrBlank()
                    textWarning.text = state.warning
                    layoutWarning.isVisible = !state.warning.isNullOrBlank()
                    // If the photo fails to load, ic_bg_photo is shown instead.
                    ImageHandbookLoader.handbookBackground()
                        .url(state.photoUrl)
                        .error(R.drawable.ic_bg_photo)
                        .into(binding.imageBackground)

                    // Reapplied on every Content state across the whole view tree, so text size
                    // changes reach all child text views.
                    binding.root.changeTextSizeRecursively(state.contentTextSize)
                }
            }
            else -> {}
        }
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is Navigation.CloseWithResult -> {
                // A listener registered under REQUEST_KEY_PICK_SPORT_FOOD reads the id from the
                // bundle with REQUEST_RESULT_SPORT_FOOD_HANDBOOK_ID. The result is set before the
                // fragment is popped.
                setFragmentResult(
                    REQUEST_KEY_PICK_SPORT_FOOD,
                    bundleOf(
                        REQUEST_RESULT_SPORT_FOOD_HANDBOOK_ID to effect.handbookSportFoodId
                    )
                )
                popFragment(null)
            }
        }
    }

    private class MenuItemHolder(
        val selectMenu: MenuItem
    )

    companion object {

        const val REQUEST_KEY_PICK_SPORT_FOOD = "request_key_pick_sport_food"
        const val REQUEST_RESULT_SPORT_FOOD_HANDBOOK_ID = "sport_food_handbook_id"

        /**
         * The argument keys are plain strings, so any code that reads these arguments must use
         * exactly "sport_food_id" and "is_selectable_mode".
         */
        fun newInstance(sportFoodId: Long, isSelectableMode: Boolean): Fragment =
            HandbookSportFoodDetailsFragment()
                .withArgs(
                    "sport_food_id" to sportFoodId,
                    "is_selectable_mode" to isSelectableMode
                )
    }

}
