package fitness.online.app.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The search field of the app's lists: reports each change of the typed text to its [Listener] or
 * through [observeQueryChanged], and shows a query given back by the screen's state.
 */
class FoSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface Listener {
        fun onTextChanged(text: String)
    }

    private var listener: Listener? = null

    init {
        isSingleLine = true
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                listener?.onTextChanged(s?.toString().orEmpty())
            }
        })
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Shows [query] unless the field already holds it, so a state that echoes the typed text
     * neither moves the cursor nor reports the text again.
     */
    fun setQuery(query: String?) {
        val value = query.orEmpty()
        if (text?.toString().orEmpty() != value) {
            setText(value)
            setSelection(value.length)
        }
    }

    /**
     * The typed text, starting with the current one, once it has stayed unchanged for
     * [debounceMillis].
     */
    @OptIn(FlowPreview::class)
    fun observeQueryChanged(debounceMillis: Long): Flow<String> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                trySend(s?.toString().orEmpty())
            }
        }
        trySend(text?.toString().orEmpty())
        addTextChangedListener(watcher)
        awaitClose { removeTextChangedListener(watcher) }
    }.debounce(debounceMillis).distinctUntilChanged()
}
