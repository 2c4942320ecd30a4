/*
 * Resolves a TextUi into displayable text with a Context, builds one from a String or resource id,
 * and sets it on a TextView.
 */
@file:JvmName("TextUiKt")

package fitness.online.app.core.commonUiModels

import android.content.Context
import android.widget.TextView

fun Context.getString(textUi: TextUi): CharSequence = when (textUi) {
    is TextUi.Res -> {
        // Arguments are spread only when present; with none, the plain getString overload is used.
        if (textUi.arguments.isEmpty()) getString(textUi.resId)
        else getString(textUi.resId, *textUi.arguments)
    }
    is TextUi.Quantity -> resources.getQuantityText(textUi.quantityResId, textUi.quantity)
    is TextUi.Text -> textUi.value
    TextUi.EmptyText -> ""
}

/**
 * Blank strings become EmptyText through the factory on Text.
 */
fun String.toTextUi(): TextUi = TextUi.Text(this)
fun Int.toTextUi(): TextUi.Res = TextUi.Res(this)

/** Shows [textUi] in this view, resolved with the view's context. */
fun TextView.setTextUi(textUi: TextUi) {
    text = context.getString(textUi)
}
