/*
 * Shows the add-program-from-share screen as a bottom sheet for an existing user. The companion's
 * show passes the visit kind as an argument and skips showing if one is already attached. The view
 * comes from the superclass; the header inside it is then bound to show a title. onViewCreated
 * hands the compose view, the fragment-scoped view model, and the error and close callbacks to
 * AddCourseFromShareContent.
 */
package fitness.online.app.activity.addCourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import fitness.online.app.R
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.databinding.FragmentAddCourseFromShareBottomSheetBinding
import fitness.online.app.databinding.ViewBottomSheetContainerHeaderBinding
import fitness.online.app.model.api.courses.ReferralVisitKindDto
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.bind
import fitness.online.app.util.viewbinding.viewLifecycle

import javax.inject.Inject

@AndroidEntryPoint
class AddCourseFromShareBottomSheetFragment : Hilt_AddCourseFromShareBottomSheetFragment() {

  companion object {
    /**
     * Создает BottomSheet для обычного пользователя ([ReferralVisitKindDto.EXISTING_USER])
     * */
    fun show(fragmentManager: FragmentManager) {
      // The class name doubles as the tag, so an attached instance is found and a second call
      // returns without showing another sheet.
      val tag = AddCourseFromShareBottomSheetFragment::class.java.name
      if(fragmentManager.findFragmentByTag(tag) != null) return

      // The visit kind is stored in the arguments under the key EXTRA_VISIT_KIND.
      AddCourseFromShareBottomSheetFragment().withArgs(
        "EXTRA_VISIT_KIND" to ReferralVisitKindDto.EXISTING_USER
      ).show(fragmentManager, tag)
    }
  }

  override val layoutId: Int = R.layout.fragment_add_course_from_share_bottom_sheet

  @Inject lateinit var dialogShower: DialogShower
  @Inject lateinit var errorShower: ErrorShower
  /**
   * Scoped to this fragment, so its state outlives configuration changes but not the sheet's
   * removal.
   */
  private val viewModel by viewModels<AddCourseFromShareViewModel>()

  private val binding by FragmentViewBindingPropertyDelegate(
    this,
    FragmentAddCourseFromShareBottomSheetBinding::class
  )

  private var headerLayoutBinding by viewLifecycle<ViewBottomSheetContainerHeaderBinding?>(null)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // The header is bound only when the superclass returned a view; otherwise null is returned and
    // no title is set.
    if (view != null) {
      headerLayoutBinding = ViewBottomSheetContainerHeaderBinding::class.bind(view)
      headerLayoutBinding?.title?.apply {
        isVisible = true
        setText(R.string.add_program_title)
      }
    }
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // isBottomSheet = true marks the shared content as hosted in a sheet, and onClose dismisses
    // it.
    AddCourseFromShareContent.bindView(
      parent = binding.composeView,
      fragment = this,
      viewModel = viewModel,
      onErrorShow = { errorShower.showError(activity, it) },
      onClose = { dismiss() },
      isBottomSheet = true
    )
  }
}
