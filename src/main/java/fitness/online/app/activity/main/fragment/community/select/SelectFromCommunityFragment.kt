/*
 * Lets the user search the community by name and pick one user. The picked user's id is handed to
 * the target fragment's onActivityResult, and then the screen pops. Each text change cancels the
 * running search and starts a new one in the view's lifecycle scope. A successful answer replaces
 * users and the adapter rows in the same step and in the same order, so a tapped position maps to
 * the user at that index.
 */
package fitness.online.app.activity.main.fragment.community.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.EntryPointAccessors
import fitness.online.app.R
import fitness.online.app.core.domain.model.user.UserShort
import fitness.online.app.data.repository.users.UsersFetchFilter
import fitness.online.app.databinding.FragmentSelectFromCommunityBinding
import fitness.online.app.di.AppSingletonEntryPoint
import fitness.online.app.mvp.BaseMaterialFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.popFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Picks a user of the community (found by name) as the other side of a new chat. The chosen user's
 * id goes back to the target fragment's onActivityResult as the Long extra "user", with RESULT_OK.
 */
class SelectFromCommunityFragment : BaseMaterialFragment(R.layout.fragment_select_from_community), ToolBarController {

    /**
     * Holds the rows' users in adapter order; the click handler reads it.
     */
    private var users: List<UserShort> = emptyList()
    /**
     * The search in flight. It is cancelled before the next one starts, so an older, slower answer
     * cannot overwrite a newer one.
     */
    private var search: Job? = null

    override val title: String?
        get() = getString(R.string.select_from_community_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentSelectFromCommunityBinding.bind(view)
        val entryPoint = EntryPointAccessors.fromApplication(requireContext(), AppSingletonEntryPoint::class.java)
        val usersRepository = entryPoint.usersRepository()
        val activeUserRepository = entryPoint.activeUserRepository()
        val nameFormatter = entryPoint.userNameFormatter()
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        binding.usersList.adapter = adapter
        fun load(term: String?) {
            search?.cancel()
            search = viewLifecycleOwner.lifecycleScope.launch {
                // Blank or null input sends no term, so the search is not narrowed by name.
                usersRepository.fetchUsersWithFilter(UsersFetchFilter(term = term?.takeIf { it.isNotBlank() }))
                    .onSuccess { found ->
                        users = found.filterNot { activeUserRepository.isActiveUser(it.userId) }
                        adapter.clear()
                        adapter.addAll(users.map { nameFormatter.format(it.core) })
                    }
                    .onFailure { error -> showError(entryPoint.errorShower(), error) }
            }
        }
        binding.searchInput.doAfterTextChanged { load(it?.toString()) }
        binding.usersList.setOnItemClickListener { _, _, position, _ ->
            val user = users.getOrNull(position) ?: return@setOnItemClickListener
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("user", user.userId))
            popFragment()
        }
        // The first search has no term, so the list is filled before anything is typed.
        load(null)
    }
}
