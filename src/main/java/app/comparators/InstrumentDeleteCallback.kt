/*
 * Handles the server reply to an upload of instrument reports. When the reply has no error and its
 * JSON body has success set to true, it calls clear on every item in items. Kind 0 runs these
 * steps guarded by CrashShieldHandler for ANRHandler, and any other kind runs them unguarded. A
 * missing body, a false flag or a missing success key leaves every item untouched.
 */
package app.comparators

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONException

/**
 * Deletes the report files of [items] once the server confirms the upload.
 */
class InstrumentDeleteCallback(
    @JvmField val items: List<InstrumentData>,
    @JvmField val kind: Int
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            0 -> {
                // While ANRHandler is flagged as crashing, the response is ignored entirely.
                if (!CrashShieldHandler.isObjectCrashing(ANRHandler::class.java)) {
                    try {
                        if (response.error == null) {
                            val data = response.jsonObject
                            if (data != null) {
                                // getBoolean throws JSONException when success is absent, and the
                                // catch below then skips clearing.
                                if (data.getBoolean("success")) {
                                    for (item in items) {
                                        item.clear()
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // Malformed response: keep the files.
                    } catch (e: Throwable) {
                        // Other failures, including one thrown by clear partway through the loop,
                        // go to CrashShieldHandler instead of propagating. Items cleared before
                        // the failure stay cleared.
                        CrashShieldHandler.handleThrowable(e, ANRHandler::class.java)
                    }
                }
            }
            else -> {
                // Only JSONException is caught here, so an exception from clear propagates out of
                // onCompleted after the earlier items have been cleared.
                try {
                    if (response.error == null) {
                        val data = response.jsonObject
                        if (data != null) {
                            if (data.getBoolean("success")) {
                                for (item in items) {
                                    item.clear()
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Malformed response: keep the files.
                }
            }
        }
    }
}
