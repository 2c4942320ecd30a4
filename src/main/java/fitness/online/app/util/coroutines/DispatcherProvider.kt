/*
 * Exposes coroutine dispatchers as overridable properties whose defaults return the standard
 * Dispatchers, with main using the immediate variant.
 */
package fitness.online.app.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProvider {

	val default: CoroutineDispatcher
		get() = Dispatchers.Default
	val io: CoroutineDispatcher
		get() = Dispatchers.IO
	val main: CoroutineDispatcher
		get() = Dispatchers.Main.immediate
	val unconfined: CoroutineDispatcher
		get() = Dispatchers.Unconfined

}
