/*
 * Handles the response to a profile request: a failure passes the error's exception to the
 * callback, while a success caches the JSON under the given string and then passes it to the
 * callback.
 */
package app.callbacks

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.ProfileInformationCache
import com.facebook.internal.Utility

class ProfileCacheCallback(val immediateValue: kotlin.String,
                           val cacheKey: Utility.GraphMeRequestWithCacheCallback): GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        val cacheKey = cacheKey
        val immediateValue = immediateValue
        if (response.error != null) {
            cacheKey.onFailure(response.error?.exception)
        } else {
            // A successful response without a JSON body throws IllegalStateException here, before
            // anything is cached or reported.
            val profileInfo = checkNotNull(response.jsonObject)
            ProfileInformationCache.putProfileInformation(immediateValue, profileInfo)
            cacheKey.onSuccess(response.jsonObject)
        }
    }
}
