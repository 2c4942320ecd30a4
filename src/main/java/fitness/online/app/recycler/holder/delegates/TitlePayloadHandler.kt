package fitness.online.app.recycler.holder.delegates

import app.recycler.delegates2.ActionFunction
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Обработчик payloads для делегата заголовка.
 * Если нет нотифаев - просто выполняем биндер. Если нотифаи есть - выполняем в холдере [TitlePayloadNoOp] с первым payload-Map
 */
class TitlePayloadHandler(
    private val binder: ActionFunction,
    private val holder: AdapterDelegateViewBindingViewHolder<*, *>,
) : (List<Any?>) -> Unit by (payloadsHandler@{ payloads: List<Any?> ->
    if (payloads.isEmpty()) {
        // An empty payload list means a full bind, so the whole binder reruns.
        binder(holder)
    } else {
        // Non-Map payloads are dropped; with several Maps only the first is passed on.
        val notifyPayload: Map<String, Any?>? = payloads.filterIsInstance<Map<String, Any?>>().firstOrNull()
        // With no Map present, a partial update leaves the holder untouched.
        if (notifyPayload != null) {
            TitlePayloadNoOp(holder, notifyPayload)
        }
    }
    Unit
})
