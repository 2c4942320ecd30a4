/*
 * Turns two kinds of async callback, a Play Billing config result and a Play services Task, into
 * completion of one shared CompletableDeferred that holds a country code. After the deferred is
 * completed, later completions have no effect.
 */
package billing

import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

class BillingCountryListener(val countryCode: CompletableDeferred<String?>) : OnCompleteListener<String?> {

    fun onCountryCodeLoaded(totalResult: BillingResult, billingConfig: BillingConfig?) {
        // Response code 0 is the billing OK code; any failure completes with null rather than an
        // exception.
        if (totalResult.responseCode == 0) {
            countryCode.complete(billingConfig?.countryCode)
        } else {
            Timber.d("Failed to load billing country code: ${totalResult.debugMessage}")
            countryCode.complete(null)
        }
    }

    override fun onComplete(task: Task<String?>) {
        val exception = task.exception
        if (exception == null) {
            // A cancelled task without an exception cancels the deferred instead of completing it.
            if (task.isCanceled) {
                countryCode.cancel(null)
                return
            }
            countryCode.complete(task.result)
            return
        }
        countryCode.completeExceptionally(exception)
    }
}
