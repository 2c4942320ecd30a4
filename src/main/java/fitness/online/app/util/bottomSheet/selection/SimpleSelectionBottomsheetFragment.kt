/*
 * Shows a bottom sheet listing items and reports the chosen item's id to the parent fragment
 * manager. The title resource and the items are passed as fragment arguments by newInstance.
 * onCreateView binds the header, the list and two buttons to the layout built by the base class.
 * Tapping a row stores its id in selectedId and redraws the list with only that row marked. Save
 * sets resultPending and dismisses, and onDismiss then publishes the id under SELECTION_RESULT_KEY
 * and clears both fields.
 */
package fitness.online.app.util.bottomSheet.selection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import fitness.online.app.R
import fitness.online.app.databinding.ViewBottomSheetContainerHeaderBinding
import fitness.online.app.databinding.ViewBottomSheetContainerOutlineGreenButtonsBinding
import fitness.online.app.databinding.ViewSimpleSelectionDialogBinding
import fitness.online.app.recycler.decoration.DividerMiddleItemsDecoration
import fitness.online.app.util.bottomSheet.BaseBottomSheetDialogWithBottomFragment
import fitness.online.app.util.bottomSheet.selection.delegates.simpleSelectionItemDelegate
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.extensions.args
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.extensions.withArgs

/**
 * Диалоговое окно выбора одного значения из списка значений
 */
class SimpleSelectionBottomsheetFragment: BaseBottomSheetDialogWithBottomFragment() {

    companion object {

        /**
         * Request key passed to setFragmentResult; the bundle carries the chosen id as an Int
         * under SELECTION_RESULT.
         */
        const val SELECTION_RESULT_KEY = "selectionResultKey"
        const val SELECTION_RESULT = "selectionResult"

        /**
         * Looks for the literal tag "javaClass", the same tag show uses, so it only detects sheets
         * opened through show.
         */
        fun isShowing(fragmentManager: FragmentManager) =
            fragmentManager.findFragmentByTag("javaClass") != null

        fun newInstance(
            titleId: Int?,
            items: List<BottomSheetSelectionItem>
        ) = SimpleSelectionBottomsheetFragment()
            .withArgs(
                "titleId" to titleId,
                "items" to items,
            )

        fun show(
            fragmentManager: FragmentManager,
            titleId: Int?,
            items: List<BottomSheetSelectionItem>,
        ) {
            // Skips opening when a sheet with that tag is already attached, so repeated taps do
            // not stack two sheets.
            if (!isShowing(fragmentManager)) {
                newInstance(titleId, items).show(fragmentManager, "javaClass")
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //region Fragment arguments

    private val titleId: Int? by args()
    /**
     * Read from the arguments Bundle that newInstance writes; every row click rebuilds the list
     * from this unchanged source.
     */
    private val items: List<BottomSheetSelectionItem> by args()

    //endregion Fragment arguments
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //region Overrides

    override val contentLayoutRes = R.layout.view_simple_selection_dialog

    override val buttonsLayoutRes = R.layout.view_bottom_sheet_container_outline_green_buttons

    //endregion Overrides
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //region View binding

    private var headerBinding: ViewBottomSheetContainerHeaderBinding? = null
    private var contentBinding: ViewSimpleSelectionDialogBinding? = null
    private var buttonsBinding: ViewBottomSheetContainerOutlineGreenButtonsBinding? = null

    //endregion View binding
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        // Views binding
        headerBinding = ViewBottomSheetContainerHeaderBinding.bind(root)
        // The content layout must be the first child of view_container; the !! throws if that id
        // is missing from the root.
        contentBinding = ViewSimpleSelectionDialogBinding.bind(root.findViewById<ViewGroup>(R.id.view_container)!!.getChildAt(0))
        buttonsBinding = ViewBottomSheetContainerOutlineGreenButtonsBinding.bind(root)
        // Header
        titleId?.let { headerBinding?.title?.setText(it) }
        // Content
        val selectionItems = items
        contentBinding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The name is qualified because inside run the bare name adapter would mean the
            // RecyclerView's own property.
            adapter = this@SimpleSelectionBottomsheetFragment.adapter
            addItemDecoration(
                DividerMiddleItemsDecoration(requireContext(), R.drawable.divider_gray_deleter, 1)
            )
            // The first display keeps the isSelected flags the items arrived with. selectedId
            // stays -1 until a row is tapped, so Save without a tap sends nothing.
            this@SimpleSelectionBottomsheetFragment.adapter.setItems(selectionItems)
        }
        // Outline buttons
        buttonsBinding?.btnThird?.apply {
            setText(R.string.btn_cancel)
            // Cancel dismisses without setting resultPending, so onDismiss publishes no result.
            setDefaultDebounceOnClickListener { dismiss() }
        }
        buttonsBinding?.btnSecond?.apply {
            setText(R.string.btn_save)
            setDefaultDebounceOnClickListener {
                resultPending = true
                dismiss()
            }
        }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Publishes only when Save was pressed, a row was tapped, and the fragment is still
        // attached so that parentFragmentManager is usable.
        if (resultPending && selectedId != -1 && isAdded) {
            parentFragmentManager.setFragmentResult(
                SELECTION_RESULT_KEY, bundleOf(
                SELECTION_RESULT to selectedId)
            )
        }
        // Cleared on every dismiss so a later dismissal of the same instance does not resend the
        // old choice.
        selectedId = -1
        resultPending = false
        super.onDismiss(dialog)
    }

    //endregion Lifecycle
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //region Private

    private val adapter = AdapterWithDiff(
        simpleSelectionItemDelegate(::onSelectionItemClicked)
    )

    /**
     * -1 means that no row is chosen, so an item whose id is -1 can never be reported.
     */
    var selectedId = -1
    var resultPending = false

    /**
     * Marks the clicked row in a list rebuilt from the arguments, so earlier clicks leave no
     * trace: ids 1, 2, 3 and a tap on 2 give false, true, false. Duplicate ids would all be
     * marked.
     */
    private fun onSelectionItemClicked(id: Int) {
        selectedId = id
        adapter.setItems(
            items.map { item ->
                item.copy(isSelected = item.id == id)
            }
        )
    }

    //endregion Private
    ////////////////////////////////////////////////////////////////////////////////////////////////////
}
