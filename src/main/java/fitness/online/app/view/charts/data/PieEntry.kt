package fitness.online.app.view.charts.data

/**
 * One slice of a pie chart. A slice may hold [subEntries], drawn on the next ring outwards;
 * their [level] and [parentEntry] are set when the parent is created. [endAngle] and
 * [sweepAngle] are filled in by the chart while it lays out the slices.
 *
 * [color] is the color of the label, [colorContains] the color of the slice itself; both are
 * the same unless given separately.
 */
class PieEntry(
    val label: String,
    value: Float,
    val color: Int,
    val colorContains: Int = color,
    val subEntries: List<PieEntry> = emptyList()
) : Entry(y = value) {

    /** A leaf slice: value first, without sub entries */
    constructor(value: Float, label: String, color: Int) : this(label, value, color, color, emptyList())

    /** A slice with sub entries and one color for label and slice */
    constructor(label: String, value: Float, color: Int, subEntries: List<PieEntry>) :
            this(label, value, color, color, subEntries)

    /** 0 for a top level slice, 1 for its sub entries and so on */
    var level: Int = 0
        private set

    var parentEntry: PieEntry? = null
        private set

    var endAngle: Float = 0f
    var sweepAngle: Float = 0f

    val value: Float
        get() = y

    val labelColor: Int?
        get() = color

    val segmentColor: Int
        get() = colorContains

    init {
        subEntries.forEach { it.attachTo(this) }
    }

    private fun attachTo(parent: PieEntry) {
        parentEntry = parent
        updateLevel(parent.level + 1)
    }

    private fun updateLevel(newLevel: Int) {
        level = newLevel
        subEntries.forEach { it.updateLevel(newLevel + 1) }
    }
}
