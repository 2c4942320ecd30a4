/*
 * Gson request body carrying one "subscribed" flag, fixed when the object is constructed.
 */
package fitness.online.app.model.pojo.legacy.common.post;

import com.google.gson.annotations.SerializedName;

public final class PostSubscribeBody {

	@SerializedName("subscribed")
	private boolean subscribed;

	public PostSubscribeBody(boolean subscribed) {
		this.subscribed = subscribed;
	}
}
