/*
 * Gson wrapper mapping the upload response's "media" key to a Media object, with a no-arg
 * constructor and accessors.
 */
package fitness.online.app.model.pojo.legacy.common.post;

import com.google.gson.annotations.SerializedName;

import fitness.online.app.model.pojo.legacy.common.media.Media;

public class UploadMediaResponse {
    @SerializedName("media")
    Media media;

    public UploadMediaResponse() {
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
