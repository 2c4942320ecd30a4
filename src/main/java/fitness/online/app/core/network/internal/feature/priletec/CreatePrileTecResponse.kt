/*
 * Wraps the record returned after a result is created or patched; result may be null.
 */
package fitness.online.app.core.network.internal.feature.priletec

import com.google.gson.annotations.SerializedName

class CreatePrileTecResponse(
    @SerializedName("result") val result: PrileTecDto?
)
