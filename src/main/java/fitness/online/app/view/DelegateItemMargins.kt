package fitness.online.app.view

/**
 * Margins, in pixels, that a list item applies around its content; a null side is left unset
 * (drawn as 0).
 */
data class DelegateItemMargins(
    val marginTop: Int? = null,
    val marginBottom: Int? = null,
    val marginStart: Int? = null,
    val marginEnd: Int? = null,
)

/**
 * True for no margins at all: null, or every side unset.
 */
fun DelegateItemMargins?.isNullOrEmpty(): Boolean =
    this == null || (marginTop == null && marginBottom == null && marginStart == null && marginEnd == null)
