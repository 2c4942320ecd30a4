/*
 * Stores one load outcome under its key in the interactor's shared serviceResultMap, then pushes
 * that whole map through serviceResultSubject, so each emission carries the latest outcome for
 * every key.
 */
package app.zentelor.result

import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentInteractor
import fitness.online.app.activity.main.fragment.editPrices.ServiceActionResult

class ZenteLorResultConsumer(private val interactor: EditPricesFragmentInteractor, private val key: Long, private val kind: Int) :
    (Any?) -> Unit {

    // kind 0 receives the loaded services, any other kind receives the load error
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as List<Nothing>
                interactor.apply {
                    // put replaces any earlier outcome for the same key; the flag passed is true
                    // only when at least one service came back.
                    serviceResultMap.put(key, ServiceActionResult(result, result.isNotEmpty()))
                    serviceResultSubject.onNext(serviceResultMap)
                }
            }
            else -> {
                val error = value as Throwable
                interactor.apply {
                    serviceResultMap.put(key, ServiceActionResult(error = error))
                    serviceResultSubject.onNext(serviceResultMap)
                }
            }
        }
    }
}
