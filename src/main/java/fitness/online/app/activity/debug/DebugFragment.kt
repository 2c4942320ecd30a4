/*
 * Builds a debug settings screen that lists menu entries in a RecyclerView, one row per
 * SimpleDebugMenuItem. onViewCreated creates a diffing adapter with a single row delegate,
 * attaches it and then fills it with items. Most entries pass this fragment to a
 * DebugMenuDashboard entry; the last one logs display metrics. showFragment opens another fragment
 * either through the host activity or through a manual back-stack transaction.
 */
package fitness.online.app.activity.debug

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import fitness.online.app.R
import fitness.online.app.databinding.FragmentDebugBinding
import fitness.online.app.databinding.ItemDebugRootItemBinding
import fitness.online.app.mvp.ActivityView
import fitness.online.app.mvp.BaseMaterialFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.adapterDelegateWithBind
import fitness.online.app.util.viewbinding.viewLifecycle
import timber.log.Timber

class DebugFragment : Hilt_DebugFragment(),
  ToolBarController {
  private val binding by FragmentViewBindingPropertyDelegate(this, FragmentDebugBinding::class)
  override val title: String = "Debug settings"
  /**
   * Held by the viewLifecycle delegate, so it is assigned in each onViewCreated before any use
   * below.
   */
  private var diffAdapter by viewLifecycle<AdapterWithDiff>()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    diffAdapter = AdapterWithDiff(simpleDebugMenuItemDelegate())
    binding.recyclerView.adapter = diffAdapter
    // Items are set only after the adapter is attached; the label doubles as the item id, so two
    // entries with the same label would share an id.
    diffAdapter.items = listOf(
      SimpleDebugMenuItem("Server base urls") {
        DebugMenuDashboard.ServerBaseUrls.navigate(this@DebugFragment)
      },
      SimpleDebugMenuItem("Compress video test") {
        DebugMenuDashboard.CompressVideoTest.navigate(this@DebugFragment)
      },
      SimpleDebugMenuItem("Feature toggles") {
        DebugMenuDashboard.FeatureToggles.navigate(this@DebugFragment)
      },
      SimpleDebugMenuItem("Charts") {
        DebugMenuDashboard.Charts.navigate(this@DebugFragment)
      },
      SimpleDebugMenuItem("Analytics Model") {
        DebugMenuDashboard.AnalyticsModels.navigate(this@DebugFragment)
      },
      SimpleDebugMenuItem("Ассеты справочника") {
        DebugMenuDashboard.Assets.navigate(this@DebugFragment)
      },
      SimpleDebugMenuItem("Video players") {
        DebugMenuDashboard.VideoPlayers.navigate(this@DebugFragment)
      },
      SimpleDebugMenuItem("Click here to send logs for device specs") {
        // Reported as an exception so the specs reach the error logs
        Timber.e(DeviceSpecsCollection(requireContext().resources.displayMetrics.toString()))
      }
    )
  }

  // Single row type of the debug menu: shows the item text and runs its action on click
  private fun simpleDebugMenuItemDelegate() =
    adapterDelegateWithBind<SimpleDebugMenuItem, AdapterDelegateItem, ItemDebugRootItemBinding>(
      block = {
        binding.root.setOnClickListener { item.onClicked() }
      },
      bind = {
        binding.title.text = item.text
      }
    )

  fun showFragment(fragment: BaseMaterialFragment) {
    val activity = requireActivity()
    // ActivityView hosts handle navigation themselves; other activities get a manual transaction
    // into the navigation host container.
    if (activity is ActivityView) {
      // The second argument is passed as null.
      activity.pushFragment(fragment, null)
    } else {
      val navigationHost = activity.findViewById<View>(R.id.navigationHostFragment)
      // Without a host view, only the warning is logged and the fragment is never added.
      if (navigationHost == null) {
        Timber.w(
          "Navigation host fragment not found, what activity are you on? ${activity.javaClass.name}")
      }
      navigationHost?.let {
        // With allowStateLoss = false, the commit throws if the activity's state has already been
        // saved.
        activity.supportFragmentManager.commit(allowStateLoss = false){
          add(R.id.navigationHostFragment, fragment)
          // The back-stack entry is named from fragment.toString(), so Back removes the added
          // fragment.
          addToBackStack(fragment.toString())
        }
      }
    }
  }

  /**
   * Carries the display metrics text so Timber.e receives a throwable instead of a plain message.
   */
  class DeviceSpecsCollection(message: String) : Exception(message)

  class SimpleDebugMenuItem(
    val text: String,
    val onClicked: () -> Unit
  ) : AdapterDelegateItem {
    /**
     * The text serves as the item's id.
     */
    override val id: String = text
  }
}
