/*
 * Pairs the params a context was built from with that Context.
 */
package fitness.online.app.util.appcontext

import android.content.Context

data class AppContextState(
    val params: ContextParams,
    val context: Context
)
