package fitness.online.app.util.bottomSheet

/**
 * Told which row of a menu bottom sheet was tapped, with the row's position in the list.
 */
interface BottomSheetListener {
    fun select(bottomSheetItem: BottomSheetItem, position: Int)
}
