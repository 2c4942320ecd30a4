/*
 * Holds UI text as a literal string, a string resource with format arguments, a plural resource
 * with a count, or nothing. Each variant becomes a CharSequence only once a Context is supplied,
 * through the Context.getString extension.
 */
package fitness.online.app.core.commonUiModels

import android.content.Context

/**
 * Универсальное представление текста для UI.
 * Позволяет передавать как строку, так и string resource.
 */
sealed class TextUi {
    fun getString(context: Context): CharSequence = context.getString(this)

    /**
     * The private constructor forces creation through invoke, so a Text never holds a blank
     * string; Text("  ") yields EmptyText.
     */
    data class Text private constructor(val value: String) : TextUi() {
        companion object {
            // Пустая или состоящая из пробелов строка превращается в EmptyText
            @JvmStatic
            operator fun invoke(value: String): TextUi =
                if (value.isBlank()) EmptyText else Text(value)
        }
    }

    class Res(val resId: Int, vararg val arguments: Any) : TextUi() {
        /**
         * Written by hand because arrays compare by identity; comparing arguments by content makes
         * Res(id, 1) equal to another Res(id, 1).
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Res
            if (resId != other.resId) return false
            if (!arguments.contentEquals(other.arguments)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = resId
            result = 31 * result + arguments.contentHashCode()
            return result
        }
    }

    data class Quantity(val quantityResId: Int, val quantity: Int) : TextUi()

    /**
     * A single instance, so it can be matched by value in when branches.
     */
    data object EmptyText : TextUi() {
        override fun toString(): String = "EmptyText"
    }
}
