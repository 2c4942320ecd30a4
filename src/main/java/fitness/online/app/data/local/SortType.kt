package fitness.online.app.data.local

/**
 * Order in which a list (training days of a course) is shown.
 */
sealed class SortType(val value: String) {
    object Asc : SortType("asc")
    object Desc : SortType("desc")

    companion object {
        /**
         * An unknown or missing stored value reads as [Asc].
         */
        fun fromValue(value: String?): SortType = if (value == Desc.value) Desc else Asc
    }
}
